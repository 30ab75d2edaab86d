/*
 * Runs the goods-return detail requests for its screen. Each public method asks
 * RefundGoodsOrderWork for an Observable, binds it to the lifecycle of the activity held in
 * mContext, and subscribes with a ViewSubscriber. Success goes to the matching View callback, and
 * any failure is shown as a toast of the error's message. The work field is shared by every
 * request and is cleared in destroy, so no request may start after that.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;

/**
 * 退货详情: loads a goods return with its express and refund account, and cancels it.
 */
public class RefundGoodsOrderDetailPresenter extends BasePresenter<RefundGoodsOrderDetailContract.View> implements RefundGoodsOrderDetailContract.Presenter {

    /**
     * Built once in the constructor and used by all four requests; set to null in destroy.
     */
    private RefundGoodsOrderWork work;

    public RefundGoodsOrderDetailPresenter(Context context) {
        super(context);
        work = new RefundGoodsOrderWork();
    }

    @Override
    public void destroy() {
        // Once this runs, a call to any request method dereferences null, so the screen must not
        // ask for data after destroying the presenter.
        work = null;
    }

    @Override
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId) {
        // The cast requires the presenter to be built with an RxAppCompatActivity as its context;
        // with any other Context the cast throws ClassCastException before the request starts.
        work.getReturnGoodsInfoByGoodsId(mContext, customerId, goodsId)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<OrderBean>(getView()) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        // getView() is read again when the result arrives rather than being
                        // captured when the request starts.
                        getView().getReturnGoodsInfoSuccess(orderBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The toast shows the error's own message, which may be null for
                        // exceptions built without one.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId) {
        // The Observable is bound to the activity lifecycle in the same way as the other requests,
        // with the same cast requirement on mContext.
        work.getExpressInfoByOrderId(mContext, customerId, orderId, returnGoodsId)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<ExpressInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ExpressInfoBean expressInfoBean) {
                        getView().getExpressInfoSuccess(expressInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo) {
        // orderType and typeId are forwarded as given; this presenter adds no defaults.
        work.getNewCustomerRefundAccount(mContext, customerId, orderType, typeId, jsonItemInfo)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<RefundAccountBean>(getView()) {
                    @Override
                    public void onSuccess(RefundAccountBean refundAccountBean) {
                        getView().getRefundAccountSuccess(refundAccountBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                       String picInfo, String returnType, String returnGoodsId, String businessId,
                                       RefundAccountBean accountBean) {
        // All ten fields are forwarded in the same order to the work call, with mContext put
        // first.
        work.submitApplyReturnGoods(mContext, customerId, orderId, reasonId, reasonRemark, jsonItemInfo, picInfo, returnType,
                returnGoodsId, businessId, accountBean)
                .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new ViewSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // An empty or null server text is replaced with "取消退货成功" (the return was
                        // withdrawn), so the screen always gets a message to show.
                        getView().submitApplySuccess(StringUtils2.isEmpty(result) ? "取消退货成功" : result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });
    }
}
