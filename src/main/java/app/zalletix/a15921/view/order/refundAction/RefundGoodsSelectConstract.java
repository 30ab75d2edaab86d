/*
 * Groups the three interfaces of the refund goods selection screen. Work returns Observables for
 * the returnable goods list and the order detail. Presenter takes the same two requests without a
 * Context, and View receives each result through its success callback.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public class RefundGoodsSelectConstract {
    public interface Work {
        Observable<RefundGoodsSelectionBean> getReturnGoodsListByOrderId(Context context, int take, String orderId);

        Observable<OrderBean> getOrderDetailByOrderId(Context context, String customerId, String orderId);
    }

    public interface Presenter {
        void getReturnGoodsListByOrderId(int take, String orderId);

        void getOrderDetailByOrderId(String customerId, String orderId);
    }

    public interface View extends MvpView {

        void getReturnGoodsListSuccess(RefundGoodsSelectionBean refundGoodsSelectionBean);

        void getOrderDetailSuccess(OrderBean orderBean);
    }


}
