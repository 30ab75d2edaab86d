package app.zalletix.a15921.presenter.productDetail;

import android.content.ContentValues;

import com.sylarix.module.common.HttpResponse;

import java.util.List;

import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;

/**
 * What the product presenter hands a product screen: the detail, its live shows, its evaluations, its
 * coupons (those the customer can take and those not), a group buy to join at once, and a refused request.
 */
public interface ProductDetailContract {
    void getProductDetailBean(ProDetailBean detailBean);

    void itemLiveInfo(List<LiveInfoBean> liveInfoList);

    void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean);

    void itemCouponList(List<CashCouponBean> availableList, List<CashCouponBean> unavailableList);

    void joinGroupImmediately(int result, ContentValues values);

    void error(HttpResponse response);
}
