/*
 * Confirms a service booking before it becomes an order. The intent brings the checked booking,
 * the service, sku, date, time and the chosen persons as JSON; subscribeResult shows the booking
 * and fills in name and mobile. submit checks name and mobile, then hands everything to
 * ServiceSubmitOrderPresenter, which answers through the View callbacks. On success refresh and
 * close events are posted and the payment or success screen opens; other answers show the server's
 * message, and for an order still unpaid the order list opens on its waiting-for-payment tab. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package app.zalletix.a15921.view.storeService.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.contract.storeService.ServiceSubmitOrderContract;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.CloseActivityEvent;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.presenter.storeService.ServiceSubmitOrderPresenter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The confirmation of a service booking: what was chosen (the checked booking the subscribe screen passes), the
 * persons booked, and the customer's name, mobile and message; submitting makes the service order and goes on
 * to its payment, or, when there is nothing to pay, to the booking's success.
 */
public class ServiceSubmitOrderActivity extends BaseActivity implements ServiceSubmitOrderContract.View {
    /**
     * Country code sent with every mobile number; no other code is offered on this screen.
     */
    private static final String PHONE_AREA_CODE = "86";

    private ServiceSubmitOrderPresenter mPresenter;
    /**
     * Comes from the intent and is replaced each time subscribeResult runs; its item number is
     * what submit sends.
     */
    private ServiceOrderCheckBean mCheckBean;
    private String mServiceId;
    private String mSkuId;
    private String mDate;
    private String mTime;
    /**
     * The persons chosen earlier, passed on unchanged; empty when the extra is absent.
     */
    private String mJsonServicePersionNo;
    private ServicePersonListAdapter mPersonAdapter;
    private EditText nameEt;
    private EditText mobileEt;
    private EditText memoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCheckBean = (ServiceOrderCheckBean) getIntent().getSerializableExtra("ServiceOrderCheckBean");
        mServiceId = getIntent().getStringExtra("ServiceId");
        mSkuId = getIntent().getStringExtra("SkuId");
        mDate = getIntent().getStringExtra("mDate");
        mTime = getIntent().getStringExtra("mTime");
        mJsonServicePersionNo = StringUtils2.nullToEmpty(getIntent().getStringExtra("JsonServicePersionNo"));
        mPresenter = new ServiceSubmitOrderPresenter(this);
        mPresenter.attachView(this);
        // Extras and presenter are set before the base onCreate, so they are ready for any setup
        // that call starts.
        super.onCreate(savedInstanceState, R.layout.activity_service_submit_order, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提交预约");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        nameEt = (EditText) findViewById(R.id.name_et);
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        memoEt = (EditText) findViewById(R.id.memo_et);
        RecyclerView personRv = (RecyclerView) findViewById(R.id.person_rv);
        // Turning off vertical scrolling lets the person list lay out inside the page instead of
        // scrolling on its own.
        personRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPersonAdapter = new ServicePersonListAdapter(R.layout.item_service_person_list);
        personRv.setAdapter(mPersonAdapter);
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        // Without the booking extra the summary stays empty and submit sends "1" as the item
        // count.
        if (mCheckBean != null) {
            subscribeResult(mCheckBean);
        }
    }

    private void submit() {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        // Both fields are trimmed first, so a name or mobile of only spaces is rejected like an
        // empty one.
        if (StringUtils2.isEmpty(name)) {
            showToast("请填写预约人姓名");
            return;
        }
        if (StringUtils2.isEmpty(mobile)) {
            showToast("请填写联系电话");
            return;
        }
        String itemNum = mCheckBean == null ? "1" : mCheckBean.getItemNum();
        // Arguments go in the presenter's order: customer, service, sku, count, date, time,
        // mobile, message, area code, persons JSON and name; the message may be empty.
        mPresenter.submitOrder(String.valueOf(AppSession.getCustomerId()), mServiceId, mSkuId, itemNum, mDate, mTime,
                mobile, memoEt.getText().toString().trim(), PHONE_AREA_CODE, mJsonServicePersionNo, name);
    }

    @Override
    public void subscribeResult(ServiceOrderCheckBean checkBean) {
        mCheckBean = checkBean;
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(checkBean.getPicUrl()), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.pic_iv));
        StringUtils2.setText((TextView) findViewById(R.id.title_tv), checkBean.getTitle());
        StringUtils2.setText((TextView) findViewById(R.id.sku_tv), checkBean.getSkuName());
        StringUtils2.setText((TextView) findViewById(R.id.time_tv), checkBean.getServiceTime());
        ((TextView) findViewById(R.id.num_tv)).setText("x" + StringUtils2.nullToEmpty(checkBean.getItemNum()));
        ((TextView) findViewById(R.id.total_money_tv)).setText("¥" + StringUtils2.formatPrice(checkBean.getTotalAmount()));
        // Only empty fields are filled, so text the customer already typed survives a second call.
        if (StringUtils2.isEmpty(nameEt.getText().toString())) {
            nameEt.setText(StringUtils2.nullToEmpty(checkBean.getCustomerName()));
        }
        if (StringUtils2.isEmpty(mobileEt.getText().toString())) {
            mobileEt.setText(StringUtils2.nullToEmpty(checkBean.getMobile()));
        }
        // The person section is hidden when the list is null or empty; the adapter still gets the
        // list so no old rows remain.
        boolean hasPersons = CollectionUtils.isNotEmpty(checkBean.getServicePersonList());
        findViewById(R.id.person_ll).setVisibility(hasPersons ? View.VISIBLE : View.GONE);
        mPersonAdapter.setNewData(checkBean.getServicePersonList());
    }

    @Override
    public void submitOrderSuccess(ServiceOrderBean orderBean) {
        EventBus.getDefault().post(new OrderRefreshEvent());
        EventBus.getDefault().post(new CloseActivityEvent());
        // isNeedPay 1 opens the payment screen for the new order; any other value, for example 0
        // for a booking with nothing to pay, opens the success screen.
        if (orderBean.getIsNeedPay() == 1) {
            ActivityRouter.openServicePay(this, orderBean.getOrderId(), "1");
        } else {
            ActivityRouter.openServiceSubscribeSuccess(this, orderBean.getOrderId());
        }
        // Finished after routing, so going back from the next screen does not return to this
        // filled-in form.
        finish();
    }

    @Override
    public void showServicePersonList(ServicePersonLisBean personLisBean) {
    }

    @Override
    public void submitOrderFail() {
        showToast("提交失败，请稍后再试");
    }

    @Override
    public void showSwitchShop(HttpResponse response) {
        showToast(response.getMessage());
    }

    @Override
    public void showWaitPayDialog(HttpResponse response) {
        showToast(response.getMessage());
        // Posted sticky because the list activity does not exist yet; it receives the event when
        // it registers and shows tab 1, the orders waiting for payment.
        EventBus.getDefault().postSticky(new ServiceOrderTabEvent().setTabIndex(1));
        ActivityRouter.openServiceOrderList(this);
    }

    @Override
    public void showPeopleNumNotEnough(HttpResponse response) {
        showToast(response.getMessage());
    }

    @Override
    public void showPeopleAlreadyReserve(HttpResponse response) {
        showToast(response.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
