/*
 * Static navigation helpers: nearly every method fills an Intent with extras under string keys
 * that the target screen reads back, then starts it from the given Context, so renaming a key here
 * breaks that screen without any compile error. When the context is a BaseActivity, launches go
 * through its two-argument startActivity, and several methods add FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity. openByModel turns a BaseModel's numeric type into one of these
 * launches, and each H5 page is opened through a new WebPageLauncher. Customer and store values
 * are read from AppSession.customerSession and AppUtils at call time; apart from its constant keys
 * the class holds no state. Helpers for group-on sharing, scroll-to-top buttons and count badges
 * sit alongside.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.liveShow.LiveBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15921.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ItemCartIdsBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.client.sdk.pay.PayResultHandler;
import app.zalletix.a15921.presenter.liveShow.LiveShowNavigator;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.CommonUpdateDialog;
import app.zalletix.a15921.view.MemberCodeDialog;
import app.zalletix.a15921.view.bargain.BargainDetailActivity;
import app.zalletix.a15921.view.bargain.BusinessBargainListActivity;
import app.zalletix.a15921.view.bargain.product.BarginProDetailActivity;
import app.zalletix.a15921.view.bargain.productlist.MyBarginListActivity;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.customer.MyWalletActivity;
import app.zalletix.a15921.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.a15921.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.a15921.view.discountpackage.DiscountPackageActivity;
import app.zalletix.a15921.view.evaluate.ProEvalutionListActivity;
import app.zalletix.a15921.view.groupOn.GroupOnActivity;
import app.zalletix.a15921.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.a15921.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.a15921.view.guiderTalking.GuiderTalkingActivity;
import app.zalletix.a15921.view.homepage.ActivityNewsActivity;
import app.zalletix.a15921.view.homepage.CateringEntranceActivity;
import app.zalletix.a15921.view.homepage.ProFullCutActivity;
import app.zalletix.a15921.view.homepage.PromotionItemActivity;
import app.zalletix.a15921.view.homepage.custompage.CustomPageActivity;
import app.zalletix.a15921.view.integral.IntegralParadiseActivity;
import app.zalletix.a15921.view.integral.SignInActivity;
import app.zalletix.a15921.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.a15921.view.liveShow.LiveTrailerActivity;
import app.zalletix.a15921.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.a15921.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.a15921.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15921.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15921.view.order.orderExpress.OrderLogisticsDetailActivity;
import app.zalletix.a15921.view.order.orderList.OrdersListActivity;
import app.zalletix.a15921.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.a15921.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundCancelDetatilActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.a15921.view.pay.PayNewActivity;
import app.zalletix.a15921.view.pay.PayVipSuccessActivity;
import app.zalletix.a15921.view.pay.ServicePayActivity;
import app.zalletix.a15921.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.a15921.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.a15921.view.product.productArea.SupplierZoneActivity;
import app.zalletix.a15921.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.a15921.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.a15921.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15921.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;
import app.zalletix.a15921.view.product.productSearch.ProSearchActivity;
import app.zalletix.a15921.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.a15921.view.productDetail.ProDetailActivity;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.a15921.view.storeService.MineServiceDetailActivity;
import app.zalletix.a15921.view.storeService.ServerModelLookMoreActivity;
import app.zalletix.a15921.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.a15921.view.storeService.StoreServiceActivity;
import app.zalletix.a15921.view.storeService.StoreServiceDetailActivity;
import app.zalletix.a15921.view.storeService.StoreServiceSubscribeActivity;
import app.zalletix.a15921.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.a15921.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.a15921.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.a15921.view.storeService.myCard.MyServiceCardActivity;
import app.zalletix.a15921.view.storeService.myCard.myoncecard.CardApplyStoreActivity;
import app.zalletix.a15921.view.storeService.myCard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.a15921.view.storeService.order.RefundServiceDetailActivity;
import app.zalletix.a15921.view.storeService.order.ServiceAfterSaleActivity;
import app.zalletix.a15921.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.a15921.view.storeService.refund.RefundServiceCodeSelectActivity;
import app.zalletix.a15921.view.storeService.refund.ServiceRefundApplyActivity;
import app.zalletix.a15921.view.widgets.WidgetDialogs;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.SharePlatformLists;
import welrevio.umengcenter.share.engine.ShareEngine;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 界面跳转
 */
public class ActivityRouter {
    public static final String UI_HELPER_TAG = "UIHelper";
    public static final String PARAMS_KEY = "params";
    /**
     * Bundle keys under which openLiveProductDetail stores the live ID and live type; the product
     * detail screen has to read these same strings to see them.
     */
    public static final String LIVE_ID_KEY = "liveId";
    public static final String LIVE_TYPE_KEY = "liveType";
    /**
     * Holds the same text as the "packageId" literal that openDiscountPackageById writes as its
     * extra key.
     */
    public static final String PACKAGE_ID_KEY = "packageId";

    /**
     * 商品详情
     */
    public static void openProductDetail(Context mContext, String itemId) {
        // Uses the store currently chosen in AppUtils; the numeric ID becomes a string by
        // appending "", so store 12 is passed on as "12".
        openProductDetailInStore(mContext, itemId, AppUtils.getStoreId(mContext) + "");
    }

    /**
     * 商品详情
     */
    public static void openProductDetailInStore(Context mContext, String itemId, String storeId) {
        // Delegates with a null stock type, so the detail screen receives a "StockType" key whose
        // value is null rather than no key at all.
        openProductDetailWithStock(mContext, itemId, storeId, null);
    }

    /**
     * 商品详情 - 指定库存
     */
    public static void openProductDetailWithStock(Context mContext, String itemId, String storeId, String stockType) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("itemId", itemId);
        // Every product-detail launch in this class writes ItemType "1"; only the other extras
        // differ between them.
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        intent.putExtras(b);
        // A BaseActivity starts the intent through its own startActivity(intent, false) overload,
        // whose flag is handled inside BaseActivity. Any other context, including a plain
        // Activity, gets FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-Activity context such as an Application or Service.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Writes the same extras as openProductDetailWithStock plus the CityDelivery object; the
     * fallback branch starts the intent as built, without adding a task flag.
     */
    public static void openSpeedinessProductDetail(Context mContext, String itemId, String storeId, String stockType, SpeedinessBean.CityDelivery cityDelivery) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("itemId", itemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        // putSerializable places the delivery object in the bundle, and it is serialized when the
        // intent is handed to the system, so its fields must be serializable for the launch to
        // work.
        b.putSerializable("CityDelivery", cityDelivery);
        intent.putExtras(b);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            mContext.startActivity(intent);
        }
    }

    //活动详情
    public static void openOfflineActivityDetail(Context mContext, @NonNull String activityId) {
        // The activity ID goes in as a plain string extra; the @NonNull annotation is a lint hint
        // and is not checked at run time.
        Intent intent = new Intent();
        intent.setClass(mContext, OfflineActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        // Same split as the product detail launch: the BaseActivity overload when possible,
        // otherwise the new-task flag for every other context.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 商品详情 - 指定库存和地区
     */
    public static void openProductDetailWithRegion(Context mContext, String itemId, String storeId, String stockType, String regionCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("itemId", itemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        // Adds "RegionCode" to the extras of openProductDetailWithStock; unlike that method, the
        // non-BaseActivity branch below adds no task flag.
        b.putString("RegionCode", regionCode);
        intent.putExtras(b);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            mContext.startActivity(intent);
        }
    }


    /**
     * 直播商品详情
     */
    public static void openLiveProductDetail(Context mContext, String liveId, String liveType, String itemId, String storeId) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("itemId", itemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        // The live ID and type use the shared key constants, so screens that read them can refer
        // to ActivityRouter.LIVE_ID_KEY and LIVE_TYPE_KEY instead of repeating the strings.
        b.putString(LIVE_ID_KEY, liveId);
        b.putString(LIVE_TYPE_KEY, liveType);
        intent.putExtras(b);
        //关闭商品详情界面
        EventBus.getDefault().post(new CloseProductDetailEvent());
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * 购物车
     */
    public static void openShoppingCart(Activity mContext) {
        // The business ID comes from the session and the store from AppUtils; customerSession has
        // to be non-null here, or the call throws NullPointerException before any intent is built.
        openShoppingCartForStore(mContext, AppSession.customerSession.getBusinessId(), AppUtils.getStoreId(mContext) + "");
    }

    /**
     * 带有需要结算商品的购物车
     */
    public static void openShoppingCartWithItems(Activity mContext, ItemCartIdsBean itemCartIdsBean) {
        Intent intent = new Intent();
        intent.setClass(mContext, ShoppingCartActivity.class);
        Bundle b = new Bundle();
        b.putString("businessId", AppSession.customerSession.getBusinessId());
        b.putString("storeId", AppUtils.getStoreId(mContext) + "");
        // The cart IDs bean is put directly on the intent, and putExtras then merges "businessId"
        // and "storeId" from the bundle alongside it, so all three extras arrive together. The
        // launch always uses plain Activity.startActivity, so no BaseActivity transition flag
        // applies.
        intent.putExtra("itemCartIds", itemCartIdsBean);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    /**
     * 购物车
     */
    public static void openShoppingCartForStore(Activity mContext, String businessId, String storeId) {
        // Logs both IDs at error level on every call, in the form "storeId:3-------businessId:7".
        LogUtils.e("storeId:" + storeId + "-------businessId:" + businessId);
        Intent intent = new Intent();
        intent.setClass(mContext, ShoppingCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * 购物车快送
     */
    public static void openShoppingCartWithOptions(Activity mContext, Boolean isOffLine, Boolean isFastSend, int sortType) {
        Intent intent = new Intent();
        intent.setClass(mContext, ShoppingCartActivity.class);
        intent.putExtra("businessId", AppSession.customerSession.getBusinessId());
        intent.putExtra("storeId", AppUtils.getStoreId(mContext) + "");
        // The isOffLine argument is stored under the key "isDefaultAddress" and isFastSend under
        // "isFromFastSendPage"; the cart screen reads them by these key names. sortType is sent as
        // an int extra.
        intent.putExtra("isDefaultAddress", isOffLine);
        intent.putExtra("isFromFastSendPage", isFastSend);
        intent.putExtra("sortType", sortType);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, false);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Started for a result with request code 1, so the caller's onActivityResult has to match
     * requestCode 1 to see what the dynamic screen returns; isComment is an int passed through
     * unchanged.
     */
    public static void openDynamicDetail(Activity mContext, String dynamicId, int isComment) {
        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", isComment);
        mContext.startActivityForResult(intent, 1);
    }

    /**
     * 点击模块事件入口
     */
    public static void openByModel(Context mContext, BaseModel baseModel) {
        // Dispatches on the model's integer type. Codes that match no case go to the default
        // branch and show the update dialog, while 0, 4 and 34 are matched and deliberately do
        // nothing.
        int index = baseModel.getType();
        switch (index) {
            case 1://全屏H5广告页
                // linkId is an int on the model and is passed on as its decimal string, so 57
                // becomes "57"; most cases below convert it the same way.
                openWebPage(mContext, String.valueOf(baseModel.getLinkId()));
                break;

            case 2://商品
                openProductDetail(mContext, String.valueOf(baseModel.getLinkId()));
                break;

            case 3://标签
                // The URL is passed unchanged when it is empty or has no "{memberID}" placeholder.
                // Otherwise every occurrence is replaced with the customer ID, so "p?m={memberID}"
                // with customer 1001 becomes "p?m=1001". The first launcher argument is an empty
                // string.
                new WebPageLauncher(mContext).openPageWithPair("", StringUtils2.isEmpty(baseModel.getUrl()) || !baseModel.getUrl().contains("{memberID}") ? baseModel.getUrl() : baseModel.getUrl().replace("{memberID}", AppSession.customerSession.getCustomerId() + ""));
                break;

            case 0:
            case 4:
                break;

            case 41://砍价列表
                // index is 41 here, so the list opens with advertisementType "41" and
                // excludeBargainId "0"; case 42 passes "42" in the same way.
                openBusinessBargainList(mContext, index + "", "0");
                break;

            case 42://直播砍价列表
                openBusinessBargainList(mContext, index + "", "0");
                break;
            case 5://H5链接 链接是外部URL 不是系统生成的
                openWebPageUrl(mContext, String.valueOf(baseModel.getLinkId()));
                break;

            case 6://跳转门店
                // Cases 6 and 10 build the same intent: the guider screen with the refresh flag
                // set and the session's guider ID as a string.
                Intent intent = new Intent(mContext, GuiderTalkingActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                intent.putExtra("GUIDE_ID", AppSession.customerSession.getGuiderId() + "");
                mContext.startActivity(intent);
                break;

            case 7://点击进入促销详情（活动类型编号7-A）
                // The store here is the session's stored store ID, whereas case 8 below takes it
                // from AppUtils.getStoreId.
                openPromotionItem(mContext, String.valueOf(baseModel.getLinkId()), AppSession.customerSession.getStoreId());
                break;

            case 8://点击进入全球购（活动类型编号8-A）
                intent = new Intent(mContext, NationalPavilionActivity.class);
                intent.putExtra("storeId", String.valueOf(AppUtils.getStoreId(mContext)));
                intent.putExtra("CountryId", String.valueOf(baseModel.getLinkId()));
                mContext.startActivity(intent);
                break;

            case 9://品牌专区（活动类型编号09-A）
                // Integer.parseInt needs the session store ID to be a decimal integer string,
                // otherwise it throws NumberFormatException: "15" works and "" does not. The brand
                // name is passed empty.
                openBrandPrefecture(mContext, baseModel.getLinkId(), Integer.parseInt(AppSession.customerSession.getStoreId()), "");
                break;

            case 10://进入店铺
                intent = new Intent(mContext, GuiderTalkingActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                intent.putExtra("GUIDE_ID", AppSession.customerSession.getGuiderId() + "");
                mContext.startActivity(intent);
                break;

            case 11://拼团列表
                // The literal "11" repeats the case code, as case 40 does with "40", so the
                // group-on list receives the code of the entry that opened it.
                openGroupOn(mContext, "11", "");
                break;

            case 12://一级分类（活动类型编号12-A）进入商品分类页
                intent = new Intent(mContext, GoodsCategoryLevelActivity.class);
                // The link string holds the first-level category ID; the second level is set to an
                // empty string so the screen starts at the first level.
                intent.putExtra("firstLevelId", baseModel.getLinkIdString());
                intent.putExtra("secondLevelId", "");
                intent.putExtra("firstLevelName", baseModel.getTitle());
                mContext.startActivity(intent);
                break;

            case 13://二级分类（活动类型编号13-A）进入商品分类页
                intent = new Intent(mContext, GoodsCategoryLevelActivity.class);
                String linkString = baseModel.getLinkIdString();
                // The link string must have the form "first,second". "12,34" splits into two parts
                // and opens the screen. A value without a comma, or "12," whose trailing empty
                // part String.split drops, does not give exactly 2 parts, so nothing is started.
                if (linkString.contains(",")) {
                    String[] arr = linkString.split(",");
                    if (arr != null && arr.length == 2) {
                        intent.putExtra("firstLevelId", arr[0]);
                        intent.putExtra("secondLevelId", arr[1]);
                        intent.putExtra("secondLevelName", baseModel.getTitle());
                        mContext.startActivity(intent);
                    }
                }
                break;

            case 14:
                intent = new Intent(mContext, SignInActivity.class);
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK
                // alone, and this happens whatever kind of context is passed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;

            case 15://领取优惠券
                intent = new Intent(mContext, NewCouponActivity.class);
                mContext.startActivity(intent);
                break;

            case 16://积分乐园
                intent = new Intent(mContext, IntegralParadiseActivity.class);
                mContext.startActivity(intent);
                break;

            case 17:
                intent = new Intent(mContext, ActivityNewsActivity.class);
                // The refresh flag is false here, while cases 6 and 10 send true under the same
                // key.
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                mContext.startActivity(intent);
                break;

            case 18://点击进入满减（活动类型编号18-A）
                openProFullCut(mContext, String.valueOf(baseModel.getLinkId()));
                break;

            case 19://H5带3+1码跳转
                // The session business ID is passed as the page argument and the link ID, as a
                // string, as the parameters.
                openWebPageWithParams(mContext, AppSession.customerSession.getBusinessId(), baseModel.getLinkId() + "");
                break;

            case 20://三级分类（活动类型编号20-A）进入商品分类页
                intent = new Intent(mContext, GoodsCategoryLevelActivity.class);
                String linkStr = baseModel.getLinkIdString();
                // Three-level form: "1,2,3" fills the first, second and "threeLevelId" extras. Any
                // other part count, such as "1,2", opens nothing, and no title is passed in this
                // case.
                if (linkStr.contains(",")) {
                    String[] arr = linkStr.split(",");
                    if (arr != null && arr.length == 3) {
                        intent.putExtra("firstLevelId", arr[0]);
                        intent.putExtra("secondLevelId", arr[1]);
                        intent.putExtra("threeLevelId", arr[2]);
                        mContext.startActivity(intent);
                    }
                }
                break;

            case 21:
                openSpeedinessList(mContext);
                break;

            case 22://直播
                mContext.startActivity(new Intent(mContext, LiveShowChannelListViewActivity.class));
                break;

            case 23:
                // When AppUtils reports the member code as unavailable, the generic WidgetDialogs
                // dialog is shown instead. Otherwise the member code dialog gets the code, name
                // and logo URL read from AppUtils at this moment.
                if (AppUtils.isMemberCodeUnavailable()) {
                    WidgetDialogs.getInstance().show(mContext);
                } else {
                    final String mMemberCode = AppUtils.getMemberCode();
                    final String mMemberName = AppUtils.getMemberName();
                    final String logoUtl = AppUtils.getLogoUrl(mContext);
                    MemberCodeDialog.getInstance().show(mContext, mMemberCode, mMemberName, logoUtl, new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {//进入收银台
                            // The pay action in the member code dialog opens the scan-pay code
                            // screen with the same context that the callback captured.
                            openCodeForScanPay(mContext);
                        }
                    });
                }
                break;

            case 24://直播预告
                int liveId = baseModel.getLinkId();
                // A link ID of 0 opens the trailer screen with no LiveBean. The return leaves
                // openByModel at once, which has the same effect as break because nothing follows
                // the switch.
                if (liveId == 0) {
                    openLiveTrailer(mContext, null);
                    return;
                }
                //跳转到预告
                LiveShowNavigator.create(mContext, String.valueOf(liveId)).start();
                break;


            case 25://首页跳转到搜索事件，跳转到搜索结果，传入链接中的搜索内容
                String keyWord = baseModel.getKeyWords();
                // A null or empty keyword opens nothing, rather than an empty search.
                if (!StringUtils2.isEmpty(keyWord)) {
                    openProductSearch(mContext, keyWord);
                }
                break;
            case 26://次日达
                openNextDayService(mContext);
                break;
            case 27://发现套餐

                // The int link ID is used as the package ID; openDiscountPackageById turns it into
                // a string.
                openDiscountPackageById(mContext, baseModel.getLinkId());
                break;
            case 28:

                // The template ID comes from the link ID, and the model's link value string is
                // passed through unchanged.
                openCustomPage(mContext, String.valueOf(baseModel.getLinkId()), baseModel.getLinkValue());
                break;
            case 29://余额支付
                // Only balance pay status 1 from AppUtils opens the wallet; any other value shows
                // a tip saying the merchant has closed balance payment.
                if (AppUtils.getBalancePayStatus(mContext) == 1) {
                    mContext.startActivity(new Intent(mContext, MyWalletActivity.class));
                } else {
                    NoNetworkTip.show(mContext, "商家已关闭余额支付");
                }
                break;
            case 30://线下活动
                openOffLineActivities(mContext);
                break;
            case 31://线下活动详情
                openOfflineActivityDetail(mContext, baseModel.getLinkId() + "");
                break;
            case 32://到店服务
                openStoreService(mContext);
                break;
            case 33://服务详情
                openStoreServiceDetail(mContext, baseModel.getLinkId() + "");
                break;
            case 34:
                break;
            case 35://扫码购
                openScanBuy(mContext);
                break;
            case 36:
                openCateringEntrance(mContext);
                break;
            case 37://店铺主页
                openStoreH5(mContext);
                break;
            case 38://次卡区域
                openServiceCardArea(mContext);
                break;
            case 39://次卡详情
                openCardDetail(mContext, baseModel.getLinkId() + "");
                break;
            case 40://拼团
                openGroupOn(mContext,"40","");
                break;
            default:
                // Type codes with no case land here; the helper builds the dialog from this
                // context.
                showCommonUpdateDialog(mContext);
                break;
        }
    }

    public static void openOffLineActivities(Context context) {
        // No task flag is added, so the context is used as given.
        Intent intent = new Intent(context, OffLineActivitiesListActivity.class);
        context.startActivity(intent);
    }

    public static void openNextDayService(Context context) {
        Intent intent = new Intent(context, NextDayServiceActivity.class);
        // Only non-Activity contexts get the new-task flag here, because this check is on
        // Activity; the next three methods check BaseActivity instead.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDiscountPackageByItem(Context context, int itemId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // The int item ID is sent as a string, so 88 becomes "88", and it goes under "itemId"
        // rather than "packageId".
        intent.putExtra("itemId", itemId + "");
        context.startActivity(intent);
    }

    public static void openDiscountPackageById(Context context, int packageId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra("packageId", packageId + "");
        // Because the check is on BaseActivity, a plain Activity that is not a BaseActivity also
        // gets FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSpeedinessList(Context context) {
        Intent intent = new Intent(context, SpeedinessActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCustomPage(Context context, String templateId, String linkValues) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        // The template ID and the link values string are both passed through unchanged for the
        // custom page to interpret.
        intent.putExtra("templateId", templateId);
        intent.putExtra("linkValues", linkValues);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /****打开商品搜索*****/

    public static void openProductSearch(Context context, String keyWord) {
        Intent intent;
        // Store type 4 selects the takeaway search screen; every other value, including unknown
        // ones, selects the general product search. Both receive the keyword under "keyWord".
        switch (AppUtils.getStoreType()) {
            case 4:
                intent = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                intent = new Intent(context, ProSearchActivity.class);
                break;
        }
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    //跳转到直播预告
    public static void openLiveTrailer(Context context, LiveBean bean) {
        // FLAG_ACTIVITY_NEW_TASK is added for every caller, Activity or not. bean may be null, as
        // openByModel passes when the link ID is 0.
        context.startActivity(new Intent(context, LiveTrailerActivity.class).putExtra("LiveBean", bean).addFlags(Intent
                .FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 默认打开H5（三个参数）
     */
    public static void openWebPageWithParams(Context context, String page, String params) {
        // Makes the same launcher call as openWebPageWithSourceB: both pass their two strings to
        // openPageWithSource in the order received. openByModel case 19 also routes here.
        new WebPageLauncher(context).openPageWithSource(page, params);
    }

    /**
     * H5B端跳转
     */
    public static void openWebPageWithTitle(Context context, String url, String title) {
        new WebPageLauncher(context).openPageWithScope(url, title);
    }

    /**
     * H5 标签
     */
    public static void openWebPageLink(Context context, String url) {
        // The URL is handed to the label lookup unchanged.
        new WebPageLauncher(context).openPageByLabel(url);
    }

    /**
     * 打开会员主页
     */
    public static void openWebPageHome(Context context) {
        // Makes the same launcher call as startVipArea.
        new WebPageLauncher(context).openMemberPage();
    }

    /**
     * 满减活动
     */
    public static void openProFullCut(Context context, String fullReduceId) {
        Intent intent = new Intent(context, ProFullCutActivity.class);
        // The current store ID from AppUtils is converted with String.valueOf; only non-Activity
        // contexts get the new-task flag.
        intent.putExtra("storeId", String.valueOf(AppUtils.getStoreId(context)));
        intent.putExtra("fullReduceId", fullReduceId);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 默认打开H5
     */
    public static void openWebPageUrl(Context context, String url) {
        // Makes the same launcher call as openH5Y. openByModel case 5 routes here with the link ID
        // as a string.
        new WebPageLauncher(context).openPageById(url);
    }

    /**
     * 默认加载H5
     */
    public static void openWebPage(Context mContext, String url) {
        // openByModel case 1 routes here with the model's link ID as a string.
        new WebPageLauncher(mContext).openPage(url);
    }


    /**
     * 加载H5的方法
     */
    public static void openWebPageWithTag(Context mContext, String mHeader, String url) {
        // The arguments are swapped on the way in: the launcher takes the URL first and the header
        // second.
        new WebPageLauncher(mContext).openPageWithTag(url, mHeader);
    }

    /**
     * 带当前定位加载H5
     */
    public static void openNearbyWebPage(Context mContext, String mHeader, String url, boolean sharePage) {
        // The location is read from the "CurrentLocation" preference and falls back to "0,0" when
        // none has been saved. It is passed as one string between the URL and the share flag.
        new WebPageLauncher(mContext).openPageWithParams(mHeader, url, PreferenceUtils.getString(mContext, "CurrentLocation", "0,0"), sharePage);
    }

    /**
     * 默认加载H5
     */
    public static void openWebPageForActivity(Activity mContext, String constant) {
        // This method and the three after it take only an Activity and hand their single code to a
        // different WebPageLauncher lookup; they differ only in which launcher method reads it.
        new WebPageLauncher(mContext).openPageByCode(constant);
    }

    /**
     * 默认加载H5
     */
    public static void openWebPageByName(Activity mContext, String pageCode) {
        new WebPageLauncher(mContext).openPageByName(pageCode);
    }

    /**
     * 默认加载H5
     */
    public static void openWebPageByAlias(Activity mContext, String pageCode) {
        new WebPageLauncher(mContext).openPageByAlias(pageCode);
    }

    /**
     * 默认加载H5
     */
    public static void openWebPageByCategory(Activity mContext, String pageCode) {
        new WebPageLauncher(mContext).openPageByCategory(pageCode);
    }

    /**
     * 直接加载H5
     */
    public static void openWebPageWithArgs(Context mContext, String source, String mHeader) {
        // The launcher takes the header first and the source second, the reverse of this method's
        // parameters.
        new WebPageLauncher(mContext).openPageWithArgs(mHeader, source);
    }

    /**
     * 直接加载H5
     */
    public static void openWebPageWithKey(Context mContext, String jsonParam, String pageKey) {
        // The order is reversed again: the page key goes first and the JSON parameter second.
        new WebPageLauncher(mContext).openPageWithKey(pageKey, jsonParam);
    }

    /**
     * 直接加载H5
     */
    public static void openWebPageWithExtra(Activity mContext, String pageKey, String alias) {
        // Unlike the two above, the arguments are passed in the order received.
        new WebPageLauncher(mContext).openPageWithExtra(pageKey, alias);
    }

    /**
     * 支付
     */
    public static void openPayNew(Activity mContext, OrderBean order) {
        Intent intent = new Intent(mContext, PayNewActivity.class);
        // The order bean goes under "model_order", the key every order-based screen in this class
        // receives it under.
        intent.putExtra("model_order", order);
        mContext.startActivity(intent);
    }


    /**
     * 退款详情
     */
    public static void openRefundOrderDetail(Context mContext, String moneyId) {
        Intent intent = new Intent();
        // Only non-Activity contexts get the new-task flag; the refund ID travels under
        // "money_id".
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        intent.setClass(mContext, RefundOrderDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 退款详情
     */
    public static void openRefundOrderDetailList(Context mContext, String moneyId, boolean openRefundList) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        // Adds the boolean "OPEN_REFUND_LIST" to the same extras that openRefundOrderDetail sends.
        intent.putExtra("OPEN_REFUND_LIST", openRefundList);
        intent.setClass(mContext, RefundOrderDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 订单详情
     */
    public static void openOrderDetail(Context mContext, String orderId) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The order ID goes under "order_id", the same key as in the two order detail variants
        // below.
        intent.putExtra("order_id", orderId);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 订单详情-退款退货页面跳转过来
     */
    public static void openOrderDetailFromRefund(Context mContext, String orderId, boolean isFromRefundOrder) {
        // Unlike openOrderDetail, this variant adds no task flag for non-Activity contexts and
        // adds the refund-origin boolean.
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("IS_FROM_REFUND_ORDER", isFromRefundOrder);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same as openOrderDetail, plus the "ACTION_OPEN_ORDER_LIST" boolean.
     */
    public static void openOrderDetailList(Context mContext, String orderId, boolean openOrderList) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        intent.putExtra("ACTION_OPEN_ORDER_LIST", openOrderList);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 支付成功
     */
    public static void openPaySucceed(Context mContext, String param, int pageType) {
        Intent intent = new Intent();
        // The order number string and the page type are the only extras.
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", param);
        intent.putExtra("pageType", pageType);
        intent.setClass(mContext, PaySucceedActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as openPaySucceed, plus the "EXTRA_FROM_H5" boolean.
     */
    public static void openPaySucceedFromH5(Context mContext, String param, int pageType, boolean isFromH5) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", param);
        intent.putExtra("pageType", pageType);
        intent.putExtra("EXTRA_FROM_H5", isFromH5);
        intent.setClass(mContext, PaySucceedActivity.class);
        mContext.startActivity(intent);
    }

    public static void openPayWithOrder(Context mContext, OrderBean order) {
        Intent intent = new Intent();
        intent.putExtra("model_order", order);
        // Sends fixed values: page type 1 under "ORDER_PAY_PARAM_PAGETYPE" and 0 under
        // "IS_ORDERLIST_INTO_PAY". openPayNew sends only the order.
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
        intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
        intent.setClass(mContext, PayNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 退款
     */
    public static void openRefundApply(Activity mContext, int refundType, String orderId, boolean isFromPayFail, boolean animFlag) {
        Intent intent = new Intent(mContext, RefundOrderApplyNewActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", refundType);
        // The orderId argument is stored under "money_id", the same key the refund detail screens
        // use for their ID.
        intent.putExtra("money_id", orderId);
        intent.putExtra("FROM_PAY_FAIL", isFromPayFail);
        // animFlag reaches only BaseActivity's overload; for a plain Activity it has no effect.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startActivity(intent, animFlag);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Fixes isFromPayFail to false and forwards the rest unchanged.
     */
    public static void openRefundApplyDefault(Activity mContext, int refundType, String orderId, boolean animFlag) {
        openRefundApply(mContext, refundType, orderId, false, animFlag);
    }

    /**
     * Sends the whole order instead of an ID, and launches with plain startActivity, so no
     * animation flag applies.
     */
    public static void openRefundApplyWithOrder(Activity mContext, int refundType, OrderBean order) {
        Intent intent = new Intent();
        intent.putExtra("REFUND_APPLY_TYPE", refundType);
        intent.putExtra("model_order", order);
        intent.setClass(mContext, RefundOrderApplyNewActivity.class);
        mContext.startActivity(intent);
    }

    public static void openRefundGoodsSelection(Activity mContext, RefundGoodsSelectionBean selection, OrderBean order) {
        Intent intent = new Intent();
        // The refund type is fixed at 0, and the goods selection goes under
        // "EXTRA_REFUND_GOODS_SELECTION" next to the order.
        intent.putExtra("REFUND_APPLY_TYPE", 0);
        intent.putExtra("EXTRA_REFUND_GOODS_SELECTION", selection);
        intent.putExtra("model_order", order);
        intent.setClass(mContext, RefundOrderApplyNewActivity.class);
        mContext.startActivity(intent);
    }

    public static void openRefundCancelApply(Activity mContext, int pageType, OrderBean order) {
        Intent intent = new Intent();
        // The page type int and the order bean are the only extras.
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", pageType);
        intent.putExtra("model_order", order);
        intent.setClass(mContext, RefundCancelApplyActivity.class);
        mContext.startActivity(intent);
    }

    public static void openRefundCancelDetail(Activity mContext, String moneyId) {
        Intent intent = new Intent();
        intent.putExtra("money_id", moneyId);
        intent.setClass(mContext, RefundCancelDetatilActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 品牌专区
     */
    public static void openBrandPrefecture(Context mContext, int brandId, int storeId, String brandName) {
        Intent intent = new Intent();
        // Brand and store go in as int extras and the name as a string; openByModel case 9 passes
        // an empty name.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.putExtra("CURRENT_BRAND_NAME", brandName);
        intent.setClass(mContext, BrandPrefectureRcyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 订单列表
     */
    public static void openOrdersList(Activity mContext, int orderTabId) {
        Intent order = new Intent(mContext, OrdersListActivity.class);
        // The tab ID is passed as an int, and the list screen decides which tab it selects.
        order.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        mContext.startActivity(order);
    }

    /**
     * 打开商品评价
     */
    public static void openProEvaluation(Context mContext, int proId) {
        Intent intent = new Intent(mContext, ProEvalutionListActivity.class);
        // The product ID is sent as an int under "EXTRA_PRO_ID".
        intent.putExtra("EXTRA_PRO_ID", proId);
        mContext.startActivity(intent);
    }

    /**
     * 促销商品列表
     */
    public static void openPromotionItem(Context mContext, String promotionId, String storeId) {
        Intent intent = new Intent(mContext, PromotionItemActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId", storeId);
        // Only non-Activity contexts get the new-task flag; both IDs go in as strings.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Always opens as the user's own group, with no invitation and not from pay success.
     */
    public static void openGroupOnDetailDefault(Context mContext, String groupOnItemId, int fallingPay) {
        openGroupOnDetail(mContext, groupOnItemId, false, true, false);
    }

    /**
     * isMyself is fixed to true, so the invitation flag passes through unchanged.
     */
    public static void openGroupOnDetailMyself(Context mContext, String groupOnItemId, boolean isInvitation) {
        openGroupOnDetail(mContext, groupOnItemId, isInvitation, true, false);
    }

    public static void openGroupOnDetail(Context mContext, String groupOnItemId, boolean isInvitation, boolean isMyself, boolean isFromPaySuccess) {
        // 只有自己的拼团才保留邀请标记
        if (!isMyself) {
            isInvitation = false;
        }
        Intent groupOnIntent = new Intent(mContext, GroupOnDetailNewActivity.class);
        groupOnIntent.putExtra("groupOnItemId", groupOnItemId);
        groupOnIntent.putExtra("isInvitation", isInvitation);
        groupOnIntent.putExtra("isMyself", isMyself);
        groupOnIntent.putExtra("isFromPaySuccess", isFromPaySuccess);
        if (!(mContext instanceof Activity)) {
            groupOnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(groupOnIntent);
    }

    public static void openSupplierZone(Context mContext, String supplierId, String storeId) {
        Intent supplier = new Intent(mContext, SupplierZoneActivity.class);
        // Both IDs are converted with NumberUtils.toInt and sent as int extras, while most other
        // screens here receive string IDs.
        supplier.putExtra("SUPPLIER_ID", NumberUtils.toInt(supplierId));
        supplier.putExtra("CURRENT_STORE_ID", NumberUtils.toInt(storeId));
        mContext.startActivity(supplier);
    }

    /**
     * 分享拼团
     */
    public static void shareGroupOn(Context mContext,
                                    String groupOnDetailId,
                                    String shareTitle,
                                    String shareContent,
                                    String storeId,
                                    String proName,
                                    String imageUrl,
                                    String miniProgramCode,
                                    String miniProgramPath) {

        // The shared title is a fixed prefix followed by the product name.
        String title = "我在拼团优惠购 " + proName;
        String content;
        // The content starts with the business name when the session exists and has a non-empty
        // one, and is empty otherwise; the fixed promotional sentence is appended in both cases.
        if ((AppSession.customerSession != null && !StringUtils2.isEmpty(AppSession.customerSession.getBusinessName()))) {
            content = AppSession.customerSession.getBusinessName();
        } else {
            content = "";
        }
        content += "拼团活动火热进行中，赶快来看看吧~";

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setImageDesc(imageUrl);
        shareParams.setContent(content);
        // The target URL is formatted from the H5 domain, the session business ID, the group
        // detail ID and the store ID, in that order, and then passed through
        // ShareUrlBuilder.build.
        String rawGroupOnDetailUrl = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s&storeId=%s", AppSession.getH5Domain(), AppSession.customerSession.getBusinessId(), groupOnDetailId, storeId);
        shareParams.setTargetUrl(ShareUrlBuilder.build(rawGroupOnDetailUrl));

        // Every group-on share carries this engine params object, titled with a prompt to scan for
        // more products, as an extra object.
        ShareEngineParams params = new ShareEngineParams();
        params.setTitle("扫码查看更多商品信息");
        shareParams.addExtraObject(params);

        Platform[] platforms;
        // If either mini program value is empty, the web-link platforms are offered. Only when
        // both are present are the text platforms used and a ShareEngine carrying both values set
        // on the params.
        if (StringUtils2.isEmpty(miniProgramCode) || StringUtils2.isEmpty(miniProgramPath)) {
            platforms = SharePlatformLists.getAvailableWebPlatforms(ShareHelper.getPlatformConfig());

        } else {
            platforms = SharePlatformLists.getAvailableTextPlatforms(ShareHelper.getPlatformConfig());
            ShareEngine engine = new ShareEngine();
            engine.setMiniProgramCode(miniProgramCode);
            engine.setMiniProgramPath(miniProgramPath);
            shareParams.setEngine(engine);
        }

        // The dialog shows the caller's shareTitle and shareContent, which are separate from the
        // title and content being shared; the last share argument is null.
        ShareDialog dialog = new ShareDialog(mContext);
        dialog.setTitleAndContent(shareTitle, shareContent);
        ShareManager.getInstance().share(mContext, shareParams, platforms, dialog, null);
    }

    /**
     * 绑定ScrollTop 按钮
     */
    public static void bindScrollTopButton(final RecyclerView recyclerview, final ImageView iv_scroll_to_top, final GridLayoutManager layoutManager) {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // getChildCount counts the child views currently laid out, not the adapter's
                // items.
                int itemCount = layoutManager.getChildCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // This runs only when the scroll state changes. Example: with 6 children and first
                // visible position 5 the button shows; with first position 1 it is shown and then
                // hidden by the check below. So in effect it appears only from position 3 onward,
                // with more than 4 children.
                if (itemCount > 4) {//显示的商品大于4
                    if (firstVisibleItemPosition > 0) {
                        iv_scroll_to_top.setVisibility(View.VISIBLE);
                    }
                }
                if (firstVisibleItemPosition < 3) {
                    iv_scroll_to_top.setVisibility(View.GONE);
                }
                // super is called after the visibility update.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only calls super, so visibility is updated on state changes and not on each
                // scroll step.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 绑定scrollTop监听
     */
    public static void bindScrollTopListener(PullToRefreshAdapterViewBase listView, final ImageView iv_scroll_to_top) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Visibility is changed only when it differs, so repeated scroll events on the
                // same side of the threshold change nothing. The threshold is 400 converted by
                // DensityUtils.dip2px.
                if (getScrollOffset(view) > DensityUtils.dip2px(view.getContext(), 400)) {
                    if (iv_scroll_to_top.getVisibility() == View.GONE)
                        iv_scroll_to_top.setVisibility(View.VISIBLE);
                } else {
                    if (iv_scroll_to_top.getVisibility() == View.VISIBLE)
                        iv_scroll_to_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 绑定scrollTop监听
     */
    public static void bindScrollTopWithTitle(PullToRefreshAdapterViewBase listView, final TextView tvTitle, final ImageView iv_scroll_to_top) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // There are three bands by estimated offset. Above the 400 threshold both views
                // show; between the 250 and 400 thresholds only the title shows; at or below 250
                // both hide. If the thresholds convert to 800 and 500 pixels, an offset of 600
                // shows the title and hides the button.
                if (getScrollOffset(view) > DensityUtils.dip2px(view.getContext(), 400)) {
                    if (iv_scroll_to_top.getVisibility() == View.GONE)
                        iv_scroll_to_top.setVisibility(View.VISIBLE);
                    if (tvTitle.getVisibility() == View.GONE)
                        tvTitle.setVisibility(View.VISIBLE);
                } else if (getScrollOffset(view) > DensityUtils.dip2px(view.getContext(), 250)) {
                    if (iv_scroll_to_top.getVisibility() == View.VISIBLE)
                        iv_scroll_to_top.setVisibility(View.GONE);
                    if (tvTitle.getVisibility() == View.GONE)
                        tvTitle.setVisibility(View.VISIBLE);
                } else {
                    if (tvTitle.getVisibility() == View.VISIBLE)
                        tvTitle.setVisibility(View.GONE);
                    if (iv_scroll_to_top.getVisibility() == View.VISIBLE)
                        iv_scroll_to_top.setVisibility(View.GONE);
                }
            }
        });
    }

    public static int getScrollOffset(AbsListView absListView) {
        // Returns 0 when there is no child row, as in an empty list.
        View c = absListView.getChildAt(0); //this is the first visible row
        if (c == null)
            return 0;
        // The first row's top is zero or negative while it is partly scrolled off, so negating it
        // gives the number of pixels hidden above.
        int scrollY = -c.getTop();
        // Estimates the offset as if every row had the first row's height: first visible position
        // 3, row height 200 and top -50 give 3*200+50 = 650.
        return absListView.getFirstVisiblePosition() * c.getHeight() + scrollY;
    }


    /**
     * Package-private; the default branch of openByModel calls it.
     */
    static void showCommonUpdateDialog(Context activity) {
        // The dialog is built with the context cast to Activity and shown at once.
        CommonUpdateDialog commonUpdateDialog = new CommonUpdateDialog((Activity) activity);
        commonUpdateDialog.show();
    }

    /**
     * 展示角标
     */
    public static void showBadge(TextView tvView, String bage) {
        // A null view is ignored and nothing happens.
        if (tvView != null) {
            String bagdeText = formatBadgeCount(NumberUtils.toInt(bage));
            // An empty string means no badge. INVISIBLE keeps the view's space in the layout,
            // unlike GONE.
            if (!StringUtils2.isEmpty(bagdeText)) {
                tvView.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                tvView.setText(bagdeText);
                tvView.setVisibility(View.VISIBLE);
            } else {
                tvView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 字符串处理
     */
    private static String formatBadgeCount(int number) {
        // Examples: 0 or -3 give "", 42 gives "42", and 100 or more gives "99+".
        if (number <= 0) {
            return "";
        } else if (number > 0 && number <= 99) {
            return number + "";
        } else {
            return "99+";
        }
    }


    /**
     * 打开付款码
     */
    public static void openCodeForScanPay(Context context) {
        // No extras; member code dialogs from openByModel case 23 also lead here.
        context.startActivity(new Intent(context, CodeForScanPayActivity.class));
    }

    /**
     * 服务预约
     */
    public static void openStoreServiceSubscribe(Context context, String serviceId) {
        Intent intent = new Intent(context, StoreServiceSubscribeActivity.class);
        // Each store service screen has its own key: "serviceId" here, "serverId" for the detail,
        // "OrderId" for pay and success, so each key has to match its screen.
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    /**
     * 打开服务支付
     */
    public static void openServicePay(Context context, String orderId, String payMode) {
        Intent intent = new Intent(context, ServicePayActivity.class);
        intent.putExtra("OrderId", orderId);
        // The order ID and pay mode go in as strings under capitalised keys.
        intent.putExtra("PayMode", payMode);
        context.startActivity(intent);
    }

    /**
     * 服务详情
     */
    public static void openStoreServiceDetail(Context context, String serverId) {
        Intent intent = new Intent(context, StoreServiceDetailActivity.class);
        // openByModel case 33 routes here with the link ID as a string.
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    /**
     * 我的订单服务详情
     */
    public static void openMineServiceDetail(Context context, String serviceOrderDetailId) {
        Intent intent = new Intent(context, MineServiceDetailActivity.class);
        // The detail ID is passed under "ServiceOrderDetailId".
        intent.putExtra("ServiceOrderDetailId", serviceOrderDetailId);
        context.startActivity(intent);
    }

    /**
     * 查看更多服务
     */
    public static void openServerModelLookMore(Context context, String serviceModularId, String serviceModularTitle) {
        Intent intent = new Intent(context, ServerModelLookMoreActivity.class);
        // The module ID and title are passed as strings.
        intent.putExtra("serviceModularId", serviceModularId);
        intent.putExtra("serviceModularTitle", serviceModularTitle);
        context.startActivity(intent);
    }

    /**
     * 预约信息提交成功
     */
    public static void openServiceSubscribeSuccess(Context context, String orderId) {
        Intent intent = new Intent(context, ServiceSubscribeSuccessActivity.class);
        intent.putExtra("OrderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 扫码购
     */
    public static void openScanBuy(Context context) {
        // No extras and no task flag; openByModel case 35 routes here.
        context.startActivity(new Intent(context, ScanBuyActivity.class));
    }

    /**
     * 打开店铺服务
     */
    public static void openStoreService(Context context) {
        // openByModel case 32 routes here.
        context.startActivity(new Intent(context, StoreServiceActivity.class));
    }

    /**
     * 打开服务单列表
     */
    public static void openServiceOrderList(Context context) {
        context.startActivity(new Intent(context, ServiceOrderListActivity.class));
    }

    /**
     * 打开服务项退款申请
     */
    public static void openServiceRefundApply(Context context, String orderId, String jsonServiceCodeId, String moneyId) {
        // Three string extras; jsonServiceCodeId is passed on as text and not parsed here.
        Intent intent = new Intent(context, ServiceRefundApplyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("jsonServiceCodeId", jsonServiceCodeId);
        intent.putExtra("moneyId", moneyId);
        context.startActivity(intent);
    }

    /**
     * 打开服务项选择
     */
    public static void openRefundServiceCodeSelect(Context context, String orderId) {
        Intent intent = new Intent(context, RefundServiceCodeSelectActivity.class);
        // Only the order ID is passed.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 打开服务单售后
     */
    public static void openServiceAfterSale(Context context, String orderId) {
        Intent intent = new Intent(context, ServiceAfterSaleActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 服务退款详情
     */
    public static void openRefundServiceDetail(Context context, String moneyId) {
        Intent intent = new Intent(context, RefundServiceDetailActivity.class);
        // The refund ID goes under "money_id", the key the goods refund screens also use.
        intent.putExtra("money_id", moneyId);
        context.startActivity(intent);
    }

    /**
     * 打开H5链接
     */
    public static void openH5Url(Context context, String url) {
        // Makes the same call as openWithParams and as openByModel case 3: an empty first argument
        // and the URL second.
        new WebPageLauncher(context).openPageWithPair("", url);
    }


    /**
     * 查看物流详情
     */
    public static void openLogisticsDetail(Context context, String orderid) {
        // Records the analytics event "memberWatchLogisticsEvent" through MobclickAgent before the
        // screen opens, once per call.
        MobclickAgent.onEvent(context, "memberWatchLogisticsEvent");
        Intent it = new Intent(context, OrderLogisticsDetailActivity.class);
        it.putExtra("order_id", orderid);
        context.startActivity(it);
    }

    /**
     * 查看物流详情（多物流信息）
     */
    public static void openMultiLogisticsDetail(Context context, String[] logisticIds, String orderId) {
        Intent it = new Intent(context, MultiLogisticsDetailActivity.class);
        // The logistic IDs go in as a String array under "key_logistic_ids", next to the order ID.
        it.putExtra("key_logistic_ids", logisticIds);
        it.putExtra("key_order_id", orderId);
        context.startActivity(it);
    }

    /**
     * 打开线下订单详情
     */
    public static void openOrderOffLineDetail(Context context, OrderOffLineBean storeOrder) {
        Intent intent = new Intent(context, OrderOffLineDetailActivity.class);
        // The whole offline order bean is passed under "store_order".
        intent.putExtra("store_order", storeOrder);
        context.startActivity(intent);
    }

    public static void openScanEat(Context context, String storeId, String storeName) {
        // The store ID and name are passed as strings.
        Intent intent = new Intent(context, ScanEatActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storeName);
        context.startActivity(intent);
    }

    public static void openCateringEntrance(Context context) {
        // openByModel case 36 routes here.
        context.startActivity(new Intent(context, CateringEntranceActivity.class));
    }

    /**
     * 打开推广H5页面
     */
    public static void openH5Page(@NonNull Context context, @NonNull String pageId, @Nullable String sourceCode, String sourceCodeType, String customerId,
                                  String busTageCode, String promotionCode, String promotionCodeType) {
        // Forwards all seven values to openBusinessPage in the same order; per its annotation
        // sourceCode may be null.
        new WebPageLauncher(context).openBusinessPage(pageId, sourceCode, sourceCodeType, customerId, busTageCode, promotionCode, promotionCodeType);
    }

    /**
     * 打开自主店铺页面
     */
    public static void openStoreH5(@NonNull Context context) {
        // With no customer session, an empty store ID is passed instead of throwing; openByModel
        // case 37 routes here.
        new WebPageLauncher(context).openCachedPage(AppSession.customerSession != null ? AppSession.customerSession.getStoreId() : "");
    }


    /**
     * 打开H5页面
     */
    public static void openH5WithTwoParams(@NonNull Context context, String pageId, String storeId) {
        // The page ID and store ID are passed in the order received.
        new WebPageLauncher(context).openCachedPageWithKey(pageId, storeId);
    }


    /**
     * 打开H5页面
     */
    public static void openH5Step(@NonNull Context context, String pageId) {
        new WebPageLauncher(context).openRemotePage(pageId);
    }

    /**
     * 打开H5页面
     */
    public static void openH5ByRemoteCode(@NonNull Context context, String pageId) {
        new WebPageLauncher(context).openRemotePageByCode(pageId);
    }

    /**
     * 支付vip成功
     */
    public static void openPayVipSuccess(Context context, String orderNo) {
        Intent intent = new Intent(context, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance already in the task to the front
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * 打开我的服务卡
     */
    public static void openMyServiceCard(Context context) {
        context.startActivity(new Intent(context, MyServiceCardActivity.class));
    }

    /**
     * 次卡区域
     */
    public static void openServiceCardArea(Context context) {
        context.startActivity(new Intent(context, ServiceCardAreaActivity.class));
    }

    /**
     * 次卡详情
     */
    public static void openCardDetail(Context context, String cardId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        // The card ID goes under "cardId", while the card content list and store selection use
        // "CARD_ID".
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    /**
     * 我的次卡详情
     */
    public static void openMyOnceCardDetail(Context context, String cardNo) {
        Intent intent = new Intent(context, MyOnceCardDetailActivity.class);
        // The card number goes under "CARD_NO".
        intent.putExtra("CARD_NO", cardNo);
        context.startActivity(intent);
    }


    /**
     * 适配门店选择
     */
    public static void openCardApplyStore(Context context, String cardId, String serviceId, String serviceName) {
        Intent intent = new Intent(context, CardApplyStoreActivity.class);

        // The card, service ID and service name go in as strings under upper-case keys.
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("SERVICE_ID", serviceId);
        intent.putExtra("SERVICE_NAME", serviceName);

        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void openH5ByToken(@NonNull Context context, String pageId) {
        new WebPageLauncher(context).openPageByToken(pageId);
    }

    /**
     * 砍价列表
     */
    public static void openBusinessBargainList(Context context, String advertisementType, String excludeBargainId) {
        Intent intent = new Intent(context, BusinessBargainListActivity.class);

        // openByModel calls this with "41" or "42" and an excluded ID of "0".
        intent.putExtra("advertisementType", advertisementType);
        intent.putExtra("excludeBargainId", excludeBargainId);

        context.startActivity(intent);
    }

    /**
     * 砍价进度
     */
    public static void openBargainDetail(Context context, String bargainDetailId) {
        Intent intent = new Intent(context, BargainDetailActivity.class);

        // Only the bargain detail ID is passed.
        intent.putExtra("bargainDetailId", bargainDetailId);

        context.startActivity(intent);
    }

    /**
     * 次卡内容列表
     */
    public static void openCardContentList(Context context, String cardId) {
        Intent intent = new Intent(context, CardContentListActivity.class);
        // Uses the "CARD_ID" key, like the store selection screen.
        intent.putExtra("CARD_ID", cardId);
        context.startActivity(intent);
    }

    /**
     * 砍价商品详情
     */
    public static void openBargainProDetail(Context context, String pageId, String storeId, String stockType, String regionCode) {
        Intent intent = new Intent(context, BarginProDetailActivity.class);
        // pageId is stored under "itemId" and the storeId argument under "barginId"; the bargain
        // screen reads these keys, not "storeId".
        intent.putExtra("itemId", pageId);
        intent.putExtra("barginId", storeId);
        intent.putExtra("StockType", stockType);
        intent.putExtra("RegionCode", regionCode);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void openH5ByMark(@NonNull Context context, String pageId) {
        new WebPageLauncher(context).openPageByMark(pageId);
    }

    /**
     * 我的砍价列表
     */
    public static void openMyBargainList(@NonNull Context context) {
        // No extras are passed.
        context.startActivity(new Intent(context, MyBarginListActivity.class));
    }

    /**
     * 拼团列表
     */
    public static void openGroupOn(Context context, String advertisementType, String excludeGroupId) {
        Intent intent = new Intent(context, GroupOnActivity.class);

        // openByModel calls this with "11" or "40" and an empty excluded ID.
        intent.putExtra("advertisementType", advertisementType);
        intent.putExtra("excludeGroupId", excludeGroupId);

        context.startActivity(intent);
    }
    /**
     * 积分兑换券 H5（券与所选规格）
     */
    public static void openWebPageWithSourceB(Context context, String couponId, String skuId) {
        // Makes the same call as openWebPageWithParams: coupon ID first, SKU ID second.
        new WebPageLauncher(context).openPageWithSource(couponId, skuId);
    }

    /**
     * 砍价说明 H5
     */
    public static void openH5Y(Context context, String bargainId) {
        // Makes the same launcher call as openWebPageUrl.
        new WebPageLauncher(context).openPageById(bargainId);
    }

    /**
     * 带参数的 H5（如会员礼包订单）
     */
    public static void openWithParams(Context context, String params) {
        // Makes the same call as openH5Url.
        new WebPageLauncher(context).openPageWithPair("", params);
    }

    /**
     * 会员专区
     */
    public static void startVipArea(Context context) {
        // Makes the same call as openWebPageHome.
        new WebPageLauncher(context).openMemberPage();
    }

    /**
     * 拉卡拉支付：第三方支付不在此重建，订单按未支付处理
     */
    public static void openLakalaPay(Activity activity, String orderNo, String orderId) {
        // No payment screen opens: the result handler is called at once with code -1 and the order
        // number and ID. The two methods below make the same call.
        PayResultHandler.handleResult(activity, -1, orderNo, orderId);
    }

    /**
     * 网银支付：第三方支付不在此重建，订单按未支付处理
     */
    public static void openOnlineBankPay(Activity activity, String orderNo, String orderId) {
        PayResultHandler.handleResult(activity, -1, orderNo, orderId);
    }

    /**
     * 银联支付：第三方支付不在此重建，订单按未支付处理
     */
    public static void openUnionPay(Activity activity, String orderNo, String orderId) {
        PayResultHandler.handleResult(activity, -1, orderNo, orderId);
    }
}
