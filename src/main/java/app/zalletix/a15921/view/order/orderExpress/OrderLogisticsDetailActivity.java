/*
 * Shows the shipment tracking of one order, whose id comes from the "order_id" intent extra.
 * initData asks EasySupportApi for that order's express info with the current customer id, and the
 * shared getExpressCallback fills in the courier, the tracking number and the list of tracking
 * events. There are two empty states: a whole-page empty view when the response carries no result
 * or fails, and a list-only empty view when a result arrives with no events. The callback uses
 * views looked up in initView, so those must be assigned before any response arrives. Page-view
 * time is reported to Baidu stats between onResume and onPause.
 */
package app.zalletix.a15921.view.order.orderExpress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderLogisticsDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private ImageView emptyIv;
    private TextView emptyTv;
    /**
     * Whole-page empty state, shown instead of logisticsView when the result is empty, cannot be
     * parsed or the request errors.
     */
    private View emptyView;//空界面
    /**
     * Empty state for the event list only, shown inside logisticsView when a result exists but has
     * no tracking events.
     */
    private View emptyListView;//空界面

    private TextView numTv;
    private TextView sourceTv;
    private ListView infoLv;
    private ExpressAdapter expressAdapter;

    private String orderId;
    private View logisticsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_logistics, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initEmptyView();
        initListViewEmptyView();
        logisticsView = findViewById(R.id.activity_logistics_ll);
        numTv = (TextView) findViewById(R.id.activity_logistics_num_tv);
        sourceTv = (TextView) findViewById(R.id.activity_logistics_source_tv);
        infoLv = (ListView) findViewById(R.id.activity_logistics_lv);
        expressAdapter = new ExpressAdapter(this);
        infoLv.setAdapter(expressAdapter);

        // If the extra is missing or empty, initData sends no request and the screen keeps its
        // layout's initial visibility.
        orderId = getIntent().getStringExtra("order_id");
        // The callback is a field built at construction, so its progress setting can be changed
        // here before initData sends the request.
        getExpressCallback.setShowProgress(false);
    }

    private void initEmptyView(){
        emptyView = findViewById(R.id.activity_logistics_empty_view);
        emptyIv=(ImageView)emptyView.findViewById(R.id.empty_view_iv);
        emptyTv=(TextView)emptyView.findViewById(R.id.empty_view_tv);
        emptyIv.setImageResource(R.drawable.empty_image_logistics);
        emptyTv.setText("暂时没有物流信息哦~");
    }

    /**
     * Uses the same image and text as the page-level empty view but sits in its own container, so
     * only the list area shows it.
     */
    private void initListViewEmptyView(){
        emptyListView = findViewById(R.id.activity_logistics_list_empty_view);
        ImageView iv = (ImageView) emptyListView.findViewById(R.id.empty_view_iv);
        TextView tv = (TextView) emptyListView.findViewById(R.id.empty_view_tv);
        iv.setImageResource(R.drawable.empty_image_logistics);
        tv.setText("暂时没有物流信息哦~");
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("物流详情");
        titleTv.setTextSize(20);
        View backIb = findViewById(R.id.ibt_back);
        backIb.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "物流详情");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    public void initData() {
        super.initData();
        int customerId = AppSession.CustomerSession.getCustomerId();
        // The request needs an order id, so without one no network call is made.
        if (!StringUtils2.isEmpty(orderId)){
            EasySupportApi.getInstance().getExpressInfoList(customerId, orderId, getExpressCallback);
        }
    }

    /**
     * Built as a field initializer, so this one callback instance serves every request from this
     * activity.
     */
    private HttpCallback getExpressCallback = new HttpCallback(OrderLogisticsDetailActivity.this) {
        @Override
        public void onResult(HttpResponse response) {
            try {
                // A non-empty result string is taken to mean logistics info exists; anything else
                // falls to the whole-page empty state.
                if(!StringUtils2.isEmpty(response.getResult())){
                    LogUtils.debug("logistic", "has info");
                    logisticsView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    List<ExpressInfoBean> expressInfoList = new ArrayList<>();
                    expressInfoList = JsonUtils.getInstance().listFromJson(response.getStringFromResult("expressList"), ExpressInfoBean.class);
                    String company = response.getStringFromResult("expressCompany");
                    // When the company or number field is empty, the matching TextView keeps the
                    // text it already had.
                    if(!StringUtils2.isEmpty(company)){
                        sourceTv.setText("快递公司：" + company);
                    }
                    String number = response.getStringFromResult("expressNo");
                    if(!StringUtils2.isEmpty(number)){
                        numTv.setText("快递单号：" + number);
                    }
                    // The header rows stay visible either way; only the list area switches between
                    // the events and its own empty view.
                    if (expressInfoList.size() > 0){
                        emptyListView.setVisibility(View.GONE);
                        infoLv.setVisibility(View.VISIBLE);
                    }else {
                        emptyListView.setVisibility(View.VISIBLE);
                        infoLv.setVisibility(View.GONE);
                    }
                    // The list is handed to the adapter even when it is empty, so rows from an
                    // earlier response are replaced.
                    expressAdapter.setModels(expressInfoList);
                }else{
                    logisticsView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onError(1);
            }
        }

        @Override
        public void onError(int errorType) {
            // Every error type is handled alike, by hiding the details and showing the whole-page
            // empty view.
            logisticsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Renders each tracking event as one row, giving the first row its own icon and the last row
     * extra bottom space.
     */
    private class ExpressAdapter extends U1CityAdapter<ExpressInfoBean> {

        private int paddingBottom;
        private int paddingRight;

        public ExpressAdapter(Context context) {
            super(context);
            // Converted once from dp to pixels: 15dp right padding on every row and 20dp bottom
            // padding on the last row only.
            paddingRight = DensityUtils.dpToPx(context, 15);
            paddingBottom = DensityUtils.dpToPx(context, 20);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExpressInfoBean expressInfo = getModels().get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_logistics_item, null);
            }
            if (expressInfo != null) {
                // Padding is set on every bind because rows are recycled; with 4 events, position
                // 3 gets the 20dp bottom padding and positions 0 to 2 get none.
                if (0 <= position && position == getCount() - 1) {
                    convertView.setPadding(0, 0, paddingRight, paddingBottom);
                } else {
                    convertView.setPadding(0, 0, paddingRight, 0);
                }
                ImageView iv = (ImageView) ViewHolder.get(convertView, R.id.layout_logistics_item_iv);
                TextView desTv = (TextView) ViewHolder.get(convertView, R.id.layout_logistics_item_des_tv);
                TextView timeTv = (TextView) ViewHolder.get(convertView, R.id.layout_logistics_item_time_tv);
                ImageView arrow = (ImageView) ViewHolder.get(convertView, R.id.layout_logistics_item_arrow_iv);
                // Position 0 gets ic_time_axis and every later row gets img_state1.
                if (position != 0) {
                    iv.setImageResource(R.drawable.img_state1);
                } else {
                    iv.setImageResource(R.drawable.ic_time_axis);
                }
                // The arrow in the item layout is hidden for every row here.
                arrow.setVisibility(View.GONE);
                StringUtils2.setText(desTv, expressInfo.getExpressInfo());
                StringUtils2.setText(timeTv, expressInfo.getExpressTime());
            }
            return convertView;
        }
    }


}
