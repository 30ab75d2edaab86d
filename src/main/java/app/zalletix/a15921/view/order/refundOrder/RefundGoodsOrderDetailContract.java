/*
 * Declares how the goods-return detail screen is split across three roles. The screen calls a
 * Presenter method with ids. The presenter calls the Work method of the same name, which adds a
 * Context and returns an RxJava Observable of the parsed result. On success the presenter calls
 * the View method of the matching name ending in Success.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15921.model.javabean.order.ExpressInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 退货详情 (the detail of a goods return): its screen, its presenter and its work.
 */
public class RefundGoodsOrderDetailContract {

    public interface View extends MvpView {
        /**
         * Called with the goods return once it has loaded.
         */
        void getReturnGoodsInfoSuccess(OrderBean orderBean);

        /**
         * Called with the shipping details of the goods sent back.
         */
        void getExpressInfoSuccess(ExpressInfoBean expressInfoBean);

        /**
         * Called with the account the refund money is paid to.
         */
        void getRefundAccountSuccess(RefundAccountBean refundAccountBean);

        /**
         * Called with the message to show after a submission; the presenter passes a fixed text
         * when the server's text is empty.
         */
        void submitApplySuccess(String msg);
    }

    public interface Presenter {
        /**
         * Results come back through View.getReturnGoodsInfoSuccess.
         */
        void getReturnGoodsInfoByGoodsId(String customerId, String goodsId);

        void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId);

        /**
         * orderType and typeId are passed through unchanged to Work.getNewCustomerRefundAccount.
         */
        void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo);

        /**
         * Unlike the other methods, the customer id is taken as an int here.
         */
        void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                    String picInfo, String returnType, String returnGoodsId, String businessId,
                                    RefundAccountBean accountBean);
    }

    /**
     * Each method takes the presenter's arguments plus a Context and returns an Observable whose
     * single value feeds the matching View callback.
     */
    public interface Work {
        Observable<OrderBean> getReturnGoodsInfoByGoodsId(Context context, String customerId, String goodsId);

        Observable<ExpressInfoBean> getExpressInfoByOrderId(Context context, String customerId, String orderId, String returnGoodsId);

        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int orderType,
                                                                  String typeId, String jsonItemInfo);

        Observable<String> submitApplyReturnGoods(Context context, int customerId, String orderId, String reasonId,
                                                  String reasonRemark, String jsonItemInfo, String picInfo, String returnType,
                                                  String returnGoodsId, String businessId, RefundAccountBean accountBean);
    }
}
