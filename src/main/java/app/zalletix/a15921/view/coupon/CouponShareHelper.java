/*
 * Builds and opens the share dialog for a welfare coupon, from a coupon bean or from separate
 * fields. share() first refuses with a toast when the already-taken count equals the allowed
 * total. Otherwise it records an analytics event, builds the share title, content and link from
 * the business name, the usage text for useCouponTerminal and the record id, and adds a tips line
 * giving the value per friend. It then passes these to ShareManager with the platforms from
 * ShareHelper.
 */
package app.zalletix.a15921.view.coupon;

import android.app.Activity;
import android.text.Html;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.center.ShareHelper;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

/**
 * Shares a welfare coupon with friends: each friend who takes it through the shared page adds value to the
 * coupon, until as many friends as the coupon allows have taken it.
 */
public class CouponShareHelper {
    private final Activity activity;
    private final String recordId;
    private final int useCouponTerminal;
    private final String shareAddValue;
    private final String alreadyIncrementCoupon;
    private final String totalIncrementCoupon;

    public CouponShareHelper(Activity activity, NewCouponBean.CouponItemBean coupon) {
        // The bean's terminal code is turned into an int here, while the counts stay strings for
        // the text comparison in share().
        this(activity, coupon.getRecordId(), NumberUtils.toInt(coupon.getUseCouponTerminal()), coupon.getShareAddValue(),
                coupon.getAlreadyIncrementCoupon(), coupon.getTotalIncrementCoupon());
    }

    /**
     * Package-private, for callers that already hold the terminal as an int, such as
     * VoucherShareListener.
     */
    CouponShareHelper(Activity activity, String recordId, int useCouponTerminal, String shareAddValue,
                      String alreadyIncrementCoupon, String totalIncrementCoupon) {
        this.activity = activity;
        this.recordId = recordId;
        this.useCouponTerminal = useCouponTerminal;
        this.shareAddValue = shareAddValue;
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    /** Opens the share dialog, unless the coupon was taken as many times as it may be. */
    public void share() {
        // The counts are compared as text, so "3" and "3" stop the share. A null already-taken
        // count lets the share go on.
        if (alreadyIncrementCoupon != null && alreadyIncrementCoupon.equals(totalIncrementCoupon)) {
            NoNetworkTip.showToast(activity, "\u8be5\u5238\u5206\u4eab\u9886\u53d6\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u4e0d\u80fd\u5206\u4eab\u4e86\u54e6~");
            return;
        }
        // Records a Umeng analytics event for each share that gets past the limit check.
        MobclickAgent.onEvent(activity, "memberSendWearfareEvent");
        String businessName = AppSession.customerSession.getBusinessName();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("\u5feb\u6765\u9886\u53d6" + businessName + "\u7684\u4f18\u60e0\u5238\u5427!");
        shareParams.setContent("\u9886\u53d6" + businessName + "\u7684\u4f18\u60e0\u5238\uff0c" + getUseText() + "\u65f6\u76f4\u63a5\u62b5\u7528\uff0c\u8d76\u7d27\u6765\u9886\u53d6~");
        shareParams.setImageDesc(AppSession.getShareDesc());
        // The link points to the base URL's coupon page with the record id as couponDetailId,
        // passed through ShareUrlBuilder.build.
        shareParams.setTargetUrl(ShareUrlBuilder.build(AppSession.getBaseUrl() + "/coupon/vacToGet" + "?couponDetailId=" + recordId));

        ShareEngineParams shareEngineParams = new ShareEngineParams();
        shareEngineParams.setTitle("\u626b\u7801\u514d\u8d39\u9886\u53d6\u4f18\u60e0\u5238");
        shareParams.addExtraObject(shareEngineParams);
        // The per-friend value is parsed and cast to int, so a fraction is cut off: a parsed 5.8
        // shows as 5.
        String tips = "<font color='#343434'>\u6bcf\u4e2a\u597d\u53cb\u6210\u529f\u9886\u53d6\u540e,\u8be5\u5238\u90fd\u5c06\u83b7\u5f97</font><font color='#FF0000'>"
                + (int) NumberUtils.toDouble(shareAddValue) + "\u5143</font><font color='#343434'>\u589e\u503c</font>";
        Platform[] platforms = ShareHelper.getPlatforms(shareParams);
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setTips(Html.fromHtml(tips));
        ShareManager.getInstance().share(activity, shareParams, platforms, shareDialog, null);
    }

    /** The same as {@link #share()}. */
    public void show() {
        share();
    }

    private String getUseText() {
        // Terminal codes 0, 1 and 2 each have their own text, and any other code yields an empty
        // string in the share content.
        if (useCouponTerminal == 0) {
            return "\u7ebf\u4e0b\u95e8\u5e97\u6d88\u8d39";
        } else if (useCouponTerminal == 1) {
            return "\u5728\u7ebf\u8d2d\u7269";
        } else if (useCouponTerminal == 2) {
            return "\u5728\u7ebf\u8d2d\u7269\u6216\u7ebf\u4e0b\u6d88\u8d39";
        }
        return "";
    }
}
