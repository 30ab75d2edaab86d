/*
 * Hosts the bottom-tab home screen. It turns the presenter's JSON tab configuration into a tab
 * list, and MainPageAdapter links that list to a TabLayout and a non-swiping ViewPager.
 * mCurrentTabPosition is the shared selected index: broadcasts, EventBus events, activity results
 * and saved state all write it, then call checkTabNotNullAndSelect. onCreateMvp must build the tab
 * data before combineTabAndVp hands it to the adapter. The activity also tracks one inline video
 * holder for play, pause and volume keys, and exits on a double back press; unless the exit
 * broadcast intervenes, onDestroy ends by killing the process.
 */
package app.zalletix.a15921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.EventPoster;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.TBaoAuthUtil;
import app.zalletix.a15921.model.event.AppExitEvent;
import app.zalletix.a15921.model.event.FinishActivityEvent;
import app.zalletix.a15921.model.event.FullScreenCallbackEvent;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.event.VideoTextureEvent;
import app.zalletix.a15921.model.event.VideoPlayEvent;
import app.zalletix.a15921.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.KeyboardUtils;
import app.zalletix.a15921.view.customer.member.MeFragment;
import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.a15921.view.homepage.custompage.CustomPageFragment;
import app.zalletix.a15921.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.a15921.view.homepage.newmain.NewMainContract;
import app.zalletix.a15921.view.homepage.newmain.MainPresenter;
import app.zalletix.a15921.view.homepage.newmain.adapter.MainPageAdapter;
import app.zalletix.a15921.view.homepage.newmain.entity.TabEntity;
import app.zalletix.a15921.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.a15921.view.homepage.newmain.receiver.NetStatusReceiver;
import app.zalletix.a15921.view.product.productMenu.GoodsClassFragment;
import app.zalletix.a15921.view.product.productMenu.GoodsFragment;
import app.zalletix.a15921.view.product.productMenu.takeAwayProduce.TakeAwayGoodsFragment;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartFragment;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.push.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends LdyBaseMvpActivity<NewMainContract.View, MainPresenter>
        implements TBaoAuthUtil.TAuthCallBack {
    private static final String TAG = MainActivity.class.getSimpleName();

    private MainPageAdapter mMainPageAdapter;
    //当前选中的tab位
    private int mCurrentTabPosition = 0;
    //appExit
    private boolean isAppExit = false;
    /**
     * True until the first tab selection, and that first selection refreshes the shopping cart
     * whichever tab it is.
     */
    private boolean isShoppingCartFirstLoad = true;

    //广播接收者监听网络状态
    private NetStatusReceiver mNetStatusReceiver;
    /**
     * Badge text view inside the cart tab's custom view; it stays null when no tab of type 4 was
     * configured, and then cart count updates are skipped.
     */
    private TextView mTvShoppingCartNum;
    /**
     * The one video holder currently tracked for play, pause and volume keys; only VideoPlayEvent
     * changes it.
     */
    private VideoViewHolder mVideoViewHolder;
    //全屏catllback
    private VideoViewHolder.FullScreenCallback mFullScreenCallback;
    /**
     * Stays true unless the exit notification broadcast clears it, and decides whether onDestroy
     * kills the process.
     */
    private boolean isMainClose = true;

    @Bind(R.id.main_vp)
    NoScrollViewPager mVpMain;
    @Bind(R.id.main_tl)
    TabLayout mTlMain;

    @Override
    protected void onResume() {
        // Only the exit flag forces the first tab. Otherwise the stored position is reselected,
        // including one restored from saved state, since onRestoreInstanceState runs before
        // onResume.
        if (isAppExit) {
            mCurrentTabPosition = 0;
            isAppExit = false;
        }
        checkTabNotNullAndSelect();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When still true, destroying this activity marks the app container as stopped and kills
        // the whole process.
        if (isMainClose) {
            //主页被销毁时复位App容器状态并结束进程
            App.getContext().setIsAppStart(false);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Pairs with the EventBus registration in init3rdService and the receiver registration in
        // registerNetStatusReceiver.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetStatusReceiver);
    }

    @Override
    @NonNull
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        // Order matters: the default labels, the icons and the configured tab list must exist
        // before combineTabAndVp passes them to MainPageAdapter, and EventBus is registered before
        // the tabs are bound.
        isAppExit = false;
        //沉浸式状态栏
        initImmersion();
        //正常状态下启动App容器
        App.getContext().setIsAppStart(true);
        //初始化tab栏显示的默认信息
        initDefaultTabInfo();
        //获取tab栏配置信息
        getTabItemSettingFromServer();
        //设置沉浸式
        setImmersion();
        //初始化第三方服务
        init3rdService();
        //其他设置
        otherSetting();
        //更新用户最新信息
        updateCustomerLatestInfo();
        //结合Tab栏和ViewPager
        combineTabAndVp();
        //基础信息
        getCustomerInfo();
        //获取会员码
        getCustomerCode();
    }


    private String[] mStringArray;
    private int[][] mIconId;

    /**
     * Titles and icon pairs are indexed by tab position; each inner array holds the normal icon
     * first and the selected icon second.
     */
    private void initDefaultTabInfo() {
        mStringArray = new String[]{"首页", "分类", "发现", "购物车", "会员"};
        //tab 默认与选中状态图标资源
        mIconId = new int[][]{
                {R.drawable.tab_home, R.drawable.tab_home_press},
                {R.drawable.tab_goods, R.drawable.tab_goods_press},
                {R.drawable.tab_shops, R.drawable.tab_shops_press},
                {R.drawable.tab_shop_cart, R.drawable.tab_shop_cart_press},
                {R.drawable.tab_me, R.drawable.tab_me_press}};
    }

    private List<TabItemInfo> mTabItemInfoList;

    /**
     * Builds mTabItemInfoList in JSON order and picks a fragment class per tab type: 1 custom
     * page, 2 goods page chosen by business model, 3 found page, 4 shopping cart, 5 member page.
     */
    private void getTabItemSettingFromServer() {
        mTabItemInfoList = new ArrayList<>();
        //tab配置的json数据
        String itemConfig = getPresenter().getTabItemSetting();
        Type type = new TypeToken<List<TabEntity>>() {
        }.getType();
        List<TabEntity> tabs = new Gson().fromJson(itemConfig, type);
        int dataCount = tabs.size();
        for (int i = 0; i < dataCount; i++) {
            TabEntity tabEntity = tabs.get(i);
            TabItemInfo itemInfo = new TabItemInfo();
            itemInfo.setmTitle(tabEntity.getTitle());
            itemInfo.setmIconUrlBean(tabEntity.getIconUrl());
            itemInfo.setmTabType(tabEntity.getTabType());
            // Tab types outside 1 to 5 are still added, with only title, icon and type set.
            switch (tabEntity.getTabType()) {
                case 1:
                    itemInfo.setmFragment(CustomPageFragment.class);
                    break;
                case 2:
                    // Business model 1 uses GoodsFragment and 4 uses TakeAwayGoodsFragment; every
                    // other value, listed or not, falls back to GoodsClassFragment.
                    switch (AppUtils.getBusinessModel()) {
                        case 1:
                            itemInfo.setmFragment(GoodsFragment.class);
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            itemInfo.setmFragment(GoodsClassFragment.class);
                            break;
                        case 4:
                            itemInfo.setmFragment(TakeAwayGoodsFragment.class);
                            break;
                        default:
                            itemInfo.setmFragment(GoodsClassFragment.class);
                            break;
                    }
                    break;
                case 3:
                    // The found tab is dropped when the IS_OPEN_FOUND preference converts to 0,
                    // because continue skips the add below and later tabs move up one position;
                    // any other result keeps it.
                    if (NumberUtils.toInt(-1, PreferenceUtils.getString(this, "IS_OPEN_FOUND")) == 0) {
                        continue;
                    } else {
                        itemInfo.setmFragment(FoundCustomPageFragment.class);
                    }
                    break;
                case 4:
                    itemInfo.setmFragment(ShoppingCartFragment.class);
                    break;
                case 5:
                    itemInfo.setmFragment(MeFragment.class);
                    break;
            }
            mTabItemInfoList.add(itemInfo);
        }
    }

    /**
     * 其他设置
     */
    private void otherSetting() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // onReceiveBroadCast below matches incoming actions against these strings.
        intentFilter.addAction("action_order_goto");
        intentFilter.addAction("com.android.u1city.shop.exit.notification");
        intentFilter.addAction("ACTION_TO_GOODS_FRAGMENT");
        intentFilter.addAction("ACTION_TO_HOME_FRAGMENT");
        setIntentFilter(intentFilter);
        //注册网络状态监听的广播
        registerNetStatusReceiver();
    }

    /**
     * 注册网络状态监听的广播
     */
    private void registerNetStatusReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetStatusReceiver = new NetStatusReceiver();
        // Registered here and unregistered in onDestroy; the listener only logs the reported
        // network state.
        registerReceiver(mNetStatusReceiver, mFilter);
        mNetStatusReceiver.setNetStatusListener(new NetStatusReceiver.INetStatusListener() {
            @Override
            public void getNetState(int state) {
                LogUtils.log("当前的网络状态码(0:无网络可用；1：wifi;2:4G网络;3:2G网络)：state=" + state);
            }
        });
    }

    /**
     * 初始化第三方服务
     */
    private void init3rdService() {
        // The IM client is set up only when none exists yet.
        if (IMManager.getInstance().getClient() == null) {
            IMManager.getInstance().init(App.getContext());
        }

        // Push starts only for logged-in users, with an alias of "Ldy" followed by the customer
        // id.
        if (AppSession.isLogin()) {
            //注册Umeng 推送
            new PushManager(this).startPush("Ldy" + AppSession.customerSession.getCustomerId(), AppSession.pushAliasType);
        }

        // From here until onDestroy, every @Subscribe method below can receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * 更新最新的用户信息
     */
    private void updateCustomerLatestInfo() {
        getPresenter().updateCustomerLatestInfo();
    }

    /**
     * 组合Tab栏和ViewPager
     */
    private void combineTabAndVp() {
        //初始化mainPageAdapter
        mMainPageAdapter = new MainPageAdapter(this, getSupportFragmentManager(), mTabItemInfoList, mStringArray, mIconId);

        //设置tab栏样式
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
        mVpMain.setAdapter(mMainPageAdapter);

        //监听tab选中状态
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection hides the keyboard, switches the tab's custom view to its
                // selected look, and records the position that checkTabNotNullAndSelect and the
                // cart check below read.
                KeyboardUtils.hideSoftInput();
                mMainPageAdapter.setTabViewState(tab, true);
                mCurrentTabPosition = tab.getPosition();
                // Example: the very first selection refreshes the cart even on the home tab; after
                // that, only selecting a type-4 tab does.
                if (isShoppingCartFirstLoad || mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 4) {
                    //第一次加载 || 选中购物车
                    EventPoster.getInstance().postShoppingCartRefresh();
                }
                isShoppingCartFirstLoad = false;
                // The avoider is built with a 5000 ms interval; constants info is requested again
                // only when it does not report a fast click.
                if (!fastClickAvoider.isFastClick()) {
                    //没有快速点击、则模型共享参数重新拉取
                    new ConstantsInfoModelWork().requestConstantsInfo(MainActivity.this, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mMainPageAdapter.setTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // attached after it, in the loop below.
        mTlMain.setupWithViewPager(mVpMain);
        for (int i = 0, pageNumber = mTlMain.getTabCount(); i < pageNumber; i++) {
            TabLayout.Tab tab = mTlMain.getTabAt(i);
            if (tab != null) {
                View tabView = mMainPageAdapter.getTabView(i);
                // For the cart tab, the badge view is kept and its count requested at once.
                if (mTabItemInfoList.get(i).getmTabType() == 4) {
                    //购物车tab
                    mTvShoppingCartNum = (TextView) tabView.findViewById(R.id.tab_cart_tv);
                    getPresenter().getShoppingCartNum(this, mTvShoppingCartNum);
                }
                tab.setCustomView(tabView);
                // Gives each custom view the look that matches whether its tab is already
                // selected.
                mMainPageAdapter.setTabViewState(tab, tab.isSelected());
            }
        }
    }

    /**
     * 获取基础客户的信息
     */
    private void getCustomerInfo() {
        getPresenter().getCustomerInfo();
    }

    /**
     * 获取会员码
     */
    private void getCustomerCode() {
        getPresenter().getCustomerCode();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selected tab survives recreation: it is read back in onRestoreInstanceState and
        // applied in onResume.
        outState.putInt("extra_tab_state", mCurrentTabPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentTabPosition = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("MainActivity", "onActivityResult:" + requestCode + " -- " + resultCode);
        //结果码为14时回到首页
        if (resultCode == 14) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
    }

    /**
     * 处理返回键与音量键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Repeat events from a held back key are ignored, so holding the key does not
                // count as a double press for exit.
                if (event.getRepeatCount() != 0) {
                    return false;
                }
                // Fragment back stack entries are popped first; only an empty stack leads to the
                // exit check.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    //回退栈不为空 关闭栈顶页面
                    getSupportFragmentManager().popBackStack();
                } else {
                    //退出APP
                    exitApp();
                }
                // Returns false without calling super, so the superclass onKeyDown back handling
                // is not run for this key.
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys also change the tracked video's voice, then fall through to super
                // for normal handling.
                watchPhyVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                watchPhyVolume();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput();
        super.onPause();
    }

    /**
     * Both TBaoAuthUtil callbacks are implemented with empty bodies.
     */
    @Override
    public void onSucess(int targetResult) {

    }

    @Override
    public void onFailure() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        // Any FlagHolder event sends the user back to the first tab.
        mCurrentTabPosition = 0;
        checkTabNotNullAndSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        finish();
    }

    /**
     * Sticky, so an AppExitEvent posted sticky before registration is still delivered and finishes
     * this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AppExitEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsRefreshEvent event) {
        //若切换了门店，弹窗提醒
        if (StringUtils2.isEmpty(event.getStoreName()) || !event.isSwitchStore()) {
            return;
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        // show() runs before the window's content view is set, because showing installs the
        // AlertDialog's own layout, which would otherwise replace the custom one; without a window
        // the dialog is dismissed at once.
        alertDialog.show();
        alertDialog.setCancelable(false);
        if (null == alertDialog.getWindow()) {
            alertDialog.dismiss();
            return;
        }

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_h5_swith_store);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Makes the dialog full width and only as tall as its content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        TextView tvTips = (TextView) alertDialog.findViewById(R.id.store_name_tv);
        tvTips.setText(event.getStoreName());
        View tvConfirm = alertDialog.findViewById(R.id.confirm_tv);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        // Events without a params map are ignored; eventType 21 updates the badge, 22 returns to
        // the first tab, 23 asks for the count again, and any other value does nothing.
        if (cartEvent.getParams() == null) {
            return;
        }
        switch ((int) cartEvent.getParams().get("eventType")) {
            case 21:
                //刷新购物车数量
                String cartNumText = (String) cartEvent.getParams().get("cartNum");
                // The badge view exists only when combineTabAndVp found a cart tab.
                if (mTvShoppingCartNum != null) {
                    ActivityRouter.showBadge(mTvShoppingCartNum, cartNumText);
                }
                break;
            case 22:
                //切换到首页
                mCurrentTabPosition = 0;
                checkTabNotNullAndSelect();
                break;
            case 23:
                //重新获取购物车数量
                if (null != mTvShoppingCartNum) getPresenter().getShoppingCartNum(this, mTvShoppingCartNum);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoTextureEvent event) {
        PLVideoTextureView videoView = event.getVideoView();
        // Handing a video view back from full screen needs both the view and a callback stored by
        // FullScreenCallbackEvent.
        if (videoView != null && mFullScreenCallback != null) {
            mFullScreenCallback.back2VideoView(videoView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenCallbackEvent event) {
        // Each event replaces the stored callback, and a null callback just clears it.
        mFullScreenCallback = null;
        VideoViewHolder.FullScreenCallback callback = event.getCallback();
        if (callback != null) {
            mFullScreenCallback = callback;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        boolean isPlay = event.isPlay();
        VideoViewHolder newHolder = event.getViewHolder();
        // Trace with holder A tracked: play A starts A again; play B pauses A and tracks B without
        // starting it; pause B is ignored; pause A, or pause with no holder, pauses A. With
        // nothing tracked, a play with a holder only starts tracking it, and any pause is ignored.
        if (mVideoViewHolder != null) {
            //播放
            //暂停旧的
            //赋值新的
            if (isPlay) {
                if (mVideoViewHolder.equals(newHolder)) {
                    mVideoViewHolder.startVideoPlay();
                } else {
                    //暂停旧的
                    mVideoViewHolder.pauseVideoPlay();
                    //赋值
                    mVideoViewHolder = newHolder;
                }
            } else {//暂停
                //若是当前holder 则进行暂停播放
                //not  same holder
                if (newHolder != null && !mVideoViewHolder.equals(newHolder)) {
                    //direct return
                } else {
                    mVideoViewHolder.pauseVideoPlay();
                }
            }
        } else {//为空时 则不处理暂停事件
            if (newHolder != null) {
                if (isPlay) {
                    mVideoViewHolder = newHolder;
                }
            }
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // The order and goods actions set the shared position (0 and 1) and reselect it; the exit
        // action finishes the screen.
        if (action.equals("action_order_goto")) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            // Clearing isMainClose makes onDestroy skip the process kill for this finish.
            isMainClose = false;
            finish();
        } else if (action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")) {
            mCurrentTabPosition = 1;
            checkTabNotNullAndSelect();
        }
    }

    /*=================================== BEGIN 退出APP事件 ================================*/

    //退出App的时间间隔
    private static final long EXIT_APP_DELAY_TIME = 2000;
    private long exitTime = 0;

    public void exitApp() {
        // Double press: with exitTime 0, a press at 10000 ms shows the tip and stores 10000; a
        // second press at 11500 is 1500 ms later, not over 2000, so AppExitEvent is posted and the
        // subscriber above finishes this activity.
        if (System.currentTimeMillis() - exitTime > EXIT_APP_DELAY_TIME) {
            NoNetworkTip.show(this, getString(R.string.click_more_time_to_exit_app));
            exitTime = System.currentTimeMillis();
        } else {
            EventBus.getDefault().post(new AppExitEvent());
            // 应用容器状态改变
            App.getContext().setIsAppStart(false);
        }
    }
    /*=================================== END 退出APP事件 ================================*/

    public int getCurrentTab() {
        return mCurrentTabPosition;
    }

    /**
     * Outside tab changes go through here after the caller sets mCurrentTabPosition; a position
     * with no tab gives null, and then nothing is selected.
     */
    public void checkTabNotNullAndSelect() {
        TabLayout.Tab tab = mTlMain.getTabAt(mCurrentTabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /*============================ BEGIN Video Voice Control============================ */

    private void watchPhyVolume() {
        // Volume keys affect a video only after a play event has stored a holder.
        if (mVideoViewHolder != null) {
            mVideoViewHolder.changeVoice();
        }
    }

    /*============================ END Video Voice Control============================ */

    //敲击事件 间隔时间5s
    private static final long FAST_CLICK_DELAY_TIME = 5 * 1000L;
    /**
     * Created along with the activity, so it exists before the tab listener first fires.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(FAST_CLICK_DELAY_TIME);
}
