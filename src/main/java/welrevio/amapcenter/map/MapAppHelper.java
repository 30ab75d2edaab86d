package welrevio.amapcenter.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.common.tip.NoNetworkTip;

/**
 * Offers the map apps installed on the phone (AMap, Baidu, Tencent) to navigate to a place: a chooser slides up
 * at the bottom of the screen, and the app picked opens with a route to the place. One helper per map screen.
 */
public class MapAppHelper {

    private static final String PACKAGE_AMAP = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    private static MapAppHelper instance;

    private final MapView mapView;
    private PopupWindow chooser;

    private MapAppHelper(MapView mapView) {
        this.mapView = mapView;
    }

    /** The helper of the map screen showing this map view. */
    public static synchronized MapAppHelper getInstance(Activity activity, MapView mapView) {
        if (instance == null || instance.mapView != mapView) {
            instance = new MapAppHelper(mapView);
        }
        return instance;
    }

    /**
     * Shows the chooser of the installed map apps at the bottom of the root view, each opening a route to the
     * place (AMap coordinates); says so when none is installed.
     *
     * @param appName     this app's name, given to the map app as the source
     * @param companyName the maker's name, given to Baidu maps with the app's name
     */
    public void showMapAppChooser(final Activity activity, View rootView, final String appName, final String companyName,
                                  final String latitude, final String longitude, final String name, final String address) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (isInstalled(activity, PACKAGE_AMAP)) {
            addItem(content, "高德地图", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(activity, PACKAGE_AMAP, "androidamap://route?sourceApplication=" + appName + "&dlat=" + latitude
                            + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
                }
            });
        }
        if (isInstalled(activity, PACKAGE_BAIDU)) {
            addItem(content, "百度地图", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(activity, PACKAGE_BAIDU, "baidumap://map/direction?destination=" + Uri.encode("latlng:" + latitude
                            + "," + longitude + "|name:" + name + "|addr:" + address)
                            + "&coord_type=gcj02&mode=driving&src=" + Uri.encode("andr." + companyName + "." + appName));
                }
            });
        }
        if (isInstalled(activity, PACKAGE_TENCENT)) {
            addItem(content, "腾讯地图", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(activity, PACKAGE_TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                            + "&tocoord=" + latitude + "," + longitude + "&referer=" + appName);
                }
            });
        }
        if (content.getChildCount() == 0) {
            NoNetworkTip.show(activity, "未安装地图应用");
            return;
        }
        addItem(content, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });
        dismissIfShowing();
        chooser = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chooser.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        chooser.setOutsideTouchable(true);
        chooser.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Closes the chooser; true when it was open. */
    public boolean dismissIfShowing() {
        if (chooser != null && chooser.isShowing()) {
            chooser.dismiss();
            chooser = null;
            return true;
        }
        return false;
    }

    private void addItem(LinearLayout content, String text, View.OnClickListener listener) {
        Context context = content.getContext();
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void open(Activity activity, String packageName, String uri) {
        dismissIfShowing();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
