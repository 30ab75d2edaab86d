/*
 * Renders a promotion module on a custom page: a header with a title, a clock icon and either a
 * status text or a live countdown, above a horizontal list of goods cards with an optional
 * trailing "view all" card. createView inflates and binds the root once, and setData/bindData then
 * fill the header and attach a fresh adapter that reads the shared promotionBean field.
 * startCountDown keeps one Rx subscription that updates the remaining-time text every second on
 * the main thread; it is cancelled on each rebind and in destoryView. createView must run before
 * setData, because bindData writes to the views that ButterKnife binds.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import static app.zalletix.a15921.core.AppSession.CustomerSession;
import app.zalletix.a15921.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.DiscountFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionWithLeftSlideView implements ICustomPageView {
    private LayoutInflater inflater;
    private PromotionpBean promotionBean;
    private Context context;

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the goods card for
     * TYPE_NORMAL and the "view all" card for any other value.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MORE = 2;
    /**
     * Supplies the trade-type icon URLs and the icon sizes used in bindNormalHolder.
     */
    private GoodsTagModelWork goodsAttributeHelper;
    /**
     * Cached so that repeated createView calls return the same inflated tree; startCountDown also
     * looks up the remaining-time text in it.
     */
    private View rootView;
    /**
     * At most one countdown is kept here; it is unsubscribed before a new one starts and when the
     * view is destroyed.
     */
    private Subscription countDownSubscription;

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

    @Bind(R.id.tv_promotion_time_hour)
    TimeCountDownCuXiaoView tvPromotionTimeHour;


    public PromotionWithLeftSlideView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsAttributeHelper = new GoodsTagModelWork(context);
    }

    @Override
    public View createView() {
        if (rootView == null) {
            // Inflated without a parent, so the host decides the layout params when it adds the
            // view.
            rootView = inflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }
        // Binding runs on every call, so fields are restored after destoryView has unbound them,
        // as long as rootView is still cached.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void setData(Object object) {
        // Throws ClassCastException if the object passed is not a PromotionpBean.
        bindData((PromotionpBean) object);
    }

    @Override
    public void setParams(Map map) {

    }
    public void bindData(PromotionpBean promotionBean) {
        LogUtils.e("PromotionWithLeftSlideView:"+promotionBean.toString());
        this.promotionBean = promotionBean;
        // When the title is empty, the title view keeps whatever text it already had.
        if (!StringUtils2.isEmpty(promotionBean.getModularTitle())) {
            mModuleTitleTv.setText(promotionBean.getModularTitle());
        }

        mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
        // The icon is forced to a 20dp square with a 15dp left margin, which replaces the params
        // from the layout XML.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
        layoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        mModuleIconIv.setLayoutParams(layoutParams);


        // Cancelling first stops an earlier countdown from writing into the same text view once a
        // new bean is bound.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
            countDownSubscription = null;
        }
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Status 1, 3 or 4 shows the status text from the bean in the main colour, and status 2
        // starts a live countdown; for any other value the time text keeps its previous content.
        if (promotionBean.getPromotionStatus() == 1 || promotionBean.getPromotionStatus() == 3 || promotionBean.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(promotionBean.getPromotionStatusInfo());
            mRemainTimeTv.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if (promotionBean.getPromotionStatus() == 2) {
            startCountDown(promotionBean);
            mRemainTimeTv.setTextColor(context.getResources().getColor(R.color.light_text_color));
        }


        // A new adapter is created on every bind, and it reads the promotionBean field, so the
        // item count follows the latest bean.
        PromotionWithLeftSlideAdapter adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);


        // Reads the field at click time, so the header opens the promotion that was bound most
        // recently, using the store id from the session.
        mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPromotionItem(context, PromotionWithLeftSlideView.this.promotionBean.getPromotionId(), CustomerSession.getStoreId());
            }
        });
    }

    /**
     * Remaining time is the bean's end time minus its server time, both parsed as "yyyy-MM-dd
     * HH:mm:ss", so the device clock is never used. Example: end 12:00:00 and server 11:58:30 give
     * 90000 ms, so 90 seconds; take(91) lets ticks 0..90 through, and these map to 90..0, so the
     * display reaches 0 and then the stream completes.
     */
    private void startCountDown(PromotionpBean promotionBean) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        Date serverDate = null;
        try {
            endDate = simpleDateFormat.parse(promotionBean.getEndTime());
            serverDate = simpleDateFormat.parse(promotionBean.getServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Captured as a final local so that the subscriber can reach it.
        final TextView view = ButterKnife.findById(rootView, R.id.remain_time_tv);
        long longTime = endDate.getTime() - serverDate.getTime();
        // Integer division drops any sub-second remainder; a remainder of 0 still emits once,
        // showing 0.
        final int remainSeconds = (int) (longTime / 1000);

        // An initial delay of 0 shows the first value at once. Ticks are produced on the
        // computation scheduler and then delivered on the main thread, because setText must run on
        // the UI thread.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remainSeconds + 1)
                .map(new Func1<Long, Long>() {

                    @Override
                    public Long call(Long aLong) {
                        return remainSeconds - aLong;
                    }

                })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showRemainTime(aLong);
                    }

                    public void showRemainTime(Long aLong) {
                        view.setText(SpanUtils.colorText(formatRemainTime(aLong), context.getResources().getColor(R.color.main_color), 4));
                    }

                });
    }

    @Override
    public void destoryView() {
        // Stops the timer before unbinding; after unbind, views are only bound again when
        // createView is called.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
            countDownSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds. A value of one day or more
     * shows only the day count: 90000 gives "1天 ". Below a day, minutes are zero-padded only when
     * hours > 0, and seconds only when minutes > 0. For example, 3725 gives "1:02:05", 65 gives
     * "0:1:05" and 5 gives "0:0:5". The result is prefixed with "活动剩余 ".
     */
    private String formatRemainTime(Long time) {
        StringBuffer sbr = new StringBuffer();

        long day = time / (24 * 60 * 60);
        long hour = (time - day * (24 * 60 * 60)) / (60 * 60);
        long minute = (time - day * (24 * 60 * 60) - hour * (60 * 60)) / 60;
        long second = (time - day * (24 * 60 * 60) - hour * (60 * 60) - minute * 60);
        if (day >= 1) {
            sbr.append(day + "天 ");
        } else {
            sbr.append(hour + ":");
            if (hour > 0 && minute <= 9) {
                sbr.append("0" + minute + ":");
            } else {
                sbr.append(minute + ":");
            }
            if (minute > 0 && second <= 9) {
                sbr.append("0" + second);
            } else {
                sbr.append(second);
            }
        }
        return "活动剩余 " + sbr.toString();
    }

    /**
     * 绑定查看全部Holder
     *
     * @param holder MoreViewHolder
     */
    private void bindMoreHolder(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {
        // Forces the card to a 140dp square with a 5dp right margin, replacing the inflated
        // params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140), DensityUtils.dip2px(context, 140));
        layoutParams.setMargins(0, 0, DensityUtils.dip2px(context, 5), 0);
        holder.layout_main.setLayoutParams(layoutParams);
        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same promotion page as the header click.
                ActivityRouter.openPromotionItem(context, promotionBean.getPromotionId(), CustomerSession.getStoreId());
            }
        });
    }

    /**
     * 绑定普通商品Holder
     *
     * @param holder   NormalViewHolder
     * @param position item位子
     */
    private void bindNormalHolder(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        // Indexes the goods list directly by position; when isShowMore is 1, the extra last
        // position is the "view all" card, so this is only reached for list indices.
        PromotionpBean.PromotionpItemBean goodsBean = promotionBean.getModularDataList().get(position);

        // Empty values clear the text, so a recycled holder does not show the previous item's
        // data.
        if (!StringUtils2.isEmpty(goodsBean.getTitle())) {
            holder.titleTv.setText(goodsBean.getTitle());
        } else {
            holder.titleTv.setText("");
        }

        if (!StringUtils2.isEmpty(goodsBean.getMemberPrice())) {
            holder.memberPriceTv.setText("¥" + goodsBean.getMemberPrice());
        } else {
            holder.memberPriceTv.setText("");
        }

        if (!StringUtils2.isEmpty(goodsBean.getPrice())) {
            holder.priceTv.setText("原价：¥" + goodsBean.getPrice());
            // Paint.setFlags replaces the whole flag set with strike-through rather than adding
            // it.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceTv.setText("");
        }

        // Prices are compared as numbers, so "9.9" and "9.90" count as equal and the original
        // price is hidden with INVISIBLE, which keeps its space. If either price is empty, the
        // visibility stays as it was last set.
        if (!StringUtils2.isEmpty(goodsBean.getMemberPrice()) && !StringUtils2.isEmpty(goodsBean.getPrice())) {
            if (NumberUtils.toDouble(goodsBean.getMemberPrice()) == NumberUtils.toDouble(goodsBean.getPrice())) {
                holder.priceTv.setVisibility(View.INVISIBLE);
            } else {
                holder.priceTv.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils2.isEmpty(goodsBean.getPicUrl())) {
            ImageLoader.getInstance().loadImage(goodsBean.getPicUrl(), R.drawable.list_loading_special_banner, holder.goodsPicIv);
        } else {
            holder.goodsPicIv.setImageResource(R.drawable.list_loading_special_banner);
        }

        // The discount badge is shown only when the formatted discount is non-empty and not
        // numerically zero.
        if (!StringUtils2.isEmpty(goodsBean.getDiscount())) {
            String discountStr = DiscountFormatter.format(goodsBean.getDiscount());
            if (!StringUtils2.isEmpty(discountStr) && NumberUtils.toDouble(discountStr) != 0) {
                holder.discountTV.setText(discountStr + "折");
                holder.discountTV.setVisibility(View.VISIBLE);
            } else {
                holder.discountTV.setVisibility(View.GONE);
            }
        } else {
            holder.discountTV.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(goodsBean.getItemStatus() + "")) {
            // Item status 0 hides the state overlay; any other value shows it.
            if (goodsBean.getItemStatus() == 0) {
                holder.goodsState.setVisibility(View.GONE);
            } else {
                holder.goodsState.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils2.isEmpty(goodsBean.getIsPreSale() + "")) {
            // Only the value 1 shows the pre-sale label.
            if (goodsBean.getIsPreSale() == 1) {//是预售
                holder.preSaleTv.setVisibility(View.VISIBLE);
            } else {
                holder.preSaleTv.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(goodsBean.getItemTradeType() + "")) {
            String g1 = goodsAttributeHelper.getTradeTypeOneIconUrl();
            String g2 = goodsAttributeHelper.getTradeTypeTwoIconUrl();

            // Trade type "1" or "2" picks the matching icon URL and size from the helper; any
            // other value hides the icon.
            if (goodsBean.getItemTradeType().equals("1")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsAttributeHelper.applyTradeTypeOneIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(g1, -1, holder.goodsAttributeIv);

            } else if (goodsBean.getItemTradeType().equals("2")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsAttributeHelper.applyTradeTypeTwoIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(g2, -1, holder.goodsAttributeIv);

            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }


        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at click time using the captured position, then opens that
                // item's product detail page.
                ActivityRouter.openProductDetail(context, String.valueOf(promotionBean.getModularDataList().get(position).getLocalItemId()));
            }
        });
    }


    /**
     * Count is the goods list size, plus one when isShowMore is 1, and that extra last slot gets
     * TYPE_MORE. Example: 6 goods with isShowMore 1 give 7 items, where positions 0–5 are goods
     * cards and position 6 is the "view all" card.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == TYPE_NORMAL) {
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                viewHolder = new NormalViewHolder(normalView);
            } else {
                View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                viewHolder = new MoreViewHolder(moreView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, which matches the view type chosen in
            // onCreateViewHolder.
            if (holder instanceof NormalViewHolder) {
                bindNormalHolder((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                bindMoreHolder((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return (promotionBean.getIsShowMore() == 1 && position == getItemCount() - 1) ? TYPE_MORE : TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return promotionBean.getIsShowMore() == 1 ? promotionBean.getModularDataList().size() + 1 : promotionBean.getModularDataList().size();
        }


        /**
         * Binds each card's child views once, when the holder is created; the holder is then
         * reused for other positions.
         */
        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;

            @Bind(R.id.title)
            TextView titleTv;

            @Bind(R.id.member_price_2)
            TextView memberPriceTv;

            @Bind(R.id.price)
            TextView priceTv;

            @Bind(R.id.discount)
            TextView discountTV;

            @Bind(R.id.goods_state)
            ImageView goodsState;

            @Bind(R.id.is_pre_sale)
            TextView preSaleTv;

            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;

            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the root of the "view all" card, which is sized and given its click handler in
         * bindMoreHolder.
         */
        class MoreViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
