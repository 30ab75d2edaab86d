/*
 * Fills the rows of a nearby-address list and routes row clicks. getView shows each MapInfoBean's
 * address and detail, checks whether its point lies inside any delivery polygon, and shows the
 * dispatching label for out-of-range rows. It tags the row with the bean and a clickable flag for
 * one shared click listener. Depending on the host activity, mViewType and fromDetail, that
 * listener either returns the bean as the activity result or calls OnAddressClickListener.
 * setPolygons changes the range data and redraws the rows.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.utils.DeliveryRangeUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class MapAdapter extends U1CityAdapter {
    private static final String TAG = "MapAdapter";
    private OnAddressClickListener listener;
    private Context context;
    /**
     * A value of 1 makes the first row's first four address characters use the main colour.
     */
    private int type;
    private LayoutInflater inflaters;
    /**
     * A value of 0 lets clicks in the address picker through even for out-of-range rows.
     */
    private int mViewType;
    private List<Polygon> polygons;
    private boolean fromDetail;

    public List<Polygon> getPolygons() {
        return polygons;
    }

    /**
     * Replaces the range data and view type, then redraws the rows so that labels and click flags
     * are computed again.
     */
    public void setPolygons(List<Polygon> polygons, int index, boolean fromDtail) {
        this.polygons = polygons;
        mViewType =index;
        this.fromDetail = fromDtail;
        notifyDataSetChanged();
    }

    /**
     * Only stores the listener; rows call it according to the rules in itemOnclick.
     */
    public void fromAddressManager(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public static interface OnAddressClickListener {
        public void onAddressclick(MapInfoBean bean);
    }

    public MapAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(int position, View itemView, final ViewGroup parent) {

        MapInfoBean mapInfoBean = (MapInfoBean) getItem(position);

        if (null == itemView) {
            inflaters = LayoutInflater.from(parent.getContext());
            itemView = inflaters.inflate(R.layout.item_search_value, null);
        }
        TextView poiFieldId = (TextView) ViewHolder.get(itemView, R.id.poi_field_id);
        TextView dispatching = (TextView) ViewHolder.get(itemView, R.id.dispatching);
        TextView poiValueId = (TextView) ViewHolder.get(itemView, R.id.poi_value_id);

        /**
         * 点击每一项编辑收货的回调事件
         */
        View rlItemSearchValue = ViewHolder.get(itemView, R.id.item_search_value_rl);
        // One listener serves every row, so the row view carries the bean and, below, the
        // clickable flag that the listener reads back.
        rlItemSearchValue.setTag(R.id.tag_position,mapInfoBean);
        rlItemSearchValue.setOnClickListener(itemOnclick);
        // Example: with type 1, row 0's address gets main_color on characters 0 to 4, and the
        // other rows get plain text.
        if(position == 0 && type == 1){
            SpannableStringBuilder style = new SpannableStringBuilder("" + mapInfoBean.getLocationAddress());
            style = SpanUtils.setForegroundColor(style, context.getResources().getColor(R.color.main_color), 0, 4);
            poiFieldId.setText(style);
        } else {
            StringUtils2.setText(poiFieldId,mapInfoBean.getLocationAddress());
        }

        // The loop stops at the first polygon that contains the point. An empty polygon list
        // leaves the flag false and the label visible. A null list leaves the label's visibility
        // as it was.
        boolean isInRange = false;
        LatLng latLng = new LatLng(mapInfoBean.getLatitude(),mapInfoBean.getLongitude());
        if (null != getPolygons()) {
            for (Polygon polygon1 : getPolygons()) {
                isInRange = DeliveryRangeUtils.isPointInPolygon(latLng,polygon1.getPoints());
                if (isInRange) {
                    break;
                }
            }
            if (isInRange) {
                dispatching.setVisibility(View.GONE);
            } else {
                dispatching.setVisibility(View.VISIBLE);
            }
        }
        // True when no polygons are set or the point is in range; example: with polygons null
        // every row is clickable.
        rlItemSearchValue.setTag(R.id.indexTag,null == getPolygons() || isInRange);
        StringUtils2.setText(poiValueId,mapInfoBean.getLocationDetailAddress());
        return itemView;
    }

    View.OnClickListener itemOnclick = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            MapInfoBean bean = (MapInfoBean) view.getTag(R.id.tag_position);
            // Each row gets this flag in getView before it can be clicked, so the unboxing cast
            // has a value.
            boolean tag = (boolean) view.getTag(R.id.indexTag);
            // In the address picker, an accepted click either sends the bean back under "mapList"
            // with result code 111 and closes the screen, or calls the listener. In any other
            // context, only in-range rows reach the listener.
            if (context instanceof GetMapAddressesActivity) {
                if (tag || mViewType == 0) {
                    if (fromDetail) {
                        Intent intent = new Intent();
                        intent.putExtra("mapList",bean);
                        ((BaseActivity) context).setResult(111,intent);
                        ((BaseActivity) context).finishAnimation();
                    } else {
                        if (listener != null) {
                            listener.onAddressclick(bean);
                        }
                    }
                }
            } else {
                if (listener != null) {
                    if (tag) {
                        listener.onAddressclick(bean);
                    }
                }
            }
        }
    };
}
