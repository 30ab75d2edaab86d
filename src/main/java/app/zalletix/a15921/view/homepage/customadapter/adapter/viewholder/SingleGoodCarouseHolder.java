/*
 * Shows one home-page goods module as a header (icon, title and an optional "more" link) above a
 * horizontally paged carousel with a line indicator. The constructor binds the views, fixes the
 * pager height at 130dp and attaches the inner adapter. bindData then fills the header and hands
 * the module bean to that adapter. The adapter inflates each page once and caches it by position
 * until the next bean arrives. Tapping a page opens product detail, the buy button either adds to
 * cart or opens detail depending on the module's cart flag, and the "more" area opens
 * NationalPavilionActivity with the module id and type.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.view.customizedView.DiscountView;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;
import app.zalletix.a15921.utils.AppUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodCarouseHolder {
    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    private Context context;
    private HomeGoodsModulesBean goodsBean;
    private SingleGoodsCarouselPagerAdapter pagerAdapter;
    private int currentPosition;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * 商品操作帮助
     */
    private GoodsTagModelWork productListHelper;//商品
    /**
     * True when the pager's declared height already equals 130dp, so the height change causes no
     * new size; bindData then loads the icon at once instead of relying only on the icon's layout
     * listener.
     */
    private boolean heightUnchanged;
    private int modularType;
    /**
     * Kept so the next bindData can remove the previous listener before adding a new one; without
     * that, a reused holder would pile up listeners that each reload the icon on every layout.
     */
    private View.OnLayoutChangeListener iconLayoutListener;

    public SingleGoodCarouseHolder(View itemView, int modularType) {
        this.modularType = modularType;
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        productListHelper = new GoodsTagModelWork(context);
        // The declared height is read before it is overwritten so it can be compared with the new
        // 130dp value in pixels.
        int layoutHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = DensityUtils.dipToPx(context, 130);
        heightUnchanged = layoutHeight == viewPager.getLayoutParams().height;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter because LinePageIndicator expects the pager
        // to already have an adapter.
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    /**
     * Reads goodsBean, so it relies on bindData having run first; the area is made non-clickable
     * when the module's isShowMore is 0.
     */
    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", goodsBean.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(intent);
    }

    public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
        // Stores the module bean on the "more" area under senTag for code that reads the view's
        // tag.
        goodsMore.setTag(R.id.senTag, data.getData());
        goodsBean = data.getData();
        // Values other than 1 or 0 leave the visibility and clickability from the previous bind
        // unchanged.
        if (goodsBean.getIsShowMore() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (goodsBean.getIsShowMore() == 0) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        // With 0 or 1 items the indicator is INVISIBLE rather than GONE, so it keeps its space and
        // the layout does not shift between modules.
        if (goodsBean.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        if (iconLayoutListener != null) {
            modularIcon.removeOnLayoutChangeListener(iconLayoutListener);
        }
        iconLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reads the goodsBean field when it fires, so it always loads the icon of the most
                // recently bound module, and does so on every layout of the icon view.
                ImageLoader.getInstance().loadImage(goodsBean.getModularIcon(), modularIcon);
            }
        };
        modularIcon.addOnLayoutChangeListener(iconLayoutListener);

        if (heightUnchanged) {
            ImageLoader.getInstance().loadImage(goodsBean.getModularIcon(), modularIcon);
        }

        // An empty title leaves whatever text the view already shows.
        if (!StringUtils2.isEmpty(goodsBean.getModularTitle())) {
            modularTitle.setText(goodsBean.getModularTitle());
        }
        // The flag must be set before setData, because setData triggers page rebuilding and
        // instantiateItem reads the flag while building each page.
        pagerAdapter.setIsShowShoppingCart(goodsBean.getIsShowShoppingCart());
        pagerAdapter.setData(goodsBean);
    }

    /**
     * Builds carousel pages from the current module bean, caching each inflated page so scrolling
     * back reuses it instead of inflating and loading images again.
     */
    private class SingleGoodsCarouselPagerAdapter extends PagerAdapter {
        /**
         * Page views by position; replaced with an empty array on every setData so pages of the
         * previous bean are never reused.
         */
        private SparseArray<View> layouts;
        private HomeGoodsModulesBean data;
        private int isShowShoppingCart;
        /**
         * 添加到购物车帮助封装类
         */
        public ProDetailSkuDialog skuDialog = new ProDetailSkuDialog((Activity) context);
        public AddToCartHelper productListAddCarView = new AddToCartHelper(context, skuDialog);

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        /**
         * Resets the cache before notifying, so the pages recreated below are built from the new
         * bean.
         */
        private void setData(HomeGoodsModulesBean data) {
            layouts = new SparseArray<>();
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count comes from getItemTotal rather than the list size, and instantiateItem
            // indexes getModularDataList by position, so itemTotal must not exceed the list's
            // size.
            return data != null ? data.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-instantiate every page on
            // notifyDataSetChanged, which is how a new bean replaces the pages already shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are built only on a cache miss; a cached page comes back with the bindings and
            // images it already has.
            if (layouts.get(position) == null) {
                // Inflated without a parent, so the root's layout_* attributes from the item
                // layout are not applied; the pager sizes the page itself.
                View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel, null);
                final RelativeLayout new_product_ll = (RelativeLayout) layout.findViewById(R.id.new_product_ll);
                final ImageView goods_pic = (ImageView) layout.findViewById(R.id.goods_pic);
                final TextView title = (TextView) layout.findViewById(R.id.title);
                final DiscountView discountView = (DiscountView) layout.findViewById(R.id.discount_view);
                ImageView goods_attribute = (ImageView) layout.findViewById(R.id.goods_attribute);
                ImageView goods_state = (ImageView) layout.findViewById(R.id.goods_state);
                TextView tvRmb = (TextView) layout.findViewById(R.id.tv_rmb);
                ImageView viplabel = (ImageView) layout.findViewById(R.id.tv_vip_level);
                TextView member_price = (TextView) layout.findViewById(R.id.member_price);
                TextView price = (TextView) layout.findViewById(R.id.price);
                TextView buyButton = (TextView) layout.findViewById(R.id.buy_btn);
                final ImageView goods_video_iv = (ImageView) layout.findViewById(R.id.carouse_banner_goods_video_iv);
                final HomeGoodsModulesBean.ModularData modularData = data.getModularDataList().get(position);

                new_product_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                        ActivityRouter.openProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                    }
                });

                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the cart flag 1, an item is added only when it is not pre-sale and
                        // its status is 0. For example, isPreSale 0 with status 2 shows the
                        // out-of-stock tip, and isPreSale 1 with status 0 shows the pre-sale tip.
                        // Any other flag opens product detail, like tapping the page.
                        if (isShowShoppingCart == 1) {
                            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                                productListAddCarView.addToCart((Activity) context, v, "" + modularData.getLocalItemId());
                            } else if (modularData.getItemStatus() != 0) {
                                NoNetworkTip.showTip(context, "商品库存不足");
                            } else {
                                NoNetworkTip.showTip(context, "预售商品暂无法加入购物车");
                            }
                        } else {
                            MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                            ActivityRouter.openProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                        }
                    }
                });

                if (isShowShoppingCart == 1) {
                    buyButton.setText("加入购物车");
                } else {
                    buyButton.setText("立即购买");
                }

                // With no member price label, the numeric price block and buy button are shown.
                // Otherwise, the label text replaces the member price, and the currency sign, buy
                // button, original price and VIP icon are hidden.
                if (StringUtils2.isEmpty(modularData.getMemberPriceLabel())) {
                    buyButton.setVisibility(View.VISIBLE);
                    tvRmb.setVisibility(View.VISIBLE);
                    // An item with an SVIP label shows the VIP icon and switches the prices from
                    // red to dark grey.
                    if (!StringUtils2.isEmpty(modularData.getSviplabel())) {
                        viplabel.setVisibility(View.VISIBLE);
                        tvRmb.setTextColor(Color.parseColor("#333333"));
                        member_price.setTextColor(Color.parseColor("#333333"));
                        ImageLoader.getInstance().loadImage(productListHelper.getVipIconUrl(), viplabel);
                    } else {
                        viplabel.setVisibility(View.GONE);
                        tvRmb.setTextColor(Color.parseColor("#ff5252"));
                        member_price.setTextColor(Color.parseColor("#ff5252"));
                    }
                    //会员价
                    if (!StringUtils2.isEmpty("" + modularData.getMemberPrice())) {
                        // Formats the price with two decimals and shrinks its last two characters
                        // to 10dp. For example, 12.5 becomes "12.50", and the span covers indexes
                        // 3 to 5, the "50".
                        String member_price_str = "" + priceFormat.format(modularData.getMemberPrice());

                        member_price.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder(member_price_str),
                                DensityUtils.dipToPx(context, 10), member_price_str.length() - 2, member_price_str.length()));

                    }
                    // The original price is shown struck through only when it is higher than the
                    // member price. For example, 99 against 79.9 shows "¥99.00" crossed out; equal
                    // prices hide it.
                    if (modularData.getPrice() > modularData.getMemberPrice()) {


                        price.setText("¥" + priceFormat.format(modularData.getPrice()));
                        // setFlags replaces every paint flag, so anti-aliasing has to be set again
                        // alongside the strike-through.
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        price.setVisibility(View.VISIBLE);
                    } else {
                        price.setVisibility(View.GONE);
                    }
                } else {
                    tvRmb.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                    viplabel.setVisibility(View.GONE);
                    member_price.setTextColor(Color.parseColor("#ff5252"));
                    member_price.setText(modularData.getMemberPriceLabel());
                }


                //标签
                discountView.setData(modularData.getDiscount(), modularData.getReducePriceLabel());
                //图片
                if (!StringUtils2.isEmpty(modularData.getPicUrl())) {
                    // Requests a copy of the picture resized to 400 before loading it.
                    String goodsPicUrl = ImageUrlUtils.getResizedUrl(context, modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().loadImage(goodsPicUrl, goods_pic);
                }

                //标题
                if (!StringUtils2.isEmpty(modularData.getTitle())) {
                    if (modularData.getIsPreSale() == 1) {
                        // "[预售]" is four characters long, so colouring range 0 to 4 covers exactly
                        // the prefix. isPreSale values other than 0 or 1 leave the title text
                        // unset.
                        title.setText(SpanUtils.colorText("[预售]" + modularData.getTitle(), "#FF5252", 0, 4));
                    } else if (modularData.getIsPreSale() == 0) {
                        title.setText(modularData.getTitle());
                    }
                }

                //交易类型
                if (!StringUtils2.isEmpty("" + modularData.getItemTradeType())) {
                    String firstTradeTypeUrl = productListHelper.getFirstTradeIconUrl();
                    String secondTradeTypeUrl = productListHelper.getSecondTradeIconUrl();
                    // Trade types 1 and 2 each take their icon URL and layout parameters from the
                    // goods tag helper; any other type hides the badge.
                    if (modularData.getItemTradeType() == 1) {
                        goods_attribute.setVisibility(View.VISIBLE);
                        productListHelper.applyFirstTradeLayout(goods_attribute.getLayoutParams());
                        ImageLoader.getInstance().loadImage(firstTradeTypeUrl, -1, goods_attribute);
                    } else if (modularData.getItemTradeType() == 2) {
                        goods_attribute.setVisibility(View.VISIBLE);
                        productListHelper.applySecondTradeLayout(goods_attribute.getLayoutParams());
                        ImageLoader.getInstance().loadImage(secondTradeTypeUrl, -1, goods_attribute);
                    } else {
                        goods_attribute.setVisibility(View.GONE);
                    }
                }

                //状态
                if (!StringUtils2.isEmpty("" + modularData.getItemStatus())) {
                    // Status 1 and 2 each show their own overlay drawable. Other values use
                    // INVISIBLE, so the overlay keeps its space.
                    if (modularData.getItemStatus() == 1) {
                        goods_state.setImageResource(R.drawable.ic_yixiajia);
                        goods_state.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goods_state.setImageResource(R.drawable.ic_sale_out);
                        goods_state.setVisibility(View.VISIBLE);
                    } else {
                        goods_state.setVisibility(View.INVISIBLE);
                    }
                }
                // The video badge appears only when the feature is enabled, the item has a video
                // icon URL and its status is 0.
                if (AppUtils.isVideoEnabled()) {
                    if (!StringUtils2.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                        goods_video_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, goods_video_iv);
                    } else {
                        goods_video_iv.setVisibility(View.GONE);
                    }
                } else {
                    goods_video_iv.setVisibility(View.GONE);
                }
                // The position tag lets code holding the page view find which item it shows.
                layouts.put(position, layout);
                layouts.get(position).setTag(position);
            }
            // A cached page may still be attached to the pager, and adding a view that already has
            // a parent throws IllegalStateException, so it is added only when absent.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }
            return layouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the pager but stays in the cache, so returning to this position
            // re-attaches the same view.
            container.removeView((View) object);
        }
    }
}
