/*
 * Declares how the refund detail screen is split across three roles. The screen calls Presenter
 * methods with ids. The presenter calls the Work method of the same name, which adds a Context and
 * returns an RxJava Observable. Results return through View methods: two carry loaded data and two
 * report how a submission ended.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 售后订单详情 (the detail of a refund): its screen, its presenter and its work.
 */
public class RefundOrderDetailContract {

    public interface View extends MvpView {
        /**
         * Called with the refund once it has loaded.
         */
        void getRefundInfoSuccess(OrderBean orderBean);

        /**
         * Called with the account the refund is paid to; it may receive null.
         */
        void getNewCustomerRefundAccountSuccess(RefundAccountBean refundAccountBean);

        /**
         * Called after a submission succeeds; no data is passed back.
         */
        void submitApplyRefundSuccess();

        void submitApplyRefundFail();
    }

    public interface Presenter {
        void getRefundInfoByMoneyId(String customerId, String moneyId);

        /**
         * orderType and typeId choose what the account is looked up for and are passed through
         * unchanged.
         */
        void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo);

        /**
         * refundType selects what the submission does; the detail screen passes "1" to withdraw a
         * request.
         */
        void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                               String refundType, String moneyId, RefundAccountBean accountBean);
    }

    public interface Work {
        Observable<OrderBean> getRefundInfoByMoneyId(Context context, String customerId, String moneyId);

        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int orderType,
                                                                  String typeId, String jsonItemInfo);

        Observable<String> submitApplyRefund(Context context, String customerId, String orderId, String reasonId,
                                             String reasonRemark, String refundType, String moneyId, RefundAccountBean accountBean);
    }
}
