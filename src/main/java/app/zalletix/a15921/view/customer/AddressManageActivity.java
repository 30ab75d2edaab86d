/*
 * Manages the signed-in customer's list of delivery addresses, loaded from EasySupportApi, with a
 * normal mode and a manage mode that adds select-all and batch delete; a swipe menu deletes single
 * entries. Both delete paths store ids in deliveryIds and then open one shared confirm dialog, and
 * a confirmed delete reloads the list. When opened with "fromCar", the delivery region from the
 * intent is drawn as polygons on a hidden map. Addresses are then marked in or out of that region
 * and sorted, and tapping an in-range address posts it on EventBus and closes the screen. An
 * "ACTION_REFRESH_DELIVERYLIST" broadcast also triggers a reload.
 */
package app.zalletix.a15921.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.found.AddressSearchWatcher;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener {
    ImageButton backIb;
    private TextView rightBtn;
    private TextView tvSelectAll;
    private Button btnDelete, btnNewAddress;
    private RelativeLayout emptyView;
    /**
     * Comma-joined or single delivery ids awaiting confirmation; written by the swipe menu or the
     * batch delete button and read only when the dialog's confirm button is pressed.
     */
    private String deliveryIds;
    /**
     * Last list parsed from the server, indexed directly by onItemClick, so it must be loaded
     * before any item can be tapped.
     */
    private List<AddressBean> addressBeen;
    private DeliveryTypeBean delivery;
    private static final String CANCLE = "";
    private static final String MANAGER = "";
    /**
     * fromCar comes from the intent extra; fromQuick is set only when the "region" extra is not a
     * DeliveryTypeBean, and it turns off address picking in onItemClick.
     */
    private boolean fromCar = false, fromQuick = false;
    private ConfirmDialog deleteTipDialog;
    private int isCrossBorder;         //判断是不是跨境用户 0不是，1是
    private double latitude;
    private double longitude;
    /**
     * Reloads the list from the first page whenever another screen sends the refresh action;
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(BaseActivity.TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                getData(true);
            }
        }
    };
    private List<Polygon> mPolygons;
    private AMap mAmap;
    MapView gone_map;
    ListView searchTopLv;
    View lvRl;
    AutoCompleteTextView inputTv;
    TextView cancelTv;
    View mSearchBarLayout;
    private AddressSearchWatcher searchView;
    private SpeedinessBean speedinessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_address_manager, R.layout.title_default);
        registerBoradcastReceiver();
        // gone_map is assigned only in findMapView, reached through initView, so that must already
        // have run inside the base onCreate or this call fails.
        gone_map.onCreate(savedInstanceState);
    }

    /**
     * Request code for AddressDetailActivity when it is started from the cart flow; the result is
     * handled in onActivityResult.
     */
    private static final int TODETAIL = 100;

    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        gone_map = (MapView) findViewById(R.id.gone_map);
        searchTopLv = (ListView) findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        cancelTv = (TextView) findViewById(R.id.title_search_cancel_tv);
        cancelTv.setOnClickListener(this);
        backIb = (ImageButton) findViewById(R.id.ibt_search_back);
    }

    @Override
    public void initView() {
        super.initView();

        findMapView();
        // The map is never shown; it exists so that DeliveryRangeUtils has an AMap to draw the
        // region polygons on.
        mAmap = gone_map.getMap();
        //设置搜索view不可见
        mSearchBarLayout.setVisibility(View.GONE);
        //初始化分页数
        setPageSize(99);
        initTitle();
        emptyView = (RelativeLayout) findViewById(R.id.data_none_layout);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        ((PullToRefreshSwipeListView)findViewById(R.id.pull_to_refresh_adapter_view)).setOnItemClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_selected_delete);
        btnNewAddress = (Button) findViewById(R.id.btn_new_address);
        findViewById(R.id.empty_view_btn_add_address).setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        initAdapter(new AddressAdapter(this));
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        initSwipeListView();
        setFooter(new View(this));

        fromCar = getIntent().getBooleanExtra("fromCar", false);
        // Needs mAmap, so it must run after the map view is found.
        fromShopCarInit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Picking an address applies only in the plain cart flow; in normal or quick-delivery use
        // a tap does nothing here.
        if (fromCar && !fromQuick) {
            // inRange is set by sotrAddress, which runs for every load made while fromCar is set,
            // so the value is present whenever this branch is reached.
            if (addressBeen.get(position).getInRange().equals("0")) {
                showToast(addressBeen.get(position).getDetailAdress() + "不再商家配送范围" + " 无法选择");
            } else {
                EventBus.getDefault().post(addressBeen.get(position));
                finishAnimation();
            }

        }
    }

    /**
     * Reads the "region" extra as a DeliveryTypeBean first; if the cast throws, it reads the same
     * extra as a SpeedinessBean instead. Either way the region's polygons are drawn on the hidden
     * map and kept in mPolygons.
     */
    private void fromShopCarInit() {
        MapInfoBean bean = new MapInfoBean();
        if (fromCar) {
            try {
                delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
                bean.setLatLngs(delivery);
                mPolygons = DeliveryRangeUtils.drawPolygons(mAmap, delivery);
            } catch (Exception e) {
                // the region extra is not a DeliveryTypeBean, so it comes from the quick delivery flow
                speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
                fromQuick = true;
                bean.setLatLngs(speedinessBean);
                mPolygons = DeliveryRangeUtils.drawPolygons(mAmap, speedinessBean);
            }
        }
    }

    /**
     * Resets the search bar to its idle state: it hides the result list and the cancel button and
     * clears the text back to the hint.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Requests the user's address list for the current page; the response gives the
        // cross-border flag and a JSON array under "deliveryDetailList".
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getUserId(), getIndexPage(), getPageSize(), new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {

                try {
                    String jsonResult = response.getString();
                    isCrossBorder = response.getInt("isCrossBorderBusiness");
                    String shoppingCartList = new JSONObject(jsonResult).optString("deliveryDetailList");
                    addressBeen = JsonUtils.getInstance().listFromJson(shoppingCartList, AddressBean.class);

                    //如果如果获取数据为0，那么右按钮隐藏数据空白页面显示
                    if (addressBeen.size() < 1) {
                        rightBtn.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        rightBtn.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        findViewById(R.id.rl_manager).setVisibility(View.VISIBLE);
                        // Every non-empty load leaves manage mode, so a reload after a delete
                        // returns the list to normal.
                        setViewToNormal();

                        // A cross-border account copies the flag "1" into each address so the
                        // adapter can see it per item.
                        if (isCrossBorder == 1) {
                            for (int i = 0; i < addressBeen.size(); i++) {
                                addressBeen.get(i).setIsCrossBorderBusiness("1");
                            }
                        }
                        // Sorting must come before executeOnLoadDataSuccess so the adapter gets
                        // the in-range addresses first, and inCar receives whichever region type
                        // was found at startup.
                        if (fromCar) {
                            sotrAddress();
                            if (delivery != null)
                                ((AddressAdapter) adapter).inCar(delivery);
                            else if (speedinessBean != null)
                                ((AddressAdapter) adapter).inCar(speedinessBean);
                        }
                        executeOnLoadDataSuccess(addressBeen, response.getTotalCount(), AddressManageActivity.this.isDrawDown());
                    }
                } catch (JSONException e) {
                    // A malformed body is treated like a failed request, which only stops the
                    // refresh indicator.
                    onFailure(response);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int clientCode) {

            }

            @Override
            public void onFailure(HttpResponse response) {
                ((PullToRefreshSwipeListView) pullToRefreshAdapterViewBase).onRefreshComplete();
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("管理收货地址");
        ((TextView) findViewById(R.id.tv_title)).setTextSize(20);
        ImageButton btnBack = (ImageButton) findViewById(R.id.ibt_back);
        btnBack.setOnClickListener(this);
        rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setTextSize(16);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Adds one red swipe action, 90dp wide, to every row; with a single item, the menu index is
     * always 0.
     */
    private void initSwipeListView() {
        SwipeMenuListView swipeMenuListView = (SwipeMenuListView) pullToRefreshAdapterViewBase.getRefreshableView();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                // set item background
                openItem = new SwipeMenuItem(AddressManageActivity.this);
                openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                openItem.setWidth(DensityUtils.dipToPx(AddressManageActivity.this, 90));
                // set item title fontsize
                openItem.setTitle("删除");
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:

                        // Reads the id from the adapter's own models at the swiped position and
                        // stores it for the confirm dialog.
                        deliveryIds = ((AddressAdapter) adapter).getModels().get(position).getDeliveryId() + "";
                        showDeleteTipDialog("确定要删除此收货地址吗？");
                        break;
                }
                // Returning false lets the list close the swipe menu after the tap.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                // Toggles between selecting all rows (1) and clearing them (0), and keeps the
                // label's selected state in step with the adapter.
                if (tvSelectAll.isSelected()) {
                    ((AddressAdapter) adapter).setAllSelected(0);
                    tvSelectAll.setSelected(false);
                } else {
                    ((AddressAdapter) adapter).setAllSelected(1);
                    tvSelectAll.setSelected(true);
                }

                break;
            case R.id.btn_selected_delete:
                // The adapter builds the id list from the rows currently checked in manage mode.
                deliveryIds = ((AddressAdapter) adapter).getDeleteIds();
                showDeleteTipDialog("删除后将无法恢复\n您确定要执行此操作？");
                break;
            case R.id.btn_new_address:
                Intent intentNew = new Intent(this, AddressDetailActivity.class);
                intentNew.putExtra("isCrossBorder", isCrossBorder);//判断是不是跨境用户 0不是，1是
                intentNew.putExtra("", fromCar);
                // The region is forwarded as whichever type fromShopCarInit resolved, so the
                // detail screen can check the new address against the same area.
                if (delivery != null)
                    intentNew.putExtra("region", delivery);
                else if (speedinessBean != null)
                    intentNew.putExtra("region", speedinessBean);
                intentNew.putExtra("fromManager", true);
                // Only the cart flow waits for a result, because a new address from there is
                // handed straight back to the cart.
                if (fromCar)
                    startActivityForResult(intentNew, TODETAIL, false);
                else startActivity(intentNew, false);
                break;
            case R.id.empty_view_btn_add_address:
                Intent intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);//判断是不是跨境用户 0不是，1是
                // The empty-state button starts the detail screen with "addressDefault" set and
                // without any region or cart flags.
                intent.putExtra("addressDefault", "default");
                startActivity(intent, false);
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.title_search_cancel_tv:

                setCancel();
                break;
            case R.id.tv_rightBtn:
                // The title button's text records the current mode and decides which mode the tap
                // switches to.
                if (rightBtn.getText().equals(CANCLE)) {
                    setViewToManage();
                } else if (rightBtn.getText().equals(MANAGER)) {
                    setViewToNormal();
                }
            default:
                break;
        }
    }

    /**
     * 广播注册
     */
    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, intentFilter);
    }


    /**
     * Creates the dialog once, at five sixths of the screen width (for example, 900px on a 1080px
     * screen), and after that only changes its message. The confirm listener reads deliveryIds
     * when it is clicked, so the reused dialog always deletes the latest selection.
     */
    public void showDeleteTipDialog(String str) {
        if (deleteTipDialog == null) {
            deleteTipDialog = new ConfirmDialog(this, DensityUtils.getScreenWidth(this) * 5 / 6);
            deleteTipDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTipDialog.cancel();
                }
            });
            deleteTipDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(deliveryIds);
                    deleteTipDialog.dismiss();
                }
            });
        }
        deleteTipDialog.getTitleView().setText(str);
        deleteTipDialog.show();
    }


    /**
     * 删除
     */
    public void deleteItem(String deliveryIds) {
        // Deletes one id or a batch in a single request; on success it reloads the list, and
        // because nothing is selected after the reload, the delete button is disabled and greyed
        // out.
        EasySupportApi.getInstance().deleteDeliveryDetail(AppSession.getUserId(), deliveryIds, new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                NoNetworkTip.show(AddressManageActivity.this, "删除成功");
                getData(true);
                btnDelete.setEnabled(false);
                btnDelete.setBackgroundResource(R.drawable.btn_round_gray);
                setViewToNormal();
            }

            @Override
            public void onError(int clientCode) {
                NoNetworkTip.show(AddressManageActivity.this,"");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (refreshBroadcastReceiver != null) {
            // The field is set to null after unregistering so the receiver can never be
            // unregistered twice.
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        if (gone_map != null)
            gone_map.onDestroy();
        // Releases the view bindings before the base class tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While in manage mode, back only leaves manage mode; a second back closes the screen.
        if (rightBtn.getText().toString().equals(CANCLE)) {
            setViewToNormal();
        } else {
            finishAnimation();
        }
    }

    public void setViewToManage() {
        ((AddressAdapter) adapter).setIsManager(1);
        ((AddressAdapter) adapter).setAllSelected(0);
        tvSelectAll.setSelected(false);
        btnNewAddress.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
        rightBtn.setText(CANCLE);
    }

    public void setViewToNormal() {
        rightBtn.setText(MANAGER);
        ((AddressAdapter) adapter).setIsManager(0);
        tvSelectAll.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnNewAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onResume() {
        // MapView needs the activity lifecycle forwarded to it; onResume, onPause, onCreate and
        // onDestroy each pass their event to the map.
        gone_map.onResume();
        super.onResume();
        // Page start and end are reported under the same name so the analytics service can pair
        // them.
        StatService.onPageStart(this, "管理收货地址");
    }

    @Override
    protected void onPause() {
        gone_map.onPause();
        super.onPause();
        StatService.onPageEnd(this, "管理收货地址");
    }

    /**
     * 将地址根据是否在配送范围内来分类
     */
    private void sotrAddress() {
        // Marks each address "1" or "0" by testing its coordinates against the region polygons; if
        // neither region type is set, the inRange values are left as they came from the server.
        for (int i = 0; i < addressBeen.size(); i++) {
            if (delivery != null) {
                LatLng latLng = new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude());
                if (DeliveryRangeUtils.isInRange(latLng, delivery)) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            } else if (speedinessBean != null) {
                LatLng latLng = new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude());
                if (DeliveryRangeUtils.isInRange(latLng, speedinessBean)) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            }
        }
        Collections.sort(addressBeen, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                return compareByRange((AddressBean) o, (AddressBean) o2);
            }

            public int compareByRange(AddressBean first, AddressBean second) {

                // Sorts by the numeric inRange value in descending order: for first "1" and second
                // "0", 1 > 0 returns -1, so in-range addresses come first.
                if (NumberUtils.toInt(first.getInRange()) > NumberUtils.toInt(second.getInRange())) {
                    return -1;
                } else if (first.getInRange() == second.getInRange()) {
                    return 0;
                } else {
                    return 1;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TODETAIL:
                if (fromCar) {
                    // Result code 1 from the detail screen carries the saved address under
                    // "address"; it is posted to the cart just like a tapped list entry, and this
                    // screen closes.
                    if (resultCode == 1) {
                        AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                        EventBus.getDefault().post(addressBean);
                        finish();
                    }
                }
                break;
        }
    }
}
