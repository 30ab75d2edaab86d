/*
 * A screen showing one booked service. initData asks the presenter for it by the
 * ServiceOrderDetailId intent extra, and the presenter answers through showServiceDetail. That
 * method fills the picture, title, sku, count, status, date and store, and adds one row per
 * service code. The result is kept in mBean so the order detail link can open
 * ServiceOrderDetailActivity with its order id; until a result arrives, that link does nothing.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.contract.storeService.MineServiceDetailContract;
import app.zalletix.a15921.model.javabean.storeService.MyServiceDetailBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceCode;
import app.zalletix.a15921.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.presenter.storeService.MineServiceDetailPresenter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * The detail of a service the customer booked: the service, its state and time, the store and its service
 * codes; it leads on to the service order.
 */
public class MineServiceDetailActivity extends BaseActivity implements MineServiceDetailContract.View {

    private MineServiceDetailPresenter mPresenter;
    private MyServiceDetailBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so mPresenter is already
        // set while the base class's set-up runs.
        mPresenter = new MineServiceDetailPresenter(this);
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState, R.layout.activity_mine_service_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("服务详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        findViewById(R.id.order_detail_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded are ignored, because mBean is still null.
                if (mBean != null) {
                    Intent intent = new Intent(MineServiceDetailActivity.this, ServiceOrderDetailActivity.class);
                    intent.putExtra(ServiceOrderDetailActivity.ORDER_ID, mBean.getOrderId());
                    startActivity(intent, false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The id travels as a string extra under the key ServiceOrderDetailId, the same id
        // MyServiceActivity routes with.
        mPresenter.getMineServiceDetail(getIntent().getStringExtra("ServiceOrderDetailId"));
    }

    @Override
    public void showServiceDetail(MyServiceDetailBean result) {
        mBean = result;
        // ic_default_pro_bg is given to the loader together with the picture URL.
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(result.getPicUrl()), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.pic_iv));
        StringUtils2.setText((TextView) findViewById(R.id.title_tv), result.getTitle());
        StringUtils2.setText((TextView) findViewById(R.id.sku_tv), result.getSkuInfo());
        ((TextView) findViewById(R.id.num_tv)).setText("x" + StringUtils2.nullToEmpty(result.getNum()));
        StringUtils2.setText((TextView) findViewById(R.id.status_tv), result.getOrderStatusTips());
        ((TextView) findViewById(R.id.date_tv)).setText(StringUtils2.nullToEmpty(result.getDateTips()) + "：" + StringUtils2.nullToEmpty(result.getDate()));
        StringUtils2.setText((TextView) findViewById(R.id.store_name_tv), result.getStoreName());
        StringUtils2.setText((TextView) findViewById(R.id.store_address_tv), result.getStoreAddress());
        LinearLayout codeLl = (LinearLayout) findViewById(R.id.service_code_ll);
        // Rows from an earlier result are removed first, so a second call to showServiceDetail
        // replaces the codes instead of adding to them.
        codeLl.removeAllViews();
        // A null code list adds no rows, and the heading is then hidden below.
        if (result.getServiceCodeList() != null) {
            for (ServiceCode code : result.getServiceCodeList()) {
                // Each row is inflated against codeLl but not attached (false), so its layout
                // params suit the LinearLayout; addView below attaches it.
                View row = LayoutInflater.from(this).inflate(R.layout.item_service_code, codeLl, false);
                ((TextView) row.findViewById(R.id.service_code_num_tv)).setText("服务码：");
                ((TextView) row.findViewById(R.id.service_code_tv)).setText(code.getServiceCode());
                codeLl.addView(row);
            }
        }
        // The codes heading shows only when at least one row was added. For example, two codes
        // give two children and VISIBLE, while none gives GONE.
        findViewById(R.id.service_code_title_tv).setVisibility(codeLl.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with attachView in onCreate, after the base teardown has run.
        mPresenter.detachView();
    }
}
