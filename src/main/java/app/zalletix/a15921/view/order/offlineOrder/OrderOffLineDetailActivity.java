/*
 * Shows the details of an offline store order passed as the serializable extra "store_order".
 * onCreate rejects a missing extra, adds a simple view when the order has no item list or a normal
 * view otherwise, and then fetches full details by the order's record id. The fetch runs only for
 * a logged-in session; it wraps the API callback in a lifecycle-bound Observable and pushes the
 * parsed bean into whichever view was created. onResume and onPause report the start and end of
 * the page to StatService under the same page name.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements MvpView so the activity itself can be passed to RxTransformers.bindLifecycle and
 * ViewSubscriber.
 */
public class OrderOffLineDetailActivity extends LdyBaseActivity implements MvpView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;

    /**
     * Only one of these two views is created in onCreate, and onSuccess checks which one is
     * non-null to decide where the data goes.
     */
    private OrderOffLineDetailSimpleView mSimpleView;
    private OrderOffLineDetailView mNormalView;

    /**
     * 是否开启沉浸支持
     */
    @Override
    public boolean openImmersion() {
        // Turns immersion support on; onCreate then calls setImmersion itself once it knows the
        // extra is present.
        return true;
    }

    /**
     * 设置沉浸选项
     */
    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_order_detail;
    }

    @Override
    protected void onCreate() {
        OrderOffLineBean orderOffLineBean = (OrderOffLineBean) getIntent().getSerializableExtra("store_order");
        // Without the passed order there is no record id to query, so the screen shows a toast and
        // closes without sending any request.
        if (orderOffLineBean == null) {
            showToast("数据错误");
            finish();
        } else {
            setImmersion();
            setU1cityBaseToolBar(toolbar, "消费详情");
            // An order with an empty item list gets the simple layout; any order with items gets
            // the itemised layout.
            if (CollectionUtils.isEmpty(orderOffLineBean.getItemList())) {
                mSimpleView = new OrderOffLineDetailSimpleView(this);
                baseLl.addView(mSimpleView);
            } else {
                mNormalView = new OrderOffLineDetailView(this);
                baseLl.addView(mNormalView);
            }
            getCustomerStoreOrderDetail(orderOffLineBean.getRecordId());
        }
    }

    /**
     * 获取订单详情信息
     */
    private void getCustomerStoreOrderDetail(final String orderId) {
        // When no one is logged in, nothing is requested and the view keeps its empty state.
        if (AppSession.isLogin()) {
            Observable.create(new Observable.OnSubscribe<OrderOffLineBean>() {
                @Override
                public void call(final Subscriber<? super OrderOffLineBean> subscriber) {

                    EasySupportApi.getInstance().getCustomerStoreOrderDetail("" + AppSession.CustomerSession.getCustomerId(), orderId,
                            new HttpCallback(OrderOffLineDetailActivity.this, false, false) {
                                @Override
                                public void onResult(HttpResponse response) throws Exception {
                                    //返回成功
                                    if (response != null && !StringUtils2.isEmpty(response.getResult())) {
                                        OrderOffLineBean orderOffLineBean = JsonUtils.getInstance().fromJson(response.getResult(), OrderOffLineBean.class);
                                        subscriber.onNext(orderOffLineBean);
                                    }
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onError(int i) {
                                    // The numeric error code becomes the Throwable message, which
                                    // onFailure below shows as a toast.
                                    subscriber.onError(new Throwable(String.valueOf(i)));
                                }

                                @Override
                                public void onFailure(HttpResponse response) {
                                    // The base callback handles the failure first, and then the
                                    // server message is forwarded as the stream error.
                                    super.onFailure(response);
                                    subscriber.onError(new Throwable(response.getMessage()));
                                }
                            });

                }
            }).compose(RxTransformers.bindLifecycle(this, this)).subscribe(new ViewSubscriber<OrderOffLineBean>(this) {
                @Override
                public void onSuccess(OrderOffLineBean orderOffLineBean) {
                    //设置数据
                    if (null != mSimpleView) {
                        mSimpleView.setData(orderOffLineBean);
                    } else if (null != mNormalView) {
                        mNormalView.setData(orderOffLineBean);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // Shows either the error code or the server message produced by the callback
                    // above.
                    showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This name matches the one used in onPause, so each page start recorded by StatService
        // has a matching page end.
        StatService.onPageStart(this, "消费详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "消费详情");
    }
}
