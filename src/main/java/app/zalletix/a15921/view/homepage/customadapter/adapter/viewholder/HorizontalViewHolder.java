/*
 * Shows one home-page module as an optional banner image and a title above a horizontally
 * scrolling row of goods cards, with a trailing "more" card when the module asks for one. The
 * constructor binds the views and builds the inner adapter with this object as its click listener.
 * bindData then stores the module, sets up the title, banner and padding, and pushes the module
 * into the adapter. Card holders keep the module and position as view tags and report taps back
 * through onGoodClick and onMoreClick, which add to cart, open product detail or open the module
 * list page. adStyle, productTagHelper and priceFormat are shared by the outer object and the
 * adapter's binding code.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.customizedView.DiscountView;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.homepage.customadapter.adapter.listener.HorizontalViewHolderClick;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class HorizontalViewHolder implements HorizontalViewHolderClick {
    @Bind(R.id.modular_title_ll)//标题布局
    LinearLayout titleLl;
    @Bind(R.id.modular_title)//标题
    TextView modularTitle;
    @Bind(R.id.ad_image_view)//广告图
            ImageView adIv;
    @Bind(R.id.ad_image_rl)//广告布局
            RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Module last passed to bindData, and null until then, which is what hasModuleData reports.
     * The banner layout listener reads this field when it fires, so it uses the latest bound
     * module.
     */
    private BaseDataBean<HomeGoodsModulesBean> moduleData;
    /**
     * Created on the first bindData and refilled from the module on every bind; the banner click
     * reads it, so that click depends on an earlier bindData.
     */
    private BannerAdBean bannerAd;
    /**
     * Formats with exactly two decimals, so 9.9 becomes "9.90"; setMemberPrice relies on the last
     * two characters being the decimals.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private AddToCartHelper addToCartHelper;
    /**
     * Set by bindData for modular style 0 with type 1, and read by the adapter to give cards a
     * white background.
     */
    private boolean adStyle = false;
    private GoodsTagModelWork productTagHelper;
    /**
     * Taken from the constructor and sent as the modularType extra when the module list page is
     * opened.
     */
    private int modularType;
    private HorizontalAdapter adapter;
    private Context context;
    /**
     * Kept so the next bindData can remove it before adding a new one; otherwise a recycled holder
     * would pile up listeners that each load the image.
     */
    private View.OnLayoutChangeListener adLayoutListener;


    /**
     * The view's context must be an Activity, because it is cast for the SKU dialog and again when
     * adding to cart.
     */
    public HorizontalViewHolder(View view, int model) {
        this.modularType = model;
        ButterKnife.bind(this, view);
        context = view.getContext();

        productTagHelper = new GoodsTagModelWork(context);
        // Horizontal list that refuses vertical scrolling, so vertical drags are left to the
        // parent list.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        addToCartHelper = new AddToCartHelper(context, new ProDetailSkuDialog((Activity) context));

        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        // Taps that the adapter's holders report come back to this holder's onGoodClick and
        // onMoreClick.
        adapter.setClick(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        recyclerView.setAdapter(adapter);

        // Each row gets its own pool, which holds up to 20 recycled views of type 0, the normal
        // goods card type.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 20);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(false);
        /**
         * 跳转banner条目
         */
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens this module's list page; the -1 is passed but onMoreClick does not
                // read pos. Any other type goes to BannerAdRouter with the link data that bindData
                // copied into bannerAd.
                if (bannerAd.getAdvertisementType() == 0) {
                    onMoreClick((HomeGoodsModulesBean) moduleData.getData(), -1);
                } else {
                    BannerAdRouter.handleBannerClick(context, bannerAd);
                }
            }
        });
    }


    /**
     * True once bindData has stored a module.
     */
    public boolean hasModuleData() {
        if (moduleData != null) return true;
        return false;
    }


    public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
        this.moduleData = data;
        // Style 0 with type 1 shows the banner and hides the title, with top padding only. Style 3
        // with type 1 hides the banner and shows the title, with padding at top and bottom. Any
        // other pair leaves adStyle, visibility and padding as earlier binds set them.
        if (data.getData().getModularStyle() == 0 && data.getData().getModularType() == 1) {
            adStyle = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
            recyclerView.setPadding(0, DensityUtils.dp2px(context, 10), 0, 0);
        } else if (data.getData().getModularStyle() == 3 && data.getData().getModularType() == 1) {
            adStyle = false;
            adRl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
        }

        /**
         * 标题栏
         */
        if (!StringUtils2.isEmpty(data.getData().getModularTitle())) {
            // A non-empty title only sets the text. An empty one hides the title row even when the
            // style branch showed it.
            modularTitle.setText(data.getData().getModularTitle());
        } else {
            titleLl.setVisibility(View.GONE);
        }
        /**
         * 广告栏
         */
        if (!StringUtils2.isEmpty(data.getData().getAdvertisementHeight() + "")) {
            // The old height is read before new params replace it. The module's banner height is
            // scaled by screen width divided by 750: on a 1080 px screen the scale is 1.44, so a
            // height of 300 becomes 432 px.
            int h = adIv.getLayoutParams().height;
            int w = DensityUtils.getScreenWidth(context);
            float scale = w / 750.0F;
            int height = (int) (data.getData().getAdvertisementHeight() * scale);
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (adLayoutListener != null) {
                adIv.removeOnLayoutChangeListener(adLayoutListener);
            }
            // When the banner next lays out, this loads the picture of the module bound at that
            // time, or hides the banner area when its URL is empty.
            adLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!StringUtils2.isEmpty(moduleData.getData().getAdvertisementPicUrl())) {
                        ImageLoader.getInstance().loadImage(moduleData.getData().getAdvertisementPicUrl(), adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }

                }
            };
            adIv.addOnLayoutChangeListener(adLayoutListener);
            // If the new height equals the old one, the picture is also loaded at once, not only
            // from the layout listener.
            if (h == height) {
                ImageLoader.getInstance().loadImage(moduleData.getData().getAdvertisementPicUrl(), adIv);
            }
        } else {
            // Without a height, the picture is loaded at the banner's current size, or the banner
            // area is hidden when there is no URL.
            if (!StringUtils2.isEmpty(data.getData().getAdvertisementPicUrl())) {
                ImageLoader.getInstance().loadImage(data.getData().getAdvertisementPicUrl(), adIv);
            } else {
                adRl.setVisibility(View.GONE);
            }
        }

        // Cart mode must be set before setData, because its notifyDataSetChanged rebinds the cards
        // that read it.
        adapter.setIsShowShoppingCart(moduleData.getData().getIsShowShoppingCart());
        adapter.setData(moduleData);


        // One bannerAd is reused across binds and overwritten with this module's link, title, type
        // and picture for the banner click.
        if (bannerAd == null) {
            bannerAd = new BannerAdBean();
        }
        bannerAd.setLinkId(data.getData().getLinkId());
        bannerAd.setTitle(data.getData().getModularTitle());
        bannerAd.setAdvertisementType(data.getData().getAdvertisementType());
        bannerAd.setBannerUrl(data.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(data.getData().getLinkValue());
    }


    @Override
    public void onGoodClick(View view, HomeGoodsModulesBean homeGoodsModulesBean, int pos) {
        // Only the add-to-cart area has this id; a tap on any other view counts as a card tap.
        if (view.getId() == R.id.llyt_add_car) {
            // Items with a member price label are never added here, which matches the hidden cart
            // icon in setItemDatas; a tap on their cart area does nothing.
            if (StringUtils2.isEmpty(homeGoodsModulesBean.getModularDataList().get(pos).getMemberPriceLabel())) {
                // Adding needs both pre-sale and item status at 0. A nonzero status shows the
                // out-of-stock message first, so the pre-sale message shows only for pre-sale
                // items whose status is 0.
                if (0 == homeGoodsModulesBean.getModularDataList().get(pos).getIsPreSale() && 0 == homeGoodsModulesBean.getModularDataList().get(pos).getItemStatus()) {
                    addToCartHelper.addToCart((Activity) context, view, homeGoodsModulesBean.getModularDataList().get(pos).getLocalItemId() + "");
                } else if (homeGoodsModulesBean.getModularDataList().get(pos).getItemStatus() != 0) {
                    NoNetworkTip.show(context, "商品库存不足");
                } else {
                    NoNetworkTip.show(context, "预售商品暂无法加入购物车");
                }
            }
        } else {
            //自定义模板商品的点击次数
            if (homeGoodsModulesBean.getModularStyle() == 0 && homeGoodsModulesBean.getModularType() == 1) {
                // The analytics event follows the same style/type pairs that bindData checks.
                // Other pairs log nothing but still open product detail.
                MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            } else if (homeGoodsModulesBean.getModularStyle() == 3 && homeGoodsModulesBean.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageSlideForGoodsClickEvent");
            }
            ActivityRouter.openProductDetail(context, String.valueOf(homeGoodsModulesBean.getModularDataList().get(pos).getLocalItemId()));
        }
    }

    @Override
    public void onMoreClick(HomeGoodsModulesBean homeGoodsModulesBean, int pos) {
        //自定义模板广告的点击次数
        MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");

        // Opens the module list page with the module id and the constructor's modularType rather
        // than the module's own type. pos is not read, so the banner's -1 has no effect.
        Intent intent = new Intent();
        intent.putExtra("ModularId", homeGoodsModulesBean.getModularId());
        intent.putExtra("modularType", modularType);
        LogUtils.log(homeGoodsModulesBean.getModularId() + "");
        intent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Non-static, so its binding code can read the outer adStyle, productTagHelper and
     * priceFormat. It shows getItemTotal goods cards, plus one trailing more card when the module
     * has at least 8 items and isShowMore is 1.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private BaseDataBean<HomeGoodsModulesBean> list;
        private HorizontalViewHolderClick viewHolderClick;
        private final static int NORMALVIEW = 0;
        private final static int MOREVIEW = 1;
        private boolean showMore = false;
        private int isShowShoppingCart;
        /**
         * Taken from the parent in onCreateViewHolder and used for dp conversions while binding;
         * it is null until the first holder is created.
         */
        private Context context;

        public HorizontalAdapter() {
        }

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public void setClick(HorizontalViewHolderClick viewHolderClick) {
            this.viewHolderClick = viewHolderClick;
        }

        public void setData(BaseDataBean<HomeGoodsModulesBean> list) {
            this.list = new BaseDataBean<>();
            this.list = list;
            // Rebinds every card, so rebinding the outer holder refreshes the whole row.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            RecyclerView.ViewHolder viewHolder = null;
            // Type 0 inflates a goods card and any other type the more card; both get the outer
            // holder as their click listener.
            if (viewType == NORMALVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                viewHolder = new ViewHolder(view, viewHolderClick);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                viewHolder = new MoreViewHolder(view, viewHolderClick);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Goods cards index the module's data list by adapter position, so that list needs at
            // least getItemTotal entries.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                setItemDatas(((ViewHolder) holder), list.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The more card is resized on every bind to a 140 dp square with 5 dp side
                // margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 140), DensityUtils.dp2px(context, 140));
                layoutParams.setMargins(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);
                ((MoreViewHolder) holder).layout_main.setLayoutParams(layoutParams);
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }

        public void isShowMore() {
            this.showMore = true;
        }

        @Override
        public int getItemViewType(int position) {
            // With 10 items and isShowMore 1, getItemCount is 11 and only position 10 is the more
            // card; with 7 items there is no more card.
            if (list.getData().getItemTotal() >= 8 && list.getData().getIsShowMore() == 1) {
                return position == getItemCount() - 1 ? MOREVIEW : NORMALVIEW;
            }
            return NORMALVIEW;
        }


        @Override
        public int getItemCount() {
            // With no module yet the row is empty; once a module is set, the count comes from
            // getItemTotal rather than from the data list's size.
            if (list != null) {
                if (list.getData().getItemTotal() >= 8 && list.getData().getIsShowMore() == 1) {
                    return list.getData().getItemTotal() + 1;
                } else {
                    return list.getData().getItemTotal();
                }
            } else {
                return 0;
            }
        }

        private void setItemDatas(ViewHolder holder, HomeGoodsModulesBean.ModularData item) {
            // White background for the style-0 modules that bindData flagged, and the theme
            // background color otherwise.
            if (adStyle) {
                holder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
            }
            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                // The picture is loaded through a thumbnail URL built from the item's picture URL.
                String url = ImageUrlUtils.getThumbnailUrl(App.getContext(), item.getPicUrl(), 300);
                ImageLoader.getInstance().loadImage(url, holder.goodsPic);
            }

            if (!StringUtils2.isEmpty(item.getTitle())) {
                // Pre-sale titles get the "[预售]" prefix, and the span from 0 to 4 covers exactly
                // its 4 characters, colored #FF5252.
                if (item.getIsPreSale() == 1) {
                    SpannableString spannableString = SpanUtils.spanColor("[预售]" + item.getTitle(), "#FF5252", 0, 4);
                    holder.title.setText(spannableString);
                } else if (item.getIsPreSale() == 0) {
                    holder.title.setText(item.getTitle());
                }
            }

            holder.dv.setData(item.getDiscount(), item.getReducePriceLabel());

            double memberPrice = item.getMemberPrice();
            double price = item.getPrice();

            // Cart mode 1 uses the second price set, the views ending in 1, beside a cart icon;
            // any other value uses the plain price set.
            if (1 == isShowShoppingCart) {
                holder.notAddCarStyleLayout.setVisibility(View.GONE);
                holder.addCarStyleLayout.setVisibility(View.VISIBLE);
                holder.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                setMemberPrice(holder.rmbTv1, holder.priceTv1, holder.oldPriceTv1, holder.svipLableTv1, memberPrice, price, item.getMemberPriceLabel(),item.getSviplabel());

                // When a member price label replaces the price, the cart icon is hidden but keeps
                // its space. It is red only when status and pre-sale are both 0, the same case in
                // which onGoodClick adds to cart.
                if (StringUtils2.isEmpty(item.getMemberPriceLabel())) {
                    holder.addCarIv.setVisibility(View.VISIBLE);
                    if (0 == item.getItemStatus() && 0 == item.getIsPreSale()) {
                        holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                    } else {
                        holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                    }
                } else {
                    holder.addCarIv.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.addCarStyleLayout.setVisibility(View.GONE);
                holder.notAddCarStyleLayout.setVisibility(View.VISIBLE);
                holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                setMemberPrice(holder.rmbTv, holder.priceTv, holder.oldPriceTv, holder.svipLableTv, memberPrice, price, item.getMemberPriceLabel(),item.getSviplabel());
            }

            if (!StringUtils2.isEmpty("" + item.getItemTradeType())) {
                String tradeTypeOneIcon = productTagHelper.getTradeTypeOneIcon();
                String tradeTypeTwoIcon = productTagHelper.getTradeTypeTwoIcon();
                // Trade types 1 and 2 each get their icon and their size from productTagHelper;
                // other types hide the tag.
                if (item.getItemTradeType() == 1) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    productTagHelper.layoutTradeTypeOne(holder.goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(tradeTypeOneIcon, -1, holder.goodsAttribute);
                } else if (item.getItemTradeType() == 2) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    productTagHelper.layoutTradeTypeTwo(holder.goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(tradeTypeTwoIcon, -1, holder.goodsAttribute);
                } else {
                    holder.goodsAttribute.setVisibility(View.GONE);
                }
            }

            if (!StringUtils2.isEmpty("" + item.getItemStatus())) {
                // Statuses 1 and 2 show their state badge; any other status hides it but keeps its
                // space.
                if (item.getItemStatus() == 1) {
                    holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else if (item.getItemStatus() == 2) {
                    holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else {
                    holder.goodsState.setVisibility(View.INVISIBLE);
                }
            }

            // The video icon shows only when video is enabled app-wide, the item has an icon URL
            // and its status is 0.
            if (AppUtils.isVideoEnabled() && !StringUtils2.isEmpty(item.getVideoIconUrl())
                    && item.getItemStatus() == 0) {
                holder.mIvVideoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, holder.mIvVideoIcon);
            } else {
                holder.mIvVideoIcon.setVisibility(View.GONE);
            }
        }

        /**
         * A member price label replaces the whole price display: no currency sign, no SVIP icon,
         * no old price, and the label text in #ff5252. Without a label, a non-empty SVIP label
         * switches the price to #333333 and shows the SVIP icon.
         */
        private void setMemberPrice(TextView rmbTv, TextView priceTv, TextView oldPriceTv, ImageView svipIv, double memberPrice, double price, String memberPriceLabel, String sviplabel) {
            if (StringUtils2.isEmpty(memberPriceLabel)) {
                rmbTv.setVisibility(View.VISIBLE);
                if (StringUtils2.isEmpty(sviplabel)) {
                    svipIv.setVisibility(View.GONE);
                    rmbTv.setTextColor(Color.parseColor("#ff5252"));
                    priceTv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    svipIv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(productTagHelper.getSvipIcon(), svipIv);
                        rmbTv.setTextColor(Color.parseColor("#333333"));
                        priceTv.setTextColor(Color.parseColor("#333333"));
                }
                // A positive member price shows its last two characters, the decimals, at 10 dp.
                // For a member price of 9.9 and a price of 12 this shows "9.90" and a
                // struck-through "¥12.00".
                if (memberPrice > 0) {
                    String price1 = "" + priceFormat.format(memberPrice);
                    priceTv.setText(SpanUtils.spanSize(new SpannableStringBuilder(price1), DensityUtils.dp2px(context, 10), price1.length() - 2, price1.length()));

                    // 显示原价
                    if (memberPrice != price) {
                        // 有会员价情况下显示原价
                        oldPriceTv.setText("¥" + priceFormat.format(price));
                    }
                    // 如果会员价小删除线
                    if (memberPrice < price) {
                        // 会员价小于原价
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        // A member price of 15 with a price of 12 still sets the text "¥12.00",
                        // but the old price stays hidden because it is not higher.
                        oldPriceTv.setVisibility(View.GONE);
                    }
                } else {
                    // A member price of 0 or less falls back to the plain price and clears the old
                    // price text, while its visibility stays as it was.
                    priceTv.setText(priceFormat.format(price));
                    oldPriceTv.setText("");
                }
            } else {
                rmbTv.setVisibility(View.GONE);
                svipIv.setVisibility(View.GONE);
                priceTv.setText(memberPriceLabel);
                priceTv.setTextColor(Color.parseColor("#ff5252"));
                oldPriceTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goods card holder that reports taps on the whole card and on its add-to-cart area through
     * the same listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.horizontal_goods_video_iv)
        ImageView mIvVideoIcon;
        //商品属性
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.tv_rmb)
        TextView rmbTv;
        //商品价格
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv;
        //商品原价
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv;
        //商品折扣
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        //商品添加购物车
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;

        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;

        @Bind(R.id.rlyt_style_no_add_car)
        LinearLayout notAddCarStyleLayout;
        //添加购物车
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;
        //商品价格
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1;
        //商品原价
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;
        @Bind(R.id.tv_rmb_1)
        TextView rmbTv1;

        @Bind(R.id.tv_vip_level_1)
        ImageView svipLableTv1;

        @Bind(R.id.tv_vip_level)
        ImageView svipLableTv;

        HorizontalViewHolderClick mListener;

        ViewHolder(View view, HorizontalViewHolderClick listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = listener;
        }

        /**
         * Position and module are stored as tags on the card root, and both click targets read
         * them back from there, so setPosition must run before a tap.
         */
        public void setPosition(HomeGoodsModulesBean list, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, list);
        }

        @OnClick({R.id.llyt_add_car, R.id.left_slide_goods_ll})
        public void onViewClicked(View view) {
            if (mListener != null) {
                // The tapped view is passed on so that onGoodClick can tell the cart area from the
                // card by its id.
                mListener.onGoodClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (Integer) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }
    }

    /**
     * Trailing more card; it keeps the same tags as the goods cards and reports its tap through
     * onMoreClick.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.imageView9)
        ImageView imageView9;
        HorizontalViewHolderClick mListener;

        MoreViewHolder(View view, HorizontalViewHolderClick listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = listener;
        }

        public void setPosition(HomeGoodsModulesBean list, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, list);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (mListener != null) {
                mListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (Integer) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
