/*
 * Shows a module of banner ads as a horizontal RecyclerView, one image per ad. bindData keeps the
 * BannarAd bean, whose space flag the adapter reads for each item, and hands the ad list and sizes
 * to the adapter. Each item's height and width come from BannerFactory.calculateHeight with 750 as
 * its second argument. The image is loaded only once the view has its new size. A tap turns the ad
 * into a BaseModel and opens it with ActivityRouter.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class MoreAdRecycyleViewHolder {
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private Context context;
    RecycleAdViewAdapter adapter;
    private BannarAd bannarAd;


    /**
     * Binding must come before the layout manager is set, because mRecyclerView is only assigned
     * by ButterKnife.bind.
     */
    public MoreAdRecycyleViewHolder(View contentView) {
        ButterKnife.bind(this, contentView);
        context = contentView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecycleAdViewAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * bannarAd is stored before setData triggers a rebind, so onBindViewHolder reads the new
     * module's space flag rather than the old one.
     */
    public void bindData(BaseDataBean<BannarAd> dataBean, int bannarWidth, int bannarHeight) {
        bannarAd = dataBean.getData();
        adapter.setData(dataBean.getData().getModularDateList(), bannarWidth, bannarHeight);
    }

    private class RecycleAdViewAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;

        /**
         * Replaces the list reference and both sizes, then refreshes every item.
         */
        public void setData(List<BannerAdBean> bannerAdBeanList, int bannerWidth, int bannerHeight) {
            this.list = bannerAdBeanList;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the application context and no parent, so the item root's XML layout
            // params are not applied; onBindViewHolder sets them itself.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final BannerRecycleViewHolder bannerHolder = (BannerRecycleViewHolder) holder;
            // The trailing spacer view is shown only on the last item; the space flag below can
            // hide it again.
            if (position == list.size() - 1) {
                bannerHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerHolder.rightView.setVisibility(View.GONE);
            }

            int adHeight = BannerFactory.calculateHeight(context, 750, bannerHeight);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, adHeight);
            bannerHolder.linearLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerHolder.imageView.getLayoutParams();
            // Saves the image's current width before it is replaced, so the code can later tell
            // whether this bind changes the width.
            int padding = params.width;


            // With spacing on, the first item gets a 10 dp left margin, the last gets 7 dp left
            // and 10 dp right, and the middle ones get 7 dp left; with spacing off the left margin
            // is 0 and the spacer is hidden.
            if (bannarAd.getIsShowSpace() == 1) {
                if (position == 0) {
                    params.leftMargin = DensityUtils.dip2px(context, 10);
                } else if (position == list.size() - 1) {
                    params.leftMargin = DensityUtils.dip2px(context, 7);
                    params.rightMargin = DensityUtils.dip2px(context, 10);
                } else {
                    params.leftMargin = DensityUtils.dip2px(context, 7);
                }
            } else {
                params.leftMargin = 0;
                bannerHolder.rightView.setVisibility(View.GONE);
            }

            params.height = adHeight;


            // Width is scaled from this ad's own width by the same BannerFactory call used for the
            // height, so each ad can have a different width.
            params.width = BannerFactory.calculateHeight(context, 750, list.get(position).getAdvertisementWidth());

            final BannerAdBean adBean = list.get(position);
            // A recycled holder still carries the previous ad's listener; removing it stops that
            // listener from loading the old URL into this view.
            if (bannerHolder.layoutChangeListener != null) {
                bannerHolder.imageView.removeOnLayoutChangeListener(bannerHolder.layoutChangeListener);
                bannerHolder.layoutChangeListener = null;
            }
            if (adBean != null) {
                // Loading on layout change means the image request runs after the new width and
                // height have been applied to the view.
                bannerHolder.layoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.list_loading_banner, bannerHolder.imageView);
                    }
                };
                bannerHolder.imageView.addOnLayoutChangeListener(bannerHolder.layoutChangeListener);
                // the width is unchanged, so no relayout will trigger the listener above
                if (padding == params.width) {
                    ImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.list_loading_banner, bannerHolder.imageView);
                }

            }
            // The listener is set again on every bind, so a tap always opens the ad bound last to
            // this holder.
            bannerHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerAd(context, adBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the item's views and the layout listener currently attached, so the next bind can
         * detach it.
         */
        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;
            private LinearLayout linearLayout;
            private View.OnLayoutChangeListener layoutChangeListener;

            public BannerRecycleViewHolder(View view2) {
                super(view2);
                imageView = (ImageView) view2.findViewById(R.id.item_banner_recycle_iv);
                rightView = view2.findViewById(R.id.right_view);
                linearLayout = (LinearLayout) view2.findViewById(R.id.item_banner_recycle_ll);
            }
        }
    }

    /**
     * Copies the ad's fields into a BaseModel and lets ActivityRouter decide what to open.
     */
    public static void openBannerAd(Context context, BannerAdBean bannerAdBean) {
        BaseModel model = new BaseModel();
        model.setContent(bannerAdBean.getContent());

        // A link id that contains "http" goes into the model as a URL; any other value, including
        // an empty one, goes in as a link id.
        if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            model.setUrl(bannerAdBean.getLinkId());
        } else {
            model.setLinkId(bannerAdBean.getLinkId());
        }

        model.setId(bannerAdBean.getAdvertisementId());
        model.setPrice(bannerAdBean.getPrice());
        model.setTitle(bannerAdBean.getTitle());
        model.setType(bannerAdBean.getAdvertisementType());
        model.setPicUrl(bannerAdBean.getBannerUrl());
        model.setLinkValue(bannerAdBean.getLinkValue());

        ActivityRouter.openByModel(context, model);
    }

}
