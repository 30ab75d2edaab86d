/*
 * Shows one home-page service module: an optional title bar, an optional "more" link and a
 * two-column grid of service items. The constructor binds the views through ButterKnife, then
 * attaches the inner adapter to the grid with a span-2 GridLayoutManager. setData must be called
 * with each module afterwards. It replaces the adapter's list and resets both click listeners,
 * which read the stored module when clicked. The adapter's convert sizes each picture to a square,
 * loads its thumbnail and fills in the title and price.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15921.view.customizedView.common.CommonRecyclerDecoration;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;

public class ServiceGridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context mContext;
    private MutAdapter mutAdapter;
    private LayoutInflater mInflater;
    private HomeServiceModulesBean mHomeGoodsModulesBean;
    private DecimalFormat df = new DecimalFormat("0.00");
    private DecimalFormat dfTo = new DecimalFormat("0");

    /**
     * Returns true only while the adapter holds at least one item from the most recent module.
     */
    public boolean hasData() {
        return mutAdapter.getData().size() > 0;
    }

    public ServiceGridViewHolder(View itemView) {
        super(itemView);
        // Must run before the lines below, which use the @Bind fields that this call fills in.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        mutAdapter = new MutAdapter(R.layout.item_multitude_service_view);
        multitudeGoodsRv.setAdapter(mutAdapter);
        multitudeGoodsRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        multitudeGoodsRv.setFocusable(false);
        multitudeGoodsRv.addItemDecoration(new CommonRecyclerDecoration(1, Color.parseColor("#dddddd")));
    }

    /**
     * The module is kept in a field, and the listeners set below read it when clicked. Because the
     * listeners are replaced on each call, a recycled holder sends clicks for its newest module.
     */
    public void setData(BaseDataBean<HomeServiceModulesBean> dataBean) {
        mHomeGoodsModulesBean = dataBean.getData();
        mutAdapter.setNewData(mHomeGoodsModulesBean.getModularDataList());
        LogUtils.log(mHomeGoodsModulesBean.toString());
        //判断模块标题是否为空，不为空赋值
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }
        // Only the values 1 and 0 change the visibility. Any other value leaves goodsMoreTv as the
        // previous bind set it.
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getIsShowMore() + "")) {
            if (mHomeGoodsModulesBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (mHomeGoodsModulesBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityRouter.openServerModelLookMore(mContext,mHomeGoodsModulesBean.getModularId(),mHomeGoodsModulesBean.getModularTitle());
            }
        });

        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes the adapter's current list, so the service id comes from the
                // item shown at that cell.
                ActivityRouter.openStoreServiceDetail(mContext,mutAdapter.getItem(i).getServiceId());
            }
        });
    }

    /**
     * Draws each ModularData with R.layout.item_multitude_service_view. It uses the outer holder's
     * mContext and df, so it lives as an inner class.
     */
    class MutAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {
        public MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HomeServiceModulesBean.ModularData item) {

            // The width is read before the new params are applied, so the check further down can
            // tell whether resizing changed it.
            final int oldWidth = helper.getView(R.id.goods_pic).getLayoutParams().width;
            // Two cells share the remaining width. For example, with a 1080 px screen and
            // dip2px(30) = 90: (1080 - 10 - 90) / 2 = 490, so the picture becomes 490 by 490 px.
            final int finalWidth = (DensityUtils.getScreenWidth(mContext) - ((1 + 4) * 2) - DensityUtils.dip2px(mContext, 30)) / 2;
            helper.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalWidth));
            View goodsPic = helper.getView(R.id.goods_pic);
            // The listener is stored in the view's tag under the goods_pic id. When a recycled row
            // is bound again, the previous item's listener is removed, so a later layout loads
            // only the current item's image.
            Object oldListener = goodsPic.getTag(R.id.goods_pic);
            if (oldListener instanceof View.OnLayoutChangeListener) {
                goodsPic.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
            }
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The load uses the item captured when this listener was created, with a
                    // thumbnail requested at 400 and the loading drawable as a placeholder.
                    String thumbUrl = ImageUrlUtils.getThumbnailUrl(mContext, item
                            .getPicUrl(), 400);
                    ImageLoader.getInstance().loadImage(thumbUrl, R.drawable.list_loading_goods2, (ImageView) (helper.getView(R.id.goods_pic)));

                }
            };
            goodsPic.setTag(R.id.goods_pic, layoutListener);
            goodsPic.addOnLayoutChangeListener(layoutListener);

            // With an unchanged width, the new params may leave the view's bounds the same, so the
            // listener might not fire. The image is therefore loaded here directly. When the width
            // did change, the load happens in the listener after relayout.
            if (oldWidth == helper.getView(R.id.goods_pic).getLayoutParams().width) {
                String thumbUrl = ImageUrlUtils.getThumbnailUrl(mContext, item.getPicUrl(), 400);
                ImageLoader.getInstance().loadImage(thumbUrl, R.drawable.list_loading_goods2, (ImageView) (helper.getView(R.id.goods_pic)));
            }
            helper.setText(R.id.title, item.getTitle());

            if (!StringUtils2.isEmpty("" + item.getMemberPrice())) {
                // df gives two decimals, so a price of 12.5 becomes "¥12.50". The span then covers
                // its last two characters, "50", at absolute size 20.
                String priceText = "¥" + df.format(item.getMemberPrice());
                SpannableStringBuilder sp2 = new SpannableStringBuilder(priceText);
                sp2.setSpan(new AbsoluteSizeSpan(20), sp2.length() - 2, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.member_price, priceText);
            } else {
                helper.setText(R.id.member_price, "");
            }
        }
    }

}
