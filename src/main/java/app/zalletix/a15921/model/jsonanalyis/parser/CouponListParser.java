package app.zalletix.a15921.model.jsonanalyis.parser;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.coupon.CashAddValueCouponBean;

/**
 * Reads the answer of the coupon list (EasySupport.GetUpdateCouponList): a page of the customer's coupons,
 * how many there are in all, how many welfare coupons the customer has, and how many of the listed kind
 * run out soon.
 */
public class CouponListParser {
    private List<CashAddValueCouponBean> couponList = new ArrayList<CashAddValueCouponBean>();
    private int total;
    private int fuCouponCount;
    private int overdueCount;

    public CouponListParser(HttpResponse response) {
        JSONObject result;
        try {
            result = response.getResultJson();
        } catch (JSONException e) {
            return;
        }
        total = result.optInt("total");
        fuCouponCount = result.optInt("fuCouponCount");
        overdueCount = result.optInt("overdueCount");
        if (result.optJSONArray("couponList") != null) {
            couponList = JsonUtils.getInstance().listFromJson(result.optJSONArray("couponList").toString(), CashAddValueCouponBean.class);
        }
    }

    /** The coupons of the page. */
    public List<CashAddValueCouponBean> getList() {
        return couponList;
    }

    public List<CashAddValueCouponBean> getCouponList() {
        return couponList;
    }

    /** How many coupons the list has in all pages. */
    public int getTotal() {
        return total;
    }

    public int getPageCount() {
        return total;
    }

    /** How many welfare coupons the customer has. */
    public int getFuCouponCount() {
        return fuCouponCount;
    }

    /** How many coupons of the listed kind run out soon. */
    public int getOverdueCount() {
        return overdueCount;
    }
}
