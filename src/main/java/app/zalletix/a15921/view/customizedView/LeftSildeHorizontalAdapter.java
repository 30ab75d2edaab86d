/*
 * Feeds a horizontal RecyclerView with goods cards built from a list of ModularData, optionally
 * followed by one trailing "more" card. Each holder stores its adapter position as a tag on its
 * clickable layout. A click goes through the private IViewHolderClicks callback created in
 * onCreateViewHolder and then out to the GoodsViewClick listener given to setListener. Calling
 * isShowMore adds the trailing card, which changes both getItemCount and getItemViewType. The
 * context captured while creating holders is later used for dp-to-pixel conversions during
 * binding.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.utils.DiscountFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 左滑列表ADapter
 */

public class LeftSildeHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder:
     * NORMALVIEW for goods cards, MOREVIEW for the trailing card.
     */
    private static final int NORMALVIEW = 0;
    private static final int MOREVIEW = 1;
    private List<HomeGoodsModulesBean.ModularData> list;
    private Context context;
    /**
     * When true, titles get two lines at a fixed 30dp height and a white card background;
     * otherwise they get one line on the app background color.
     */
    private boolean isWithAdLeftslideView;//是否带广告位的左滑
    /**
     * Supplies the tag image URLs and layout params used for trade types 1 and 2.
     */
    private GoodsTagModelWork goodsTagModelWork;
    //小数格式化
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 点击事件
     */
    interface GoodsViewClick {
        /**
         * Receives the position recorded on the tapped goods card.
         */
        void onGoodsViewClick(int position);

        /**
         * Takes no position, since getItemCount allows at most one more card.
         */
        void onMoreViewClick();
    }

    /**
     * May be null; the callbacks built in onCreateViewHolder then drop the click.
     */
    private GoodsViewClick click;
    private int count;
    /**
     * Only isShowMore sets this, and nothing here clears it, so once on, the extra card stays.
     */
    private boolean showMore = false;

    public LeftSildeHorizontalAdapter(GoodsTagModelWork goodsTagModelWork, boolean isWithAdLeftslideView, List<HomeGoodsModulesBean.ModularData> list) {
        this.list = list;
        this.isWithAdLeftslideView = isWithAdLeftslideView;
        this.goodsTagModelWork = goodsTagModelWork;
    }

    //接口回调
    public void setListener(GoodsViewClick click) {
        this.click = click;
    }

    /**
     * Redraws every item because the count grows by one and the former last position changes type.
     */
    public void isShowMore() {
        showMore = true;
        notifyDataSetChanged();
    }

    /**
     * Writes one ModularData into a goods holder. It uses context, set in onCreateViewHolder, for
     * the 30dp title height.
     */
    private void setItemDatas(final ViewHolder holder, HomeGoodsModulesBean.ModularData moduleItem) {
        if (isWithAdLeftslideView) {
            holder.title.setMaxLines(2);
            holder.title.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 30)));
            holder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.title.setMaxLines(1);
            holder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }
        //价格不高于会员价的货品，隐藏价格widget
        if (moduleItem.getPrice() > moduleItem.getMemberPrice()) {
            // Example: price 99.0 with member price 79.0 shows a struck-through "¥99.00"; equal
            // prices hide the original price.
            holder.price.setText("¥" + df.format(moduleItem.getPrice()));
            // setFlags replaces the paint's whole flag set, so only strike-through and
            // anti-aliasing remain on.
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
            holder.price.setVisibility(View.VISIBLE);
        } else {
            holder.price.setVisibility(View.GONE);
        }
        //商品图
        if (!StringUtils2.isEmpty(moduleItem.getPicUrl())) {
            String url = ImageUrlUtils.resize(App.getContext(), moduleItem.getPicUrl(), 300);
            ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, holder.goodsPic);
        }
        //商品名
        if (!StringUtils2.isEmpty(moduleItem.getTitle())) {
            holder.title.setText(moduleItem.getTitle());
        }
        //是否预售商品
        if (!StringUtils2.isEmpty(moduleItem.getTitle())) {
            if (moduleItem.getIsPreSale() == 1) {
                // Presale flag 1 puts two ideographic spaces before the title, and flag 0 rewrites
                // the plain title; any other value keeps the text set just above.
                holder.title.setText("　　" + moduleItem.getTitle());
            } else if (moduleItem.getIsPreSale() == 0) {
                holder.title.setText(moduleItem.getTitle());
            }
        }
        //会员价
        if (!StringUtils2.isEmpty(moduleItem.getMemberPrice() + "")) {
            holder.memberPrice.setText("¥" + df.format(moduleItem.getMemberPrice()));
        }
        //折扣
        if (!StringUtils2.isEmpty(moduleItem.getDiscount())) {
            // The badge shows only if the formatted result is non-empty and converts to a non-zero
            // number; e.g. "8.5" displays "8.5折", while "0" hides it.
            String disCount = DiscountFormatter.format(moduleItem.getDiscount());
            if (!StringUtils2.isEmpty(disCount) && NumberUtils.toDouble(disCount) != 0.0) {
                holder.discount.setText(disCount + "折");
                holder.discount.setVisibility(View.VISIBLE);
            } else {
                holder.discount.setVisibility(View.GONE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        //预售
        if (!StringUtils2.isEmpty(moduleItem.getIsPreSale() + "")) {
            if (moduleItem.getIsPreSale() == 1) {
                // Flag 1 shows the presale label and 0 hides it; other values leave its visibility
                // as it was.
                holder.isPreDale.setVisibility(View.VISIBLE);
            } else if (moduleItem.getIsPreSale() == 0) {
                holder.isPreDale.setVisibility(View.GONE);
            }
        }
        //交易类型标签
        if (!StringUtils2.isEmpty(moduleItem.getItemTradeType() + "")) {
            String tagUrlType1 = goodsTagModelWork.getTypeOneTagUrl();
            String tagUrlType2 = goodsTagModelWork.getTypeTwoTagUrl();
            // Types 1 and 2 each size the tag view through goodsTagModelWork before loading that
            // type's URL; any other type hides the tag.
            if (moduleItem.getItemTradeType() == 1) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyTypeOneTagParams(holder.goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().loadImage(tagUrlType1, -1, holder.goodsAttribute);
            } else if (moduleItem.getItemTradeType() == 2) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyTypeTwoTagParams(holder.goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().loadImage(tagUrlType2, -1, holder.goodsAttribute);
            } else {
                holder.goodsAttribute.setVisibility(View.GONE);
            }
        }

        //商品状态：已下架 / 售罄
        if (!StringUtils2.isEmpty(moduleItem.getItemStatus() + "")) {
            // Status 1 shows the ic_yixiajia badge and status 2 the ic_sale_out badge; anything
            // else hides the status image.
            if (moduleItem.getItemStatus() == 1) {
                holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else if (moduleItem.getItemStatus() == 2) {
                holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else {
                holder.goodsState.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Kept for dp conversions in setItemDatas and onBindViewHolder, which only run on holders
        // created here.
        context = parent.getContext();
        if (viewType == NORMALVIEW) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
            // Goods holders forward only good clicks with their stored position; their more
            // callback does nothing.
            holder = new ViewHolder(view, new IViewHolderClicks() {
                @Override
                public void onGoodClick(int position) {
                    if (click != null) {
                        click.onGoodsViewClick(position);
                    }
                }

                @Override
                public void onMoreClick(int position) {

                }
            });
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
            // The more holder forwards to onMoreViewClick and drops the position it receives.
            holder = new MoreViewHolder(view, new IViewHolderClicks() {
                @Override
                public void onGoodClick(int position) {

                }

                @Override
                public void onMoreClick(int position) {
                    if (click != null) {
                        click.onMoreViewClick();
                    }
                }
            });
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("bbbbbbbb", "onBindViewHolder: " + position + "   holder" + holder);
        // Only goods holders read the list. The trailing card sits at index list.size(), so
        // list.get(position) stays in range.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setPosition(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            HomeGoodsModulesBean.ModularData moduleItem = list.get(position);
            //填充itemData
            setItemDatas(viewHolder, moduleItem);
        } else if (holder instanceof MoreViewHolder) {
            // Forces the more card to a 140x140dp square with 5dp left and right margins,
            // converted to pixels with the captured context.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140), DensityUtils.dip2px(context, 140));
            linearParams.setMargins(DensityUtils.dip2px(context, 5), 0, DensityUtils.dip2px(context, 5), 0);
            ((MoreViewHolder) holder).layout_main.setLayoutParams(linearParams);
            ((MoreViewHolder) holder).setPosition(position);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items and showMore set, getItemCount is 5 and position 4 is MOREVIEW;
        // without showMore every position is NORMALVIEW.
        return (showMore && position == getItemCount() - 1) ? MOREVIEW : NORMALVIEW;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0; otherwise the count is the list size, plus one when the trailing
        // card is on.
        return list != null ? showMore ? list.size() + 1 : list.size() : 0;
    }

    /**
     * Holder for the trailing card; ButterKnife fills its fields, and its click reaches
     * mListener.onMoreClick.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView9)
        ImageView imageView9;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        IViewHolderClicks mListener;

        MoreViewHolder(View itemView, IViewHolderClicks listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
        }

        /**
         * onViewClicked unboxes this tag, so binding must set it before a click can be handled.
         */
        public void setPosition(int position) {
            layout_main.setTag(position);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            mListener.onMoreClick((int) layout_main.getTag());
        }
    }

    /**
     * Holder for one goods card; being static, it reaches the adapter only through mListener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount)
        TextView discount;
        @Bind(R.id.is_pre_sale)
        TextView isPreDale;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        IViewHolderClicks mListener;

        ViewHolder(View itemView, IViewHolderClicks listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
        }

        public void setPosition(int position) {
            leftSlideGoodsLl.setTag(position);
        }

        @OnClick(R.id.left_slide_goods_ll)
        public void onViewClicked() {
            // Reports the position recorded at the last bind rather than a live adapter position.
            mListener.onGoodClick((int) leftSlideGoodsLl.getTag());
        }
    }

    /**
     * 自定义接口，用于回调条目点击事件到Adapter
     */
    private interface IViewHolderClicks {
        void onGoodClick(int position);

        void onMoreClick(int position);
    }
}
