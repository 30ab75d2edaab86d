/*
 * Renders one list row per membership level, showing its background picture, name, number, how
 * much growth value is still missing, and, for higher levels that allow it, a point-based upgrade
 * offer. The host activity pushes the member's level, points and growth value in through setters,
 * and both row drawing and the shared click listener read those fields. Tapping a row's privilege
 * area opens a detail dialog, while the action text either asks to confirm a point upgrade or
 * opens a web home page for earning points. A successful upgrade reloads the activity's data,
 * stores the new level in preferences and opens a gift dialog whose layout depends on how many
 * gift packages came back.
 */
package app.zalletix.a15921.view.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.a15921.model.javabean.customer.GiftBean;
import app.zalletix.a15921.model.javabean.customer.GiftListBean;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.customView.SimpleCloseableDialog;
import app.zalletix.a15921.view.integral.IntegralParadiseActivity;
import app.zalletix.presenter.H5.WebPageLauncher;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.ResponseCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员 权益适配器
 */

public class PrivilegeAdapter extends U1CityAdapter<AllPrivilegeBean> {

    /**
     * Host used for inflating, dialogs, loading indicators and data reloads; the gift flow casts
     * it to MyPrivilegeActivity, so that is the expected host type.
     */
    private BaseActivity activity;

    /**
     * Stays 1 until setCurrentLevel is called; each row's level is compared with it to mark the
     * current row and to decide whether that level is still above the member.
     */
    private int currentLevel = 1;
    /**
     * Set true when an upgrade response carries more than one gift package; the gift dialog's
     * dismiss listener reads it and clears it, and the gift button clears it first.
     */
    private boolean giftBtnEnable = false;
    private int currentPoint = 0;
    private int currentGrowthValue = 0;
    /**
     * sumitAvoider guards only the confirm button, so a quick double tap sends one upgrade
     * request; dialogAvoider is shared by row taps and the level-up dialog button, so a quick tap
     * on one can swallow a tap on another.
     */
    private FastClickAvoider sumitAvoider = new FastClickAvoider();
    private FastClickAvoider dialogAvoider = new FastClickAvoider();

    /**
     * Each dialog is built lazily once and reused; its text and listeners are replaced on every
     * show.
     */
    private SimpleCloseableDialog giftDialog;
    private ConfirmDialog submitDialog;
    /**
     * Pixel values converted once from 15dp (left and right) and 20dp (top and last-row bottom).
     */
    private int leftPadding, topPadding;
    private MemberPrivilegeDialog privilegeDialog;

    public PrivilegeAdapter(BaseActivity activity) {
        this.activity = activity;
        leftPadding = DensityUtils.dipToPx(activity, 15);
        topPadding = DensityUtils.dipToPx(activity, 20);
    }

    public void setCurrentGrowthValue(int currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    /**
     * Linear scan for the first row whose level equals currentLevel; returns 0 when nothing
     * matches or the list is empty.
     */
    private int getCurrentLevelPositon() {
        for (int i = 0; i < datas.size(); i++) {
            AllPrivilegeBean item = datas.get(i);
            if (currentLevel == item.getPrivilegeVIPLevel()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the item is null the view is returned without being bound.
        final AllPrivilegeBean item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_privilege, null);
        }
        if (item != null) {
            ImageView backgroundIv = (ImageView) ViewHolder.get(convertView, R.id.item_privilege_background_iv);
            //背景
            String picUrl = item.getPicUrl();
            // Asks for a 600-wide thumbnail, showing bg_member_card2 until it loads; an empty URL
            // loads nothing.
            if (!StringUtils2.isEmpty(picUrl)) {
                String growthUrl = ImageUrlUtils.getThumbnailUrl(App.getContext(), picUrl, 600);
                ImageLoader.getInstance().loadImage(growthUrl, R.drawable.bg_member_card2, backgroundIv);
            }
            //等级名
            StringUtils2.setTextSafely((TextView) ViewHolder.get(convertView, R.id.item_privilege_name_tv), item.getPrivilegeVIPLevelName());
            //等级数子
            ((TextView) ViewHolder.get(convertView, R.id.item_privilege_level_num_tv)).setText("Lv" + item.getPrivilegeVIPLevel());
            ImageView levelIconIv = (ImageView) ViewHolder.get(convertView, R.id.item_privilege_level_num_iv);
            //距成长值
            TextView growthValueTv = (TextView) ViewHolder.get(convertView, R.id.item_privilege_growthvalue_tv);
            //权益
            RelativeLayout viewRl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_privilege_view_rl);
            //操作
            RelativeLayout actionRl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_privilege_action_rl);
            //需要积分
            TextView costPointTv = (TextView) ViewHolder.get(convertView, R.id.item_privilege_cost_point_tv);
            //操作按钮
            TextView actionTv = (TextView) ViewHolder.get(convertView, R.id.item_privilege_action_tv);
            ImageView currentMarkIv = (ImageView) ViewHolder.get(convertView, R.id.item_privilege_current_mark_iv);


            // Only the last row gets bottom padding, so rows are separated by the top padding
            // alone and the list still ends with a 20dp gap.
            if (position >= 0 && position == getCount() - 1) {
                convertView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            } else {
                convertView.setPadding(leftPadding, topPadding, leftPadding, 0);
            }

            // True only for levels strictly above the member's, e.g. current 2 and row 3 gives
            // true, row 2 gives false.
            boolean needLevelUp = currentLevel < item.getPrivilegeVIPLevel();

            // Compares points with the row's upgrade cost regardless of level, so lower rows can
            // also count as affordable.
            boolean enoughPoint = currentPoint >= item.getReachConsumptionPoint();
            // The member's own level gets the clock icon and the visible mark; every other row
            // resets both, which matters because views are recycled.
            if (currentLevel == item.getPrivilegeVIPLevel()) {
                levelIconIv.setImageResource(R.drawable.ic_time);
                currentMarkIv.setVisibility(View.VISIBLE);
            } else {
                currentMarkIv.setVisibility(View.GONE);
                levelIconIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.drawable_bg_oval));
            }

            if (needLevelUp) {
                // Example: reach value 500 and growth 320 give "180"; the prefix "还需 " is three
                // characters, so the bold 16dp span runs from 3 to 6 and covers just the digits.
                String str = "" + (item.getReachGrowthValue() - currentGrowthValue);
                String growthNotice = "还需 " + str + " 成长值可升级";
                SpannableStringBuilder growthSb = new SpannableStringBuilder(growthNotice);
                SpanUtils.setStyleSpan(growthSb, 3, 3 + str.length());
                SpanUtils.setSizeSpan(growthSb, DensityUtils.dipToPx(activity, 16), 3, 3 + str.length());
                growthValueTv.setText(growthSb);

            } else {
                growthValueTv.setText("");
            }

            // The upgrade block appears only for higher levels whose isEnabledUpdate is 1;
            // otherwise it is hidden.
            if (needLevelUp && item.getIsEnabledUpdate() == 1) {
                actionRl.setVisibility(View.VISIBLE);
//            积分可升级
                String costPoint = enoughPoint ? "消耗 " : "还需 ";
                String pointNum = "";
                if (enoughPoint) {
                    pointNum = "" + item.getReachConsumptionPoint();
                } else {
                    pointNum = "" + (item.getReachConsumptionPoint() - currentPoint);
                }
                String costPointNotice = costPoint + pointNum + " 积分立即升级";
                SpannableStringBuilder costPointSb = new SpannableStringBuilder(costPointNotice);
                SpanUtils.setStyleSpan(costPointSb, 3, 3 + pointNum.length());
                SpanUtils.setSizeSpan(costPointSb, DensityUtils.dipToPx(activity, 16), 3, 3 + pointNum.length());
                costPointTv.setText(costPointSb);

            } else {
                actionRl.setVisibility(View.GONE);
            }


            // The label only shows when actionRl is visible, which needs needLevelUp, so the
            // branches cover the visible cases.
            if (enoughPoint) {
                //积分可升级
                actionTv.setText("立即升级");
            } else if (needLevelUp) {

                actionTv.setText("赚取积分");

            }

            // The position travels as a tag so the one shared listener can look up the row's item
            // for either view.
            actionTv.setTag(R.id.tag_position, Integer.valueOf(position));
            actionTv.setOnClickListener(onClickListener);
            viewRl.setTag(R.id.tag_position, position);
            viewRl.setOnClickListener(onClickListener);

        }

        return convertView;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Dispatches on the clicked view's id; the item is fetched again at click time from the stored
     * position.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            final AllPrivilegeBean item = getItem(position);
            if (item != null) {
                int viewId = v.getId();
                switch (viewId) {

                    case R.id.item_privilege_view_rl://权益
                        if (!dialogAvoider.isRepeated()) {
                            showPrivilegeDialog(item);
                        }
                        break;
                    case R.id.item_privilege_action_tv:
                        // This check uses <=, so unlike getView the member's own level also counts
                        // here; enough points is tested first and leads to the confirmation
                        // dialog, otherwise the web home page is opened to earn points.
                        boolean needLevelUp = currentLevel <= item.getPrivilegeVIPLevel();
                        boolean enoughPoint = currentPoint >= item.getReachConsumptionPoint();
                        if (enoughPoint) {

                            if (!dialogAvoider.isRepeated()) {
                                //弹出确认框  立即升级
                                showSubmitDialog(item);
                            }
                        } else if (needLevelUp) {
                            //赚积分
                            if (!dialogAvoider.isRepeated()) {


                                new WebPageLauncher(activity).openHomePage();

                            }
                        }
                        break;
                }
            }

        }
    };

    /**
     * 权益
     */
    private void showPrivilegeDialog(AllPrivilegeBean item) {
        // Reused across rows; each call swaps in the tapped level's data and logs the
        // "memberWatchPrivilegeEvent" analytics event before showing.
        if (privilegeDialog == null) {
            privilegeDialog = new MemberPrivilegeDialog(activity);
        }

        MobclickAgent.onEvent(activity, "memberWatchPrivilegeEvent");
        privilegeDialog.setAllPrivilegeBean(item);
        privilegeDialog.show();

    }

    /**
     * 显示积分升级确认框
     */
    private void showSubmitDialog(final AllPrivilegeBean item) {
        // Width is five sixths of the screen, e.g. 1080px gives 900px; the cancel button's dismiss
        // listener is set only once here.
        if (submitDialog == null) {
            int width = DensityUtils.getScreenWidth(activity) * 5 / 6;
            submitDialog = new ConfirmDialog(activity, width);
            submitDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();
                }
            });
        }
        TextView titleTv = submitDialog.getTitleView();
        String points = "" + item.getReachConsumptionPoint();
        // The prefix "兑换等级需要消耗" is eight characters, so the main_color span from 8 covers exactly
        // the point digits.
        titleTv.setText(SpanUtils.setColorSpan("兑换等级需要消耗" + points + "积分，确定兑换？", R.color.main_color, 8, 8 + points.length()));

        // Replaced on every show so the confirm action captures the level being shown now, not the
        // one from an earlier dialog.
        submitDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sumitAvoider.isRepeated()) {
                    //积分升级
                    activity.startLoading();
                    submitUpdateLevelByPoint(item);
                    submitDialog.dismiss();
                }
            }
        });

        submitDialog.show();
    }

    /**
     * 请求积分升级
     */
    private void submitUpdateLevelByPoint(final AllPrivilegeBean item) {
        // Sends the logged-in customer's id and the target level; AppSession.customer must be set.
        EasySupportApi.getInstance().submitUpdateLevelByPoint(AppSession.customer.getCustomerId(), item.getPrivilegeVIPLevel(), new ResponseCallback(activity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                activity.stopLoading();
                HttpResponse httpResponse = new HttpResponse(jsonObject);
                if (httpResponse.isSuccess()) {
                    // Marks the activity as loading and reloads its data; while this flag stays
                    // set, the level-up dialog button refuses with a wait message.
                    activity.setFirstLoading(true);
                    activity.initData();
                    GiftListBean bean = JsonUtils.getGson().fromJson(httpResponse.getData(), GiftListBean.class);
                    if (bean != null) {
                        // Persists the level returned by the server under "currentMemberLevel".
                        PreferenceUtils.putInt(activity, "currentMemberLevel", bean.getCurrentVIPLevel());
                        // With two or more packages, dismissing the gift dialog without pressing
                        // its button hands the raw response to MyPrivilegeActivity.showGift.
                        if (bean.getPackageList() != null && bean.getPackageList().length > 1) {
                            giftBtnEnable = true;
                        }

                        showGiftDialog(httpResponse.getData(), bean);

                    }
                } else {

                    // A server-side failure shows its "msg" text; if that field cannot be read,
                    // the exception is only printed.
                    try {
                        NoNetworkTip.showTip(activity, httpResponse.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                activity.stopLoading();
                NoNetworkTip.showNoNetwork(activity);
            }
        });
    }


    /**
     * Chooses one of three layouts by package count: none gives a plain level-up notice with a
     * button to view the current level's privileges, more than one gives a button to the upgrade
     * gift screen, and exactly one shows that gift's details.
     */
    protected void showGiftDialog(final String responseJson, final GiftListBean listBean) {
        if (listBean != null) {
            if (giftDialog == null) {
                giftDialog = new SimpleCloseableDialog(activity);
            }
            // Replaced on every show so it captures this response; if the flag is still set when
            // the dialog closes, the activity receives the raw JSON and the flag is cleared so it
            // fires once.
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (giftBtnEnable) {
                        ((MyPrivilegeActivity) activity).showGift(responseJson, true);
                        giftBtnEnable = false;
                    }
                }
            });

            GiftBean[] packageList = listBean.getPackageList();
            if (packageList == null || packageList.length <= 0) {
                giftDialog.setContent(R.layout.dialog_member_level_up);

                ViewGroup contentGroup = giftDialog.getContentGroup();

                setLevelNum(contentGroup, R.id.tv_level_and_ramark, listBean);


                TextView levelUpTv = (TextView) contentGroup.findViewById(R.id.tv_level_up_btn);

                levelUpTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (activity.isFirstLoading()) {
                            NoNetworkTip.showTip(activity, "数据更新中，请稍后");
                        } else {
                            if (!dialogAvoider.isRepeated()) {
                                //显示对应等级权益详情
                                AllPrivilegeBean item = getItem(getCurrentLevelPositon());
                                showPrivilegeDialog(item);
                                giftDialog.dismiss();
                            }

                        }


                    }
                });

            } else if (packageList != null && packageList.length > 1) {
                giftDialog.setContent(R.layout.dialog_content_upgrade_privilege);

                ViewGroup contentGroup = giftDialog.getContentGroup();

                setLevelNum(contentGroup, R.id.dialog_content_upgrade_privilege_level_tv, listBean);

                Button btn = (Button) contentGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看升级礼包
                        giftBtnEnable = false;
                        Intent intent = new Intent(activity, UpgradeGiftActivity.class);
                        intent.putExtra("EXTRA_VIP_LEVEL", listBean.getCurrentVIPLevel());
                        activity.startActivity(intent, false);
                        ((MyPrivilegeActivity) activity).showGift(null, false);
                        giftDialog.dismiss();
                    }
                });


            } else {
                giftDialog.setContent(R.layout.dialog_content_gift);

                ViewGroup contentGroup = giftDialog.getContentGroup();

                setLevelNum(contentGroup, R.id.dialog_content_gift_level_tv, listBean);
//            升级礼包
                GiftBean giftBean = packageList[0];
                TextView giftTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_detail_tv);
                // "升级奖励：" is five characters, so the red span from index 5 colors only the
                // summary; with no summary the span starts at the string's end.
                String giftDetail = !StringUtils2.isEmpty(giftBean.getSummary()) ? "升级奖励：" + giftBean.getSummary() : "升级奖励：";
                giftTv.setText(SpanUtils.setColorSpan(giftDetail, "#FE5D56", 5));
                ImageView giftIv = (ImageView) contentGroup.findViewById(R.id.dialog_content_gift_iv);
                TextView giftNoticeTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_notice_tv);
                Button button = (Button) contentGroup.findViewById(R.id.dialog_content_gift_btn);
                // Type 1 is a coupon and type 0 is points; any other type sets no image or button
                // listener, leaving those views as the layout defines them.
                if (giftBean.getType() == 1) {
                    //优惠券
                    ImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftIv);
                    giftNoticeTv.setText("获得礼券可在[我的券]中查看");
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, NewCouponActivity.class);
                            activity.startActivity(intent, false);
                            giftDialog.dismiss();
                        }
                    });
                } else if (giftBean.getType() == 0) {
                    //积分
                    giftIv.setImageResource(R.drawable.ic_integration_round);
                    giftNoticeTv.setText("获得积分可在[我的积分]中查看");
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, IntegralParadiseActivity.class);

                            activity.startActivity(intent, false);
                            giftDialog.dismiss();
                        }
                    });
                }
            }

            giftDialog.show();
        }


    }

    /**
     * "已经成功升级至" is seven characters, so for level 3 the red span covers "Lv3" at indices 7 to 10.
     */
    private void setLevelNum(ViewGroup contentGroup, int viewId, GiftListBean listBean) {
        TextView textView = (TextView) contentGroup.findViewById(viewId);
        String levelNo = "Lv" + listBean.getCurrentVIPLevel();
        textView.setText(SpanUtils.setColorSpan("已经成功升级至" + levelNo + "等级", "#FE5D56", 7, 7 + levelNo.length()));
    }


}
