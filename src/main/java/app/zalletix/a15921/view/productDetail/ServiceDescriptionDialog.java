/*
 * A bottom-anchored dialog on the product detail screen that lists a product's promotion,
 * full-reduction, free-shipping and coupon sections. The constructor sets up the window and binds
 * the views. setProDetailBean then fills each section from the bean and shows or hides it based on
 * the bean's flags. Clicks on the discount and full-cut rows open other screens through
 * ActivityRouter, and clicks on either free-shipping row open a region dialog that is created on
 * first use. All click handlers read proDetailBean, so setProDetailBean must be called before the
 * dialog can take clicks.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

public class ServiceDescriptionDialog extends BaseDialog {
    @Bind(R.id.discount_label_description_tv)
    TextView discountLabelDescriptionTv;
    @Bind(R.id.pro_dis_label_tv)
    TextView proDisLabelTv;
    @Bind(R.id.dialog_discount_info_rl)
    RelativeLayout dialogDiscountInfoRl;
    @Bind(R.id.discount_label_hint_tv)
    TextView discount_label_hint_tv;
    @Bind(R.id.discount_label_description_iv)
    ImageView discountLabelDescriptionIv;
    @Bind(R.id.full_cut_label_tv)
    TextView fullCutLabelTv;
    @Bind(R.id.full_cut_label_description_tv)
    TextView fullCutLabelDescriptionTv;
    @Bind(R.id.dialog_full_cut_label_rl)
    RelativeLayout dialogFullCutLabelRl;
    @Bind(R.id.sales_free_label_description_tv)
    TextView salesFreeLabelDescriptionTv;
    @Bind(R.id.sales_seller_remark_tv)
    TextView salesSellerRemarkTv;
    @Bind(R.id.sales_right_iv)
    ImageView salesRightIv;
    @Bind(R.id.dialog_sales_free_info_rl)
    RelativeLayout dialogSalesFreeInfoRl;
    @Bind(R.id.full_free_label_description_tv)
    TextView fullFreeLabelDescriptionTv;
    @Bind(R.id.full_right_iv)
    ImageView fullRightIv;
    @Bind(R.id.full_free_label_remark_tv)
    TextView fullFreeLabelRemarkTv;
    @Bind(R.id.dialog_full_free_info_rl)
    RelativeLayout dialogFullFreeInfoRl;
    @Bind(R.id.coupon_label_description_tv)
    TextView couponLabelDescriptionTv;
    @Bind(R.id.dialog_coupon_info_rl)
    RelativeLayout dialogCouponInfoRl;
    @Bind(R.id.tv_dialog_promotion_label)
    TextView dialogPromotionLabelTv;
    /**
     * Set by setProDetailBean and read again by both click handlers and by showPreFreeShipDialog.
     */
    private ProDetailBean proDetailBean;

    public ServiceDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_product_service_desc, R.style.dialog_full_bottom);
        // Pins the window to the bottom edge at full width, with a height that wraps the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Runs after the super call that receives the layout id; the @Bind fields stay null until
        // this line, and the @OnClick listeners are attached here.
        ButterKnife.bind(this);
        // Kept in the inherited context field, which the click handlers pass to ActivityRouter and
        // to the region dialog.
        this.context = context;
        init();
    }

    /**
     * Each section is visible only when its flag equals exactly 1; any other value hides it. Blank
     * texts fall back to a default label or an empty string.
     */
    public void setProDetailBean(ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;

        //促销模块start end
        dialogDiscountInfoRl.setVisibility(proDetailBean.getIsPromotion() == 1 ? View.VISIBLE : View.GONE);

        // When promotionTag is empty, a fixed default label is shown instead.
        StringUtils2.setText(dialogPromotionLabelTv, StringUtils2.isEmpty(proDetailBean.getPromotionTag()) ? "限时折扣"
                : proDetailBean.getPromotionTag());

        // Both conditions are required: the product is on promotion and the limit-quantity tip is
        // non-empty.
        discount_label_hint_tv.setVisibility(
                proDetailBean.getIsPromotion() == 1 && !StringUtils2.isEmpty(proDetailBean
                        .getPromotionLimitQuantityTips())
                        ? View.VISIBLE
                        : View.GONE);
        StringUtils2.setText(proDisLabelTv, proDetailBean.getPromotionName());

        discountLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getPromotionDiscountTips()) ? "" :
                proDetailBean.getPromotionDiscountTips());

        discount_label_hint_tv.setText(proDetailBean.getPromotionLimitQuantityTips());
        // Only the arrow icon depends on isPromotionPage; the row's click listener stays attached
        // either way.
        discountLabelDescriptionIv.setVisibility(proDetailBean.getIsPromotionPage() == 1 ? View.VISIBLE : View.GONE);
        //END

        //满减模块 start end
        dialogFullCutLabelRl.setVisibility(proDetailBean.getIsFullReduce() == 1 ? View.VISIBLE : View.GONE);

        fullCutLabelTv.setText(StringUtils2.isEmpty(proDetailBean.getFullReduceName()) ? "满减标签" : proDetailBean.getFullReduceName());


        // The tips array is read without a null check. When it is empty, the description view
        // keeps its previous text.
        if (proDetailBean.getFullReduceTipsList().length != 0) {
            StringBuilder fullReduce = new StringBuilder();
            for (String fullReduceTips : proDetailBean.getFullReduceTipsList()
                    ) {
                fullReduce.append(fullReduceTips).append(";");
            }
            // Drops the trailing separator, so tips ["a","b"] build "a;b;" and are shown as "a;b".
            fullCutLabelDescriptionTv.setText(fullReduce.toString().substring(0, fullReduce.length() - 1));
        }
        //END

        //销售标签模块
        dialogSalesFreeInfoRl.setVisibility(proDetailBean.getIsFreeShipping() == 1 ? View.VISIBLE : View.GONE);
        // The same free-shipping tip and memo feed this row and the per-item row below.
        salesFreeLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "" : proDetailBean
                .getFreeShippingTips());

        // An empty region list hides the arrow and turns off clicks. Binding set a click listener,
        // which makes the view clickable, so this call has to come after binding to take effect.
        salesRightIv.setVisibility(proDetailBean.getFreeShippingRegionList().length == 0 ? View.GONE : View.VISIBLE);
        dialogSalesFreeInfoRl.setClickable(proDetailBean.getFreeShippingRegionList().length != 0);

        salesSellerRemarkTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getFreeShippingMemo()) ? View.GONE : View.VISIBLE);
        salesSellerRemarkTv.setText(proDetailBean.getFreeShippingMemo());

        // This row shows the same region list and memo as the sales row; only its visibility flag
        // differs.
        dialogFullFreeInfoRl.setVisibility(proDetailBean.getIsFreeShippingByItem() == 1 ? View.VISIBLE : View.GONE);
        //满》包邮信息
        fullFreeLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ?
                "" : proDetailBean.getFreeShippingTips());

        fullRightIv.setVisibility(proDetailBean.getFreeShippingRegionList().length == 0 ? View.GONE : View.VISIBLE);
        dialogFullFreeInfoRl.setClickable(proDetailBean.getFreeShippingRegionList().length != 0);

        fullFreeLabelRemarkTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getFreeShippingMemo()) ? View.GONE : View.VISIBLE);
        fullFreeLabelRemarkTv.setText(proDetailBean.getFreeShippingMemo());
        //END

        //优惠券标签模块
        dialogCouponInfoRl.setVisibility(proDetailBean.getCouponList() == null || proDetailBean.getCouponList().length <= 0 ? View.GONE : View.VISIBLE);
        // Coupons other than type 4 are trimmed and joined with ";". The type-4 name goes on a new
        // line after them. Example: "A" and "B" of type 1 plus "C" of type 4 give "A;B;\nC". With
        // no type-4 coupon, the text ends in ";\n".
        if (proDetailBean.getCouponList() != null && proDetailBean.getCouponList().length > 0) {
            StringBuilder couponLabel = new StringBuilder();
            String couponGoodItemUse = "";
            for (ProDetailCouponBean couponBean : proDetailBean.getCouponList()
                    ) {
                if (couponBean.getCouponType() != 4) {//排除品类券
                    couponLabel.append(couponBean.getCouponName().trim()).append(";");
                } else {
                    // If several coupons have type 4, the last one overwrites the earlier ones.
                    couponGoodItemUse = couponBean.getCouponName();
                }
            }
            couponLabel.append("\n" + couponGoodItemUse);
            // The substring spans the whole builder, so the text keeps the trailing separators.
            couponLabelDescriptionTv.setText(couponLabel.toString().substring(0, couponLabel.length()));
        }
        //END
    }

    /**
     * 部分跳转
     * 查看活动：R.id.dialog_discount_info_rl
     * 满减： R.id.dialog_full_cut_label_rl
     */
    @OnClick({R.id.dialog_discount_info_rl, R.id.dialog_full_cut_label_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_discount_info_rl:
                // The numeric promotion id is turned into a string by concatenation and passed
                // along with the current customer's store id.
                ActivityRouter.openPromotionItem(context, proDetailBean.getPromotionId() + "", AppSession
                        .CustomerSession.getStoreId());
                break;

            case R.id.dialog_full_cut_label_rl:
                ActivityRouter.openProFullCut(context, proDetailBean.getFullReduceId());
                break;
        }
    }

    /**
     * Both free-shipping rows lead to the same region dialog. They only get clicks while the
     * region list is non-empty, because setProDetailBean disables them otherwise.
     */
    @Override
    @OnClick({R.id.dialog_done_tv, R.id.dialog_sales_free_info_rl, R.id.dialog_full_free_info_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_done_tv:
                dismiss();
                break;

            case R.id.dialog_sales_free_info_rl:
                showPreFreeShipDialog();
                break;

            case R.id.dialog_full_free_info_rl:
                showPreFreeShipDialog();
                break;
        }
    }

    /**
     * Builds the region dialog once and reuses it after that. The title is set only at creation,
     * based on isFreeShippingByItem at that moment. The region data is reset on every call.
     */
    private void showPreFreeShipDialog() {
        // The guard also covers a null list, so nothing opens when there are no regions.
        if (proDetailBean.getFreeShippingRegionList() != null && proDetailBean.getFreeShippingRegionList().length > 0) {
            if (proFreeShippingRegionDiaolog == null) {
                proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog(context);
                if (proDetailBean.getIsFreeShippingByItem() == 1) {
                    proFreeShippingRegionDiaolog.setTitle("满件包邮指定区域：");
                }
            }
            proFreeShippingRegionDiaolog.setData(proDetailBean.getFreeShippingRegionList());
            proFreeShippingRegionDiaolog.show();
        }
    }

    /**
     * Null until the first free-shipping click, then kept for the lifetime of this dialog.
     */
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;
}
