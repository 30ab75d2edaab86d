/*
 * Shows a paged, pull-to-refresh list of after-sale refund records for one order, taken from the
 * "orderId" intent extra. The base class drives loading through onDataPrepare, which sends the
 * customer id, page index, page size and order id to the refund-list API. standardCallback parses
 * the reply and passes the order list and total to executeOnLoadDataSuccess, or installs an
 * empty-state view. isFirstIn stays true until the first reply or error arrives, so onResume
 * reloads page 1 only on later returns to the screen.
 */
package app.zalletix.a15921.view.storeService.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class ServiceAfterSaleActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ibt_back)
    ImageButton ibt_back;
    @Bind(R.id.tv_rightBtn)
    TextView tv_rightBtn;

    private boolean isFirstIn = true;
    private  String orderId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so orderId is set before the base class runs its setup. If
        // the extra is missing, this replaces the empty default with null, and null is what gets
        // sent as OrderId.
        orderId=getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState, R.layout.activity_after_sale_service, R.layout.title_default);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void initView() {
        super.initView();
        // Must run before initTitle, which dereferences the bound title views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter(new ServiceAfterSaleAdapter(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume because only the callbacks clear isFirstIn. For example,
        // coming back from the refund detail screen resets to page 1 and reloads with
        // isFirstLoading true.
        if (!isFirstIn){
            setIndexPage(1);
            onDataPrepare(true);
        }
    }

    private void initTitle(){
        tv_title.setText("售后");
        tv_title.setTextSize(20);
        ibt_back.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("");
        tv_rightBtn.setVisibility(View.GONE);
    }

    /**
     * Returns null; rows on this screen are built by the ServiceAfterSaleAdapter passed to
     * initAdapter in initView.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Kept in a field so the asynchronous callback can pass the same flag on to
     * executeOnLoadDataSuccess. A second request started before the first replies overwrites it.
     */
    private boolean isFirstLoading;
    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;

        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
        // indexPage is paging state from the base class; onResume sets it to 1 before reloading.
        map.put("PageIndex", String.valueOf(indexPage));
        map.put("PageSize",String.valueOf(getPageSize()));
        map.put("OrderId", orderId);
        EasySupportApi.getInstance().getCustomerServiceRefundList(map, standardCallback);
    }



    private HttpCallback standardCallback = new HttpCallback(this) {
        @Override
        public void onResult(HttpResponse httpResponse) throws Exception {
            // Runs before the success check, so a reply that is not a success still ends loading
            // and enables reloads on resume, but leaves the list data unchanged.
            stopLoading();
            isFirstIn=false;
            if (httpResponse.isSuccess()) {
                ServiceOrderListBean bean=  JsonUtils.getInstance().fromJson(httpResponse.getResult(), ServiceOrderListBean.class);
                if (bean!=null){

                    // A non-empty list is passed on with its total. An empty or missing list still
                    // reports the server's total, but hides the footer and shows the after-sale
                    // empty view.
                    if(!CollectionUtils.isEmpty(bean.getOrderList())){
                        executeOnLoadDataSuccess(bean.getOrderList(), bean.getTotal(), isFirstLoading);
                    }else {
                        executeOnLoadDataSuccess(null,bean.getTotal(), isFirstLoading);
                        setFooterVisible(View.GONE);
                        View view = LayoutInflater.from(ServiceAfterSaleActivity.this).inflate(R.layout.layout_base_empty_view,null);
                        ImageView iv_errorTips = (ImageView) view.findViewById(R.id.iv_empty);
                        TextView tv_errorTips = (TextView)view.findViewById(R.id.tv_empty);
                        iv_errorTips.setImageResource(R.drawable.ic_wodfuwu);
                        tv_errorTips.setText("暂无售后数据");
                        setEmptyView(view);
                    }

                }else {
                    // A reply that parses to null is treated as zero records and gets the same
                    // empty view.
                    executeOnLoadDataSuccess(null,0, isFirstLoading);
                    setFooterVisible(View.GONE);
                    View view = LayoutInflater.from(ServiceAfterSaleActivity.this).inflate(R.layout.layout_base_empty_view,null);
                    ImageView iv_errorTips = (ImageView) view.findViewById(R.id.iv_empty);
                    TextView tv_errorTips = (TextView)view.findViewById(R.id.tv_empty);
                    iv_errorTips.setImageResource(R.drawable.ic_wodfuwu);
                    tv_errorTips.setText("暂无售后数据");
                    setEmptyView(view);
                }

            }


        }

        @Override
        public void onError(int i) {
            // Only ends loading and allows reloads on resume; the list and any empty view stay as
            // they were.
            stopLoading();
            isFirstIn=false;
        }

        @Override
        public void onFailure(HttpResponse httpResponse) {
            super.onFailure(httpResponse);
            // Reports zero records on every failure. The store-icon empty view is added only when
            // the response is flagged as data-empty. Unlike the other two callbacks, this method
            // does not itself clear isFirstIn or call stopLoading.
            executeOnLoadDataSuccess(null,0,isFirstLoading);

            if (httpResponse.isDataEmpty()) {
                View view = LayoutInflater.from(ServiceAfterSaleActivity.this).inflate(R.layout.layout_base_empty_view,null);
                ImageView iv_errorTips = (ImageView) view.findViewById(R.id.iv_empty);
                TextView tv_errorTips = (TextView)view.findViewById(R.id.tv_empty);
                iv_errorTips.setImageResource(R.drawable.ic_shangdian);
                tv_errorTips.setText("暂无数据");
                setEmptyView(view);
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the generated binder null the three title-bar fields once the activity is torn
        // down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibt_back})
    public void onViewClick(View view){
        // The back button is the only id routed here, both by @OnClick and by the binder's
        // listener.
        switch (view.getId()){

            case R.id.ibt_back:
                onBackPressed();
                break;

        }
    }
}
