/*
 * Builds the view for one promotion block: a title, a row with one card per non-null goods item,
 * an optional "more" card, and a status line. When promotion status is 2, the status line counts
 * down from the server time to the end time through TimerUtil; for any other status it shows the
 * server's status text. countdownMillis and timerUtil live on the instance, so calling buildView
 * again reuses a running timer instead of starting a second one. Clicking a card, or the "more"
 * card, logs an analytics event and routes through ActivityRouter.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.a15921.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.TimerUtil;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义促销view
 */
public class PromotionView {
    protected static final String TAG = "AddPromotionView";

    private Context context;
    /**
     * Multiplied by 1000 to give the 1000 passed as the second argument of TimerUtil.start.
     */
    private static final int UNIT_ONE = 1;

    private GoodsTagModelWork productListModel;
    private PromotionpListGoodsBean promotionListGoods;

    private TextView promotionStatusInfoTv;
    /**
     * Holds end time minus server time from the latest successful parse; if parsing fails, it
     * keeps its earlier value, which is 0 on the first build.
     */
    private long countdownMillis;
    private TimerUtil timerUtil;

    public PromotionView(Context context, PromotionpListGoodsBean promotionGoods) {
        this.context = context;
        this.promotionListGoods = promotionGoods;
        productListModel = new GoodsTagModelWork(context);
    }

    /**
     * 创建view
     *
     * @return view
     */
    public View buildView() {
        // Both getEndTime and getServerTime must match this pattern exactly, or parse throws and
        // the countdown value is left unchanged.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        View promotionView = LayoutInflater.from(context).inflate(R.layout.item_promotion, null);

        promotionStatusInfoTv = (TextView) promotionView.findViewById(R.id.promotionStatusInfo);
        TextView titleTv = (TextView) promotionView.findViewById(R.id.tvPromotionTitle);
        LinearLayout iteView = (LinearLayout) promotionView.findViewById(R.id.promotion_scroll_ll);
        // The "more" card is inflated apart from the promotion layout so it can be appended after
        // the goods cards.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_promotion_more, null);

        // Empties the row so it holds only the goods cards built below; null entries in the item
        // list are skipped.
        iteView.removeAllViews();
        for (PromotionGoodsBean goodsBean : promotionListGoods.getItemList()) {
            if (goodsBean != null) {
                iteView.addView(buildGoodsView(goodsBean));
            }
        }

        // 计算倒计时时间
        if (promotionListGoods.getPromotionStatus() == 2) {
            try {

                Date endTime = df.parse(promotionListGoods.getEndTime());
                Date serverTime = df.parse(promotionListGoods.getServerTime());

                // For example, an end of 10:00:30 against a server time of 10:00:00 gives 30000
                // ms.
                countdownMillis = endTime.getTime() - serverTime.getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A negative value (end already passed) starts no timer and leaves the status text as
            // the layout sets it. Because the listener reads the promotionStatusInfoTv field at
            // tick time, a timer kept from an earlier build writes into the newest view.
            if (countdownMillis >= 0 && timerUtil == null) {
                // 启动倒计时
                timerUtil = new TimerUtil();
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder format) {
                        promotionStatusInfoTv.setText(format);
                    }

                    @Override
                    public void onFinish() {
                        // Once the countdown ends, the display is pinned to all-zero fields
                        // instead of whatever the last tick showed.
                        promotionStatusInfoTv.setText(timerUtil.formatTime("00", "00", "00", "00", false));
                    }
                });
                timerUtil.start(countdownMillis, UNIT_ONE * 1000);
            }
        } else {
            if (timerUtil != null) {
                // Stops a countdown left from an earlier build when the status is no longer 2, so
                // it cannot overwrite the static text.
                timerUtil.cancel();
                timerUtil = null;
            }
            StringUtils2.setText(promotionStatusInfoTv, promotionListGoods.getPromotionStatusInfo());
            promotionStatusInfoTv.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        StringUtils2.setText(titleTv, promotionListGoods.getModularTtitle());

        // A value of 1 appends the "more" card as the last child after the goods; any other value
        // leaves it out.
        if (promotionListGoods.getIsShowMore() == 1) {
            iteView.addView(moreView);
        } else {
            iteView.removeView(moreView);
        }
        // Opens the promotion's item list scoped to the store id currently held in
        // AppSession.CustomerSession.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "promotionMoreEvent");
                ActivityRouter.openPromotionItem(context, promotionListGoods.getPromotionId()
                        , AppSession.CustomerSession.getStoreId());
            }
        });

        return promotionView;
    }

    /**
     * 创建view
     */
    public View buildGoodsView(final PromotionGoodsBean goods) {
        View promotionItemView = LayoutInflater.from(context).inflate(R.layout.item_promotion_goods, null);
        ImageView promotionImg = (ImageView) ViewHolder.get(promotionItemView, R.id.promotion_goods_iv);
        ImageView salesignIv = (ImageView) ViewHolder.get(promotionItemView, R.id.sale_mark_iv);
        ImageView itemStatus = (ImageView) ViewHolder.get(promotionItemView, R.id.sale_staute_iv);
        TextView originalPrice = (TextView) ViewHolder.get(promotionItemView, R.id.price_tv);
        TextView promotionPrice = (TextView) ViewHolder.get(promotionItemView, R.id.promotionPrice_tv);
        TextView presaleSign = (TextView) ViewHolder.get(promotionItemView, R.id.is_pre_sale_tv);//预售
        TextView title = (TextView) ViewHolder.get(promotionItemView, R.id.pro_title);//标题

        // With a null goods the card keeps its layout defaults; buildView itself never passes
        // null.
        if (goods != null) {
            String mSaleSign = productListModel.getSaleSignUrl();
            String mPreSaleSign = productListModel.getPreSaleSignUrl();

            // Trade type 1 shows the sale sign and type 2 the pre-sale sign, each only when
            // GoodsTagModelWork supplies a non-empty URL. The badge's layout params are resized
            // before the image loads, and any other case hides the badge.
            if (goods.getItemTradeType() == 1 && !StringUtils2.isEmpty(mSaleSign)) {
                salesignIv.setVisibility(View.VISIBLE);
                productListModel.resizeSaleSign(salesignIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(mSaleSign, -1, salesignIv);
            } else if (goods.getItemTradeType() == 2 && !StringUtils2.isEmpty(mPreSaleSign)) {
                salesignIv.setVisibility(View.VISIBLE);
                productListModel.resizePreSaleSign(salesignIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(mPreSaleSign, -1, salesignIv);
            } else {
                salesignIv.setVisibility(View.GONE);
            }

            // Status 1 shows ic_yixiajia, status 2 shows ic_sale_out, and any other status hides
            // the overlay.
            if (goods.getItemStatus() == 1) {
                itemStatus.setImageResource(R.drawable.ic_yixiajia);
                itemStatus.setVisibility(View.VISIBLE);
            } else if (goods.getItemStatus() == 2) {
                itemStatus.setImageResource(R.drawable.ic_sale_out);
                itemStatus.setVisibility(View.VISIBLE);
            } else {
                itemStatus.setVisibility(View.GONE);
            }

            // The picture URL is resized to 400 before loading, with list_loading_goods2 shown
            // until the image arrives.
            String itemUrl = ImageUrlUtils.getResizedUrl(context, goods.getPicUrl(), 400);
            ImageLoader.getInstance().loadImage(itemUrl, R.drawable.list_loading_goods2, promotionImg);

            StringUtils2.setText(originalPrice, "¥" + goods.getPrice());
            StringUtils2.setText(promotionPrice, "¥" + goods.getMemberPrice());
            // setFlags replaces all paint flags with strike-through plus anti-alias, so the
            // original price is drawn struck out.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // When both prices are equal, for example "99" and "99", only the member price stays
            // visible.
            if (goods.getPrice().equals(goods.getMemberPrice())) {
                originalPrice.setVisibility(View.GONE);
            } else {
                originalPrice.setVisibility(View.VISIBLE);
            }

            // A pre-sale item shows the tag and starts its title with two U+3000 ideographic
            // spaces, leaving room for that tag.
            if (goods.getIsPreSale().equals("1")) {
                presaleSign.setVisibility(View.VISIBLE);
                title.setText("\u3000\u3000" + goods.getTitle());
            } else {
                presaleSign.setVisibility(View.GONE);
                title.setText(goods.getTitle());
            }
        }

        // Opens product detail using the item's local id rather than its promotion id.
        promotionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "promotionGoodsEvent");
                ActivityRouter.openProductDetail(context, goods.getLocalItemId());
            }
        });
        return promotionItemView;
    }
}
