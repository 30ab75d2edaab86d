/*
 * Renders one promotion floor of the home page: a header with icon, title and either a status line
 * or a live countdown, over a horizontal list of goods cards that can end in a "more" card. bind()
 * stores the current PromotionpBean in a field, hands it to the inner adapter and sets up the
 * header. The inner adapter's holders are then filled by bindNormalHolder and bindMoreHolder,
 * which read that same field, as do the click listeners and timer callbacks. Countdown timers live
 * in the outer BaseRecyclerAdapter keyed by modular id, and a new one is created only when none is
 * stored. The context must be an Activity because it is cast for the cart helper and SKU dialog.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.DiscountView;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.module.common.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 促销楼层
 */

public class PromotionWithLeftSlideHolder {

    /**
     * Used for resources, dp conversion and routing, and cast to Activity for the cart helper, the
     * SKU dialog and addCar.
     */
    private Context context;
    /**
     * Outer adapter that stores countdown timers by modular id, so the timers outlive rebinding of
     * this holder.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Inner adapter for the horizontal goods list; bind() replaces its bean and refreshes it each
     * time.
     */
    PromotionWithLeftSlideAdapter promotionAdapter;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Promotion from the latest bind. Listeners and timer callbacks read this field when they run,
     * so they see the bean bound at that moment, not the one bound when they were created.
     */
    private PromotionpBean promotion;
    private AddToCartHelper cartHelper;
    /**
     * Last bean, by adapter position, for which a countdown start was tried. The check is by
     * identity, so a new bean object at the same position tries again.
     */
    private SparseArray<PromotionpBean> shownPromotions = new SparseArray<>();
    /**
     * Found with findViewById, not ButterKnife; shown only for status 2 with the time enabled.
     */
    private TimeCountDownCuXiaoView countDownView;
    /**
     * Supplies the trade-type badge icon URLs and their sizes.
     */
    private GoodsTagModelWork productHelper;


    public PromotionWithLeftSlideHolder(Context context, View root, BaseRecyclerAdapter recyclerAdapter) {
        this.context = context;
        this.recyclerAdapter = recyclerAdapter;
        // Must run first, since mRecyclerView and the header views are injected here and used just
        // below.
        ButterKnife.bind(this, root);
        countDownView = (TimeCountDownCuXiaoView) root.findViewById(R.id.tv_promotion_time_hour);
        productHelper = new GoodsTagModelWork(context);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL
                , false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeps the nested horizontal list from taking focus.
        mRecyclerView.setFocusable(false);
        promotionAdapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setAdapter(promotionAdapter);

        // The cast throws ClassCastException if the holder is built with a non-Activity context.
        cartHelper = new AddToCartHelper(context, new ProDetailSkuDialog((Activity) context));
    }


    public void bind(BaseDataBean<PromotionpBean> data, final int position){
        promotion = data.getData();
        // A null bean returns before any view is touched, so the views keep what the previous bind
        // showed.
        if (promotion == null) return;
        promotionAdapter.setData(promotion);
        promotionAdapter.notifyDataSetChanged();
        if (!StringUtils2.isEmpty(promotion.getModularTitle())) {
            mModuleTitleTv.setText(promotion.getModularTitle());
        }
        mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
        // New LayoutParams make the icon 20dp square with a 15dp left margin and replace any rules
        // the layout XML gave it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context,20), DensityUtils.dip2px(context,20));
        layoutParams.leftMargin = DensityUtils.dip2px(context,15);
        mModuleIconIv.setLayoutParams(layoutParams);
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Statuses 1, 3 and 4 show the server's status text in the main colour with no countdown.
        // Status 2 shows the "remaining" label and the countdown. Any other status changes no text
        // and leaves the countdown view's visibility as it was.
        if (promotion.getPromotionStatus() == 1 || promotion.getPromotionStatus() == 3 || promotion.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(promotion.getPromotionStatusInfo());
            mRemainTimeTv.setTextColor(context.getResources()
                    .getColor(R.color.main_color));
            countDownView.setVisibility(View.GONE);
        } else if (promotion.getPromotionStatus() == 2) {
            mRemainTimeTv.setText("活动剩余");
            mRemainTimeTv.setTextColor(context.getResources()
                    .getColor(R.color.light_text_color));
            countDownView.setVisibility(View.VISIBLE);
            if (promotion.getIsShowPromotionTime() == 1) {
                // Starts a countdown only the first time this bean object appears at this
                // position. startCountDown also returns early if the outer adapter already holds a
                // timer for the module.
                if (shownPromotions.get(position) != promotion) {
                    shownPromotions.put(position, promotion);
                    startCountDown(promotion);
                }
            } else {
                // For status 2 with the time display off, the label is cleared and the countdown
                // hidden.
                mRemainTimeTv.setText("");
                countDownView.setVisibility(View.GONE);
            }
        }

        mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the promotion field when clicked, so it opens whichever promotion is bound
                // at that moment.
                ActivityRouter.openPromotionItem(context,promotion.getPromotionId(), AppSession.CustomerSession.getStoreId());
            }
        });
    }

    private void startCountDown(PromotionpBean promotion) {
        // An existing timer for this module is reused as is; it keeps ticking, and its ticks reach
        // this holder only through the modular-id check below.
        CountDownTimer timer = recyclerAdapter.getTimer(promotion.getModularId());
        if (timer != null) return;
        LogUtils.debug(promotion.getModularTitle()+" ; "+promotion.getEndTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both times come from this.promotion (the same bean as the parameter when called from
            // bind) and are parsed with one pattern. Example: an end 3,630 seconds after the
            // server time gives a 3,630,000 ms timer that ticks each second.
            final Date endDate = format.parse(this.promotion.getEndTime());
            Date startDate = format.parse(this.promotion.getServerTime());

            // If the end is at or before the server time, the duration is zero or negative, and
            // CountDownTimer calls onFinish right away on start.
            long allSeconds = (endDate.getTime() - startDate.getTime()) / 1000;
            final String modularId = promotion.getModularId();

            timer = new CountDownTimer(allSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The holder may have been rebound to another module since this timer began.
                    // Ticks update the view only while the bound module still has the id captured
                    // at start.
                    if (PromotionWithLeftSlideHolder.this.promotion.getModularId().equals(modularId)) {
                        updateCountDown(millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (PromotionWithLeftSlideHolder.this.promotion.getModularId().equals(modularId)) {
                        // On finish, the status text shows the end month, day and time in the main
                        // colour and the countdown is hidden, again only if the module still
                        // matches.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号 HH:mm结束");
                        try {
                            String timeStr = dateFormat.format(endDate);
                            mRemainTimeTv.setText(timeStr);
                            mRemainTimeTv.setTextColor(context.getResources()
                                    .getColor(R.color.main_color));
                            countDownView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            timer.start();

            // Stored only after a successful parse and start. If parsing fails, nothing is stored,
            // so a later bind with a new bean object tries again.
            recyclerAdapter.putTimer(this.promotion.getModularId(), timer);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void unbind(){
        // Releases the ButterKnife bindings of the header views; the inner holders bind on their
        // own.
        ButterKnife.unbind(this);
    }

    public void setExtras(Map extras){

    }


    /**
     * Reads the bean set by bind(); with no bean it reports no items. When isShowMore is 1 it adds
     * one trailing "more" card.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        PromotionpBean bean;

        public PromotionWithLeftSlideAdapter(){
        }

        public void setData(PromotionpBean p){
            this.bean = p;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_NORMAL inflates the "more" card.
            if (viewType == TYPE_NORMAL){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                return new NormalViewHolder(v);
            }else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                return new MoreViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder class, not the position, to the outer holder's bind
            // methods.
            if (holder instanceof NormalViewHolder){
                bindNormalHolder((NormalViewHolder) holder, position);
            }else if (holder instanceof MoreViewHolder){
                bindMoreHolder((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Only the last position becomes TYPE_MORE, and only when the more card is enabled.
            return bean != null && bean.getIsShowMore() == 1 && position == getItemCount() - 1 ? TYPE_MORE:TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // Example: 4 goods with isShowMore 1 give 5 items, and position 4 is the more card.
            // With isShowMore 0 there are 4 items.
            return bean == null ? 0:(bean.getIsShowMore() == 1 ? bean.getModularDataList().size() + 1 : bean.getModularDataList().size());
        }

        class NormalViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;

            @Bind(R.id.goods_state)
            ImageView goodsState;

            @Bind(R.id.promotion_goods_video_iv)
            ImageView mIvVideoIcon;

            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;

            @Bind(R.id.discount_view)
            DiscountView discountView;

            @Bind(R.id.title)
            TextView titleTv;
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.with_ad_ll)
            LinearLayout notAddCarStyle;

            @Bind(R.id.member_price_1)
            TextView memberPriceTv1;
            @Bind(R.id.price_1)
            TextView priceTv1;
            @Bind(R.id.rlyt_add_car_style)
            RelativeLayout addCarStyle;
            @Bind(R.id.llyt_add_car)
            LinearLayout addCarLayout;
            @Bind(R.id.iv_add_car)
            ImageView addCarIv;

            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;

            @OnClick(R.id.llyt_add_car)
            public void addCar(View v){
                // The item bean comes from the tag that bindNormalHolder sets on this layout.
                PromotionpBean.PromotionpItemBean bean = (PromotionpBean.PromotionpItemBean) v.getTag(R.id.tag_position);
                // Only items that are not presale and have status 0 go to the cart. A non-zero
                // status shows the stock message first; otherwise the presale message is shown.
                if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                    cartHelper.addToCart((Activity) context,v,bean.getLocalItemId());
                }else {
                    if(bean.getItemStatus() != 0){
                        NoNetworkTip.show(context, "商品库存不足");
                        return;
                    }
                    NoNetworkTip.show(context, "预售商品暂无法加入购物车");
                }
            }

            public NormalViewHolder(View root) {
                super(root);
                ButterKnife.bind(this, root);
            }

        }

        /**
         * Holder for the trailing card that opens the whole promotion.
         */
        class MoreViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View root) {
                super(root);
                ButterKnife.bind(this, root);
            }

        }
    }

    /**
     * View types returned by getItemViewType; TYPE_MORE is used only for the last position.
     */
    public  final static int TYPE_NORMAL = 1;
    public static  final int TYPE_MORE = 2;

    private void updateCountDown(Long time) {
        // Splits whole seconds into days, hours, minutes and seconds. Example: 90061 gives 1 day
        // (86400), 1 hour (3600 of the remaining 3661), 1 minute (60 of 61) and 1 second. The
        // values are passed as unpadded strings.
        long days = time / (24 * 3600);
        long hours = (time - days * 24 * 3600) / 3600;
        long minutes = (time - days * 24 * 3600 - hours * 3600) / 60;
        long seconds = (time - days * 24 * 3600 - hours * 3600 - minutes * 60);

        countDownView.setParseTime(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes), String.valueOf(seconds));
    }

    private void bindMoreHolder(PromotionWithLeftSlideAdapter.MoreViewHolder holder){
        // The more card is 140dp square with a 5dp right margin, matching the spacing of the goods
        // cards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context,140),DensityUtils.dip2px(context,140));
        params.setMargins(0,0, DensityUtils.dip2px(context,5),0);
        holder.layout_main.setLayoutParams(params);
        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same promotion page as the header.
                ActivityRouter.openPromotionItem(context,promotion.getPromotionId(), AppSession.CustomerSession.getStoreId());
            }
        });
    }

    private void bindNormalHolder(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        // Here the position indexes the goods list directly. The more card sits one past its end
        // and is bound through bindMoreHolder instead.
        final PromotionpBean.PromotionpItemBean bean = promotion.getModularDataList().get(position);

        // addCar reads the item from this tag when the cart button is tapped.
        holder.addCarLayout.setTag(R.id.tag_position,bean);

        holder.titleTv.setGravity(Gravity.LEFT);
        // When the cart is shown, the red icon marks items addCar will accept and the gray icon
        // marks those it will reject. Both price layouts are filled below, whichever one is
        // visible.
        if (promotion.getIsShowShoppingCart() == 1) {
            holder.addCarStyle.setVisibility(View.VISIBLE);
            holder.notAddCarStyle.setVisibility(View.GONE);
            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            holder.notAddCarStyle.setVisibility(View.VISIBLE);
            holder.addCarStyle.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(bean.getTitle())) {

            if (bean.getIsPreSale() == 1) {
                // The presale prefix is four characters, so the span over 0 to 4 colours just that
                // prefix.
                SpannableString spannableString = SpanUtils.spanColor(("[预售]") + bean.getTitle(), "#ff5252",0, 4);
                holder.titleTv.setText(spannableString);
            }
            else holder.titleTv.setText(bean.getTitle());
        }
        if (!StringUtils2.isEmpty(bean.getMemberPrice())) {
            holder.memberPriceTv.setText("¥" + bean.getMemberPrice());
            holder.memberPriceTv1.setText("¥" + bean.getMemberPrice());

        }

        if (!StringUtils2.isEmpty(bean.getPrice())) {
            holder.priceTv.setText("原价：¥" + bean.getPrice());
            // Strikes through the original price in both layouts.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.priceTv1.setText("原价：¥" + bean.getPrice());
            holder.priceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (!StringUtils2.isEmpty(bean.getPicUrl())) {
            ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);
        }

        holder.discountView.setData(bean.getDiscount(), bean.getReducePriceLabel());

        if (!StringUtils2.isEmpty(bean.getItemStatus() + "")) {
            // Status 1 and 2 each overlay their own state badge; other values hide it with
            // INVISIBLE, so it keeps its space.
            if (bean.getItemStatus() == 1) {
                holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else if (bean.getItemStatus() == 2) {
                holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else {
                holder.goodsState.setVisibility(View.INVISIBLE);
            }
        }

        // The video icon needs the feature flag, a URL and status 0, so off-shelf or sold-out
        // items never show it.
        if (AppUtils.isVideoIconEnabled() && !StringUtils2.isEmpty(bean.getVideoIconUrl()) && bean.getItemStatus() == 0){
            ImageLoader.getInstance().loadImage(bean.getVideoIconUrl(),R.drawable.ic_goods_video_default,holder.mIvVideoIcon);
            holder.mIvVideoIcon.setVisibility(View.VISIBLE);
        }else {
            holder.mIvVideoIcon.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(bean.getItemTradeType() + "")) {
            String bundleCapacityIcon = productHelper.getTradeTypeOneIconUrl();
            String discountIcon = productHelper.getTradeTypeTwoIconUrl();
            // The trade type is compared as the string "1" or "2". Each gets its own icon size and
            // URL from productHelper, and other values hide the badge.
            if ("1".equals(bean.getItemTradeType())) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                productHelper.setTradeTypeOneIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(bundleCapacityIcon, -1, holder.goodsAttributeIv);
            } else if ("2".equals(bean.getItemTradeType())) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                productHelper.setTradeTypeTwoIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(discountIcon, -1, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(bean.getMemberPrice()) && !StringUtils2.isEmpty(bean.getPrice())) {
            // When member price and original price are numerically equal, the struck-through
            // original is hidden with INVISIBLE, so the layout height does not change.
            if (com.sylarix.androidframe.common.number.NumberUtils.toNumber(bean.getMemberPrice()) == com.sylarix.androidframe.common.number.NumberUtils
                    .toNumber(bean.getPrice())) {
                holder.priceTv.setVisibility(View.INVISIBLE);
                holder.priceTv1.setVisibility(View.INVISIBLE);
            }
            else {
                holder.priceTv.setVisibility(View.VISIBLE);
                holder.priceTv1.setVisibility(View.VISIBLE);
            }
        }

        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item by position in the current promotion when clicked, not in the
                // bean captured at bind time.
                ActivityRouter.openProductDetail(context,String.valueOf(promotion.getModularDataList().get(position).getLocalItemId()));
            }
        });

    }

}
