/*
 * Binds one order-detail goods row per OrderGoodsBean, filling the image, title, price, quantity,
 * SKU and tag views of item_order_detail_goods. Row look depends on adapter-wide flags (type,
 * gift, points goods, presale, card order) that the owner sets through the setters. convert reads
 * those flags on every bind, so a flag changed after rows are bound only shows on rows bound
 * again. Within the price area gift rows win first, then points goods with a positive point value,
 * then normal pricing.
 */
package app.zalletix.a15921.view.order.orderDetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 订单详情-商品适配器
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean,BaseViewHolder>{
    /**
     * Formats prices to two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Compared with 1 (white background, original price hidden) and 0 (ordered count shown); any
     * other value, including this default -1, shows the return count.
     */
    private int mType=-1;
    private boolean mIsIntegrationGoods =false;
    private boolean mIsGift;
    /** 是否是卡券订单，卡券图片尺寸不同*/
    private  boolean mIsCardOrder;
    /**商品积分*/
    private int mGoodsIntegration=0;

    private boolean mIsPreSaleGoods;

    private RelativeLayout.LayoutParams goodsParams;

    private RelativeLayout.LayoutParams cardParams;

    public OrderGoodsAdapter(@Nullable List<OrderGoodsBean> data) {
        super(R.layout.item_order_detail_goods, data);
        // Built once and reused by every row's image view: 67dp square for goods, 67x43dp for card
        // images.
        goodsParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(App.getContext(), 67f),DensityUtils.dip2px(App.getContext(), 67f));
        cardParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(App.getContext(), 67f),DensityUtils.dip2px(App.getContext(), 43f));
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        if (item != null) {
            if (mType==1) {
                helper.getView(R.id.base_rl).setBackgroundColor(Color.WHITE);
            }
            ImageView goodsIv = helper.getView(R.id.item_order_detail_goods_iv);
            if (mIsCardOrder) {
                // Identity check skips setLayoutParams when the recycled view already holds the
                // shared card params.
                if (goodsIv.getLayoutParams() != cardParams) {
                    goodsIv.setLayoutParams(cardParams);
                }
                goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadCustomRoundImage(item.getPicPath(), R.drawable.list_loading_goods2,false,goodsIv, 5);
            } else {
                if (goodsIv.getLayoutParams() != goodsParams) {
                    goodsIv.setLayoutParams(goodsParams);
                }
                goodsIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadImage(item.getPicPath(), R.drawable.list_loading_goods2, goodsIv);
            }

            TextView descriptionTv = helper.getView(R.id.item_order_detail_goods_description_tv);
            String description = item.getTitle();
            if(StringUtils2.isEmpty(description)){
                descriptionTv.setText("");
            }else{
                descriptionTv.setText(Html.fromHtml(description));
            }
            TextView integrationTv = helper.getView(R.id.item_order_detail_goods_integration_tv);
            TextView priceTv = helper.getView(R.id.item_order_detail_goods_price_tv);
            TextView oldPriceTv = helper.getView(R.id.item_order_detail_goods_old_price_tv);
            // Gift rows show no points and blank both price fields; the gift tag is shown further
            // down.
            if(mIsGift){
                integrationTv.setVisibility(View.GONE);
                priceTv.setText("");
                oldPriceTv.setText(" ");
            }else if(mIsIntegrationGoods&&mGoodsIntegration>0){//积分商品
                integrationTv.setVisibility(View.VISIBLE);
                integrationTv.setText(mGoodsIntegration+"");
                priceTv.setText(" ");
                oldPriceTv.setText(" ");
            }else{//普通商品
                integrationTv.setVisibility(View.GONE);

                String originalPriceStr = "" + df.format(item.getOriginalPrice());
                double productPrice = item.getProductPrice();
                boolean isOriginalPriceStringEmpty = StringUtils2.isEmpty(item.getOriginalPriceString());
                // No positive product price and no bargain label means the original price is shown
                // as the sale price; a product price of 0 with a bargain label still takes the
                // second branch.
                if (!(productPrice > 0) && (StringUtils2.isEmpty(item.getBargainLabel()))) {//无价格体系、无砍价
                    priceTv.setText(originalPriceStr);//售价
                    oldPriceTv.setText(" ");//原价
                    // An empty original-price string blanks the price even though a formatted
                    // number was set just above.
                    if (isOriginalPriceStringEmpty) {
                        priceTv.setText(" ");
                    }
                } else {//有价格体系
                    // Strike-through marks the original price; ANTI_ALIAS is kept because setFlags
                    // replaces all paint flags.
                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTv.setText("" + df.format(productPrice));//售价
                    oldPriceTv.setText(originalPriceStr);//原价
                    // E.g. product 8.00 and original 10.00 shows "8.00" with "10.00" struck; with
                    // product 10.00 and original 10.00 the original is hidden.
                    if (productPrice < item.getOriginalPrice()) {//售价低于原价时显示原价
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.GONE);
                    }
                }

                if(mType==1){
                    oldPriceTv.setVisibility(View.GONE);
                }
            }

            TextView numTv = helper.getView(R.id.item_order_detail_goods_num_tv);
            // Points goods leave the quantity blank.
            if(mIsIntegrationGoods&&mGoodsIntegration>0){
                numTv.setText(" ");
            }else{
                if (mType==0) {
                    numTv.setText("" + item.getNum());
                } else {
                    numTv.setText("" + item.getReturnNum());
                }
            }

            TextView skuTv = helper.getView(R.id.item_order_detail_goods_sku_tv);
            // Gift rows always get a blank SKU.
            if(StringUtils2.isEmpty(item.getProductSKU())||mIsGift){
                skuTv.setText(" ");
            }else{
                skuTv.setText(item.getProductSKU());
            }
            TextView processTv = helper.getView(R.id.item_order_detail_goods_process_tv);
            if(StringUtils2.isEmpty(item.getProcessingItemName())){
                processTv.setVisibility(View.GONE);
            }else{
                processTv.setVisibility(View.VISIBLE);
                processTv.setText(item.getProcessingItemName());

            }
            // Free-shipping, discount, presale, catering, svip and bargain tags are only updated
            // for non-gift rows.
            if(!mIsGift) {

                // setGone shows the notice when the argument is true, so it appears only when
                // isFreeShipping equals 1.
                helper.setGone(R.id.item_order_detail_goods_free_express_notice_tv, item.getIsFreeShipping() == 1);

                TextView memberNoticeTv = helper.getView(R.id.item_order_detail_goods_member_notice_tv);

                if (StringUtils2.isEmpty(item.getDiscountTag())) {
                    memberNoticeTv.setVisibility(View.GONE);
                } else {
                    memberNoticeTv.setVisibility(View.VISIBLE);
                    memberNoticeTv.setText(item.getDiscountTag());
                }

                TextView preSaleNoticeTv = helper.getView(R.id.item_order_detail_goods_persale_notice_tv);
                // The cast requires the discount tag to sit in a LinearLayout; a 9dp left margin
                // separates it from the presale tag when that tag is shown and is reset to 0
                // otherwise.
                LinearLayout.LayoutParams memberNoticeTvLp = (LinearLayout.LayoutParams) memberNoticeTv.getLayoutParams();
                if (mIsPreSaleGoods) {
                    memberNoticeTvLp.leftMargin = DensityUtils.dip2px(mContext, 9);
                    preSaleNoticeTv.setVisibility(View.VISIBLE);
                } else {
                    memberNoticeTvLp.leftMargin = 0;
                    preSaleNoticeTv.setVisibility(View.GONE);
                }

                TextView repastTv = helper.getView(R.id.item_order_detail_goods_repast_tv);
                // Catering rows show their catering label; others hide the view.
                if (!item.isCatering()) {
                    repastTv.setVisibility(View.GONE);
                } else {
                    repastTv.setText(item.getCateringLabel());
                    repastTv.setVisibility(View.VISIBLE);
                }

                TextView svipTv = helper.getView(R.id.item_order_detail_goods_svip_tv);
                if (StringUtils2.isEmpty(item.getSvipLabel())) {
                    svipTv.setVisibility(View.GONE);
                } else {
                    svipTv.setText(item.getSvipLabel());
                    svipTv.setVisibility(View.VISIBLE);
                }

                TextView bargainTv = helper.getView(R.id.item_order_detail_goods_bargain_tv);
                if (StringUtils2.isEmpty(item.getBargainLabel())) {
                    bargainTv.setVisibility(View.GONE);
                } else {
                    bargainTv.setText(item.getBargainLabel());
                    bargainTv.setVisibility(View.VISIBLE);
                }
            }

            TextView giftTv=helper.getView(R.id.item_order_detail_goods_gift_tv);
            if(mIsGift){
                giftTv.setVisibility(View.VISIBLE);
            }else {
                giftTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only takes effect for rows bound after the call.
     */
    public void setType(int type) {
        mType = type;
    }

    public void setIntegrationGoods(boolean isIntegrationGoods) {
        mIsIntegrationGoods = isIntegrationGoods;
    }
    public void setPreSaleGoods(boolean isPreSaleGoods) {
        mIsPreSaleGoods = isPreSaleGoods;
    }
    /**
     * Shown in place of prices only when setIntegrationGoods(true) is also set.
     */
    public void setGoodsIntegration(int goodsIntegration) {
        this.mGoodsIntegration = goodsIntegration;
    }

    public void setGiftGoods(boolean isGift){
        mIsGift=isGift;
    }

    /**
     * Switches images to the 67x43dp shape, FIT_XY and a rounded loader with radius 5.
     */
    public void setCardOrder(boolean cardOrder) {
        mIsCardOrder = cardOrder;
    }
}
