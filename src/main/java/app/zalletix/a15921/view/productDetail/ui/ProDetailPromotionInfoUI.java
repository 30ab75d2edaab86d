/*
 * Fills the product detail promotion section with up to three coupon previews, promotion labels
 * and service tips, or hides it when there is nothing to show. setPromotionInfoData is the entry
 * point: it stores the bean and both coupon lists, decides what is visible, then calls
 * showCouponList, initPrePro and initServiceTips. Tapping a row opens one of three dialogs, which
 * read the same stored fields. setStockType and setStoreId should be called before the data
 * arrives, because initPrePro reads stockType and the coupon dialog reads storeId. The context
 * must be an Activity, since it is cast to one for the dialogs.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.a15921.view.productDetail.ProCouponItemView;
import app.zalletix.a15921.view.productDetail.ProDetailCouponListDialog;
import app.zalletix.a15921.view.productDetail.PromotionLabelTextView;
import app.zalletix.a15921.view.productDetail.ServiceDescriptionDialog;
import app.zalletix.a15921.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * @catalogue : 商品详情的优惠显示
 */
public class ProDetailPromotionInfoUI extends FrameLayout {
    /****
     * 优惠卷领取的提示
     */
    @Bind(R.id.to_get_coupon_tv)
    ImageView toGetCouponTv;
    @Bind(R.id.pro_coupon_get_tip)
    TextView proCouponGetTip;
    /***上面显示的优惠卷列表**/
    @Bind(R.id.top_pro_coupon_ll)
    LinearLayout topProCouponLl;
    /** * 领取优惠卷 ***/
    @Bind(R.id.get_pro_coupon_rl)
    RelativeLayout getProCouponRl;
    /***** 优惠的说明 ***/
    @Bind(R.id.pro_info_tv)
    TextView proInfoTv;
    /**
     * Receives the PromotionLabelTextView rows built by initPrePro, and is cleared at the start of
     * each rebuild.
     */
    @Bind(R.id.promotion_label_contain_ll)
    LinearLayout promotionLabelContainLl;
    @Bind(R.id.pro_info_iv)
    ImageView proInfoIv;
    /**
     * Clickable promotion row that opens descriptionDialog, and is hidden when there is no
     * promotion to list.
     */
    @Bind(R.id.promotion_label_main_rl)
    RelativeLayout promotionLabelMainRl;
    @Bind(R.id.coupon_promotion_ll)
    LinearLayout couponPromotionLl;
    @Bind(R.id.explain_tips_tv)
    TextView explainTipsTv;
    /**
     * Flow container that holds one inflated item per service tip.
     */
    @Bind(R.id.promotion_label_info_view)
    FlowLayout promotionLabelInfoView;
    /**
     * Clickable service tip row that opens commodityDescDialog.
     */
    @Bind(R.id.promotion_explain_rl)
    RelativeLayout promotionExplainRl;
    private Context context;

    /**
     * Created on the first coupon row tap and reused after that.
     */
    private ProDetailCouponListDialog couponListDialog;

    private ServiceDescriptionDialog descriptionDialog;

    private CommodityDescriptionDialog commodityDescDialog;
    private ProDetailBean proDetailBean;
    /**
     * Both coupon lists must be non-null, because their size() is read without a null check.
     */
    private List<CashCouponBean> availableCouponList;
    private List<CashCouponBean> inAvailableCouponList;
    private String storeId;
    /**
     * Parsed with NumberUtils.toInt, and a value of 1 suppresses the free shipping labels.
     */
    private String stockType;

    public ProDetailPromotionInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views are inflated before ButterKnife binds them, so the bound fields have something to
        // resolve.
        inflate(context, R.layout.pro_detail_coupon_promotion_explain, this);
        ButterKnife.bind(this, this);

        this.context = context;
        if (commodityDescDialog == null) {
            commodityDescDialog = new CommodityDescriptionDialog((Activity) context);
        }
        if (descriptionDialog == null) {
            descriptionDialog = new ServiceDescriptionDialog((Activity) context);
        }

        // The section stays hidden until setPromotionInfoData decides whether to show it.
        setVisibility(GONE);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /****
     * 设置优惠的说明显示
     */
    public void setPromotionInfoData(ProDetailBean proDetailBean, List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {
        // Fields are stored before the visibility checks, so the dialogs opened later see the
        // latest data.
        this.proDetailBean = proDetailBean;
        this.availableCouponList = availableCouponList;
        this.inAvailableCouponList = inAvailableCouponList;
        // A null bean or a non-empty member price label hides the whole section.
        if (proDetailBean == null || !StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // True when the product has no full reduction, no free shipping of either kind, no gift
        // coupons and no discount tips. getCouponList() must be non-null, because its length is
        // read.
        boolean isNoneShowPromotionInfo =
                (proDetailBean.getIsFullReduce() != 1)
                        && (proDetailBean.getIsFreeShipping() != 1)
                        && (proDetailBean.getIsFreeShippingByItem() != 1)
                        && proDetailBean.getCouponList().length == 0
                        && StringUtils2.isEmpty(proDetailBean.getPromotionDiscountTips())
                ;

        //是否隐藏优惠券折叠区域
        if (isNoneShowPromotionInfo
                &&  (proDetailBean.getItemServiceTipsList()==null
                     || proDetailBean.getItemServiceTipsList().size()==0)
                && availableCouponList.size() == 0
                && inAvailableCouponList.size() == 0) {

            // The whole section is hidden only when there are also no service tips and both coupon
            // lists are empty.
            setVisibility(GONE);
            return;
        }

        // The coupon row shows if either list has entries. With only unavailable coupons, the row
        // shows but the preview strip stays empty, because showCouponList uses only the available
        // list.
        if (availableCouponList.size() != 0 || inAvailableCouponList.size() != 0) {
            getProCouponRl.setVisibility(VISIBLE);
            //设置优惠券显示
            showCouponList();
        }else {
            getProCouponRl.setVisibility(GONE);
        }
        
        if (isNoneShowPromotionInfo) {
            promotionLabelMainRl.setVisibility(GONE);
        }else {
            promotionLabelMainRl.setVisibility(VISIBLE);
            // Label building runs only when there is something promotional, and it can still hide
            // the row itself.
            initPrePro();
        }
        // Service tips are refreshed on every call, and this also feeds the tips list to
        // commodityDescDialog.
        initServiceTips();
    }

    /***
     * 显示优惠券列表
     */
    private void showCouponList() {
        // Clearing first keeps previews from piling up when data is set more than once.
        topProCouponLl.removeAllViews();
        if (availableCouponList.size() == 0) {
            return;
        }

        // The preview is capped at three, so five available coupons give three items and two give
        // two.
        int showListCount = availableCouponList.size() <= 3 ? availableCouponList.size() : 3;

        for (int i = 0; i < showListCount; i++) {
            CashCouponBean anAvailableCouponList = availableCouponList.get(i);
            ProCouponItemView itemView = new ProCouponItemView(context);
            // Each preview has a fixed width of 80dp, converted to pixels for the screen density.
            itemView.getLayoutParams().width = DensityUtils.dip2px(context, 80.0F);
            itemView.setGravity(Gravity.CENTER);

            // For type 1 the value string is parsed as an integer, and "元" plus the name, or "代金券"
            // when the name is empty, is appended. For example "20" with no name gives "20元代金券". A
            // non-integer value such as "20.5" makes Integer.valueOf throw. Types other than 1, 3,
            // 4 and 5 leave the item with no text, yet it is still added.
            if (anAvailableCouponList.getCouponType() == 1) {
                itemView.setText(Integer.valueOf(anAvailableCouponList.getCouponValueStr()) + "元" + (StringUtils2.isEmpty(anAvailableCouponList.getCouponName()) ? "代金券" : anAvailableCouponList.getCouponName()));
            } else if (anAvailableCouponList.getCouponType() == 3) {
                itemView.setText(anAvailableCouponList.getCouponTitle());
            } else if (anAvailableCouponList.getCouponType() == 4) {
                itemView.setText(anAvailableCouponList.getCouponName());
            } else if (anAvailableCouponList.getCouponType() == 5) {
                itemView.setText(anAvailableCouponList.getCouponTitle());
            }

            topProCouponLl.addView(itemView);
        }
    }


    /**
     * Drops a fraction that is all zeros, so "12.00" becomes "12", while "12.50" and "12" come
     * back unchanged.
     */
    private String formatPrice(String price) {
        String newPrice = price;
        if (price.contains(".")) {
            String[] pirces = price.split("\\.");
            if (pirces.length > 1 && Double.parseDouble(pirces[1]) == 0) {
                newPrice = pirces[0];
            }
        }
        return newPrice;
    }

    /**
     * Rebuilds the promotion labels in a fixed order: timed discount, full reduction, free
     * shipping by amount, free shipping by item, then gift coupons.
     */
    private void initPrePro() {

        promotionLabelContainLl.removeAllViews();

        PromotionLabelTextView label;
        boolean isFreeShipping = proDetailBean.getIsFreeShipping() == 1 || proDetailBean.getIsFreeShippingByItem() == 1;
        // When stockType is 1, free shipping is the only offer, because the two free shipping
        // labels below are skipped for that stock type and no other label would appear. In that
        // case the row is hidden.
        if (isFreeShipping && NumberUtils.toInt(stockType) == 1
                && proDetailBean.getCouponList().length == 0 && proDetailBean.getIsFullReduce() == 0
                && proDetailBean.getIsPromotion() != 1) {
            promotionLabelMainRl.setVisibility(GONE);
            return;

        }

        //限时折扣
        if (proDetailBean.getIsPromotion() == 1) {
            label = new PromotionLabelTextView(context);
            // Falls back to "限时折扣" when the promotion tag is empty.
            label.setLabelText(StringUtils2.isEmpty(proDetailBean.getPromotionTag())?"限时折扣":proDetailBean.getPromotionTag());
            label.setContent(proDetailBean.getPromotionDiscountTips());
            promotionLabelContainLl.addView(label);
        }

        //满减
        if (proDetailBean.getIsFullReduce() == 1) {
            label = new PromotionLabelTextView(context);
            label.setLabelText("满减");

            StringBuilder builder = new StringBuilder();
            for (String fullTip : proDetailBean.getFullReduceTipsList()) {
                builder.append(fullTip).append(";");
            }
            // Joins the tips with ";" and drops the trailing separator, so ["满100减10","满200减30"]
            // gives "满100减10;满200减30". The code expects at least one tip.
            label.setContent(builder.toString().substring(0, builder.length() - 1));
            promotionLabelContainLl.addView(label);
        }

        //满额包邮
        if (proDetailBean.getIsFreeShipping() == 1 && NumberUtils.toInt(stockType) != 1) {
            label = new PromotionLabelTextView(context);
            label.setLabelText("包邮");
            label.setContent(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips())?"满额包邮":proDetailBean.getFreeShippingTips());
            promotionLabelContainLl.addView(label);
        }

        //按件包邮
        if (proDetailBean.getIsFreeShippingByItem() == 1 && NumberUtils.toInt(stockType) != 1) {
            label = new PromotionLabelTextView(context);
            label.setLabelText("包邮");
            label.setContent(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips())?"满件包邮":proDetailBean.getFreeShippingTips());
            promotionLabelContainLl.addView(label);
        }

        //送券

        if (proDetailBean.getCouponList().length > 0) {
            label = new PromotionLabelTextView(context);
            label.setLabelText("送券");

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < proDetailBean.getCouponList().length; i++) {
                builder.append(proDetailBean.getCouponList()[i].getCouponName());
                builder.append("、");
            }
            // Names are joined with "、" and the last separator is removed, so A and B give "A、B".
            // If the first coupon's name is empty, the content is just "送券".
            label.setContent(
                    StringUtils2.isEmpty(proDetailBean.getCouponList()[0].getCouponName())? "送券":builder.subSequence(0, builder.length() - 1).toString());
            promotionLabelContainLl.addView(label);
        }

    }



    private void initServiceTips(){

        // With no tips the row is hidden, but the dialog below still receives the list, even when
        // it is null.
        if (proDetailBean.getItemServiceTipsList()==null || proDetailBean.getItemServiceTipsList().size()==0){
            promotionExplainRl.setVisibility(GONE);
        }else {
            promotionExplainRl.setVisibility(VISIBLE);
            promotionLabelInfoView.removeAllViews();

            for (ItemServiceTipsBean itemServiceTipsBean : proDetailBean.getItemServiceTipsList()) {
                // Inflated without a parent and added to the flow layout. The trailing spaces on
                // the title space the items apart.
                View convertView = LayoutInflater.from(context).inflate(R.layout.pro_label_item, null);
                ImageView labelIcon = (ImageView) convertView.findViewById(R.id.label_icon_iv);
                labelIcon.setImageResource(R.drawable.main_color_point);

                TextView labelName = (TextView) convertView.findViewById(R.id.label_name_tv);
                StringUtils2.setText(labelName, itemServiceTipsBean.getItemServiceTtile() + "   ");
                promotionLabelInfoView.addView(convertView);
            }
        }

        commodityDescDialog.setTipsData(proDetailBean.getItemServiceTipsList());
    }

    @OnClick({R.id.get_pro_coupon_rl, R.id.promotion_explain_rl, R.id.promotion_label_main_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the coupon list dialog.
            case R.id.get_pro_coupon_rl://领取优惠券
                showProCouponDialog();
                break;
            case R.id.promotion_explain_rl://服务说明
                commodityDescDialog.show();
                break;
            case R.id.promotion_label_main_rl://优惠说明
                // The bean is passed again on each tap, so the dialog reflects the latest data.
                descriptionDialog.setProDetailBean(proDetailBean);
                descriptionDialog.show();
                break;
        }
    }

    private void showProCouponDialog() {

        if (couponListDialog == null) {
            couponListDialog = new ProDetailCouponListDialog((Activity) context, R.layout.dialog_pro_detail_coupon_list);
        }

        // The current lists, item id and storeId are passed on every show, so a reused dialog
        // never shows stale coupons.
        couponListDialog.setCouponListData(availableCouponList, inAvailableCouponList, proDetailBean.getLocalItemId(), storeId);
        couponListDialog.show();
    }
}
