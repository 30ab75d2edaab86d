/*
 * Shows the dialog that follows a member's level upgrade, choosing its content from the gift list
 * passed to showGiftDialog. Several gifts give a privilege layout whose button opens
 * UpgradeGiftActivity. Exactly one gift shows that gift's summary with a coupon or points notice.
 * A null or empty list shows a plain level-up layout that links to MyPrivilegeActivity. One
 * SimpleCloseableDialog is created lazily and reused, with its content replaced on every call
 * before show, and setLevelText fills the "upgraded to LvN" line of whichever layout is active.
 */
package app.zalletix.a15921.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.GiftBean;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class UpgradeDialog {
    private Activity activity;
    private SimpleCloseableDialog dialog;
    private int vipLevel;
    /**
     * Used only by the level-up button in the empty-list branch; the other buttons dismiss without
     * this guard.
     */
    private FastClickAvoider clickGuard = new FastClickAvoider();
    public UpgradeDialog(Activity activity,int vipLevel){
        this.activity = activity;
        this.vipLevel = vipLevel;
    }
    /**
    * 显示升级礼包
    */
    public void showGiftDialog(List<GiftBean> packageList){
        // Later calls reuse this dialog and only swap its content through setContent.
        if (dialog == null) {
            dialog = new SimpleCloseableDialog(activity);
        }
        if(packageList!=null&&packageList.size()>0) {
            // More than one gift: the dialog does not list them but hands vipLevel to
            // UpgradeGiftActivity, which fetches the full list itself.
            if(packageList!=null&&packageList.size()>1){
                dialog.setContent(R.layout.dialog_content_upgrade_privilege);
                ViewGroup view = dialog.getContentGroup();
                setLevelText(view, R.id.dialog_content_upgrade_privilege_level_tv, vipLevel);
                Button button = (Button) view.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,UpgradeGiftActivity.class);
                        // The key must match the getIntExtra in UpgradeGiftActivity, which falls
                        // back to -1 when the extra is absent.
                        intent.putExtra("EXTRA_VIP_LEVEL",vipLevel);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }else {
                // Exactly one gift, so its details are shown inline instead of in a separate
                // screen.
                dialog.setContent(R.layout.dialog_content_gift);
                ViewGroup view = dialog.getContentGroup();
                setLevelText(view, R.id.dialog_content_gift_level_tv, vipLevel);
                GiftBean giftBean = packageList.get(0);
                TextView tvSummary = (TextView) view.findViewById(R.id.dialog_content_gift_detail_tv);
                String summary = "升级奖励：";
                if (!StringUtils2.isEmpty(giftBean.getSummary())) {
                    summary += giftBean.getSummary();
                }
                // Offset 5 is the length of the five-character prefix "升级奖励：", so the span starts
                // where the gift summary begins.
                tvSummary.setText(SpanUtils.colorText(summary, "#FE5D56", 5));
                ImageView noticeIv = (ImageView) view.findViewById(R.id.dialog_content_gift_iv);
                TextView noticeTv = (TextView) view.findViewById(R.id.dialog_content_gift_notice_tv);
                Button button = (Button) view.findViewById(R.id.dialog_content_gift_btn);
                // Type 1 is a coupon and type 0 is points; any other type leaves the image, notice
                // and button as the layout defines them.
                if(giftBean.getType()==1){//优惠券
                    com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(giftBean.getPicUrl(), noticeIv);
                    noticeTv.setText("获得礼券可在[我的券]中查看");
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,NewCouponActivity.class);
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }else if(giftBean.getType()==0){//积分
                    noticeIv.setImageResource(R.drawable.ic_integration_round);
                    noticeTv.setText("获得积分可在[我的积分]中查看");
                    button.setVisibility(View.GONE);
                }
            }
        }else {
            // Null or empty gift list: only the level-up message and a link to the privilege page.
            dialog.setContent(R.layout.dialog_member_level_up);
            ViewGroup view = dialog.getContentGroup();
            setLevelText(view, R.id.tv_level_and_ramark, vipLevel);
            TextView textView = (TextView) view.findViewById(R.id.tv_level_up_btn);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that the guard flags as too fast do nothing, so a rapid double tap does
                    // not start the privilege page twice.
                    if (!clickGuard.isFastClick()) {
                        Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * The prefix "已经成功升级至" has 7 characters, so the span covers exactly the level text; for
     * vipLevel 3 the string is "已经成功升级至Lv3等级" and indices 7 to 10 cover "Lv3", and for level 12
     * they run from 7 to 11.
     */
    private void setLevelText(ViewGroup view, int vipRamarkTvId, int vipLevel) {
        TextView vipRamarkTv = (TextView) view.findViewById(vipRamarkTvId);
        String vipLevelText = "Lv" + vipLevel;
        vipRamarkTv.setText(SpanUtils.colorText("已经成功升级至" + vipLevelText + "等级", "#FE5D56", 7, 7 + vipLevelText.length()));
    }
}
