/*
 * Shows one coupon module as a scrolling card list inside a RecyclerView row, with an optional
 * trailing [更多] footer. The constructor binds views and picks the card item layout from the holder
 * type. setData then copies the bean into a reused BannerAdBean, lets the subclass set up its
 * views, layout manager and decoration, and hands the card list to the adapter. Tapping a card
 * opens that card's detail by id. Tapping the footer opens OnceCardMoreActivity with the module id
 * and style.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.product.productList.OnceCardMoreActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 抽象的只有一个卡卷的的左滑组件。
 */

public abstract class AbsOnceCardViewHolder extends RecyclerView.ViewHolder {

    private static final int RECYCLE_POOL_MAX_SIZE = 20;
    protected boolean isShowMore;
    private static final int SHOW_MORE = 1;
    BannerAdBean mBannerAdBean;
    OnceCardBean mOnceCardBean;
    private MyCardAdapter mCardAdapter;
    protected Context mContext;

    @Bind(R.id.mycard_cards_rv)
    RecyclerView mRvCards;

    private int mPageType;

    /**
     * 卡券总数（含[更多]）
     */
    int mItemTotal;
    /**
     * ButterKnife.bind runs first so mRvCards exists before any bind. postion chooses only the
     * card layout, and pageType is just stored.
     */
    public AbsOnceCardViewHolder(View itemView, int postion, int pageType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        this.mPageType = pageType;
        init(postion);
    }

    private void init(int postion) {

        // For example, TWO_CARDS uses item_mycard_big. Any unlisted value throws
        // IllegalArgumentException, so the holder cannot be built.
        switch (postion) {
            case CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD:
                mCardAdapter = new MyCardAdapter(R.layout.item_mycard);
                break;

            case CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS:
                mCardAdapter = new MyCardAdapter(R.layout.item_mycard_big);
                break;

            case CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP:
                mCardAdapter = new MyCardAdapter(R.layout.item_mycard_small_pic_with_slip);
                break;

            default:
                throw new IllegalArgumentException("不支持的模块类型");

        }
    }

    //判断是否显示[更多]
    private boolean isShowMore() {
        // True only when the flag equals SHOW_MORE (1). A null bean yields false.
        return mOnceCardBean != null && mOnceCardBean.getIsShowMore() == SHOW_MORE;
    }

    private boolean isDecorationAdded;

    @interface ModuleType {
    }


    static final int NORMAL_ITEM_CLICK = 3;
    static final int SHOW_MORE_CLICK = 4;
    static final int AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP = 5;
    static final int TWO_SMALL_PICS = 6;
    static final int DECORATION_SPACE = 14;

    @interface ItemType {
    }


    /**
     * 绑定卡券数据，modularType 决定[更多]视图的样式
     */
    void setData(BaseDataBean<OnceCardBean> couponBeanBaseData, @ModuleType int modularType) {
        // A null wrapper or payload returns early and leaves the previously bound content in
        // place.
        if (couponBeanBaseData == null || couponBeanBaseData.getData() == null) {
            return;
        }
        mOnceCardBean = couponBeanBaseData.getData();

        isShowMore = isShowMore();
        // For example, 5 cards with [更多] shown gives 6; without it, 5.
        mItemTotal = mOnceCardBean.getItemTotal() + (isShowMore ? 1 : 0);

        mCardAdapter.setOnceCardBean(mOnceCardBean);
        mCardAdapter.setShowMore(isShowMore);

        // Created once and overwritten on every bind, so it always reflects the current module's
        // link, title and picture.
        if (mBannerAdBean == null) {
            mBannerAdBean = new BannerAdBean();
        }
        mBannerAdBean.setLinkId(mOnceCardBean.getLinkId());
        mBannerAdBean.setTitle(mOnceCardBean.getModularTitle());
        mBannerAdBean.setAdvertisementType(mOnceCardBean.getAdvertisementType());
        mBannerAdBean.setBannerUrl(mOnceCardBean.getAdvertisementPicUrl());
        mBannerAdBean.setLinkValue(mOnceCardBean.getLinkValue());

        initView();

        mRvCards.setAdapter(mCardAdapter);

        mRvCards.setFocusable(false);

        // The returned manager is ignored here; the subclass must attach it to mRvCards itself.
        setRvLayoutManager();

        // Holders are rebound on reuse. The flag keeps decorations from piling up, since each add
        // stacks another one.
        checkAndAddDecoration();

        // position indexes the modular data list. The footer has its own click listener and does
        // not come through here.
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(position, NORMAL_ITEM_CLICK);
            }
        });

        checkAndAddMoreView(modularType);
        // Data is set last, after any footer has been added.
        mCardAdapter.setNewData(mOnceCardBean.getModularDataList());
    }

    private void checkAndAddDecoration() {
        if ( ! isDecorationAdded ){
            addCustomItemDecoration();
            isDecorationAdded = true;
        }
    }

    abstract void addCustomItemDecoration();

    protected abstract void initView();

    private boolean isFootAdded;

    private void checkAndAddMoreView(int modularType) {
        // The flag is set even when modularType matches neither case, so that holder never gets a
        // footer on later binds either.
        if (isShowMore && !isFootAdded) { //分为两种，一种是高度剧中的[更多]，默认剧中。 另外一张左右显示的[更多]
            switch (modularType) {
                case AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP:
                    addShowMoreView(R.layout.mycard_promotion_more, modularType);
                    break;

                case TWO_SMALL_PICS:
                    addShowMoreView(R.layout.footer_mycard_2_small_pics_more, modularType);
                    break;
            }
            isFootAdded = true;
        }
    }



    private void addShowMoreView(@LayoutRes int layoutId, @ModuleType int type) {
        View view = getShowMoreView(layoutId);
        // For example, type 5 gives 0 (horizontal) and type 6 gives 1 (vertical).
        int orientation = 0; // 5 为水平方向，其余为垂直方向
        if (type != 5)
            orientation = 1;

        //添加到尾部
        mCardAdapter.addFooterView(view, -1, orientation);
    }

    private View getShowMoreView(@LayoutRes int layoutId) {
        // The parent is passed only to resolve layout params. attachToRoot is false because the
        // adapter attaches the view.
        View view = LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) mRvCards.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(SHOW_MORE_CLICK);
            }
        });
        return view;
    }

    abstract RecyclerView.LayoutManager setRvLayoutManager();


    /**
     * position matters only for NORMAL_ITEM_CLICK. SHOW_MORE_CLICK ignores it, and other types do
     * nothing.
     */
    private void itemClick(@IntRange(from = 0) int position, @ItemType int type) {
        switch (type) {
            case NORMAL_ITEM_CLICK:
                jump2CardDetail(position);
                break;

            case SHOW_MORE_CLICK:
                jump2CardMore();
                break;
            default:
                break;
        }
    }

    private void itemClick(@ItemType int type) {
        itemClick(0, type);
    }


    private void jump2CardDetail(int position) {
        // get(position) throws if position is outside the current data list.
        OnceCardBean.ModularDataListBean dataListBean = mOnceCardBean.getModularDataList().get(position);
        ActivityRouter.openCardDetail(mContext, dataListBean.getCardId());
    }

    /**
     * The launch uses the itemView context, so starting the activity depends on that context being
     * able to launch one.
     */
    protected void jump2CardMore() {
        Intent intent = new Intent();
        intent.putExtra("ModularId", mOnceCardBean.getModularId());
        intent.putExtra("ModularStyle", mOnceCardBean.getModularStyle());
        intent.setClass(mContext, OnceCardMoreActivity.class);
        mContext.startActivity(intent);
    }

}
