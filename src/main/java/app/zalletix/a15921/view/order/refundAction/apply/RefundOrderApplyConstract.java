package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.RefundAccountBean;
import app.zalletix.a15921.model.javabean.order.RefundCauseBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 退款+退货申请的联系类
 *
 */

public class RefundOrderApplyConstract {

    public interface View extends MvpView {

        /**
         * 获取退款原因列表
         * @param list
         */
        void getReasonListSuccess(List<RefundCauseBean> list);

        /**
         * 获取退款帐号
         * @param model
         */
        void getRefundAccount(RefundAccountBean model);

        /**
         * 根据支付流水号获取退款信息
         * @param model
         */
        void getRefundInfoSuccess(OrderBean model);

        /**
         * 提交退款申请成功
         * @param httpResponse
         */
        void submitApplyRefundSuccess(HttpResponse httpResponse);

        /**
         * 提交退货申请成功
         * @param httpResponse
         */
        void submitApplyReturnSuccess(HttpResponse httpResponse);

        /**
         * 提交退货申请失败
         * @param msg
         */
        void submitApplyReturnFail(String msg);

    }

    public interface Presenter {

        /**
         * 获取退款原因列表
         * @param customerId
         * @param payFailType
         */
        void getReasonList(int customerId, int payFailType);

        /**
         * 获取退款帐号
         * @param customerId
         * @param accountType
         * @param applyId
         * @param itemInfoJson
         */
        void getNewCustomerRefundAccount(String customerId, int accountType, String applyId, String itemInfoJson);


        /**
         * 根据支付流水号获取退款信息
         * @param customerId
         * @param moneyId
         */
        void getRefundInfoByMoneyId(String customerId, String moneyId);

        /**
         * 提交退款申请
         * @param customerId
         * @param tid
         * @param reasonId
         * @param remark
         * @param submitType
         * @param moneyId
         * @param refundAccountBean
         */
        void submitApplyRefund(String customerId, String tid, String reasonId, String remark, String submitType, String moneyId, RefundAccountBean refundAccountBean);

        /**
         * 提交退货申请
         * @param customerId
         * @param tid
         * @param reasonId
         * @param remark
         * @param itemInfoJson
         * @param submitType
         * @param returnGoodsId
         * @param tmallShopId
         * @param resultAccountBean
         * @param pictruePaths
         */
        void submitNewApplyReturnGoods(int customerId, String tid, String reasonId, String remark,String itemInfoJson, String submitType, String returnGoodsId, String tmallShopId,
                                       RefundAccountBean resultAccountBean, ArrayList<Bitmap> pictruePaths);

    }

    public interface Work {
        /**
         * 获取退款原因列表
         * @param context
         * @param customerId
         * @param payFailType
         * @return
         */
        Observable<List<RefundCauseBean>> getReasonList(Context context, int customerId, int payFailType);


        /**
         * 获取退款帐号
         * @param context
         * @param customerId
         * @param accountType
         * @param applyId
         * @param itemInfoJson
         * @return
         */
        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int accountType, String applyId, String itemInfoJson);

        /**
         * 根据支付流水号获取退款信息
         * @param context
         * @param customerId
         * @param moneyId
         * @return
         */
        Observable<OrderBean> getRefundInfoByMoneyId(Context context, String customerId, String moneyId);

        /**
         * 提交退款申请
         * @param context
         * @param customerId
         * @param tid
         * @param reasonId
         * @param remark
         * @param submitType
         * @param moneyId
         * @param refundAccountBean
         * @return
         */
        Observable<HttpResponse> submitApplyRefund( Context context, String customerId, String tid, String reasonId, String remark, String submitType,String moneyId,
                                                    RefundAccountBean refundAccountBean);

        /**
         * 提交退货申请
         * @param context
         * @param customerId
         * @param tid
         * @param reasonId
         * @param remark
         * @param itemInfoJson
         * @param submitType
         * @param returnGoodsId
         * @param tmallShopId
         * @param resultAccountBean
         * @param pictruePaths
         * @return
         */
        Observable<HttpResponse> submitNewApplyReturnGoods(Context context, int customerId, String tid, String reasonId,
                                                           String remark, String itemInfoJson, String submitType,String returnGoodsId, String tmallShopId,
                                                           String pictruePaths,RefundAccountBean resultAccountBean) ;
    }
}
