/*
 * Renders one home-page module as a titled two-column product grid inside a host RecyclerView
 * item. The constructor binds the views, then builds the inner adapter, the add-to-cart helper and
 * the tag helper once per holder. setData takes the module bean and page type, pushes the module's
 * item list into the inner adapter, toggles the title and "more" header, and re-registers the
 * click handlers. MutAdapter.convert then lays out each cell: a square image, the title, one of
 * two price layouts chosen by the module's shopping-cart flag, tags, status badges and divider
 * lines. The click handlers look items up by adapter position in the same list that was handed to
 * the adapter.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.DiscountView;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 多图/商品
 *
 */

public class GridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    /**
     * Inner grid adapter, created once in the constructor; setData only replaces its data and
     * listeners.
     */
    MutAdapter mutAdapter;
    private LayoutInflater mInflater;
    private Context mContext;
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    /**
     * Raw page type from the caller; the "more" click parses it to an int and sends it as the
     * modularType extra.
     */
    private String mPageType;
    // 初始化价格显示小数位数
    private DecimalFormat df = new DecimalFormat("0.00");
    private DecimalFormat dfTo = new DecimalFormat("0");
    private int likeFlag = 0;
    /**
     * Supplies the trade-type tag URLs and layout adjustments plus the member badge URL used while
     * binding cells.
     */
    private GoodsTagModelWork goodsTagModelWork;
    private AddToCartHelper productListAddCarView;

    public GridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        mInflater = LayoutInflater.from(mContext);
        mutAdapter = new MutAdapter(R.layout.item_multitude_goods_view);
        // The item view's context must be an Activity, because both this helper's dialog and the
        // add-to-cart call cast it to one.
        productListAddCarView = new AddToCartHelper(mContext, new ProDetailSkuDialog((Activity)mContext));
        multitudeGoodsGv.setAdapter(mutAdapter);
        // Two columns, which the parity and row checks in convert rely on for drawing divider
        // lines.
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(mContext, 2));
        multitudeGoodsGv.setFocusable(false);
    }


    public boolean hasData() {

        // True once setData has supplied at least one product to the inner adapter.
        return mutAdapter.getData().size() > 0;
    }

    /**
     * Safe to call again on a recycled holder, because every listener is replaced rather than
     * added.
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> data, String pageType) {

        mHomeGoodsModulesBean = data.getData();
        // The adapter now shows this list, so a click position indexes straight into
        // getModularDataList().
        mutAdapter.setNewData(mHomeGoodsModulesBean.getModularDataList());
        mPageType = pageType;

        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        // Only the values 1 and 0 change the "more" link; any other value leaves the visibility
        // from the previous binding.
        if (!StringUtils2.isEmpty("" + mHomeGoodsModulesBean.getIsShowMore())) {
            if (mHomeGoodsModulesBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (mHomeGoodsModulesBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }

        goodsMoreTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");

                        Intent intent = new Intent();
                        // The target screen receives the module id and the page type as an int,
                        // for example "3" becomes 3.
                        intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                        intent.putExtra("modularType", NumberUtils.toInt(mPageType));
                        LogUtils.e("" + mHomeGoodsModulesBean.getModularId());

                        intent.setClass(mContext, NationalPavilionActivity.class);
                        mContext.startActivity(intent);
                    }
                }
        );

        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");

                // The position comes from the inner adapter and indexes the same list that
                // setNewData received.
                HomeGoodsModulesBean.ModularData bean = mHomeGoodsModulesBean.getModularDataList().get(position);
                ActivityRouter.openProductDetail(mContext, String.valueOf(bean.getLocalItemId()));
            }
        });


        mutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the add-to-cart area is registered as a child click in convert, so other
                // ids are ignored.
                if (view.getId() == R.id.llyt_add_car) {
                    // An item can be added only when it is not presale and has status 0; any
                    // nonzero status shows the stock tip first, otherwise the presale tip is
                    // shown.
                    if (mHomeGoodsModulesBean.getModularDataList().get(position).getIsPreSale() == 0 && mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() == 0) {
                        productListAddCarView.addToCart((Activity) mContext, view, mHomeGoodsModulesBean.getModularDataList().get(position).getLocalItemId() + "");
                    } else {
                        if (mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() != 0) {
                            NoNetworkTip.showTip(mContext, "商品库存不足");
                        } else {
                            NoNetworkTip.showTip(mContext, "预售商品暂无法加入购物车");
                        }
                    }
                }
            }
        });

        // Passes the module's cart flag to the adapter, whose convert reads it on every bind.
        mutAdapter.setIsShowShoppingCart(mHomeGoodsModulesBean.getIsShowShoppingCart());
    }


    class MutAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {
        /**
         * A value of 1 selects the cart price layout in convert; any other value selects the plain
         * price layout.
         */
        private int isShowShoppingCart;

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularData item) {
            // Registers the add-to-cart area so that taps on it reach the holder's child-click
            // listener.
            helper.addOnClickListener(R.id.llyt_add_car);
            // 先矫正图片容器尺寸
            int width = helper.getView(R.id.goods_pic).getLayoutParams().width;
            // Two square cells fill the screen width minus 10 px and a 30 dp margin; for example,
            // a 1080 px screen at density 3 gives (1080 − 10 − 90) / 2 = 490 px per side.
            int w = (DensityUtils.getScreenWidth(mContext) - 10 - DensityUtils.dp2px(mContext, 30)) / 2;
            helper.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            // A recycled cell still carries the previous item's listener in its tag, and removing
            // it stops that listener from loading the old item's picture again.
            Object oldListener = helper.getView(R.id.goods_pic).getTag(R.id.goods_pic);
            if (oldListener instanceof View.OnLayoutChangeListener) {
                helper.getView(R.id.goods_pic).removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
            }
            // When the new size triggers a layout pass, this listener loads the picture at the new
            // size.
            View.OnLayoutChangeListener picLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(mContext, item.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic));
                }
            };
            helper.getView(R.id.goods_pic).addOnLayoutChangeListener(picLayoutListener);
            // Stores the listener under the picture's id so that the next bind of this cell can
            // remove it.
            helper.getView(R.id.goods_pic).setTag(R.id.goods_pic, picLayoutListener);
            // The width was read before it was resized; if the width did not change, a layout
            // change may never fire, so the picture is loaded directly.
            if (width == helper.getView(R.id.goods_pic).getLayoutParams().width){
                ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(mContext, item.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic));
            }
            DiscountView discountView = (DiscountView) helper.getView(R.id.discount_view);
            if (item.getIsPreSale() == 1) {
                // Colours the first four characters of the title, which is exactly the bracketed
                // presale prefix. Values other than 1 and 0 leave the title from the previous
                // binding.
                helper.setText(R.id.title, SpanUtils.applySpan("[预售]"+item.getTitle(), "#FF5252", 0, 4));
            } else if (item.getIsPreSale() == 0){
                helper.setText(R.id.title, item.getTitle());
            }

            double memberPrice = item.getMemberPrice();
            double price = item.getPrice();
            ((TextView) helper.getView(R.id.price_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((TextView) helper.getView(R.id.price_tv_1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both layouts carry their own price views, so the one chosen is filled and the other
            // is hidden.
            if (1 == isShowShoppingCart) {
                helper.getView(R.id.rlyt_add_car).setVisibility(View.VISIBLE);
                helper.getView(R.id.rlyt_not_add_car).setVisibility(View.GONE);
                setMemberPrice((TextView) helper.getView(R.id.tv_rmb_1), (TextView) helper.getView(R.id.member_price_1), (TextView) helper.getView(R.id.price_tv_1),
                        (ImageView) helper.getView(R.id.tv_vip_level_1), memberPrice, price, item.getMemberPriceLabel(), item.getSviplabel());
                // A member price label takes the place of the price, and the cart icon is then
                // made invisible, which keeps its space. Otherwise the icon is red only when the
                // item can be added, matching the rule in the child-click handler.
                if (StringUtils2.isEmpty(item.getMemberPriceLabel())){
                    ((ImageView) helper.getView(R.id.iv_add_car)).setVisibility(View.VISIBLE);
                    if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {
                        ((ImageView) helper.getView(R.id.iv_add_car)).setImageResource(R.drawable.ic_shopping_car_red);
                    } else {
                        ((ImageView) helper.getView(R.id.iv_add_car)).setImageResource(R.drawable.ic_shopping_car_gray);
                    }
                }else {
                    ((ImageView) helper.getView(R.id.iv_add_car)).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.getView(R.id.rlyt_not_add_car).setVisibility(View.VISIBLE);
                helper.getView(R.id.rlyt_add_car).setVisibility(View.GONE);
                setMemberPrice((TextView) helper.getView(R.id.tv_rmb), (TextView) helper.getView(R.id.member_price), (TextView) helper.getView(R.id.price_tv),
                        (ImageView) helper.getView(R.id.tv_vip_level), memberPrice, price, item.getMemberPriceLabel(), item.getSviplabel());
            }
            // 折扣和满减
            discountView.setData(item.getDiscount(), item.getReducePriceLabel());
            // 商品属性
            if (!StringUtils2.isEmpty("" + item.getItemTradeType())) {
                // Both tag URLs are fetched before the branch, but only the one that matches the
                // trade type is loaded.
                String tagUrlType1 = goodsTagModelWork.getTagUrlType1();
                String tagUrlType2 = goodsTagModelWork.getTagUrlType2();
                if (item.getItemTradeType() == 1) {
                    // With true, setGone shows the tag view, and the type-specific layout params
                    // are applied before the image loads.
                    helper.setGone(R.id.goods_attribute, true);
                    goodsTagModelWork.applyFirstTagLayout(helper.getView(R.id.goods_attribute).getLayoutParams());
                    ImageLoader.getInstance().loadImage(tagUrlType1, -1, (ImageView) helper.getView(R.id.goods_attribute));
                } else if (item.getItemTradeType() == 2) {
                    helper.setGone(R.id.goods_attribute, true);
                    goodsTagModelWork.applySecondTagLayout(helper.getView(R.id.goods_attribute).getLayoutParams());
                    ImageLoader.getInstance().loadImage(tagUrlType2, -1, (ImageView) helper.getView(R.id.goods_attribute));
                } else {
                    helper.setGone(R.id.goods_attribute, false);
                }
            }

            // 商品状态
            if (!StringUtils2.isEmpty("" + item.getItemStatus())) {
                // Status 1 and status 2 each show their own badge drawable, and any other status
                // hides the badge.
                if (item.getItemStatus() == 1) {
                    helper.setImageResource(R.id.goods_state, R.drawable.ic_yixiajia);
                    helper.setVisible(R.id.goods_state, true);
                } else if (item.getItemStatus() == 2) {
                    helper.setImageResource(R.id.goods_state, R.drawable.ic_sale_out);
                    helper.setVisible(R.id.goods_state, true);
                } else {
                    helper.setVisible(R.id.goods_state, false);
                }
            }
            // The video icon appears only when the feature is on, an icon URL is present and the
            // item status is 0.
            if(AppUtils.isVideoFeatureOpen() && !StringUtils2.isEmpty(item.getVideoIconUrl()) && item.getItemStatus() == 0 ){
                helper.setVisible(R.id.small_2_pics_goods_video_iv, true);
                ImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.small_2_pics_goods_video_iv));
            }else {
                helper.setVisible(R.id.small_2_pics_goods_video_iv, false);
            }
            // 线条
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.setGone(R.id.right_line, true);
            } else {
                helper.setGone(R.id.right_line, false);
            }
            // Positions 0 and 1 form the first row, and they are the only cells that show a top
            // line.
            if (helper.getAdapterPosition() < 2) {
                helper.setGone(R.id.top_line, true);
            } else {
                helper.setGone(R.id.top_line, false);
            }
        }

        /**
         * Fills one price layout. A non-empty member price label replaces the numeric prices.
         * Otherwise the member price is shown, red when there is no super-VIP label, or dark grey
         * with a member badge when there is one.
         */
        private void setMemberPrice(TextView tvRmb, TextView tvMemberPrice, TextView tvPrice,
                                    ImageView ivVipLevel, double memberPrice, double price, String memberPriceLabel, String sviplabel) {
            if (StringUtils2.isEmpty(memberPriceLabel)) {
                tvRmb.setVisibility(View.VISIBLE);
                if (StringUtils2.isEmpty(sviplabel)) {
                    ivVipLevel.setVisibility(View.GONE);
                    tvRmb.setTextColor(Color.parseColor("#ff5252"));
                    tvMemberPrice.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    ivVipLevel.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(goodsTagModelWork.getMemberTagUrl(), ivVipLevel);
                    tvRmb.setTextColor(Color.parseColor("#333333"));
                    tvMemberPrice.setTextColor(Color.parseColor("#333333"));
                }

                if (memberPrice > 0) {
                    String priceStr = "" + df.format(memberPrice);
                    // Shrinks the two decimal digits to 10 dp; for example, 12.5 formats as
                    // "12.50" and characters 3 to 5 ("50") are styled.
                    tvMemberPrice.setText(SpanUtils.applySpan(new SpannableStringBuilder(priceStr), DensityUtils.dp2px(mContext, 10), priceStr.length() - 2, priceStr.length()));
                    // When the two prices are equal the old text is kept, but the check below
                    // hides it anyway.
                    if (memberPrice != price) {
                        tvPrice.setText("¥" + df.format(price));
                    }
                    // The struck-through original price is shown only when it is higher; for
                    // example, a member price of 12.50 with a price of 15 shows "¥15.00".
                    if (memberPrice < price) {
                        tvPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvPrice.setVisibility(View.GONE);
                    }
                } else {
                    // A member price of zero or less falls back to the regular price with no span,
                    // and the struck-through text is cleared.
                    tvMemberPrice.setText(df.format(price));
                    tvPrice.setText("");
                }
            } else {
                tvRmb.setVisibility(View.GONE);
                ivVipLevel.setVisibility(View.GONE);
                tvMemberPrice.setText(memberPriceLabel);
                tvMemberPrice.setTextColor(Color.parseColor("#ff5252"));
                tvPrice.setVisibility(View.GONE);
            }
        }
    }
}
