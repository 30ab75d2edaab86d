/*
 * Presents the refund (after-sales) order detail screen by forwarding its three requests to a
 * RefundOrderDetailWork and delivering each result or error back to the contract's View. Each call
 * builds an Rx chain from the work object, binds it to the hosting activity's lifecycle and view,
 * and subscribes with a ViewSubscriber whose success and failure callbacks drive the View. The
 * work object is created in the constructor and cleared in destroy, so requests are only valid
 * between those two points.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;

/**
 * 售后订单详情
 */
public class RefundOrderDetailPresenter extends BasePresenter<RefundOrderDetailContract.View> implements RefundOrderDetailContract.Presenter{

    /**
     * Created once per presenter and set to null by destroy; every request method dereferences it.
     */
    private RefundOrderDetailWork work;

    public RefundOrderDetailPresenter(Context context) {
        super(context);
        work = new RefundOrderDetailWork();
    }

    @Override
    public void destroy() {
        // Any request made after this call would dereference null.
        work = null;
    }

    @Override
    public void getRefundInfoByMoneyId(String customerId, String moneyId) {
        // The cast requires the Context passed to the constructor to be an RxAppCompatActivity;
        // otherwise it throws ClassCastException when the request is made.
        work.getRefundInfoByMoneyId(mContext, customerId, moneyId)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<OrderBean>(getView()) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        getView().getRefundInfoSuccess(orderBean);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Failures only show the exception message; the View gets no separate
                        // error callback here.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void getNewCustomerRefundAccount(String customerId, int bankType, String bankName, String bankCard) {
        // Same chain shape as the refund-info request, but it yields the refund account record to
        // the View.
        work.getNewCustomerRefundAccount(mContext, customerId, bankType, bankName, bankCard)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<RefundAccountBean>(getView()) {
                    @Override
                    public void onSuccess(RefundAccountBean result) {
                        getView().getNewCustomerRefundAccountSuccess(result);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void submitApplyRefund(String packageRelationIds, String goodsIds, String goodsCount, String noteInfo,
                                  String contractName, String contractMobile, RefundAccountBean bankInfo) {
        // On both outcomes the View is notified, so it can reset its submit state whether the
        // request succeeded or not.
        work.submitApplyRefund(mContext, packageRelationIds, goodsIds, goodsCount, noteInfo, contractName, contractMobile, bankInfo)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // A server result that is empty falls back to the fixed success text;
                        // otherwise the server's own text is shown.
                        getView().showToast(StringUtils2.isEmpty(result) ? "撤销申请退款成功！" : result);
                        getView().submitApplyRefundSuccess();
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                        // Called after the toast, so the error message is shown before the View
                        // reacts to the failure.
                        getView().submitApplyRefundFail();
                    }
                });
    }
}
