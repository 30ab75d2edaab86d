package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The row of a template page ({@link BaseRecyclerAdapter}): binds a module to the row's layout through the
 * view holder of the module's kind, made once per row and kept while the row is reused.
 */
@SuppressWarnings("unchecked")
public class CustomViewHolder extends BaseViewHolder {
    private HorizontalViewHolder mHorizontalViewHolder;
    private SingleGoodCarouseHolder mSingleGoodCarouseHolder;
    private GridViewHolder mGridViewHolder;
    private LiveShowListViewHolder mLiveShowListViewHolder;
    private AllBranchHolder mAllBranchHolder;
    private SingleImageHolder mSingleImageHolder;
    private ViewPageBannerHolder mViewPageBannerHolder;
    private DivideImageHolder mDivideImageHolder;
    private SmaillPicHorizontalViewHolder mSmallPicHolder;
    private GuiderDynamicHolder mGuiderDynamicHolder;
    private AbsOnceCardViewHolder mOnceCardViewHolder;
    private MyCardCarouselViewHolder mMyCardCarouselViewHolder;
    private QuickEntryHolder mQuickEntryHolder;
    private GuiderItemHolder mGuiderItemHolder;
    private SpaceViewHolder mSpaceViewHolder;
    private StoreHotNewsHolder mStoreHotNewsHolder;
    private StoreNewsWithGoodsHolder mStoreNewsWithGoodsHolder;
    private StoreNewsWithTitleHolder mStoreNewsWithTitleHolder;
    private StoreNewsWithSmallPicHolder mStoreNewsWithSmallPicHolder;
    private MoreAdRecycyleViewHolder mMoreAdRecycyleViewHolder;
    private BannerFourPicHolder mBannerFourPicHolder;
    private BannerTopBottomHolder mBannerTopBottomHolder;
    private BannerLeftRightHolder mBannerLeftRightHolder;
    private ImagesViewPageHolder mImagesViewPageHolder;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    private PromotionSinglePicCarouselHolder mPromotionSinglePicCarouselHolder;
    private ServiceHorizontalViewHolder mServiceHorizontalViewHolder;
    private ServiceGridViewHolder mServiceGridViewHolder;
    private ServiceFoldingCarouselHolder mServiceFoldingCarouselHolder;
    private ServiceVerticalListViewHolder mServiceVerticalListViewHolder;
    private VideoViewHolder mVideoViewHolder;
    private UnknowTypeHolder mUnknowTypeHolder;

    public CustomViewHolder(View view) {
        super(view);
    }

    /** Goods sliding sideways (with an ad over them in style 0); pageType names the page for "more". */
    public void horizontalViewHolder(Context context, BaseDataBean item, int pageType) {
        if (mHorizontalViewHolder == null) {
            mHorizontalViewHolder = new HorizontalViewHolder(itemView, pageType);
        }
        mHorizontalViewHolder.bindData(item);
    }

    /** One goods at a time, turning. */
    public void setSingleGoodCarouseHolder(BaseDataBean item, int pageType) {
        if (mSingleGoodCarouseHolder == null) {
            mSingleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView, pageType);
        }
        mSingleGoodCarouseHolder.bindData(item);
    }

    /** Goods two a row. */
    public void gridViewHolder(BaseDataBean item, String pageType) {
        if (mGridViewHolder == null) {
            mGridViewHolder = new GridViewHolder(itemView);
        }
        mGridViewHolder.setData(item, pageType);
    }

    public void liveShowListViewHolder(BaseDataBean item) {
        if (mLiveShowListViewHolder == null) {
            mLiveShowListViewHolder = new LiveShowListViewHolder(itemView);
        }
        mLiveShowListViewHolder.bindData(item);
    }

    /** The stores nearest the customer. */
    public void allBranceViewHolder(BaseDataBean item) {
        if (mAllBranchHolder == null) {
            mAllBranchHolder = new AllBranchHolder(itemView);
        }
        mAllBranchHolder.bind(item);
    }

    /** A single ad picture; index is the row's position. */
    public void setSingleView(Context context, BaseDataBean item, int index) {
        if (mSingleImageHolder == null) {
            mSingleImageHolder = new SingleImageHolder(context, itemView);
        }
        mSingleImageHolder.setPosition(context, item, index);
    }

    /** The ads turning as a banner, at the module's height. */
    public void setViewPageBannerHolder(BaseDataBean item) {
        if (mViewPageBannerHolder == null) {
            mViewPageBannerHolder = new ViewPageBannerHolder(itemView);
        }
        mViewPageBannerHolder.bindData(item, item.getModularHeight());
    }

    /** Two or three ad pictures side by side. */
    public void divideImageHolder(Context context, BaseDataBean item, int count) {
        if (mDivideImageHolder == null) {
            mDivideImageHolder = new DivideImageHolder(context, itemView);
        }
        mDivideImageHolder.bind(item, count);
    }

    /** Four or five small ad pictures in a row. */
    public void setAdStyleFourPicHolder(BaseDataBean item, int count) {
        if (mSmallPicHolder == null) {
            mSmallPicHolder = new SmaillPicHorizontalViewHolder(itemView, count);
        }
        mSmallPicHolder.setData(item);
    }

    /** The dynamics the store's guider recommends. */
    public void guiderInfoHolder(BaseDataBean item, Context context) {
        if (mGuiderDynamicHolder == null) {
            mGuiderDynamicHolder = new GuiderDynamicHolder(itemView);
        }
        mGuiderDynamicHolder.bind(item, context);
    }

    /** Cards under an ad. */
    public void setMyCardAdAndCardViewHolder(BaseDataBean item, int pageType) {
        if (mOnceCardViewHolder == null) {
            mOnceCardViewHolder = new MyCardAdAndCardViewHolder(itemView, pageType);
        }
        mOnceCardViewHolder.setData(item, AbsOnceCardViewHolder.AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP);
    }

    /** Small cards sliding sideways. */
    public void setMyCardSmallPicWithSlipViewHolder(BaseDataBean item, int pageType) {
        if (mOnceCardViewHolder == null) {
            mOnceCardViewHolder = new MyCardSmallPicsWithSlipViewHolder(itemView, pageType);
        }
        mOnceCardViewHolder.setData(item, AbsOnceCardViewHolder.AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP);
    }

    /** Big cards two a row. */
    public void setMyCard2SmallPicsViewHolder(BaseDataBean item, int pageType) {
        if (mOnceCardViewHolder == null) {
            mOnceCardViewHolder = new MyCard2SmallPicsViewHolder(itemView, pageType);
        }
        mOnceCardViewHolder.setData(item, AbsOnceCardViewHolder.TWO_SMALL_PICS);
    }

    /** One card at a time, turning. */
    public void setMyCardCarouselViewHolder(BaseDataBean item, int pageType) {
        if (mMyCardCarouselViewHolder == null) {
            mMyCardCarouselViewHolder = new MyCardCarouselViewHolder(itemView);
        }
        mMyCardCarouselViewHolder.bind(item);
    }

    /** The grid of quick entries. */
    public void quickHolder(BaseDataBean item) {
        if (mQuickEntryHolder == null) {
            mQuickEntryHolder = new QuickEntryHolder(itemView);
        }
        mQuickEntryHolder.bind(item);
    }

    /** The customer's guider. */
    public void guiderItemHolder(BaseDataBean item) {
        if (mGuiderItemHolder == null) {
            mGuiderItemHolder = new GuiderItemHolder(itemView);
        }
        mGuiderItemHolder.bind(item);
    }

    /** A space of the module's height and colour. */
    public void spaceItemHolder(BaseDataBean item) {
        if (mSpaceViewHolder == null) {
            mSpaceViewHolder = new SpaceViewHolder(this);
        }
        mSpaceViewHolder.bind(item);
    }

    public void setStoreHotNewsHolder(BaseDataBean item, Context context) {
        if (mStoreHotNewsHolder == null) {
            mStoreHotNewsHolder = new StoreHotNewsHolder(itemView, context);
        }
        mStoreHotNewsHolder.setData(item);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean item) {
        if (mStoreNewsWithGoodsHolder == null) {
            mStoreNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        }
        mStoreNewsWithGoodsHolder.setData(item);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean item, int pageType) {
        if (mStoreNewsWithTitleHolder == null) {
            mStoreNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        }
        mStoreNewsWithTitleHolder.bindData(item, pageType);
    }

    public void setStoreNewsWithSmallPicHolder(BaseDataBean item, int pageType) {
        if (mStoreNewsWithSmallPicHolder == null) {
            mStoreNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView);
        }
        mStoreNewsWithSmallPicHolder.bindData(item, pageType);
    }

    /** Small ads sliding sideways, each as wide and high as the module says. */
    public void setMoreAdRecycyleViewHolder(BaseDataBean item) {
        if (mMoreAdRecycyleViewHolder == null) {
            mMoreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(itemView);
        }
        mMoreAdRecycyleViewHolder.bindData(item, item.getModularWidth(), item.getModularHeight());
    }

    /** Four ad pictures, two a row. */
    public void setBannerByStyleFiveHolder(BaseDataBean item) {
        if (mBannerFourPicHolder == null) {
            mBannerFourPicHolder = new BannerFourPicHolder(itemView);
        }
        mBannerFourPicHolder.bind(item);
    }

    /** A big ad over small ones sliding sideways. */
    public void setBannerStyleServenHolder(BaseDataBean item, Context context) {
        if (mBannerTopBottomHolder == null) {
            mBannerTopBottomHolder = new BannerTopBottomHolder(context, itemView);
        }
        mBannerTopBottomHolder.bind(item);
    }

    /** A big ad on the left, two small ones on the right. */
    public void setBannerByStyleEightHolder(BaseDataBean item) {
        if (mBannerLeftRightHolder == null) {
            mBannerLeftRightHolder = new BannerLeftRightHolder(itemView);
        }
        mBannerLeftRightHolder.bind(item);
    }

    /** Ad pictures turning, with the page number. */
    public void imagesViewPageHolder(BaseDataBean item, int width, int height) {
        if (mImagesViewPageHolder == null) {
            mImagesViewPageHolder = new ImagesViewPageHolder(itemView);
        }
        mImagesViewPageHolder.bindData(item, width, height);
    }

    /**
     * A promotion's goods sliding sideways; with the page's data cached the row keeps its holder (and its count
     * down), else it binds through a new one.
     */
    public void setPromotionWithLeftSlideHolder(BaseDataBean item, Context context, boolean isCache, BaseRecyclerAdapter adapter) {
        if (mPromotionWithLeftSlideHolder == null || !isCache) {
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView, adapter);
        }
        mPromotionWithLeftSlideHolder.bind(item, getAdapterPosition());
    }

    /** A promotion's big picture with its goods sliding sideways. */
    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean item, Context context, BaseRecyclerAdapter adapter) {
        if (mPromotionWithLeftSlideHolder == null) {
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView, adapter);
        }
        mPromotionWithLeftSlideHolder.bind(item, getAdapterPosition());
    }

    /** A promotion's goods one at a time, turning. */
    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean item) {
        if (mPromotionSinglePicCarouselHolder == null) {
            mPromotionSinglePicCarouselHolder = new PromotionSinglePicCarouselHolder(itemView);
        }
        mPromotionSinglePicCarouselHolder.bind(item);
    }

    public void serviceHorizontalViewHolder(BaseDataBean item) {
        if (mServiceHorizontalViewHolder == null) {
            mServiceHorizontalViewHolder = new ServiceHorizontalViewHolder(itemView);
        }
        mServiceHorizontalViewHolder.bind(item);
    }

    public void serviceGridViewHolder(BaseDataBean item) {
        if (mServiceGridViewHolder == null) {
            mServiceGridViewHolder = new ServiceGridViewHolder(itemView);
        }
        mServiceGridViewHolder.setData(item);
    }

    public void serviceFoldingCarouselViewHolder(BaseDataBean item) {
        if (mServiceFoldingCarouselHolder == null) {
            mServiceFoldingCarouselHolder = new ServiceFoldingCarouselHolder(itemView);
        }
        mServiceFoldingCarouselHolder.bind(item);
    }

    public void serviceVerticalListViewHolder(BaseDataBean item) {
        if (mServiceVerticalListViewHolder == null) {
            mServiceVerticalListViewHolder = new ServiceVerticalListViewHolder(itemView);
        }
        mServiceVerticalListViewHolder.setData((HomeServiceModulesBean) item.getData());
    }

    /** The video module, whose player the page pauses and plays ({@link #getmVideoViewHolder()}). */
    public void setVideoViewHolder(BaseDataBean item) {
        if (mVideoViewHolder == null) {
            mVideoViewHolder = new VideoViewHolder(itemView);
        }
        mVideoViewHolder.setData(item);
    }

    public VideoViewHolder getmVideoViewHolder() {
        return mVideoViewHolder;
    }

    /** A module this app doesn't know ({@link CustomModularType#UNKNOWN_TYPE}): offers to upgrade the app. */
    public void unKnowView(Activity activity) {
        if (mUnknowTypeHolder == null) {
            mUnknowTypeHolder = new UnknowTypeHolder(itemView, activity);
        }
    }
}
