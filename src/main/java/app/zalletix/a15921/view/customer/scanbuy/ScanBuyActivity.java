/*
 * Runs an in-store scan-to-buy screen. A ZXingView camera scanner, a typed barcode or a barcode
 * decoded from an album image all go through getItemListByBarCode to the presenter. The results
 * arrive in showCartGoodsByBardCodeData and showSkuInfoData, which either add one unit straight to
 * the cart with a fly-to-cart animation or open a goods list or sku dialog. A location fix, or a
 * failed one the user dismisses, is posted as a type-1 ScanBuyEvent on EventBus; onEvent turns it
 * into the initial load, and showZipData uses that load to pick the store. mStoreId, mData and the
 * dialog fields are shared state: every presenter call carries mStoreId, and scanning pauses while
 * a tracked dialog shows and resumes through toggleSpot once none remains.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.ScanBuyEvent;
import app.zalletix.a15921.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.scan.GoodsItem;
import app.zalletix.a15921.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.a15921.model.javabean.scan.RegionListBean;
import app.zalletix.a15921.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.a15921.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.a15921.model.javabean.scan.ShopItem;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;
import app.zalletix.a15921.model.javabean.scan.StatisticsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.presenter.customer.ScanBuyContract;
import app.zalletix.presenter.customer.ScanBuyPresenter;
import app.zalletix.a15921.utils.LocationUtil;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.shoppingcart.GoodsCannotBuyListAdapter;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCheckedTextView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * des 无界零售： 扫码购
 */

public class ScanBuyActivity extends LdyBaseMvpActivity<ScanBuyContract.View, ScanBuyPresenter> implements
        ScanBuyContract.View,
        ScanAnim.ScanAnimListener,
        ScanCartListDialog.CallBack,
        ScanGoodsListDialog.CallBack,
        ScanShopListDialog.CallBack,
        QRCodeView.Delegate {

    /**
     * Views are bound by ButterKnife; mScanView is the camera decoder whose results reach this
     * activity through the QRCodeView.Delegate callbacks.
     */
    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.open_flash_light_ctv)
    CheckedTextView mOpenFlashLightCtv;
    @Bind(R.id.barcode_ctv)
    CheckedTextView mBarcodeCtv;
    @Bind(R.id.album_ctv)
    CheckedTextView mAlbumCtv;
    @Bind(R.id.cart_icon_iv)
    ImageView mCartIconIv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.settle_tv)
    TextView mSettleTv;
    @Bind(R.id.settle_bar_cl)
    ConstraintLayout mSettleBarCl;
    @Bind(R.id.scan_buy_explain_tv)
    TextView mScanBuyExplainTv;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.scan_toolbar)
    RelativeLayout mScanToolbar;
    @Bind(R.id.goods_msg)
    TextView mGoodsMsg;
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;
    @Bind(R.id.shop_cart_msg_layout)
    LinearLayout mShopCartMsgLayout;
    /////////// 动画
    private ScanAnim mScanAnim;
    /////////// 购物车弹窗
    private ScanCartListDialog mCartListDialog;
    ///////// skuDialog
    private ProDetailSkuDialog mSkuDialog;
    /////////////扫码获取的列表弹窗
    private ScanGoodsListDialog mGoodsListDialog;
    //////////// 门店弹窗
    private ScanShopListDialog mShopListDialog;

    /**
     * Per-activity cache that remembers the last chosen store id under CACHE_SHOP_ID; onEvent
     * reads it to seed mStoreId, and showZipData compares it with the nearest store.
     */
    private com.sylarix.androidframe.common.cache.CacheManager mCache;
    /**
     * Holds the shop list, region list, cart and statistics. It starts empty in onCreateMvp and is
     * replaced whole by showZipData. showCartListData and setRegionData then overwrite only their
     * own parts.
     */
    private ScanBuyZipBean mData;
    /**
     * Store id sent with every cart, sku and settle request. It starts empty and is filled from
     * the cache or session in onEvent, from the first store in showZipData, or from a pick in the
     * shop list.
     */
    private String mStoreId = "";
    /**
     * Set in getGoodsSkuInfo and read by addShoppingCart and the sku dialog, so a sku lookup must
     * happen before either of them uses it.
     */
    private String mGoodsId;
    /**
     * Remembered so the later sku request can send along the barcode that found the item.
     */
    private String mBarCode;//扫码或手动输入的条形码
    /**
     * Located city code, name and coordinates; they stay empty strings when location fails, and
     * onTabSelected sends them to the shop search as they are.
     */
    private String mCityPhoneCode = "";
    private String mCityName = "";
    private String mLongitude = "";
    private String mLatitude = "";
    /**
     * Set only when location fails, so that showZipData opens the shop list instead of silently
     * keeping the first store.
     */
    private boolean mIsLocationFailure = false;


    private boolean mIsLoadComplete = false;


    /**
     * True from toOrderCheckPage until the next onResume, so that coming back from the order page
     * reloads the cart once.
     */
    private boolean isGoOrderCheckPage = false;

    /**
     * Milliseconds to wait before spotting starts again, used by every startSpotDelay call here.
     */
    private int mScanDelay = 2000;

    ///缓存店铺 key
    public static final String CACHE_SHOP_ID = "CACHE_SHOP_ID";

    /**
     * Request code passed to the Matisse picker and matched again in onActivityResult.
     */
    public static final int RESULT_CODE_CHOOSE_IMG = 0x01;

    ////////////////////////////生命周期////////////////////////////////////
    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted each time the screen becomes visible because onStop stops it.
        mScanView.startCamera();
        mScanView.showScanRect();
        mScanView.startSpotDelay(mScanDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the order page only the cart is reloaded here; onStart has already
        // restarted spotting with the delay.
        if (isGoOrderCheckPage) {
            //跳到订单确认页面，当返回时执行刷新购物车
            refreshCartList();
            isGoOrderCheckPage = false;
        } else {
            //当有弹窗出现时，暂停spot
            if (isHaveDialogShowing()) {
                // Dialogs survive a pause, so the spotting that onStart just scheduled is stopped
                // again while one of them is still on screen.
                mScanView.stopSpot();
            } else {
                mScanView.startSpotDelay(mScanDelay);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The torch is switched off and its icon reset whenever the screen leaves the foreground.
        changeLight(false);
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here pairs with startCamera in onStart; location updates are stopped
        // too.
        mScanView.stopCamera();
        LocationUtil.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered first so no ScanBuyEvent reaches onEvent while the scanner and
        // animation are being torn down.
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();
        mScanAnim.release();
        mScanAnim = null;
        LocationUtil.getInstance().destroyLocation();
        super.onDestroy();
    }
    ////////////////////////////生命周期////////////////////////////////////

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        // Pads the scan toolbar under the status bar for the immersive layout enabled by
        // openImmersion.
        getImmersion().setTitleBar(mScanToolbar, false);
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_buy;
    }

    @Override
    protected void onCreateMvp() {
        // Order matters here. The cache and an empty mData must exist before any callback reads
        // them. EventBus must be registered before initScanView starts location, because a
        // location success posts the type-1 event that onEvent has to receive.
        setImmersion();
        mCache=com.sylarix.androidframe.common.cache.CacheManager.get(this);
        mData=new ScanBuyZipBean();

        if(mScanAnim==null){
            mScanAnim=new ScanAnim(this).setScanAnimListener(this);
        }
        EventBus.getDefault().register(this);

        showRequestLoading();
        initScanView();
        bindEvent();
    }

    @NonNull
    @Override
    public ScanBuyPresenter createPresenter() {
        return new ScanBuyPresenter(this);
    }

    /**
     * True when any of the shop, cart, goods list or sku dialog has been created and is showing.
     * The store-confirm and other MaterialDialogs built in place are not counted.
     */
    private boolean isHaveDialogShowing() {
        return (mShopListDialog != null && mShopListDialog.isShowing())
                || (mCartListDialog != null && mCartListDialog.isShowing())
                || (mGoodsListDialog != null && mGoodsListDialog.isShowing())
                || (mSkuDialog != null && mSkuDialog.isShowing());
    }

    ///////////////
    /////////////
    /////闪光灯
    private void changeLight(boolean isOpen) {
        if (isOpen) {
            mScanView.openFlashlight();
        } else {
            mScanView.closeFlashlight();
        }
        // The top drawable switches to the white flashlight icon when the torch is on and to the
        // other icon when it is off.
        mOpenFlashLightCtv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isOpen ? R.drawable.ic_flash_light_w : R.drawable.ic_flash_light_b), null, null);
    }

    /////定位失败
    private void showLocationFailureDialog() {
        // Both buttons end this flow. "Choose store" posts a type-1 event with empty location
        // values, so onEvent reloads without coordinates and, because mIsLocationFailure is set,
        // showZipData then opens the shop list. The dialog cannot be cancelled.
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().builder(mContext)
                .title("定位失败")
                .content("无法获取您的定位，手动选择门店")
                .positiveText("选择门店")
                .negativeText("退出")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ScanBuyEvent scanBuyEvent=new ScanBuyEvent();
                        scanBuyEvent.setCityCode("");
                        scanBuyEvent.setStoreName("");
                        scanBuyEvent.setLongitude("");
                        scanBuyEvent.setLatitude("");
                        scanBuyEvent.setType(1);
                        EventBus.getDefault().post(scanBuyEvent);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAnimation();
                    }
                })
                .show();
    }

    /////展示门店列表
    private void showShopListDialog() {
        // The dialog is built once from the region and shop data in mData at the first call; later
        // updates arrive through showShopListData and setRegionData. The city label prefers the
        // shop list's own city name over the located city.
        if (mShopListDialog == null) {
            mShopListDialog = new ScanShopListDialog(this, mData.getRegionListBean(), mData.getShopListBean()).setCallBack(this);
            ShopListBean shopListBean = mData.getShopListBean();

            String cityName = mCityName;
            if (shopListBean != null && !StringUtils2.isBlank(shopListBean.getCityName())) {
                cityName = shopListBean.getCityName();
            }
            mShopListDialog.setCityTv(cityName);
        }
        mShopListDialog.show();
        // Pauses spotting while the shop list is open and resumes it on dismiss when no other
        // tracked dialog remains.
        toggleSpot(mShopListDialog);
    }


    ///////////////
    /////////////
    //////设置监听
    private void bindEvent() {
        // Each button accepts at most one click per second. Most buttons act only while mScanAnim
        // is idle, so navigation or a dialog cannot start in the middle of the fly-to-cart
        // animation.
        RxView.clicks(mLeftBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle()) {
                    finishAnimation();
                }
            }
        });

        // The new torch state is the opposite of the current checked state; the subscriber applies
        // it to both the check mark and the flashlight.
        RxView.clicks(mOpenFlashLightCtv).throttleFirst(1, TimeUnit.SECONDS).map(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return !mOpenFlashLightCtv.isChecked();
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                RxCheckedTextView.check(mOpenFlashLightCtv).call(aBoolean);
                changeLight(aBoolean);
            }
        });

        RxView.clicks(mBarcodeCtv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle()) {
                    showInputBarcodeDialog();
                }
            }
        });
        RxView.clicks(mAlbumCtv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle() ) {
                    openAlbum();
                }
            }
        });
        RxView.clicks(mShopNameTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle() ) {
                    showShopListDialog();
                }
            }
        });
        RxView.clicks(mCartIconIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle()) {
                    showCartListDialog();
                }
            }
        });

        RxView.clicks(mSettleTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle() ) {
                    toSettle();
                }
            }
        });
        RxView.clicks(mScanBuyExplainTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isIdle() ) {
                    ActivityRouter.openWebPageHome(ScanBuyActivity.this);
                }
            }
        });
    }

    //////////////////////
    ////////去结算   购物车弹窗和主界面都会调用
    private void toSettle() {
        // Sends the customer id, the JSON list of cart item ids, the cart type "5" and the current
        // store, and leaves the remaining two arguments empty.
        getPresenter().submitCartCalc("" + AppSession.CustomerSession.getCustomerId(), generateItemCartIds(),
                "5", "", "", mStoreId);
    }

    /**
     * Builds a JSON list of the cart entries whose itemType is 1. Each id is appended with a
     * trailing comma, and the last comma is cut by the substring. For example, ids 11 and 12
     * become {"ItemCartIds":[{"itemCartId":"11"},{"itemCartId":"12"}]}.
     */
    private String generateItemCartIds() {
        String returnStr = "{\"ItemCartIds\":[";
        if (mData.getShoppingCartBean() != null) {
            List<ScanBuyCartListBean> cartListBeans = CartListConverter.convert(mData.getShoppingCartBean().getShoppingCartList());
            if (CollectionUtils.isNotEmpty(cartListBeans)) {
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < cartListBeans.size(); i++) {
                    ScanBuyCartListBean cartListBean = cartListBeans.get(i);
                    if (cartListBean.getItemType() == 1) {
                        idBuilder.append("{\"itemCartId\":\"" + cartListBean.getItemCartId() + "\"},");
                    }
                }
                returnStr += idBuilder.toString().substring(0, idBuilder.toString().length() - 1) + "]}";
            }
        }
        return returnStr;
    }


    /////////////购物车列表
    private void showCartListDialog() {
        // Built once from the cart list held in mData at the first open, so that cart bean must
        // already be loaded. Later list changes arrive through showCartListData. The shop name and
        // totals are refreshed on every open.
        if (mCartListDialog == null) {
            mCartListDialog = new ScanCartListDialog(this, mData.getShoppingCartBean().getShoppingCartList())
                    .setCallBack(this);
        }
        mCartListDialog.setShopName(mShopNameTv.getText().toString());
        mCartListDialog.setTotalAmount(mData.getStatisticsBean());
        mCartListDialog.show();
        toggleSpot(mCartListDialog);
    }

    ///////////////
    /////////////
    ////////////开启相册
    private void openAlbum() {
        // Lets the user pick a single item; the result comes back to onActivityResult under
        // RESULT_CODE_CHOOSE_IMG.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(RESULT_CODE_CHOOSE_IMG);

    }


    /**
     * 处理相册数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled. The first returned uri is turned into a file path and
        // decoded like a camera scan.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case RESULT_CODE_CHOOSE_IMG:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (CollectionUtils.isNotEmpty(uris)) {
                        decodeImage(getRealPathFromUri(this, uris.get(0)));
                    }
                    break;
            }
        }
    }

    /**
     * Queries the MediaStore DATA column for the uri and returns the first row's value; the
     * finally block closes the cursor even when the query or read throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * An empty decode result is turned into an error, so it goes to onFailure instead of starting
     * a lookup. A decoded code follows the same getItemListByBarCode path as a camera scan.
     */
    private void decodeImage(String path) {
        Observable.just(path).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                String barCode = QRCodeDecoder.syncDecodeQRCode(s);
                return StringUtils2.isNotEmpty(barCode) ? Observable.just(barCode) :Observable.<String>error(new Throwable(""));
            }
        }).compose(
                com.sylarix.androidframe.rx.RxTransformers.<String>applySchedulers(this, this, true)
        ).subscribe(
                new com.sylarix.androidframe.rx.ViewSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String resultStr) {
                        getItemListByBarCode(resultStr);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showToast(e.getMessage());
                    }
                }
        );
    }


    ///////////////
    /////////////
    //////////主界面初始化
    private void initScanView() {
        // The delegate is set before the permission request so that decoder callbacks reach this
        // activity. The camera, the scanning and the location start only after the
        // camera-and-location permission group is granted.
        mScanView.setDelegate(ScanBuyActivity.this);
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                initLocation();

                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(mScanDelay);
            }

            @Override
            public void onPermissionFailure() {
                NoNetworkTip.show(ScanBuyActivity.this,"没有相机和定位权限");
            }
        }, com.sylarix.androidframe.permission.PermissionGroups.CAMERA_LOCATION);
    }

    /**
     * On success the fix is copied into the fields here and into the App-wide customer values, and
     * a type-1 event is posted that onEvent turns into loadScanBuyZipData. On failure the flag is
     * set, the failure dialog opens and the shop name is cleared.
     */
    private void initLocation() {
        LocationUtil.getInstance().startLocation(this)
                .compose(
                        com.sylarix.androidframe.rx.RxTransformers.<AMapLocation>applySchedulers(ScanBuyActivity.this, ScanBuyActivity.this, true)
                )
                .subscribe(new com.sylarix.androidframe.rx.ViewSubscriber<AMapLocation>(ScanBuyActivity.this) {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        mCityPhoneCode = aMapLocation.getCityCode();
                        mCityName = aMapLocation.getCity();
                        mLongitude = String.valueOf(aMapLocation.getLongitude());
                        mLatitude = String.valueOf(aMapLocation.getLatitude());
                        App.getContext().customerLat = aMapLocation.getLatitude();
                        App.getContext().customerLng = aMapLocation.getLongitude();
                        App.getContext().customerCity = aMapLocation.getCity();
                        App.getContext().customerCityPhoneCode = aMapLocation.getCityCode();

                        ScanBuyEvent scanBuyEvent = new ScanBuyEvent();
                        scanBuyEvent.setCityCode(aMapLocation.getCityCode());
                        scanBuyEvent.setStoreName("");
                        scanBuyEvent.setLongitude(aMapLocation.getLongitude() + "");
                        scanBuyEvent.setLatitude(aMapLocation.getLatitude() + "");
                        scanBuyEvent.setType(1);

                        EventBus.getDefault().post(scanBuyEvent);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mIsLocationFailure = true;
                        showLocationFailureDialog();
                        mShopNameTv.setText("");
                    }
                });
    }


    ///////////////
    /////////////
    ////////////////扫码控制
    @Override
    public void stopScanView() {
        // Part of the view contract, so the presenter can also pause and resume spotting; resuming
        // always waits mScanDelay.
        mScanView.stopSpot();
    }

    @Override
    public void startScanView() {
        mScanView.startSpotDelay(mScanDelay);
    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        // Codes starting with "http" go to the presenter even while a dialog is open. Any other
        // code is looked up as a barcode only when no tracked dialog shows, after a 200 ms
        // vibration.
        if(s.startsWith("http")){
            getPresenter().handleScanCode(s);
        }else if (!isHaveDialogShowing()) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            getItemListByBarCode(s);
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    ///////////////
    /////////////
    /////////扫码回来处理函数   手动输入条码
    //扫码获取的条形码
    public void getItemListByBarCode(String barcode){
        // The barcode is kept so that getGoodsSkuInfo can pass it with the sku request that
        // follows.
        mBarCode=barcode;
        getPresenter().loadGoodsByBarCode( String.valueOf(AppSession.CustomerSession.getCustomerId()),
                barcode, mStoreId);
    }

    public void showInputBarcodeDialog() {
        // Spotting pauses while the input dialog is open and restarts on cancel or on empty input.
        // inputType 2 is Android's TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
        stopScanView();
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().builder(ScanBuyActivity.this)
                .content("请输入商品包装上的条码").inputType(2)
                .widgetColorRes(R.color.main_color)
                .onNegative(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startScanView();
                            }
                        })
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (StringUtils2.isEmpty(input.toString())) {
                            showToast("请输入条码");
                            startScanView();
                        } else {
                            getItemListByBarCode(input.toString());
                        }
                    }
                })
                .show();
    }


    ///////////////
    /////////////
    /////////////////////接口数据处理
    //初始化数据
    @Override
    public void showZipData(ScanBuyZipBean bean) {
        // Replaces mData whole, takes the first store in the list and adopts its id. Three checks
        // then run in order, and each one returns early: a failed location opens the shop list; a
        // distance above 1000 shows the no-store dialog; a cached store that differs asks for
        // confirmation. For example, a distance value of "1500" gives 1500 > 1000, so the dialog
        // opens and the bottom cart bar is not updated in this call.
        mIsLoadComplete=true;
        mData=bean;

        if(mData.getShopListBean()!=null){
            List<ShopItem> shopItemList= mData.getShopListBean().getStoreList();
            if(CollectionUtils.isNotEmpty(shopItemList)){
                //取第一个店铺
                final ShopItem shopItem=shopItemList.get(0);
                if(StringUtils2.isNotEmpty(shopItem.getStoreName())){
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                mStoreId=shopItem.getStoreId();

                //1：定位失败展示菜单
                if(mIsLocationFailure){
                    showShopListDialog();
                    return;
                }

                //2：门店距离超出范围
                double distance= com.sylarix.androidframe.common.number.NumberUtils.toDouble(shopItem.getDistance());
                if (distance > 1 * 1000) {
                    showNoStoreByNearDialog();
                    return;
                }

                //3：同一家而换店之际
                if(mCache!=null){
                    // The cached id is compared only when it is non-empty, so with nothing cached
                    // the nearest store is used without a prompt and without being saved. Keeping
                    // the new store caches its id; choosing another opens the shop list.
                    String cacheStoreId=mCache.getString(CACHE_SHOP_ID);
                    if(StringUtils2.isNotEmpty(cacheStoreId)){
                        if(!cacheStoreId.equals(shopItem.getStoreId())){
                            toggleSpot(com.sylarix.androidframe.dialog.DialogHelper.getInstance().builder(this)
                                    .title(""+shopItem.getStoreName())
                                    .content(shopItem.getAddress())
                                    .positiveText("使用此门店")
                                    .negativeText("选择其他门店")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            showShopListDialog();
                                        }
                                    })
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            if(mCache!=null)mCache.put(CACHE_SHOP_ID,shopItem.getStoreId());
                                        }
                                    })
                                    .show());
                        }

                    }
                }

            }
        }

        if(mData.getStatisticsBean()!=null){
            String totalAmount=mData.getStatisticsBean().getTotalAmount();
            setBottomCartLayoutStatus(mData.getStatisticsBean().getShopCartNum(),totalAmount);
        }
    }

    //购物车   设置底部购物车的状态
    private void setBottomCartLayoutStatus(String totalNum, String totalAmount) {
        boolean isCartNumVisible = StringUtils2.isNotEmpty(totalNum) && (com.sylarix.androidframe.common.number.NumberUtils.toInt(totalNum) != 0);

        mSettleBarCl.setVisibility(isCartNumVisible ? View.VISIBLE : View.GONE);
        if (isCartNumVisible) {
            SpannableStringBuilder content = SpanUtils.setForegroundColor("" + com.sylarix.androidframe.common.number.NumberUtils.toDouble(totalAmount), getResources().getColor(R.color.dark_text_color), 0, 3);
            mTotalAmountTv.setText(content);

            mCartNumTv.setText(totalNum);
            mCartNumTv.setVisibility(View.VISIBLE);
        }
    }

    //门店列表
    @Override
    public void showNoStoreByNearDialog(){
        // Spotting stops and the dialog cannot be cancelled. "Choose store" opens the shop list,
        // whose dismiss listener later restarts spotting, and "Exit" closes the screen.
        stopScanView();
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().builder(this)
                .title("附近没有门店")
                .content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店")
                .negativeText("退出")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showShopListDialog();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAnimation();
                    }
                })
                .show();
    }
    @Override
    public void showShopListData(ShopListBean data) {
        // Updates only a shop dialog that already exists; otherwise the data is not kept.
        if(mShopListDialog!=null){
            mShopListDialog.setNewData(data.getStoreList());
        }
    }

    @Override
    public void showCartListData(ScanBuyZipBean data) {
        // The cart and statistics in mData are replaced so the next settle or cart open reads the
        // new data. An open cart dialog gets the new list and is closed once the list is empty.
        if(data!=null){
            //购物车置换数据
            mData.setStatisticsBean(data.getStatisticsBean());
            mData.setShoppingCartBean( data.getShoppingCartBean());

            NewShoppingCartBean shoppingCart=data.getShoppingCartBean();
            if(mCartListDialog!=null&&shoppingCart!=null){
                mCartListDialog.setNewData(shoppingCart.getShoppingCartList());
                if(CollectionUtils.isEmpty( shoppingCart.getShoppingCartList())){
                    mCartListDialog.dismiss();
                }
            }
            //底部总额设置
            StatisticsBean statistics=data.getStatisticsBean();
            if(statistics!=null){
                String totalAmount=statistics.getTotalAmount();
                setBottomCartLayoutStatus( statistics.getShopCartNum(),totalAmount);
                if(mCartListDialog!=null){
                    mCartListDialog.setTotalAmount(statistics);
                }
            }
        }
    }

    @Override
    public void toOrderCheckPage() {
        // The cart dialog is closed and the flag set so that onResume reloads the cart after the
        // order page returns. params is the query string built from the current cart.
        if (mCartListDialog != null && mCartListDialog.isShowing()) {
            mCartListDialog.dismiss();
        }
        String params = generateOrderCheckH5Params();
        com.sylarix.module.common.LogUtils.e(params);
        isGoOrderCheckPage = true;
        ActivityRouter.openWebPageForActivity(this, params);
    }

    @Override
    public void setRegionData(RegionListBean data) {
        // Region data is stored and shown only when the shop dialog has already been built.
        if(mShopListDialog!=null){
            mData.setRegionListBean(data);
            mShopListDialog.setRegionData(data);
        }
    }

    @Override
    public void showCartGoodsByBardCodeData(GoodsListByBarCodeBean data) {
        // A single match goes straight to the sku lookup and several matches open the list dialog.
        // An empty list does nothing, and spotting keeps running.
        List<GoodsItem> goodsItems=data.getItemList();

        if(CollectionUtils.isNotEmpty(goodsItems)){
            if(goodsItems.size()==1){
                getGoodsSkuInfo(goodsItems.get(0));
            }else{
                showGoodsListDialogByBarCode(goodsItems);
            }
        }
    }


    @Override
    public void getGoodsSku(String itemId ,String skuId) {
        GoodsItem goodsItem=new GoodsItem();
        goodsItem.setLocalItemId(itemId);
        getGoodsSkuInfo(goodsItem);
    }

    @Override
    public void showSkuInfoData(ProSkuInfoBean skuInfoBean) {
        // Delivery is checked first. With no delivery type the item cannot be added; with exactly
        // one type whose id is 6 the user is sent to the food-ordering area. Both cases resume
        // spotting and return.
        if(skuInfoBean!=null){
            List<ProSkuItemInfoBean> itemInfoBeans =Arrays.asList(skuInfoBean.getItemInfoList());
            List<ProProcessingBean> processingBeans = skuInfoBean.getProcessingList();
            List<DeliveryTypeBean> deliveryTypeBeans=skuInfoBean.getDeliveryTypeList();

            //条件：是否只有一个规格
            boolean isHaveSpec=CollectionUtils.isNotEmpty( itemInfoBeans);
            boolean isHaveProcessing=CollectionUtils.isNotEmpty(processingBeans);
            boolean mIsOneSpec=isHaveSpec&&itemInfoBeans.size()==1;
            boolean mIsOneProcess=isHaveProcessing&&processingBeans.size()==1;


            //分支1：不可购买
            if(CollectionUtils.isEmpty(deliveryTypeBeans)){
                showToast("商品无任何配送方式,无法添加到购物车！");
                startScanView();
                return;
            }else if(deliveryTypeBeans.size()==1){
                if(deliveryTypeBeans.get(0).getDeliveryTypeId()==6){
                    showToast("餐饮商品请前往点餐专区下单");
                    startScanView();
                    return;
                }
            }
            //分支2：最多一个规格和一个加工
            if(isHaveSpec==false&& isHaveProcessing==false){
                oneGoods( new ProSkuItemInfoBean(),skuInfoBean.getPicUrl(),"");
                return;
            }
            if(isHaveSpec==false&&mIsOneProcess){
                String processingId=processingBeans.get(0).getProcessingId();
                oneGoods(new ProSkuItemInfoBean(),skuInfoBean.getPicUrl(),processingId);
                return;
            }
            if(mIsOneSpec&&isHaveProcessing==false){
                oneGoods(itemInfoBeans.get(0),skuInfoBean.getPicUrl(),"");
                return;
            }
            if(mIsOneSpec&&mIsOneProcess){
                String processingId=processingBeans.get(0).getProcessingId();
                oneGoods(itemInfoBeans.get(0),skuInfoBean.getPicUrl(),processingId);
                return;
            }

            //分支3：显示弹窗
            moreGoods(skuInfoBean);

        }
    }

    /**
     * The animation starts from a 124 dp square centred on the screen: each margin is half the
     * screen size minus 62 dp. For example, on a 1080 px wide screen with 62 dp equal to 186 px,
     * the left margin is 354 px. The quantity is fixed at one.
     */
    private void oneGoods(ProSkuItemInfoBean skuItem,String skuPic,String processId){
        WindowManager wm1 = this.getWindowManager();
        DisplayMetrics dm=new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm);
        int screenWidth=dm.widthPixels;
        int screenHeight=dm.heightPixels;

        int dp62=DensityUtils.dpToPx(this,62);
        int[] location=new int[]{screenWidth/2-dp62,screenHeight/2-dp62};

        int dp124=DensityUtils.dpToPx(this,124);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(dp124,dp124);
        params.leftMargin=location[0];
        params.topMargin=location[1];

        ScanAnimInfo animInfo=new ScanAnimInfo();
        animInfo.setLocation(location);
        animInfo.setLayoutParams(params);
        animInfo.setImageUrl(skuPic);

        skuItem.setShoppingCartNum("1");
        addShoppingCart(skuItem,processId,animInfo);
    }
    /**
     * The dialog and its listener are created once; each call reloads its content for the current
     * mGoodsId.
     */
    private void moreGoods(ProSkuInfoBean bean){
        if (mSkuDialog == null) {
            mSkuDialog = new ProDetailSkuDialog(this);
            mSkuDialog.setOperationType(0, 1);
            mSkuDialog.setSkuOperationListener(new ProDetailSkuDialog.SkuOperationListener() {
                @Override
                public void buyNow(Map<String, Object> param, Button buyNow) {

                }

                @Override
                public void addCart(Map<String, Object> param, Button addCard) {
                    // Rebuilds the cart request from the dialog's parameter map: the SkuId,
                    // ItemCount and optional ProcessingId keys.
                    ProSkuItemInfoBean skuItemInfoBean=new ProSkuItemInfoBean();
                    skuItemInfoBean.setSkuId((String) param.get("SkuId"));
                    skuItemInfoBean.setShoppingCartNum((String) param.get("ItemCount"));
                    ScanAnimInfo animInfo=new ScanAnimInfo();
                    String processingId="";

                    if(param.containsKey("ProcessingId")){
                        processingId=(String) param.get("ProcessingId");
                    }
                    // When the dialog reports where its selected image sits, the animation starts
                    // there, shifted 10 dp right and down. When the location or size arrays are
                    // not of length 2, animInfo stays empty.
                    if(param.containsKey("KEY_SELECT_SCAN_ANIM")){
                        //给左上两个间距
                        int padding=DensityUtils.dpToPx(mContext,10);
                        int[] location=(int[])param.get("KEY_SELECT_SCAN_ANIM");
                        int[] size=(int[])param.get("KEY_SELECT_SCAN_SIZE");

                        if(location.length==2&&size.length==2){
                            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(size[0],size[1]);
                            params.leftMargin=location[0]+padding;
                            params.topMargin=location[1]+padding;

                            animInfo.setLocation(location);
                            animInfo.setLayoutParams(params);
                            animInfo.setImageUrl((String) param.get("KEY_SELECT_IMG"));
                        }
                    }

                    addShoppingCart(skuItemInfoBean,processingId,animInfo);
                }
            });
        }
        mSkuDialog.setProDetailBean(bean, mGoodsId, "", 0, "0");
        mSkuDialog.show();
        toggleSpot(mSkuDialog);
    }

    @Override
    public void refreshCartList() {
        // Reloads the cart of the current store with cart type "5" and empty filters.
        getPresenter().loadCartList( String.valueOf(AppSession.CustomerSession.getCustomerId()), "", "5", "", "", mStoreId);
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        // The dialog lists the blocked items and cannot be cancelled; both buttons reload the cart
        // so the bar and dialog match the server.
        if (disableGoodsBean != null) {
            com.sylarix.androidframe.dialog.DialogHelper.getInstance().builder(this).title("以下商品暂不能购买").adapter(new GoodsCannotBuyListAdapter(R.layout.dialog_shopping_cart_disable_goods_item, disableGoodsBean.getCartItemList()), new LinearLayoutManager(this)).cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    refreshCartList();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    refreshCartList();
                }
            }).show();
        }
    }

    /**
     * Defaults to an empty sku id and a count of one, and overrides them only when the bean
     * carries a non-empty sku id and a non-zero count. For example, ItemCount "3" from the sku
     * dialog sends "3". animInfo is handed to the presenter together with the request.
     */
    private void addShoppingCart(ProSkuItemInfoBean skuItemInfoBean,String processingId,ScanAnimInfo animInfo){
        //add need Param
        String addCartSkuId = "";
        String addCartGoodsCount = "1";
        if(skuItemInfoBean!=null){
            if(StringUtils2.isNotEmpty(skuItemInfoBean.getSkuId())){
                addCartSkuId = skuItemInfoBean.getSkuId();
            }
            if(StringUtils2.isNotEmpty(""+skuItemInfoBean.getShoppingCartNum())&&skuItemInfoBean.getShoppingCartNum()!=0){
                addCartGoodsCount = String.valueOf(skuItemInfoBean.getShoppingCartNum());
            }
        }

        getPresenter().addToCart(String.valueOf(AppSession.CustomerSession.getCustomerId())
                ,mGoodsId,addCartGoodsCount,addCartSkuId,"","","",""
                ,mStoreId,processingId,animInfo);

    }

    @Override
    public void showAnim(ScanAnimInfo animInfo) {
        // Flies the item image toward the cart icon. ScanAnim then calls onScanAnimReady and
        // onScanAnimEnd, which pause and resume spotting.
        mScanAnim.setAnimInfo(animInfo);
        mScanAnim.start(mCartIconIv);
    }


    ///////////////
    /////////////
    ///////展示列表的弹窗，并停止停止扫码
    private void showGoodsListDialogByBarCode(List<GoodsItem> data){
        // Built once; later calls replace its list before showing it again.
        if(mGoodsListDialog==null){
            mGoodsListDialog=new ScanGoodsListDialog(this,data).setCallBack(this);
        }
        mGoodsListDialog.setGoodsList(data);
        mGoodsListDialog.show();
        toggleSpot(mGoodsListDialog);
    }

    ///////////切换展示扫码   弹窗->站样  站样->弹窗
    private void toggleSpot(Dialog dialog) {
        // Stops spotting when the dialog is already showing. The dismiss listener resumes spotting
        // only when no other tracked dialog remains open: closing the cart while the sku dialog is
        // up keeps spotting stopped. Setting the listener replaces any earlier dismiss listener on
        // that dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                mScanView.stopSpot();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isHaveDialogShowing()) {
                        mScanView.stopSpot();
                    } else {
                        mScanView.startSpotDelay(mScanDelay);
                    }
                }
            });
        }
    }


    ///////////////
    /////////////
    ///////////////规格
    private void getGoodsSkuInfo(GoodsItem goodsItem){
        // mGoodsId is set here for the add-to-cart and sku dialog steps that follow; the last
        // looked-up barcode is sent along with the request.
        mGoodsId=goodsItem.getLocalItemId();
        getPresenter().loadGoodsSkuInfo(String.valueOf(AppSession.CustomerSession.getCustomerId())
          ,mGoodsId,"","","",mStoreId,mBarCode);
    }


    ////////////跳转
    ////////////
    //////////h5 订单确认页
    private String generateOrderCheckH5Params() {
        // Builds the order-page query string: tmallShopId, then a cartItemId and checked=true pair
        // for each entry of itemType 1. The index comes from the full converted list, so skipped
        // entries leave gaps: types 1, 2, 1 give indexes 0 and 2.
        String orderCheckUrl = "";
        String mDeliveryType = mStoreId;

        StringBuilder mCartListIdsBuilder = new StringBuilder();
        mCartListIdsBuilder.append("tmallShopId=" + AppSession.CustomerSession.getBusinessId());
        List<ScanBuyCartListBean> cartListBeans = CartListConverter.convert(mData.getShoppingCartBean().getShoppingCartList());
        if(CollectionUtils.isNotEmpty(cartListBeans)){
            for(int i=0;i<cartListBeans.size();i++){
                ScanBuyCartListBean cartListBean=cartListBeans.get(i);
                if(cartListBean.getItemType()==1){
                    mCartListIdsBuilder.append("&storeCartItems["+i+"].cartItemId="+cartListBean.getItemCartId());
                    mCartListIdsBuilder.append("&storeCartItems["+i+"].checked=true");
                }
            }
        }

        // Appends the store, promotion, cart type, address and pick-up store parameters; every
        // value except businessCartType is passed through StringUtils2.formatParam.
        String deliveryTypeId = String.format("&storeId=" + StringUtils2.formatParam(mDeliveryType));

        deliveryTypeId += String.format("&isPromotion=") + StringUtils2.formatParam("" + 0);
        deliveryTypeId += String.format("&shopCartType=") + StringUtils2.formatParam("" + 1);
        deliveryTypeId += String.format("&businessCartType=") + "1";
        deliveryTypeId += String.format("&addressId=") + StringUtils2.formatParam("");
        deliveryTypeId += String.format("&pickUpStoreId=") + StringUtils2.formatParam("");

        orderCheckUrl = mCartListIdsBuilder.toString() + deliveryTypeId;
        return orderCheckUrl;
    }



    ///////////////
    /////////////
    ///////////////事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanBuyEvent event) {
        // Type 1 starts the initial load. When mStoreId is still empty it is taken from the cache,
        // or from the session when there is no cache. Type 2 changes a cart item's quantity and
        // type 3 deletes one. Type 6 is a city picked on the city page: it updates the label and
        // city code and then loads that city's regions. Any other type is ignored.
        switch (event.getType()) {
            case 1:
                //定位刷新数据
                if (StringUtils2.isEmpty(mStoreId)) {
                    if (mCache != null)
                        mStoreId = mCache.getString(CACHE_SHOP_ID);
                    else
                        mStoreId = AppSession.CustomerSession.getStoreId();
                }
                getPresenter().loadScanBuyZipData(String.valueOf(AppSession.CustomerSession.getCustomerId()),
                        event.getCityCode(),
                        event.getStoreName(),
                        event.getLongitude(),
                        event.getLatitude(),
                        "",
                        "5",
                        "", "", mStoreId);
                break;
            case 2:
                getPresenter().refreshCartItemCount(String.valueOf(AppSession.CustomerSession.getCustomerId()),
                        event.getItemCartId(),
                        event.getItemCount(),
                        "5",
                        "",
                        "",
                        mStoreId);
                break;
            case 3:
                getPresenter().deleteCartItem(String.valueOf(AppSession.CustomerSession.getCustomerId()), event.getItemCartId());
                break;
            case 6:
                //到选择城市页面  选择了一个城市
                if (mShopListDialog != null) {
                    mShopListDialog.setCityTv(event.getCityName());
                }
                mCityPhoneCode = event.getCityCode();
                getPresenter().loadRegionList(String.valueOf(AppSession.CustomerSession.getCustomerId()), event.getCityCode());
                break;
        }
    }

    ///////////////
    /////////////
    //////////////门店弹窗回调
    @Override
    public void onShopListItemClick(ShopItem item) {
        // The name is shown and cached only when it is non-empty, but the store id is always
        // adopted, and the cart is reloaded for that store.
        if (StringUtils2.isNotEmpty(item.getStoreName())) {
            mShopNameTv.setText(item.getStoreName());
            /////缓存
            if (mCache != null) {
                mCache.put(CACHE_SHOP_ID, item.getStoreId());
            }
        }

        mStoreId = item.getStoreId();
        refreshCartList();
    }

    @Override
    public void onShopListClick(View v) {
        //页面跳转
        if (v.getId() == R.id.choose_city_tv) {
            // Opens the city picker; the chosen city comes back here as a type-6 ScanBuyEvent.
            startActivity(new Intent(this, ChooseCityActivity.class));
        }
    }

    @Override
    public void onTabSelected(String storeName) {
        //门店名称
        ScanBuyEvent scanBuyEvent = new ScanBuyEvent();
        scanBuyEvent.setCityCode(mCityPhoneCode);
        scanBuyEvent.setLongitude(mLongitude);
        scanBuyEvent.setLatitude(mLatitude);
        scanBuyEvent.setStoreName(storeName);

        // Searches stores by the typed name around the current city code and coordinates, which
        // may be empty after a failed location.
        getPresenter().loadShopList(String.valueOf(AppSession.CustomerSession.getCustomerId()),
                mCityPhoneCode,
                storeName,
                mLongitude,
                mLatitude);
    }

    ///////////////
    /////////////
    ///////////////购物车弹窗回调
    @Override
    public void cartListToSettle() {
        // Settling from the cart dialog uses the same request as the bottom settle button.
        toSettle();
    }



    ////////////////////////////
    ///////////////////////////
    ///////扫码商品列表 加入购物车
    @Override
    public void onGoodsListItemChildClick(View itemView, GoodsItem goodsItem) {
        // Only the add-cart icon reacts, and it takes the same sku lookup path as a single barcode
        // match.
        switch (itemView.getId()) {
            case R.id.add_cart_iv:
                getGoodsSkuInfo(goodsItem);
                break;
        }
    }

    ///////////生命周期动画
    @Override
    public void onScanAnimReady() {
        // Spotting pauses for the animation and is resumed in onScanAnimEnd.
        stopScanView();
    }

    @Override
    public void onScanAnimStart() {
    }

    @Override
    public void onScanAnimEnd(final ScanAnimInfo animInfo) {
        // Spotting resumes first. A non-empty goods message is then shown for about two seconds:
        // doOnSubscribe fills and shows the banner, interval ticks at 0, 1 and 2 seconds, and
        // take(3) completes after the third tick, where onCompleted hides it. The mapped 2, 1, 0
        // countdown reaches onNext but is not displayed. An error hides the banner and clears both
        // texts.
        startScanView();
        if (StringUtils2.isNotEmpty(animInfo.getGoodsMsg())) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return 2 - aLong.intValue();
                        }
                    })
                    .take(3)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            setShopCartGoodsMsg(animInfo.goodsMsg, animInfo.getGoodsAmount());
                            mShopCartMsgLayout.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            mShopCartMsgLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mShopCartMsgLayout.setVisibility(View.GONE);
                            setShopCartGoodsMsg("", "");
                        }

                        @Override
                        public void onNext(Integer integer) {

                        }
                    });
        }
    }

    private void setShopCartGoodsMsg(String msg, String amount) {
        // Fills the banner's message and amount views used by onScanAnimEnd.
        mGoodsMsg.setText(msg);
        mGoodsAmount.setText(""+amount.replaceAll("","")) ;
    }

}
