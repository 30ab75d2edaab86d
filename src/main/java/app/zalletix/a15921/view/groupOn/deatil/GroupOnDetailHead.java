/*
 * Builds the header of a group-buy detail screen from a GroupOnDetailBean and handles the header's
 * buttons and the join-group flow. setData stores the bean and then fills six sections in a fixed
 * order: goods, countdown, status alert, action buttons, member grid and rolling customers.
 * Several flags carry state between these steps: mIsDisable is computed first and read by the
 * countdown and button steps, and mIsTiming from the countdown step decides whether the status
 * alert may show. Joining goes through joinGroupImmediately, which caches the product and SKU
 * beans, builds join parameters and opens a SKU dialog. Results come back through the
 * JoinGroupCallback methods, where onJoinIntercepte routes on a status code. The host context must
 * be a GroupOnDetailNewActivity.
 */
package app.zalletix.a15921.view.groupOn.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.groupOn.CustomerModel;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.presenter.groupOn.GroupOperator;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customizedView.RollingCarouselView;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.presenter.H5.WebPageLauncher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.widget.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团详情头部
 */
public class GroupOnDetailHead extends LinearLayout implements GroupOperator.JoinGroupCallback {

    /**
     * These views are bound by ButterKnife.bind in the constructor, after the layout is inflated,
     * and are released again by destroy.
     */
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.original_price_tv)
    TextView originalPriceTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.count_people_tv)
    TextView countPeopleTv;
    @Bind(R.id.surplus_num_tv)
    TextView surplusNumTv;
    @Bind(R.id.time_count_view)
    GroupOnTimeCountView timeCountView;
    @Bind(R.id.new_group_hint)
    TextView newGroupHint;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.success_tv)
    TextView successTv;
    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_ll)
    LinearLayout cancelLl;
    @Bind(R.id.roll_customer_view)
    RollingCarouselView rollCustomerView;
    @Bind(R.id.recommend_iv)
    ImageView recommendIv;
    @Bind(R.id.member_rv)
    RecyclerView memberRv;

    @Bind(R.id.action_btn)
    Button actionBtn;
    @Bind(R.id.share_hint_tv)
    TextView shareHintTv;
    @Bind(R.id.more_groupon_tv)
    TextView moreGrouponTv;
    @Bind(R.id.to_order_btn)
    Button toOrderBtn;
    @Bind(R.id.to_more_group_btn)
    Button toMoreGroupBtn;
    @Bind(R.id.success_button_ll)
    LinearLayout successButtonLl;

    @Bind(R.id.timing_ll)
    LinearLayout timingLl;
    /**
     * The "0.00" pattern always gives two decimals, so 3 becomes "3.00". It is used for both the
     * original price and the group price.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Holds the last non-null bean passed to setData. The share and click handlers read it, so
     * they assume setData has already run.
     */
    private GroupOnDetailBean mBean;
    /**
     * Set by initTimingView and read by initStatusAlertView, so the countdown step must run before
     * the status step.
     */
    private boolean mIsTiming;
    /**
     * Derived from the status title at the start of setData. It blocks the countdown and sends
     * initActionView into its button-shown branch.
     */
    private boolean mIsDisable;

    private GroupOnDetailNewActivity mActivity;
    /**
     * When false, the member grid shows only seven slots and uses the seventh as a "more" tile.
     * Tapping that tile sets it to true.
     */
    private boolean mIsExpanded;
    /**
     * Created on the first setData that has members, then refilled with setNewData on later calls.
     */
    private MemberAdapter mMemberAdapter;

    public GroupOnDetailHead(Context context) {
        this(context, null);
    }

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast ties this view to GroupOnDetailNewActivity. Inflating it anywhere else throws a
        // ClassCastException.
        mActivity = (GroupOnDetailNewActivity) context;
        // The layout has to be inflated before ButterKnife.bind, or the bound ids would not exist
        // yet.
        inflate(context, R.layout.head_groupon_detail, this);
        ButterKnife.bind(this);

        // One SKU dialog is built per header and reused by every join attempt.
        proSkuDialog = new ProDetailSkuDialog(mActivity);
    }

    /**
     * Call this when the host is torn down. After the unbind, the bound view fields can no longer
     * be used.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public View getRecommedIv() {
        return recommendIv;
    }

    public void setData(GroupOnDetailBean data) {
        // A null bean is ignored, so the previous display and the stored mBean stay as they were.
        if (data == null) {
            return;
        }
        mBean = data;

        // mIsDisable has to be settled before initTimingView and initActionView read it.
        String statusTitle = data.getStatusTitle();
        if (!StringUtils2.isEmpty(statusTitle) && statusTitle.contains("")) {
            mIsDisable = true;
        } else {
            mIsDisable = false;
        }

        initGoodsInfo(data);

        initTimingView(data);

        // This runs after initTimingView because it depends on the mIsTiming value set there.
        initStatusAlertView(data);

        initActionView(data);

        initMemberView(data);

        initRollingCustomer(data);
    }

    /**
     * 商品信息
     */
    private void initGoodsInfo(GroupOnDetailBean data) {
        // Only the first item of the list is shown. With an empty list, the picture, name and
        // original price keep their earlier values.
        ArrayList<GroupOnGoodBean> itemList = data.getItemList();
        if (!CollectionUtils.isEmpty(itemList)) {
            GroupOnGoodBean good = itemList.get(0);
            ImageLoader.getInstance().loadImage(good.getPicUrl(), picIv);
            nameTv.setText(good.getTitle());
            // Strikes through the original price so it reads as the crossed-out price next to the
            // group price.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceTv.setText(df.format(good.getPrice()));
        }

        countPeopleTv.setText(data.getCustomerNumLabel());

        // Splits the formatted price before its last three characters. For example, 12.5 formats
        // to "12.50", giving "12" and ".50", and 0.5 gives "0" and ".50".
        String priceStr = df.format(data.getGroupPrice());
        String priceBegin = "";
        String priceEnd = "";
        // If the formatted string is three characters or shorter, both parts stay empty and no
        // number is shown.
        if (!StringUtils2.isEmpty(priceStr) && priceStr.length() > 3) {
            priceBegin = priceStr.substring(0, priceStr.length() - 3);
            priceEnd = priceStr.substring(priceStr.length() - 3, priceStr.length());
        }
        // The integer part is drawn at 15sp and the decimal part at 12sp. The true flag makes
        // SpanUtils treat the sizes as sp.
        groupPriceTv.setText(new SpanUtils()
                .append("")
                .setFontSize(15, true)
                .append("")
                .setFontSize(12, true)
                .append(priceBegin)
                .setFontSize(15, true)
                .append(priceEnd)
                .setFontSize(12, true)
                .create());
    }

    /**
     * 倒计时情况
     */
    private void initTimingView(GroupOnDetailBean data) {
        // The countdown shows only when the activity status and the group status are both 1 and
        // the page is not disabled.
        if (data.getGroupActivityStatus() == 1      //活动是否开始或结束
                && data.getGroupStatus() == 1       //拼团详情状态
                && !mIsDisable) {
            mIsTiming = true;

            timingLl.setVisibility(VISIBLE);
            // The opening-success wording applies only when the screen was reached with the
            // isFromPaySuccess extra and the customer role type is 1. In both branches the
            // remaining count is coloured with main_color.
            if (mActivity.getIntent().getBooleanExtra("isFromPaySuccess", false)
                    && data.getCustomerRoleType() == 1) {
                //支付成功后的开团情况
                surplusNumTv.setText(new SpanUtils()
                        .append("开团成功，还差")
                        .append(data.getSurplusNum() + "")
                        .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                        .append("")
                        .create());
            } else {
                //进行中
                surplusNumTv.setText(new SpanUtils()
                        .append("")
                        .append(data.getSurplusNum() + "")
                        .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
                        .append("")
                        .create());
            }

            // The whole bean goes to the countdown view, which reads its own timing fields from
            // it.
            timeCountView.setTimeData(data);

            // The secondary hint is shown only when the status subtitle is non-empty, and hidden
            // otherwise.
            String twoStatusTitle = data.getStatusSubTitle();
            if (!StringUtils2.isEmpty(twoStatusTitle)) {
                newGroupHint.setText(twoStatusTitle);
                newGroupHint.setVisibility(VISIBLE);
            } else {
                newGroupHint.setVisibility(GONE);
            }
        } else {
            // Clearing the flag lets initStatusAlertView show a status message in place of the
            // countdown.
            mIsTiming = false;

            timingLl.setVisibility(GONE);
        }
    }

    /**
     * 非倒计时状态下的状态提示
     */
    private void initStatusAlertView(GroupOnDetailBean data) {
        String statusTitle = data.getStatusTitle();
        // With no status title, or while the countdown is visible, all three alert views are
        // hidden and nothing else is set.
        if (StringUtils2.isEmpty(statusTitle) || mIsTiming) {
            cancelLl.setVisibility(GONE);
            hintTv.setVisibility(GONE);
            successTv.setVisibility(GONE);
            return;
        }
        // The title text decides which view is used. A title containing "成功" goes to the success
        // view, one containing "取消" shows the cancel row with the subtitle as the reason, and
        // anything else goes to the plain hint.
        if (statusTitle.contains("成功")) {
            successTv.setText(statusTitle);
            successTv.setVisibility(VISIBLE);
        } else if (statusTitle.contains("取消")) {
            //--------------->>拼团被取消<<--------------------
            cancelReasonTv.setText(data.getStatusSubTitle());
            cancelLl.setVisibility(VISIBLE);
        } else {
            //其他状态提示
            hintTv.setText(statusTitle);
            hintTv.setVisibility(VISIBLE);
        }
    }

    /**
     * 按钮部分
     */
    private void initActionView(GroupOnDetailBean data) {
        // Every button view is reset to GONE first, so a repeated setData call never leaves views
        // showing from an earlier state.
        actionBtn.setVisibility(GONE);
        successButtonLl.setVisibility(GONE);
        moreGrouponTv.setVisibility(GONE);
        shareHintTv.setVisibility(GONE);
        toOrderBtn.setVisibility(GONE);
        toMoreGroupBtn.setVisibility(GONE);

        String buttonText = data.getButtonText();
        ArrayList<GroupOnDetailBean.ButtonSubTitleBean> subTitleList = data.getBottomSubTitleList();

        // This branch covers an empty button text on a page that is not disabled. A disabled page
        // always takes the else branch, even when its text is empty.
        if (StringUtils2.isEmpty(buttonText) && !mIsDisable) {
            //1.1按钮不显示
            if (!StringUtils2.isEmpty(data.getStatusTitle()) && data.getStatusTitle().contains("")) {
                // Each subtitle entry can reveal one button: type 2 shows more-groups and type 3
                // shows to-order. A list holding both types shows both buttons.
                successButtonLl.setVisibility(VISIBLE);
                if (!CollectionUtils.isEmpty(subTitleList)) {
                    for (GroupOnDetailBean.ButtonSubTitleBean subTitleBean : subTitleList) {
                        if (subTitleBean.getBottomSubTitleType() == 2) {
                            toMoreGroupBtn.setVisibility(VISIBLE);
                        } else if (subTitleBean.getBottomSubTitleType() == 3) {
                            toOrderBtn.setVisibility(VISIBLE);
                        }
                    }
                }
            } else {
                if (!CollectionUtils.isEmpty(subTitleList)) {
                    // Without the success row, the first subtitle's text becomes the action button
                    // label.
                    actionBtn.setText(subTitleList.get(0).getBottomSubTitle());
                    actionBtn.setVisibility(VISIBLE);
                }
            }
        } else {
            //1.2按钮显示
            if (!StringUtils2.isEmpty(buttonText)) {
                actionBtn.setText(buttonText);
                actionBtn.setVisibility(VISIBLE);
            }
            if (!CollectionUtils.isEmpty(subTitleList)) {
                // Only the first subtitle's type counts here. Type 1 shows the share hint, type 2
                // shows the more-groups link, and any other type shows nothing.
                int bottomSubTitleType = subTitleList.get(0).getBottomSubTitleType();
                if (bottomSubTitleType == 1) {
                    //分享细语
                    shareHintTv.setVisibility(VISIBLE);
                } else if (bottomSubTitleType == 2) {
                    //更多拼团
                    moreGrouponTv.setVisibility(VISIBLE);
                }
            }
        }
    }


    /**
     * 拼团成员展示（最多一行七个）
     */
    private void initMemberView(GroupOnDetailBean data) {
        ArrayList<CustomerModel> customerList = data.getGroupCustomerList();
        if (CollectionUtils.isEmpty(customerList)) {
            memberRv.setVisibility(GONE);
        } else {
            memberRv.setVisibility(VISIBLE);

            // More than seven members starts the grid collapsed at seven columns. Seven or fewer
            // are all shown in a single row.
            if (customerList.size() > 7) {
                mIsExpanded = false;
                memberRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
            } else {
                mIsExpanded = true;
                // The span count equals the member count, so every member fits on one row.
                memberRv.setLayoutManager(new GridLayoutManager(mActivity, customerList.size()));

                // The width is one seventh of the screen minus 68dp, times the member count, using
                // integer division. For example, on a 1080px screen at density 3: 68dp is 204px,
                // 876 / 7 = 125, and 4 members give a width of 500px.
                int width = (DensityUtils.getScreenWidth(mActivity) - DensityUtils.dpToPx(mActivity, 68f)) / 7 * customerList.size();
                LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
                memberRv.setLayoutParams(params);
            }

            if (mMemberAdapter == null) {
                mMemberAdapter = new MemberAdapter(customerList);
                // The listener reads mIsExpanded when a click happens, so it keeps working after
                // setNewData replaces the list.
                mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!mIsExpanded) {
                            // Position 6 is the seventh slot, which holds the "more" icon while
                            // collapsed. Tapping it expands the grid, and the refresh makes
                            // getItemCount return the full list.
                            if (position == 6) {
                                mIsExpanded = !mIsExpanded;
                                mMemberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                memberRv.setAdapter(mMemberAdapter);
            } else {
                mMemberAdapter.setNewData(customerList);
            }
        }
    }


    /**
     * 拼团成功参与者滚动播放
     */
    private void initRollingCustomer(GroupOnDetailBean data) {
        ArrayList<CustomerModel> rollCustomerList = data.getRollCustomerList();
        // The carousel needs more than three customers, so a list of three or fewer hides it.
        if (!CollectionUtils.isEmpty(rollCustomerList) && rollCustomerList.size() > 3) {
            rollCustomerView.setVisibility(VISIBLE);

            List<View> views = new ArrayList<>();
            for (CustomerModel customerModel : rollCustomerList) {
                // A fresh view is built for every customer on each call, and setViews receives the
                // complete list.
                GroupSuccessCustomerView customerView = new GroupSuccessCustomerView(mActivity);
                customerView.setData(customerModel);
                views.add(customerView);
            }
            rollCustomerView.setViews(views);
        } else {
            rollCustomerView.setVisibility(GONE);
        }
    }

    public void showShareDialog() {
        // Sharing needs a logged-in customer, a loaded bean and at least one item. Otherwise the
        // call does nothing.
        if (AppSession.isLogin() && mBean != null) {
            ArrayList<GroupOnGoodBean> itemList = mBean.getItemList();
            if (!CollectionUtils.isEmpty(itemList)) {

                GroupOnGoodBean good = itemList.get(0);

                // The remaining count is passed as a string, and the first item supplies the store
                // id, title and picture.
                ActivityRouter.shareGroupOn(mActivity,
                        mBean.getGroupDetailId(),
                        mBean.getSurplusNum() + "",
                        "",
                        good.getStoreId(),
                        good.getTitle(),
                        good.getPicUrl(),
                        mBean.getWxMiniProgramCodeUrl(),
                        mBean.getWxMiniProgramUserName());
            }
        }
    }


    /******************************************参团部分******************************************/

    private ProDetailSkuDialog proSkuDialog;
    /**
     * mProDetailBean and mProSkuInfoBean are cached between calls, so the two beans can arrive in
     * separate calls before the dialog opens.
     */
    private ProDetailBean mProDetailBean;
    private ProSkuInfoBean mProSkuInfoBean;

    /**
     * 立即参团
     */
    public void joinGroupImmediately(ProDetailBean proDetailBean, ProSkuInfoBean proSkuInfoBean) {
        // A null argument keeps the earlier cached value instead of clearing it.
        if (proDetailBean != null) {
            mProDetailBean = proDetailBean;
        }

        if (proSkuInfoBean != null) {
            mProSkuInfoBean = proSkuInfoBean;
        }

        // Nothing happens until both beans are known.
        if (mProDetailBean == null || mProSkuInfoBean == null) {
            return;
        }

        // true builds join parameters, which read the head and detail ids from mBean. This needs
        // setData to have run with a non-empty item list.
        GroupOperator.GroupParams joinParams = generateJoinGroupParams(mBean, true);

        //弹出sku选择框
        proSkuDialog.setProDetailBean(mProSkuInfoBean, joinParams.itemId, "", 0, joinParams.source);
        // Passing this as the callback routes the join result back into onJoinIntercepte.
        proSkuDialog.setSkuOperationListener(new JoinGroupSkuListener(mActivity, mProDetailBean, joinParams, this));
        proSkuDialog.setOperationType(3, 1);
        proSkuDialog.show();
    }

    /**
     * @param data    拼团详情数据
     * @param isShare false-开团  true-参团
     */
    private GroupOperator.GroupParams generateJoinGroupParams(GroupOnDetailBean data, boolean isShare) {
        // Builds the request parameters for opening or joining a group. Customer, item, location
        // and SKU are filled in the same way for both cases.
        GroupOperator.GroupParams result = new GroupOperator.GroupParams();
        result.customerId = AppSession.customerInfo.getCustomerId() + "";
        result.buyType = data.getGroupActivityId();
        // Reads the first item directly, so an empty item list throws here.
        result.itemId = data.getItemList().get(0).getLocalItemId();
        result.itemType = "1";
        result.longitude = App.getContext().customerLng + "";
        result.latitude = App.getContext().customerLat + "";
        result.skuId = AppUtils.getSkuId(mActivity) + "";
        // Joining uses the head group detail id as storeId and the group detail id as
        // groupActivityId. Opening sends "0" for both.
        if (isShare) {
            //參團
            result.storeId = data.getHeadGroupDetailId();
            result.groupActivityId = data.getGroupDetailId();
        } else {
            //開團
            result.storeId = "0";
            result.groupActivityId = "0";
        }
        return result;
    }


    /**
     * The three empty callbacks are part of the callback interface. This header only acts on
     * onJoinIntercepte.
     */
    @Override
    public void onStartReqProInfo() {
        //do nothing
    }

    @Override
    public void onReqProInfoComplete(int status, ContentValues data) {
        //do nothing
    }

    @Override
    public void onStartReqBuyPro() {
        //do nothing
    }

    @Override
    public void onJoinIntercepte(int status, ContentValues data) {
        // Status 2 shows a tip and asks the activity to reload the detail. 5 opens the waiting
        // dialog, 4 opens the unpaid-order dialog, and 0 opens the order page. Any other status
        // does nothing.
        if (status == 2) {
            NoNetworkTip.show(mActivity, "该拼团活动已结束");

            mActivity.getNewCustomerGroupDetail();

        } else if (status == 5) {
            //还在待成团
            notifyWaittingComplete();

        } else if (status == 4) {
            //拼团订单未支付，弹出对话框
            String joinGroupUrl = data.getAsString("orderParams");
            // orderParams becomes the join URL, orderId the tid, and orderNo the trade id used by
            // the pay action.
            notifyHasNotPayOrder(joinGroupUrl, data.getAsString(""), data.getAsString("orderId"), data.getAsString("orderNo"), false);
        } else if (status == 0) {
            String orderParams = data.getAsString("orderParams");
            // The order page opens from orderParams, and then the detail activity finishes, so the
            // user does not come back to this screen.
            ActivityRouter.openWebPageForActivity(mActivity, orderParams);
            mActivity.finish();
        }
    }

    /**
     * Shows member avatars. It caps the visible count and swaps the seventh avatar for a "more"
     * tile while the grid is collapsed.
     */
    private class MemberAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {

        public MemberAdapter(@Nullable List<CustomerModel> data) {
            super(R.layout.item_activity_group_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerModel item) {
            ImageView iv = helper.getView(R.id.item_iv_group_image);
            // While collapsed, the seventh slot shows the "more" drawable instead of the member's
            // picture.
            if (!mIsExpanded && helper.getAdapterPosition() == 6) {
                iv.setImageResource(R.drawable.ic_gengduo);
            } else {
                ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.img_default_customer, iv);
            }
            // The label is visible only for entries where isColonel is true, and gone for the
            // rest.
            helper.setGone(R.id.item_iv_group_label, item.isColonel());
        }

        @Override
        public int getItemCount() {
            // For example, with 10 members the grid shows 7 items while collapsed and all 10 once
            // expanded. With 5 members it shows 5 either way.
            if (mIsExpanded) {
                return mData.size();
            } else {
                return mData.size() <= 7 ? mData.size() : 7;
            }
        }
    }


    /**
     * 还在待成团
     */
    private void notifyWaittingComplete() {
        // A simple notice for a group that is still waiting to form. Its only button closes it.
        BaseDialog dialog = new BaseDialog(mActivity, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };

        dialog.findViewById(R.id.tv_i_known).setOnClickListener(dialog);
        dialog.show();
    }

    /**
     * 该订单未支付
     *
     * @param joinGroupUrl 拼团Url
     * @param tid          拼团订单支付需要的id
     */
    private void notifyHasNotPayOrder(final String joinGroupUrl, String hintInfo, final String tid, final String taobaoTradeId, final boolean isStore) {
        // Offers to pay for an unpaid order. The pay action builds an OrderBean from the tid and
        // trade id and opens the payment screen.
        BaseDialog dialog = new BaseDialog(mActivity, app.zalletix.a15921.R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case app.zalletix.a15921.R.id.tv_go_pay:
                        //去支付
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(tid);
                        orderBean.setTaobaoTradeId(taobaoTradeId);
                        ActivityRouter.openPayNew(mActivity, orderBean);
                        dismiss();
                        break;
                    case app.zalletix.a15921.R.id.tv_go_join_group:
                        //去参团
                        ActivityRouter.openWebPageForActivity(mActivity, joinGroupUrl);
                        dismiss();
                        break;
                }
            }
        };
        TextView incrementTv = (TextView) dialog.findViewById(app.zalletix.a15921.R.id.tv_go_pay);
        TextView multiplyTv = (TextView) dialog.findViewById(app.zalletix.a15921.R.id.tv_go_join_group);
        View divider = dialog.findViewById(app.zalletix.a15921.R.id.vw_v_div);

        // The join button and its divider are hidden, so pay is the only action the user can
        // reach.
        multiplyTv.setVisibility(GONE);
        divider.setVisibility(GONE);

        multiplyTv.setOnClickListener(dialog);
        incrementTv.setOnClickListener(dialog);
        dialog.show();
    }

    /**
     * Every case reads mBean, so these clicks assume setData has already stored a bean.
     */
    @OnClick({R.id.to_more_group_btn, R.id.rule_desc_iv, R.id.action_btn, R.id.to_order_btn, R.id.more_groupon_tv, R.id.goods_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_rl:
                ActivityRouter.openProductDetailInStore(mActivity,
                        mBean.getItemList().get(0).getLocalItemId(),
                        AppSession.customerInfo.getStoreId());
                break;
            case R.id.action_btn:
                // The button text type chooses the action: 1 shares, 2 requests SKU and item
                // detail for a join, 3 opens the product, and any other value opens the group-buy
                // list.
                switch (mBean.getButtonTextType()) {
                    case 1:
                        //需要分享
                        showShareDialog();
                        break;
                    case 2:
                        //需要参团
                        ArrayList<GroupOnGoodBean> itemList = mBean.getItemList();
                        if (!CollectionUtils.isEmpty(itemList)) {
                            GroupOnGoodBean good = itemList.get(0);

                            Map<String, Object> params = new HashMap<>();
                            // Both requests go through the activity's presenter, and the presenter
                            // handles their results.
                            params.put("CustomerId", AppSession.getCustomerId());
                            params.put("ItemId", good.getLocalItemId());
                            ((GroupDetailPresenter) mActivity.getPresenter()).getItemSkuInfo(params);

                            mActivity.getPresenter().getUpdateItemDetail(
                                    AppSession.getCustomerId() + "",
                                    good.getLocalItemId(),
                                    App.getContext().customerLng,
                                    App.getContext().customerLat,
                                    "");
                        }
                        break;
                    case 3:
                        ActivityRouter.openProductDetailInStore(mActivity,
                                mBean.getItemList().get(0).getLocalItemId(),
                                AppSession.customerInfo.getStoreId());
                        break;
                    default:
                        // The list code is chosen by group type: type 1 uses one code and every
                        // other type uses the second.
                        ActivityRouter.openGroupOn(mActivity, mBean.getGroupType() == 1 ? "11" : "40", "");
                        break;
                }
                break;
            case R.id.to_more_group_btn:
            case R.id.more_groupon_tv:
                ActivityRouter.openGroupOn(mActivity, mBean.getGroupType() == 1 ? "11" : "40", "");
                break;
            case R.id.rule_desc_iv:
                //拼团规则
                new WebPageLauncher(mActivity).openPageByIndex(mBean.getGroupType());
                break;
            case R.id.to_order_btn:
                // Opens the order detail for the order id held in the current bean.
                ActivityRouter.openOrderDetail(mActivity, mBean.getOrderId());
                break;
        }
    }
}
