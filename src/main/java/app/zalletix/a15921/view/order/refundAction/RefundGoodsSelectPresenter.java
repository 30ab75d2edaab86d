/*
 * Presenter for the refund goods selection screen. It passes each request to a
 * RefundGoodsSelectWorker, binds the resulting Observable to the hosting activity's lifecycle, and
 * hands either the emitted bean or the error message to the view. The worker is its only state.
 * After destroy the worker is null, and both fetch methods then silently do nothing.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.ViewSubscriber;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

public class RefundGoodsSelectPresenter extends BasePresenter<RefundGoodsSelectConstract.View> implements RefundGoodsSelectConstract.Presenter {
    /**
     * Created with the presenter and cleared in destroy; the null checks below depend on that.
     */
    private RefundGoodsSelectWorker worker = new RefundGoodsSelectWorker();

    public RefundGoodsSelectPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // With the worker gone, any later fetch call becomes a no-op instead of starting a request
        // after teardown.
        worker = null;
    }

    @Override
    public void getOrderDetailByOrderId(String customerId, String orderId) {
        if (worker != null) {
            // The cast in the next line requires the Context given to the constructor to be an
            // RxAppCompatActivity; any other Context throws ClassCastException when a fetch is
            // attempted.
            worker.getOrderDetailByOrderId(context, customerId, orderId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<OrderBean>(getView()) {
                        @Override
                        public void onNext(OrderBean orderBean) {
                            // Reached only if the worker emitted an order; a response with empty
                            // data completes without calling this.
                            getView().getOrderDetailSuccess(orderBean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The message is either the numeric failure code as text or the
                            // server's business message, as the worker builds them.
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getReturnGoodsListByOrderId(int orderType, String orderId) {
        if (worker != null) {
            worker.getReturnGoodsListByOrderId(context, orderType, orderId)
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                    .subscribe(new ViewSubscriber<RefundGoodsSelectionBean>(getView()) {
                        @Override
                        public void onNext(RefundGoodsSelectionBean refundGoodsSelectionBean) {
                            // As with the order detail, an empty or unparsable response completes
                            // without reaching this callback.
                            getView().getReturnGoodsListSuccess(refundGoodsSelectionBean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }
}
