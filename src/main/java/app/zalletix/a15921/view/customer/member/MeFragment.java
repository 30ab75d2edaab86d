/*
 * Builds and keeps current the member-center page for a signed-in customer. getData either asks
 * the presenter for fresh mine-info or, when offline, replays GoodsCache; loadMineInfo then
 * rebuilds the function grid, header background, membership labels, balances and order badges from
 * that bean. Refreshes come from lazy loading, becoming visible again, three broadcast actions and
 * IntegralRefreshEvent on the EventBus. Clicks on fixed views go through onClick, while grid taps
 * switch on each MeFunctionBean type. A touch listener on the scroll view stretches the header
 * image while pulling down at the top, and replyImage animates it back on release.
 * onViewCreatedMvp must run first, because it binds every view and creates meFunctionList, which
 * loadMineInfo clears and refills.
 */
package app.zalletix.a15921.view.customer.member;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.GoodsCache;
import app.zalletix.a15921.model.event.IntegralRefreshEvent;
import app.zalletix.a15921.model.javabean.MeFunctionBean;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.customer.GiftBean;
import app.zalletix.a15921.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MemberCodeDialog;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.customer.MeGetGiftDialog;
import app.zalletix.a15921.view.customer.MyInfoActivity;
import app.zalletix.a15921.view.customer.MyPrivilegeActivity;
import app.zalletix.a15921.view.customer.MyWalletActivity;
import app.zalletix.a15921.view.customer.UpgradeDialog;
import app.zalletix.a15921.view.customer.collection.MyCollectionActivity;
import app.zalletix.a15921.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15921.view.groupOn.GroupOnListActivity;
import app.zalletix.a15921.view.integral.IntegralParadiseActivity;
import app.zalletix.a15921.view.message.SystemMsgActivity;
import app.zalletix.a15921.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.a15921.view.order.orderList.OrdersListActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15921.view.settings.SettingActivity;
import app.zalletix.a15921.view.storeService.MyServiceActivity;
import app.zalletix.a15921.view.storeService.myCard.MeFunctionAdapter;
import app.zalletix.a15921.view.widgets.WidgetDialogs;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.common.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的(会员中心)
 */
public class MeFragment extends LdyBaseMvpFragment<MeFragmentContract.View, MeFragmentPresenter> implements View.OnClickListener, MeFragmentContract.View {

    /**
     * Log tag passed to LogUtils by the touch listener, replyImage and the level-up request.
     */
    protected static final String TAG = "MeFragment";

    /**
     * Serves both as the preference key that holds the saved background picture name and as the
     * prefix of that file's name; a stored name "abc.jpg" maps to the file
     * "person_center_bg_abc.jpg".
     */
    private static final String URL_PART = "person_center_bg_";

    /**
     * Type codes set on MeFunctionBean entries in loadMineInfo and initUnifiedCustomerCenter and
     * switched on in the grid's item-click listener; each code must stay unique or two entries
     * would open the same screen.
     */
    public static final int MYSERVICE = 1;
    public static final int MYGROUP = 2;
    public static final int MYBARGAIN = 3;
    public static final int MYACTIVITY = 4;
    public static final int MYCOLLECT = 5;
    public static final int MYGRADE = 6;
    public static final int AFTERSALE = 7;


    private TextView memberlevel;//普通用户的等级信息
    private TextView kaiKaBgTv, svipPrivilegeLabelTv;//开卡背景文字  开卡的权益标签
    private TextView memberVipBlackCard;//黑卡用户信息
    private TextView userBlackCardName;//黑卡名字
    private ImageView userBlackCardImage;//黑卡图片
    private ImageView unBlackCardread;//黑卡是否有信息提示图标

    private TextView pointNum, pointNum2;//积分数量
    private TextView couponNum, couponNum2;//优惠券数量
    private TextView shareNum;//分享数量
    private TextView blackCardCallUpNum;//黑卡召唤的券的数量

    private TextView tvWallet;//钱包金额
    private TextView tvMyCard;//会员卡数量
    private TextView waitPaymentNum;//待支付数量
    private TextView waitSendNum;//待发货数量
    private TextView deliveryNum;//待收货数量
    private TextView refundNum;//退款数量
    private TextView evaluateNum;//待评价数量
    private NestedScrollView sv_anim_scroll;
    private ImageView iv_anim_black_card_scroll;
    /**
     * Finger Y recorded while the scroll view sits at its top; every pull distance is measured
     * from this baseline.
     */
    private float mFirstPosition = 0;
    /**
     * True from the first accepted move at the top until ACTION_UP; while true, moves keep
     * stretching the header without re-checking the scroll offset or moving the baseline.
     */
    private Boolean mScaling = false;
    /**
     * Resting size of the header image, computed in onViewCreatedMvp; ratio is height over width
     * and keeps the aspect ratio while the image stretches, and replyImage animates back to
     * imgWidth and imgHeight.
     */
    private float imgHeight, imgWidth, ratio;
    private RecyclerView funtionRecy;
    /**
     * Rebuilt from scratch on every loadMineInfo call and then handed to mAdapter.setNewData, so
     * its order is the order of the grid.
     */
    private List<MeFunctionBean> meFunctionList;
    private MeFunctionAdapter mAdapter;
    /**
     * Position of the first ASCII digit in the call-up tip, found in loadMineInfo; it stays a
     * field, so it keeps its last value between loads.
     */
    private int index = 0;
    /**
     * Formats the wallet balance with exactly two decimals, for example 12.5 becomes "12.50" and 0
     * becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ImageView getGitXuanFuIv;
    /**
     * Created lazily by loadMineInfo or by a click on the floating gift icon and then reused, so
     * the tips text it was built with comes from the bean current at creation.
     */
    private MeGetGiftDialog getGiftDialog;

    /**
     * Opens the page-time analytics span; onPause closes it under the same page label, so the two
     * labels must match.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "会员中心");
    }

    /**
     * Besides ending the analytics span, closes any open member-code dialog so it does not stay on
     * screen after the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");

        MemberCodeDialog.getInstance().dismissDialog(true);
    }

    /**
     * The bean most recently passed to loadMineInfo; click handlers, dialog listeners and the
     * level-up request all read it later. It is null until the first load.
     */
    private NewCustomerMineInfoBean newCustomerMineInfo;

    /**
     * Undoes the EventBus registration made in onViewCreatedMvp, so a destroyed view no longer
     * receives IntegralRefreshEvent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        WidgetDialogs.getInstance().setEnabled(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享弹窗数据变量
     */
    private String shareFriendsTips;

    /**
     * 统一客服中心
     */
    private void initUnifiedCustomerCenter() {
        // Adds the after-sale entry only for a customer-service account, with the IM unread count
        // as its badge. loadMineInfo calls this after all other entries, so the entry always lands
        // last in the grid.
        if (IMAccountHelper.isCustomerServiceAccount()) {
            int unReadNum = IMManager.getInstance().getUnreadCount();

            MeFunctionBean listBean = new MeFunctionBean();
            listBean.setName("售后服务");
            listBean.setType(AFTERSALE);
            listBean.setLogo(R.drawable.ic_after_sale);
            listBean.setUnreadnum(String.valueOf(unReadNum));
            meFunctionList.add(listBean);
        }
    }

    /**
     * Layout inflated by the base fragment; every findViewById in this class looks up ids inside
     * it.
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_me;
    }
    /**
     * Re-requests data each time the page becomes visible again; on the first visit the fetch is
     * left to lazyLoadData, so the page does not send two requests at once.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (!mIsFirstVisite) {
            getData();
        }
    }

    /**
     * First data load, triggered by the base fragment's lazy loading.
     */
    @Override
    protected void lazyLoadData() {
        getData();
    }

    /**
     * Binds views and listeners, then shows cached data. The list must exist before getCache at
     * the end, because loadMineInfo clears and refills it.
     */
    @Override
    protected void onViewCreatedMvp() {
        sv_anim_scroll = findViewById(R.id.sv_anim_scroll);
        iv_anim_black_card_scroll = findViewById(R.id.iv_anim_black_card_scroll);

        meFunctionList = new ArrayList<>();
        funtionRecy = findViewById(R.id.funtion_recyclerview);
        mAdapter = new MeFunctionAdapter(R.layout.layout_me_function_menu, getActivity());
        // Four entries per row; loadMineInfo adds up to seven entries, so the grid spans one or
        // two rows.
        funtionRecy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        funtionRecy.setAdapter(mAdapter);
        // Lets the grid scroll together with the outer NestedScrollView instead of scrolling on
        // its own.
        funtionRecy.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tapped entry's type code; any type not listed here is ignored.
                switch (((MeFunctionBean) adapter.getData().get(position)).getType()) {
                    case MYSERVICE:
                        startActivity(new Intent(getActivity(), MyServiceActivity.class), false);
                        break;
                    case MYGROUP:
                        startActivity(new Intent(getActivity(), GroupOnListActivity.class), false);
                        break;
                    case MYBARGAIN:
                        //砍价
                        ActivityRouter.openMyBargainList(getActivity());
                        break;
                    case MYACTIVITY:
                        startActivity(new Intent(getActivity(), MyOfflLineActivitiesListActivity.class), false);
                        break;
                    case MYCOLLECT:
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class), false);
                        break;
                    case MYGRADE:
                        MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                        startActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                        break;
                    case AFTERSALE:
                        MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");

                        // Opens the customer-service chat with a null second argument, after
                        // logging the analytics event.
                        IMManager.getInstance().startChat(getActivity(), null);
                        break;
                }
            }
        });


        // These three actions reach onReceiveBroadCast; ACTION_REFRESH_MAINACTIVITY is also sent
        // by setGuider, which tags it so this fragment can skip its own broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_ME");
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);
        // 注册Activity消息接收器

        memberlevel = findViewById(R.id.tv_normal_member);
        kaiKaBgTv = findViewById(R.id.kai_tong_bg_tv);
        svipPrivilegeLabelTv = findViewById(R.id.svipPrivilegeLabel);
        memberVipBlackCard = findViewById(R.id.tv_black_card_member);
        userBlackCardName = findViewById(R.id.tv_black_card_user_name);
        userBlackCardImage = findViewById(R.id.riv_black_card_user_image);

        pointNum = findViewById(R.id.my_integral_num_tv);//积分
        pointNum2 = findViewById(R.id.my_integral_num2_tv);//积分
        couponNum = findViewById(R.id.my_coupon_num_tv);
        couponNum2 = findViewById(R.id.my_coupon_num2_tv);
        shareNum = findViewById(R.id.tv_share_num);
        blackCardCallUpNum = findViewById(R.id.tv_black_card_call_up_num);
        unBlackCardread = findViewById(R.id.iv_black_card_unread);

        tvWallet = findViewById(R.id.my_money_num_tv);
        tvMyCard = findViewById(R.id.my_card_num_tv);
        waitPaymentNum = findViewById(R.id.tv_payment_num);
        waitSendNum = findViewById(R.id.tv_waiting_send_num);
        deliveryNum = findViewById(R.id.tv_delivery_num);
        refundNum = findViewById(R.id.tv_refund_num);
        evaluateNum = findViewById(R.id.tv_nocommend_num);
        getGitXuanFuIv = findViewById(R.id.get_gift_xuan_fu_iv);

        findViewById(R.id.get_gift_xuan_fu_iv).setOnClickListener(this);
        findViewById(R.id.my_money_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_2_ll).setOnClickListener(this);
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.riv_black_card_user_image).setOnClickListener(this);
        findViewById(R.id.iv_black_card_code).setOnClickListener(this);
        findViewById(R.id.iv_check_privilege).setOnClickListener(this);
        findViewById(R.id.ll_kaitong_hk).setOnClickListener(this);
        findViewById(R.id.tv_black_card_member).setOnClickListener(this);
        findViewById(R.id.tv_normal_member).setOnClickListener(this);
        findViewById(R.id.iv_black_card_message).setOnClickListener(this);
        findViewById(R.id.my_card_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_2_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_ll).setOnClickListener(this);
        findViewById(R.id.rl_payment).setOnClickListener(this);
        findViewById(R.id.rl_waiting_send).setOnClickListener(this);
        findViewById(R.id.rl_delivery).setOnClickListener(this);
        findViewById(R.id.rl_to_evaluate).setOnClickListener(this);
        findViewById(R.id.rl_reimbursed).setOnClickListener(this);
        findViewById(R.id.ll_black_card_call_up).setOnClickListener(this);
//============背景图片=============
        imgWidth = DensityUtils.getScreenWidth(getActivity());//图片的宽
        imgHeight = imgWidth * 500 / 1125;//得到图片的高
        ratio = imgHeight / imgWidth;
        // Recomputes width and height from the same screen width and ratio, giving the same values
        // as the lines above.
        imgWidth = DensityUtils.getScreenWidth(getActivity());
        imgHeight = imgWidth * ratio;
        setImageLayoutParams(iv_anim_black_card_scroll, (int) imgWidth, (int) imgHeight);
        // Turns a downward drag at the top of the scroll view into a stretch of the header image
        // instead of overscroll.
        sv_anim_scroll.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE://移动

                        // Before scaling starts, each move at scroll offset 0 resets the baseline
                        // to the current finger Y; any move while the content is scrolled is left
                        // to the scroll view.
                        if (!mScaling) {
                            if (sv_anim_scroll.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        LogUtils.log(TAG, "onMove");
                        // The 0.6 factor makes the image grow slower than the finger moves; a
                        // 100-pixel drag from the baseline widens the image by 60 pixels.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘一个小于1的数，这样滚动起来才有理想中的粘性的感觉
                        if (distance < 0) {// 当前位置比记录的位置要小，正常情况是往上滑动，但这里不需要，因为Touch事件确保了ScrollView滚动到顶部，我们要做的是处理往下拉的情况
                            break;
                        }
                        // From here on the baseline stays fixed. With baseline 300, a move to Y
                        // 400 gives distance 60, so a 1080-wide header becomes 1140 wide and about
                        // 506 high; returning true consumes the event so the content does not
                        // scroll meanwhile.
                        mScaling = true;
                        setImageLayoutParams(iv_anim_black_card_scroll, (int) (imgWidth + distance), (int) (ratio * (imgWidth + distance)));
                        return true;

                    case MotionEvent.ACTION_UP://手指松开

                        // Release ends the stretch and starts the 200 ms animation back to the
                        // resting size.
                        mScaling = false;
                        LogUtils.log(TAG, "onTouchup");
                        replyImage(iv_anim_black_card_scroll);
                        break;
                }
                return false;
            }
        });
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        //获取数据之前，获取一次缓存(第一次进入时，页面看着是空的)
        getCache(true);
    }

    /**
     * 积分刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegralRefreshEvent event) {
        // Only events with needRefresh set trigger a new fetch.
        if (event.needRefresh) {
            getData();
        }
    }

    /**
     * 创建一个contract中声明的Presenter实例
     *
     * @return presenter
     */
    @NonNull
    @Override
    public MeFragmentPresenter createPresenter() {
        // Called by the MVP base class to create the presenter that getData uses.
        return new MeFragmentPresenter(mContext);
    }

    /**
     * 根据传入的宽高返回bitmap
     *
     * @param ResId
     * @param width
     * @param height
     * @return
     */
    private Bitmap resizeBitMap(int ResId, int width, int height) {

        // First pass reads only the resource's pixel size into outWidth and outHeight, without
        // allocating a bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), ResId, options);

        double scaling = 0;
        // Picks the axis whose size differs more from the target and derives the sample size from
        // it.
        Boolean heightGreater = Math.abs(options.outHeight - height) >= Math
                .abs(options.outWidth - width);
        // 图片较大时采用合适的分辨率(SampleSize)
        if (options.outHeight * options.outWidth * 2 >= 1638) {
            // Rounds the size ratio down to a power of two; for a 2250x1000 resource and a
            // 1125x500 target, the width differs more (1125 vs 500), 2250/1125 = 2, log2 is 1 and
            // the sample size is 2. Integer division rounds the ratio down before the logarithm.
            // Products of outHeight*outWidth*2 below 1638 skip this block and keep the initial
            // value.
            scaling = heightGreater ? options.outHeight / height
                    : options.outWidth / width;
            scaling = Math.floor(Math.log(scaling)
                    / Math.log(2));
            scaling = (int) Math.pow(2, scaling);
        }
        // 图片解码只需要对option的inSampleSize进行相关设置即可
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 8];

        // Decodes with the chosen sample size; when decoding throws an Exception, the sample size
        // doubles and the decode runs again.
        while (true) {
            try {
                options.inSampleSize = (int) scaling;
                return BitmapFactory.decodeResource(getResources(), ResId, options);
            } catch (Exception e) {
                scaling = scaling * 2;
            }
        }

    }


    /**
     * When logged in and the incoming guider id differs from the session's, asks IM to
     * reinitialise and the main activity to refresh. The refresh intent carries from=mefragment,
     * so this fragment's own receiver does not fetch again. The session is updated whether or not
     * the user is logged in.
     */
    private void setGuider(UserBean data) {
        if (AppSession.isLogin()) {
            if (data.getGuiderId() != AppSession.customerSession.getGuiderId()) {//导购变化才重新初始化导购信息
                getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
                Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
                intent.putExtra("from", "mefragment");
                getActivity().sendBroadcast(intent);
            }
        }
        AppSession.updateSession(data);
    }

    /**
     * Offline, shows the toast, closes the loading indicator and falls back to cache. Online, asks
     * the presenter for mine-info only when a customer session exists; with no session nothing is
     * requested.
     */
    public void getData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.toast_no_net);
            dismissRequestLoading();
            //无网络时，获取一次缓存
            getCache(true);
        } else {
            if (AppSession.customerSession != null) {
                getPresenter().requestMineInfo(AppSession.customerSession.getCustomerId(), mIsFirstVisite);
            }
        }
    }

    /**
     * 获取缓存，强制显示缓存数据
     */
    private void getCache(boolean isCacheFirst) {
        //缓存刷新
        NewCustomerMineInfoBean cacheInfo = GoodsCache.getInstance().getMineInfo();
        if (cacheInfo != null) {
            loadMineInfo(cacheInfo, isCacheFirst);
        }
    }


    /**
     * 获取存在本地的bitmap文件
     *
     * @return
     */
    private File getBgFile() {
        // Returns null when no picture name has been saved. The directory type and name prefix
        // must match saveBgFile, or a saved file would not be found.
        final String picName = PreferenceUtils.getString(getActivity(), URL_PART);
        File file = null;
        if (!StringUtils2.isEmpty(picName)) {//不为空
            FileParams params = new FileParams();
            params.setDirectoryType(1);
            params.setFileName(URL_PART + picName);
            file = FileUtils.getFile(getActivity(), params);
        }
        return file;
    }

    /**
     * 保存bitmap在本地目录，然后name放在preference里面
     *
     * @param picName
     * @param bitmap
     */
    private void saveBgFile(String picName, Bitmap bitmap) {
        // Records the name first, then writes the bitmap under "person_center_bg_" plus that name
        // in directory type 1, the same place getBgFile reads from.
        PreferenceUtils.putString(getActivity(), URL_PART, picName);
        FileParams params = new FileParams();
        params.setDirectoryType(1);
        params.setFileName(URL_PART + picName);

        BitmapUtils.saveBitmap(FileUtils.createFile(getActivity(), params), bitmap);
    }

    @Override
    public void loadMineInfo(NewCustomerMineInfoBean data, boolean isCache) {
        // Stored before the null check, so a null bean also clears what the click handlers will
        // read.
        newCustomerMineInfo = data;
        // With no bean or no customer session the views and grid keep whatever they last showed.
        if (newCustomerMineInfo == null || AppSession.customerSession == null) {
            return;
        }
        // Entries are appended in a fixed order: service (when enabled), group buying, bargain,
        // activity (when enabled), collection, grade (non-SVIP only) and after-sale (service
        // accounts only); a non-SVIP user with service and activity off gets group buying,
        // bargain, collection and grade.
        meFunctionList.clear();
        //更新维护/切换导购员/商家
        updateGuider(data);

        if (newCustomerMineInfo.isOpenCustomerService()) {
            MeFunctionBean listBean = new MeFunctionBean();
            listBean.setName("我的服务");
            listBean.setType(MYSERVICE);
            listBean.setLogo(R.drawable.ic_service);
            listBean.setUnreadnum(newCustomerMineInfo.getServiceNum());
            meFunctionList.add(listBean);
        }

        MeFunctionBean pinTuanBean = new MeFunctionBean();
        pinTuanBean.setName("我的拼团");
        pinTuanBean.setType(MYGROUP);
        pinTuanBean.setLogo(R.drawable.ic_collage);
        meFunctionList.add(pinTuanBean);

        MeFunctionBean kanJiaBean = new MeFunctionBean();
        kanJiaBean.setName("我的砍价");
        kanJiaBean.setType(MYBARGAIN);
        kanJiaBean.setLogo(R.drawable.ic_cut);
        meFunctionList.add(kanJiaBean);

        if (newCustomerMineInfo.isOpenBusinessActivity()) {
            MeFunctionBean huoDongBean = new MeFunctionBean();
            huoDongBean.setName("我的活动");
            huoDongBean.setType(MYACTIVITY);
            huoDongBean.setLogo(R.drawable.ic_huodong);
            meFunctionList.add(huoDongBean);
        }

        MeFunctionBean shouCangBean = new MeFunctionBean();
        shouCangBean.setName("我的收藏");
        shouCangBean.setType(MYCOLLECT);
        shouCangBean.setLogo(R.drawable.ic_collection);
        meFunctionList.add(shouCangBean);

        //============得到背景
        final ImageView backgroundImage = findViewById(R.id.iv_anim_black_card_scroll);
        // Remote background URL; an empty value selects the bundled default for the member type.
        String imgUrl = data.getBackgroundPicUrl();

        // SVIP members get the gift-pickup flow, the SVIP background and label, and the optional
        // call-up coupon row; every other member goes to the else branch.
        if (data.getIsSVIP()) {
            // The gift dialog and floating icon are only decided on fresh data, never on cached
            // data, so the cache cannot pop a dialog about a possibly stale order.
            if (!isCache) {
                // A non-empty SVIP order id means a gift order is still pending.
                if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipOrderId())) {//黑卡未完成订单
                    // The dialog pops at most once while AppUtils.isShowGiftDialog stays true; the
                    // flag is cleared right after showing, so later fresh loads only show the
                    // floating icon.
                    if (AppUtils.isShowGiftDialog()) {
                        if (getGiftDialog == null) {
                            getGiftDialog = new MeGetGiftDialog(getActivity(), newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                                @Override
                                public void onGetGift() {
                                    startGetVipGiftOrder();
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                        }
                        // Set again on every show; at dismiss time it reads the current bean, so
                        // the floating icon comes back only if an order is still pending then.
                        getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                //弹窗消失，显示领取赠品图标
                                if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipOrderId())) {
                                    getGitXuanFuIv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        getGiftDialog.show();

                        // The icon and the dialog are never visible together; the icon is hidden
                        // only once show() has really put the dialog on screen.
                        if (getGiftDialog.isShowing()) {
                            //不显示领取赠品图标
                            getGitXuanFuIv.setVisibility(View.GONE);
                        }
                        AppUtils.setShowGiftDialog(false);
                    } else {
                        //只显示领取赠品图标
                        getGitXuanFuIv.setVisibility(View.VISIBLE);
                        if (getGiftDialog != null) {
                            if (getGiftDialog.isShowing()) {
                                //不显示领取赠品图标
                                getGitXuanFuIv.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    //不显示领取赠品图标
                    getGitXuanFuIv.setVisibility(View.GONE);
                    if (getGiftDialog != null) {
                        getGiftDialog.dismiss();
                    }
                }
            }

            // The remote image is fetched only when the saved background file's name does not
            // contain the URL. When it does, nothing is set here and the image view keeps its
            // current content. A failed download decodes the bundled SVIP background at header
            // size.
            if (!StringUtils2.isEmpty(imgUrl)) {
                File pic = null;
                pic = getBgFile();
                Boolean found = (pic != null && pic.getName().contains(imgUrl));
                if (!found) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), imgUrl, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String key, Bitmap bitmap) {
                            backgroundImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void getBitmapError(String key) {
                            //获取背景Bitmap错误时显示默认的图
                            Bitmap resizeBitmap = resizeBitMap(R.drawable.img_hkbg, (int) imgWidth, (int) imgHeight);
                            backgroundImage.setImageBitmap(resizeBitmap);
                        }
                    });
                }
            } else {
                // Empty URL: the bundled SVIP background is set at its own size, without the
                // resizeBitMap step.
                backgroundImage.setImageResource(R.drawable.img_hkbg);
            }

            // Switches to the SVIP label only when the bean has one; with an empty label, label
            // visibility is left as before.
            if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipLabel())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_normal_member).setVisibility(View.GONE);
                memberVipBlackCard.setText(newCustomerMineInfo.getSvipLabel());
            }

            // SVIP members see the privilege button instead of the open-card entry.
            findViewById(R.id.iv_check_privilege).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_kaitong_hk).setVisibility(View.GONE);

            // The call-up row shows only when enabled; an empty tip still shows the row, with
            // blank text.
            if (newCustomerMineInfo.getIsOpenSVIPSend()) {
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.VISIBLE);
                String callupTxt = newCustomerMineInfo.getSendCouponAmountTips();
                if (!StringUtils2.isEmpty(callupTxt)) {

                    // Colors the coupon amount, assuming it starts at the first digit of the tip:
                    // for a tip "Get 20 off" with amount "20", the first digit is at 4 and
                    // characters 4 to 6 are colored. Tips without digits are shown plain.
                    if (HasDigit(callupTxt)) {
                        String sendCouponAmountTips = newCustomerMineInfo.getSendCouponAmount();
                        for (int i = 0; i < callupTxt.length(); i++) {
                            if (callupTxt.charAt(i) >= 48 && callupTxt.charAt(i) <= 57) {
                                index = i;
                                break;
                            }
                        }
                        SpannableStringBuilder costColor = SpanUtils.colorText(callupTxt, getResources().getColor(R.color.main_color), index, index + sendCouponAmountTips.length());
                        blackCardCallUpNum.setText(costColor);
                    } else {
                        blackCardCallUpNum.setText(callupTxt);
                    }
                } else {
                    blackCardCallUpNum.setText("");
                }
            } else {
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);
            }

        } else {
            //不显示领取赠品图标
            getGitXuanFuIv.setVisibility(View.GONE);

            // Same background choice as the SVIP branch, but with the regular default image for
            // both the empty URL and a failed download.
            if (!StringUtils2.isEmpty(imgUrl)) {
                File pic = null;
                pic = getBgFile();
                Boolean found = (pic != null && pic.getName().contains(imgUrl));
                if (!found) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), imgUrl, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String key, Bitmap bitmap) {
                            backgroundImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void getBitmapError(String key) {
                            //获取背景Bitmap错误时显示默认的图
                            Bitmap resizeBitmap = resizeBitMap(R.drawable.img_ptbg, (int) imgWidth, (int) imgHeight);
                            backgroundImage.setImageBitmap(resizeBitmap);
                        }
                    });
                }
            } else {
                backgroundImage.setImageResource(R.drawable.img_ptbg);
            }

            // The open-card entry appears only when the bean names an SVIP card to open; the
            // privilege button stays hidden for non-SVIP members in both cases.
            if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipName())) {
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
                findViewById(R.id.ll_kaitong_hk).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
                findViewById(R.id.ll_kaitong_hk).setVisibility(View.GONE);
            }

            // Shows the normal level label only when there is remark text; otherwise label
            // visibility is left unchanged.
            if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.GONE);
                findViewById(R.id.tv_normal_member).setVisibility(View.VISIBLE);

                memberlevel.setText(newCustomerMineInfo.getCurrentVIPLevelRemark());
            }
            if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipName())) {
                kaiKaBgTv.setText(newCustomerMineInfo.getSvipName());
            }
            if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipPrivilegeLabel())) {
                svipPrivilegeLabelTv.setText(newCustomerMineInfo.getSvipPrivilegeLabel());
            }

            // Concatenating the int level into a string always gives a non-empty text, so whether
            // the level is saved depends only on the remark.
            if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getCurrentVIPLevel()) && !StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                //普通用户增加标签
                AppUtils.saveVipLevel("" + newCustomerMineInfo.getCurrentVIPLevel());
            }

            // The call-up coupon row is only for SVIP members.
            findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);

            //如果是普通用户, 有我的等级(包括领取赠品的)
            MeFunctionBean yuanGongBean = new MeFunctionBean();
            yuanGongBean.setName("我的等级");
            yuanGongBean.setType(MYGRADE);
            yuanGongBean.setLogo(R.drawable.ic_grade);
            meFunctionList.add(yuanGongBean);
        }
        // Runs in both branches, after all other entries, which puts the after-sale entry at the
        // end.
        initUnifiedCustomerCenter();

        // Display name falls back in order: bean nickname, session customer name, session name,
        // then mobile number.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getNickName())) {
            userBlackCardName.setText(newCustomerMineInfo.getNickName());
        } else if (!StringUtils2.isEmpty(AppSession.customerSession.getCustomerName())) {
            userBlackCardName.setText(AppSession.customerSession.getCustomerName());
        } else if (!StringUtils2.isEmpty(AppSession.customerSession.getName())) {
            userBlackCardName.setText(AppSession.customerSession.getName());
        } else {
            userBlackCardName.setText(AppSession.customerSession.getMobile());
        }

        // With no logo the previous avatar stays on screen.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getLogo())) {
            ImageLoader.getInstance().loadImage(newCustomerMineInfo.getLogo(), userBlackCardImage);
        }

        // The unread dot hides only when both the system-message count is 0 and the IM unread
        // count is at most 0.
        if (newCustomerMineInfo.getUnReadSystemMsg() == 0 && IMManager.getInstance().getUnreadCount() <= 0) {
            unBlackCardread.setVisibility(View.GONE);
        } else {
            unBlackCardread.setVisibility(View.VISIBLE);
        }

        //三个都没有的时候再显示那种样式
        if (newCustomerMineInfo.getIsOpenWallet() == 0 && newCustomerMineInfo.getAccountAmount() == 0 && newCustomerMineInfo.getIsHasBuyCard() == 0) {
            findViewById(R.id.all_have_ll).setVisibility(View.GONE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_have_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.GONE);

            // A positive balance shows the wallet even when it is closed; an open wallet with
            // balance 0 shows "0.00元".
            if (newCustomerMineInfo.getIsOpenWallet() == 1 || newCustomerMineInfo.getAccountAmount() > 0) {
                findViewById(R.id.my_money_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_money_line).setVisibility(View.VISIBLE);
                tvWallet.setText(df.format(newCustomerMineInfo.getAccountAmount()) + "元");
            } else {
                findViewById(R.id.my_money_ll).setVisibility(View.GONE);
                findViewById(R.id.my_money_line).setVisibility(View.GONE);

            }

            // The card count is shown only when isHasBuyCard is exactly 1.
            if (newCustomerMineInfo.getIsHasBuyCard() == 1) {
                findViewById(R.id.my_card_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_card_line).setVisibility(View.VISIBLE);
                tvMyCard.setText(newCustomerMineInfo.getCardNum());
            } else {
                findViewById(R.id.my_card_ll).setVisibility(View.GONE);
                findViewById(R.id.my_card_line).setVisibility(View.GONE);
            }
        }

        // Both layouts' coupon and points views get the same text, since only one layout is
        // visible; empty values leave the previous text.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCouponNum())) {
            String couponNumStr = newCustomerMineInfo.getCouponNum();
            couponNum.setText(couponNumStr);
            couponNum2.setText(couponNumStr);
        }


        if (!StringUtils2.isEmpty(newCustomerMineInfo.getPointNum())) {
            String integralNumStr = newCustomerMineInfo.getPointNum();
            pointNum.setText(integralNumStr);
            pointNum2.setText(integralNumStr);
        }
        // The colored span starts at 10 because the fixed prefix before the number is ten
        // characters long, nine Chinese characters and a space; with 50 points, characters 10 to
        // 12 are colored. A count of 0 leaves the previous text.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getDownLoadPointNum()) && newCustomerMineInfo.getDownLoadPointNum() != 0) {
            String str = "" + newCustomerMineInfo.getDownLoadPointNum();
            String tip = "邀请新用户即可获得 " + str + " 个积分";
            SpannableStringBuilder spannableStringBuilder = SpanUtils.colorText(tip, getResources().getColor(R.color.main_color), 10, 10 + str.length());
            shareNum.setText(spannableStringBuilder);
        }


        // Each order badge follows one pattern. Over 99 it shows "99+" in a wrap-content view with
        // 2dp padding, otherwise a fixed 15dp square with the count. Over 10 it switches to the
        // wider rounded background, so 10 still uses the round one and 11 the wide one. The -15dp
        // left margin pulls it over the end of its label. A zero count hides it.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getWaitBuyerPayNum()) && newCustomerMineInfo.getWaitBuyerPayNum() != 0) {
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParams);
                waitPaymentNum.setPadding(DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2));
                waitPaymentNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 15), DensityUtils.dpToPx(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParams);
                waitPaymentNum.setText("" + newCustomerMineInfo.getWaitBuyerPayNum());

            }
            //大于10相当于两个字，切换成圆角背景
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 10) {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }

            waitPaymentNum.setVisibility(View.VISIBLE);

        } else {
            waitPaymentNum.setVisibility(View.GONE);
        }


        // Same badge rules for waiting-for-shipment orders, anchored to the right of
        // tv_waiting_send.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getWaitSellerSendGoodsNum()) && newCustomerMineInfo.getWaitSellerSendGoodsNum() != 0) {
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParams);
                waitSendNum.setPadding(DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2));
                waitSendNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 15), DensityUtils.dpToPx(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParams);
                waitSendNum.setText("" + newCustomerMineInfo.getWaitSellerSendGoodsNum());
            }

            //大于10相当于两个字，切换成圆角背景
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 10) {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }

            waitSendNum.setVisibility(View.VISIBLE);
        } else {

            waitSendNum.setVisibility(View.GONE);
        }


        // Same badge rules for shipped orders, anchored to the right of tv_delivery.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getWaitBuyerConfirmGoodsNum()) && newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() != 0) {

            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParams);
                deliveryNum.setPadding(DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2));
                deliveryNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 15), DensityUtils.dpToPx(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParams);
                deliveryNum.setText("" + newCustomerMineInfo.getWaitBuyerConfirmGoodsNum());
            }

            //大于10相当于两个字，切换成圆角背景
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }

            deliveryNum.setVisibility(View.VISIBLE);
        } else {

            deliveryNum.setVisibility(View.GONE);
        }
        // Same badge rules for items awaiting review, anchored to the right of tv_to_evaluate.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getUnEvaluationItemNum()) && newCustomerMineInfo.getUnEvaluationItemNum() != 0) {

            if (newCustomerMineInfo.getUnEvaluationItemNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParams);
                evaluateNum.setPadding(DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2));
                evaluateNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 15), DensityUtils.dpToPx(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParams);
                evaluateNum.setText("" + newCustomerMineInfo.getUnEvaluationItemNum());

            }
            //大于10相当于两个字，切换成圆角背景
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 10) {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }

            evaluateNum.setVisibility(View.VISIBLE);
        } else {

            evaluateNum.setVisibility(View.GONE);
        }

        // Same badge rules for returns, but with a -25dp left margin, so this badge overlaps its
        // label more than the others do.
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getReturnGoodsNum()) && newCustomerMineInfo.getReturnGoodsNum() != 0) {
            if (newCustomerMineInfo.getReturnGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParams);
                refundNum.setPadding(DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2), DensityUtils.dpToPx(getActivity(), 2));
                refundNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 15), DensityUtils.dpToPx(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParams.setMargins(DensityUtils.dpToPx(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParams);
                refundNum.setText("" + newCustomerMineInfo.getReturnGoodsNum());

            }
            //大于10相当于两个字，切换成圆角背景
            if (newCustomerMineInfo.getReturnGoodsNum() > 10) {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNum.setVisibility(View.VISIBLE);

        } else {
            refundNum.setVisibility(View.GONE);
        }


        // The share dialog shows this tip only when it is non-empty, so turning the point bonus
        // off removes the tip.
        if (newCustomerMineInfo.getIsOpenSendPoint() == 1) {
            shareFriendsTips = "成功邀请好友并下载即可获得 " + newCustomerMineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareFriendsTips = "";
        }

        // 等级提升时弹出升级弹窗
        if (!StringUtils2.isEmpty("" + newCustomerMineInfo.getCurrentVIPLevel())) {
            String key = "currentMemberLevel";
            if (PreferenceUtils.getInt(getActivity(), key, 0) == 0) {
                PreferenceUtils.putInt(getActivity(), key, newCustomerMineInfo.getCurrentVIPLevel());

            } else {
                // The fallback of 1 is never used here, because the check above has already found
                // a stored non-zero value.
                if (PreferenceUtils.getInt(getActivity(), key, 1) < newCustomerMineInfo.getCurrentVIPLevel()) {
                    showMemberLevelUpDialog();
                }
                PreferenceUtils.putInt(getActivity(), key, newCustomerMineInfo.getCurrentVIPLevel());

            }
        }
        // The rebuilt list is handed over after all conditional entries are in, so the grid is
        // redrawn once per load.
        if (mAdapter != null) {
            mAdapter.setNewData(meFunctionList);
        }
    }

    /**
     * Builds the query string for the gift order, for example guideId=7&storeId=9&isGiftOrder=1,
     * from the current session ids; the customer session must be non-null.
     */
    public void startGetVipGiftOrder() {
        StringBuilder param = new StringBuilder();
        param.append("guideId=").append(AppSession.customerSession.getGuiderId()).append("&storeId=").append(AppSession.customerSession.getStoreId()).append("&isGiftOrder=1");
        ActivityRouter.openWebPageForActivity(getActivity(), param.toString());
    }

    /**
     * 更新维护/切换导购员/商家
     *
     * @param data
     */
    private void updateGuider(NewCustomerMineInfoBean data) {
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(data.getGuiderLogo());
        userBean.setGuiderNick(data.getGuiderNick());
        userBean.setGuiderBack(data.getGuiderBack());
        userBean.setBusinessId(data.getBusinessId());
        userBean.setBusinessName(data.getBusinessName());
        userBean.setBusinessLogo(data.getBusinessLogo());
        userBean.setGuiderId(data.getGuiderIdStr());
        userBean.setStoreId(data.getStoreIdStr());

        setGuider(userBean);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Same dialog setup as in loadMineInfo but without the show-once flag, so the floating
            // icon can reopen the dialog any number of times.
            case R.id.get_gift_xuan_fu_iv://领取黑卡赠品的悬浮按钮

                if (getGiftDialog == null)
                    getGiftDialog = new MeGetGiftDialog(getActivity(), newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                        @Override
                        public void onGetGift() {
                            startGetVipGiftOrder();
                        }

                        @Override
                        public void onClose() {

                        }
                    });
                getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //弹窗消失，显示领取赠品图标
                        if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipOrderId())) {
                            getGitXuanFuIv.setVisibility(View.VISIBLE);
                        }
                    }
                });
                getGiftDialog.show();

                if (getGiftDialog.isShowing()) {
                    //不显示领取赠品图标
                    getGitXuanFuIv.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // A locked member code shows the lock dialog instead. Otherwise a bean with a QR code
            // URL is required, or the tap does nothing.
            case R.id.iv_black_card_code:
                if (AppUtils.isMemberCodeLocked()) {
                    WidgetDialogs.getInstance().show(getActivity());
                } else {
                    if (newCustomerMineInfo == null) {
                        return;
                    }
                    if (!StringUtils2.isEmpty(newCustomerMineInfo.getQrCodeUrl())) {
                        MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                        MemberCodeDialog.getInstance().showMemberCode(getActivity(), newCustomerMineInfo.getQrCodeUrl(), newCustomerMineInfo.getBarCodeUrl(), AppUtils.getMemberCodeOption(getContext()), new MemberCodeDialog.OnPayListener() {
                            @Override
                            public void onPayListener() {
                                ActivityRouter.openCodeForScanPay(getContext());
                            }
                        });
                    }
                }

                break;
            case R.id.iv_black_card_message:
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                startActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;
            case R.id.riv_black_card_user_image:

                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;

            case R.id.tv_normal_member:
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                startActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                break;
            // The open-card entry and the privilege button both open the same web home page.
            case R.id.ll_kaitong_hk:
                ActivityRouter.openWebPageHome(getActivity());
                break;
            case R.id.iv_check_privilege:

                ActivityRouter.openWebPageHome(getActivity());
                break;
            // Both coupon entries, one in each layout, open the coupon list with CouponType 0.
            case R.id.my_coupon_ll://我的优惠券
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_ll: //我的积分
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.my_money_ll://我的钱包

                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_card_ll://会员卡

                ActivityRouter.openMyServiceCard(getActivity());
                break;
            case R.id.my_coupon_2_ll://我的优惠券
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");

                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_2_ll: //我的积分
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.rl_order://我的订单
                // Logs the time in tenths of a second, since getTime is in milliseconds and is
                // divided by 100.
                LogUtils.print("order time start:" + (new Date().getTime() / 100));
                startActivity(new Intent(getActivity(), OrdersListActivity.class), false);
                break;

            case R.id.rl_payment://待付款

                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");

                // Order-list tab index 1; the waiting-shipment and shipped entries use 2 and 3
                // through the same startOrder.
                startOrder(1);

                break;
            case R.id.rl_waiting_send://待出货

                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");

                startOrder(2);
                break;
            case R.id.rl_delivery://已发货

                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");

                startOrder(3);
                break;
            case R.id.rl_to_evaluate://待评价

                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");

                startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class), false);
                break;
            case R.id.rl_reimbursed://退款

                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");

                startActivity(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            case R.id.ll_black_card_call_up://召唤折扣券，跳转召唤折扣券的店铺
                ActivityRouter.openStoreH5(getActivity());
                break;
            case R.id.ll_share:

                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");

                // The session image URL becomes the share image.
                String videoDesc = AppSession.getShareImage();

                // Rebuilds the session before the title and link read its business name and
                // customer id.
                if (AppSession.customerSession == null) {
                    AppSession.initSession();
                }
                String title = "重要的事只说一遍！“" + AppSession.customerSession.getBusinessName() + "”会员身份限量领取啦！";

                // The share link carries this customer's id, and ShareUrlBuilder turns it into the
                // final target URL.
                String link = AppSession.getBaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.customerSession.getCustomerId();
                String desc = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppUtils.getGuiderAlias(getActivity()) + "哦！";

                ShareParams params = new ShareParams();
                params.setTitle(title);
                params.setContent(desc);
                params.setImageUrl(videoDesc);
                params.setTargetUrl(ShareUrlBuilder.build(link));
                ShareEngineParams engineParams = new ShareEngineParams();
                engineParams.setTitle("扫码限量领取会员身份");
                params.addExtraObject(engineParams);
                Platform[] platforms = ShareHelper.getPlatforms(params);
                ShareDialog mShareDialog = new ShareDialog(getActivity());
                // The tip is parsed as HTML; with the point bonus off it is empty and the dialog
                // shows no tip.
                if (!StringUtils2.isEmpty(shareFriendsTips)) {
                    mShareDialog.setTips(Html.fromHtml(shareFriendsTips));
                }
                ShareManager.getInstance().share(getActivity(), params, platforms, mShareDialog, null);

                break;
        }
    }

    /**
     * matches() must cover the whole string, so the pattern accepts any text with at least one
     * digit; because '.' does not match line terminators, a tip spanning lines counts as having no
     * digit.
     */
    public boolean HasDigit(String content) {
        boolean flag = false;
        //通过正则表达式来匹配
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * Opens the order list on the given tab through EXTRA_ORDER_TAB_ID, without the flag that the
     * plain startActivity overload uses.
     */
    private void startOrder(int tabIndex) {
        Intent intent = new Intent(getActivity(), OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabIndex);
        startActivity(intent, false);
    }


    /**
     * Refresh and favorite-count broadcasts always refetch; the main-activity refresh refetches
     * only when it was not sent by this fragment's setGuider, which avoids fetching in a loop.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("ACTION_REFRESH_ME".equals(action) || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            getData();
        }

        if (action.equals("ACTION_REFRESH_MAINACTIVITY")) {
            if (!"mefragment".equals(intent.getStringExtra("from")))
                getData();
        }
    }

    /**
     * 弹出升级弹出窗
     */
    protected synchronized void showMemberLevelUpDialog() {
        EasySupportApi
                .getInstance()
                .getPackageByLevelList(AppSession.customerSession.getCustomerId(), newCustomerMineInfo.getCurrentVIPLevel(), new RequestCallback(getActivity()) {

                    @Override
                    public void onResult(JSONObject ret) {
                        HttpResponse resultJson = new HttpResponse(ret);
                        LogUtils.log(TAG, ret.toString());
                        if (resultJson.isSuccess()) {
                            try {
                                String data = resultJson.getString("packageList");
                                List<GiftBean> giftCouponBeanList = JsonUtils.getInstance().listFromJson(data, GiftBean.class);
                                new UpgradeDialog(MeFragment.this.getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).showGiftDialog(giftCouponBeanList);
                                //有优惠券升级
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (resultJson.isNoData()) {
                            //只有等级升级
                            new UpgradeDialog(MeFragment.this.getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).showGiftDialog(null);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }


                });
    }

    /**
     * Takes the current stretched size as the start and eases back to the resting imgWidth by
     * imgHeight over 200 ms.
     */
    @SuppressLint("NewApi")
    public void replyImage(final ImageView img) {
        final float curentheight = img.getLayoutParams().height;
        final float curentwidth = img.getLayoutParams().width;
        final ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value runs from 0 to 1; with a current width of 1200 and a resting
                // width of 1080, a value of 0.5 gives 1200 - 0.5*120 = 1140.
                float cVal = (Float) animator.getAnimatedValue();
                setImageLayoutParams(img, (int) (curentwidth - cVal * (curentwidth - imgWidth)), (int) (curentheight - cVal * (curentheight - imgHeight)));
            }
        });
        valueAnimator.start();
        LogUtils.log(TAG, "Resize");

    }

    /**
     * 修改图片的Layoutparam
     *
     * @param view
     * @param width
     * @param height
     */
    public void setImageLayoutParams(ImageView view, int width, int height) {
        // Changes the view's existing layout params and sets them again so the new size is laid
        // out; the view must already have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }


    /**
     * Applies the base fragment's immersive status-bar setup with default settings.
     */
    @Override
    public void setImmersion() {
        getImmersion()
                .init();
    }

}
