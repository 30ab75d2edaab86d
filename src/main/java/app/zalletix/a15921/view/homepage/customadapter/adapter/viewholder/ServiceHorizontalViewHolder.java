/*
 * Renders one home page service module: an optional banner image above a horizontally scrolling
 * list of service items, with an optional trailing more tile. The constructor binds the header
 * views and sets up the list and banner click, then bind stores the module, picks banner or title
 * mode, sizes and loads the banner, and passes the same module to the inner HorizontalAdapter. The
 * adapter builds an item holder per entry, plus a more tile in the last slot when the module's
 * isShowMore is 1. Both holder kinds keep the module and position as view tags and report clicks
 * through ServiceHorizontalViewHolderClick. The outer class implements that interface to open a
 * service detail screen or the module's look-more screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.homepage.customadapter.adapter.listener.ServiceHorizontalViewHolderClick;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.center.ActivityRouter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;

public class ServiceHorizontalViewHolder implements ServiceHorizontalViewHolderClick {

    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private Context context;
    private HorizontalAdapter adapter;
    /**
     * Shared with HorizontalAdapter, which formats every member price with exactly two decimals.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private BaseDataBean<HomeServiceModulesBean> serviceModule;
    private BannerAdBean bannerAd;
    /**
     * Keeps the last registered layout listener so the next bind can remove it before adding a new
     * one.
     */
    private View.OnLayoutChangeListener adLayoutListener;

    private boolean adMode = false;

    public ServiceHorizontalViewHolder(View itemView) {
        // Binding must come first, because every statement below uses the injected fields.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        adapter.setClick(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        recyclerView.setAdapter(adapter);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Caps recycled views of type 0, the adapter's normal item type, at 10 in a pool owned by
        // this holder alone.
        recycledViewPool.setMaxRecycledViews(0, 10);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(false);
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bannerAd is read at click time, so it reflects the most recent bind; type 0
                // opens the module's look-more screen, and any other type is routed through
                // BannerAdRouter.
                if (bannerAd.getAdvertisementType() == 0) {
                    onMoreClick(serviceModule.getData(), -1);
                } else {
                    BannerAdRouter.handleBannerClick(context, bannerAd);
                }
            }
        });
    }

    /**
     * True once bind has been called at least once.
     */
    public boolean hasData() {
        return serviceModule != null;
    }

    public void bind(BaseDataBean<HomeServiceModulesBean> bean) {
        this.serviceModule = bean;
        // Style 0 with type 9 shows the banner and hides the title; style 3 with type 9 does the
        // reverse; any other combination leaves visibility as the previous bind set it.
        if (bean.getData().getModularStyle() == 0 &&
                bean.getData().getModularType() ==9) {
            adMode = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        } else if (bean.getData().getModularStyle() == 3) {
            if (bean.getData().getModularType() ==9) {
                adMode = false;
                adRl.setVisibility(View.GONE);
                titleLl.setVisibility(View.VISIBLE);
            }
        }
        StringUtils2.setText(modularTitle, bean.getData().getModularTitle());
        if (!StringUtils2.isEmpty(bean.getData().getAdvertisementHeight() + "")) {
            int oldHeight = adIv.getLayoutParams().height;
            // Heights are given against a 750-unit-wide design: a 1080 px screen with height 300
            // gives density 1.44 and h = 432 px.
            float density = DensityUtils.getScreenWidth(context) / 750f;
            int h = (int) (bean.getData().getAdvertisementHeight() * density);
            // New layout params replace the old ones, which triggers a layout pass when the height
            // changes.
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h));
            // Without this removal, a rebound holder would stack one more listener on the image
            // for each bind.
            if (adLayoutListener != null) {
                adIv.removeOnLayoutChangeListener(adLayoutListener);
            }
            adLayoutListener = new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    // Reads serviceModule when layout happens, so the latest bound module decides;
                    // an empty URL hides the whole banner area.
                    if (!StringUtils2.isEmpty(serviceModule.getData().getAdvertisementPicUrl())) {
                        ImageLoader
                                .getInstance().loadImage(serviceModule.getData().getAdvertisementPicUrl(), adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }
                }
            };
            adIv.addOnLayoutChangeListener(adLayoutListener);
            // Same height means no new layout pass, so load the image directly
            if (oldHeight == h) {
                ImageLoader
                        .getInstance().loadImage(serviceModule.getData().getAdvertisementPicUrl(), adIv);
            }
        } else if (!StringUtils2.isEmpty(bean.getData().getAdvertisementPicUrl())) {
            ImageLoader
                    .getInstance().loadImage(bean.getData().getAdvertisementPicUrl(), adIv);
        } else {
            adRl.setVisibility(View.GONE);
        }
        // The adapter holds the same module object, so item count and view types follow this
        // module.
        adapter.setData(serviceModule);

        // Created once per holder and then overwritten field by field on each bind, so the banner
        // click uses the latest link and type.
        if (bannerAd == null) bannerAd = new BannerAdBean();
        bannerAd.setLinkId(bean.getData().getLinkId());
        bannerAd.setTitle(bean.getData().getModularTitle());
        bannerAd.setAdvertisementType(bean.getData().getAdvertisementType());
        bannerAd.setBannerUrl(bean.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(bean.getData().getLinkValue());
    }

    @Override
    public void onGoodClick(View view, HomeServiceModulesBean bean, int position) {
        // position indexes the module's modularDataList, matching the adapter position stored on
        // the item.
        ActivityRouter.openStoreServiceDetail(context, bean.getModularDataList().get(position).getServiceId());
    }


    @Override
    public void onMoreClick(HomeServiceModulesBean bean, int position) {
        // The position argument is not used; the screen is opened by module id and title only.
        ActivityRouter.openServerModelLookMore(context, bean.getModularId(), bean.getModularTitle());
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        ServiceHorizontalViewHolderClick mListener;

        /**
         * The listener is the outer holder, passed in through the adapter's setClick.
         */
        ViewHolder(View view, ServiceHorizontalViewHolderClick mListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mListener;
        }


        @OnClick({R.id.left_slide_goods_ll})
        public void onViewClicked(View view) {
            if (mListener != null) {
                // Reads the tags written by setPosition; the int cast unboxes the stored Integer
                // position.
                mListener.onGoodClick(view, (HomeServiceModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }

        /**
         * Tags are rewritten on every bind, so a recycled view always reports its current
         * position.
         */
        public void setPosition(HomeServiceModulesBean bean, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, bean);
        }
    }


    /**
     * Inner, non-static class, so it can use the outer priceFormat.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int NORMALVIEW = 0;
        private static final int MOREVIEW = 1;
        private ServiceHorizontalViewHolderClick viewHolderClick;
        private Context context;
        private BaseDataBean<HomeServiceModulesBean> list;
        private boolean showMore = false;

        public HorizontalAdapter() {
            // Starts with an empty BaseDataBean until setData supplies the module.
            list = new BaseDataBean<>();
        }

        public void setClick(ServiceHorizontalViewHolderClick clickListener) {
            this.viewHolderClick = clickListener;
        }

        public void setData(BaseDataBean<HomeServiceModulesBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Keeps the parent's context for the dip conversions done in onBindViewHolder.
            context = parent.getContext();
            RecyclerView.ViewHolder holder;
            if (viewType == NORMALVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_service_view,
                        parent, false);
                holder = new ViewHolder(view, viewHolderClick);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent,
                        false);
                holder = new MoreViewHolder(view, viewHolderClick);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                // Normal positions index modularDataList directly; the more tile's position never
                // reaches this lookup.
                setItemDatas(((ViewHolder) holder), list.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The more tile is a 140 dp square with 5 dp margins on both sides.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140f),
                        DensityUtils.dip2px(context, 140f));
                layoutParams.setMargins(DensityUtils.dip2px(context, 5f), 0,
                        DensityUtils.dip2px(context, 5f), 0);
                ((MoreViewHolder) holder).layout_main.setLayoutParams(layoutParams);
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }

        public void isShowMore() {
            showMore = true;
        }

        @Override
        public int getItemViewType(int position) {
            // With isShowMore equal to 1, the last position is the more tile: itemTotal 5 gives 6
            // items, and position 5 is MOREVIEW.
            if (list.getData().getIsShowMore() == 1) {
                if (position == getItemCount() - 1) {
                    return MOREVIEW;
                } else {
                    return NORMALVIEW;
                }
            } else {
                return NORMALVIEW;
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from itemTotal, not the list size, so itemTotal must not exceed
            // modularDataList's size, because binding indexes that list by position.
            return list != null ? (
                    list.getData().getIsShowMore() == 1 ? list.getData().getItemTotal() + 1 :
                            list.getData().getItemTotal()) : 0;
        }

        private void setItemDatas(ViewHolder viewHolder, HomeServiceModulesBean.ModularData itemBean) {
            if (!StringUtils2.isEmpty(itemBean.getPicUrl())) {
                // Requests a 300-sized variant of the picture URL through ImageUrlUtils before
                // loading it.
                String imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(),
                        itemBean.getPicUrl(), 300);
                ImageLoader
                        .getInstance().loadImage(imgUrl, viewHolder.goodsPic);
            }

            viewHolder.title.setText(itemBean.getTitle());
            // Prefixes a yuan sign and formats with two decimals, so 12.5 shows as ¥12.50.
            viewHolder.memberPrice.setText("¥" + priceFormat.format(itemBean.getMemberPrice()));
        }
    }

    /**
     * Inner holder for the trailing more tile, bound by ButterKnife like the item holder.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView9)
        ImageView imageView9;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        ServiceHorizontalViewHolderClick mListener;

        MoreViewHolder(View view, ServiceHorizontalViewHolderClick mListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mListener;
        }

        /**
         * Stores the module and the tile's position as tags for the click handler below.
         */
        public void setPosition(HomeServiceModulesBean bean, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, bean);
        }


        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (mListener != null) {
                // Forwards the tagged module; the outer onMoreClick opens the look-more screen and
                // ignores the position.
                mListener.onMoreClick(
                        (HomeServiceModulesBean) layout_main.getTag(R.id.senTag),
                        (int) layout_main.getTag(R.id.indexTag));
            }
        }

    }
}
