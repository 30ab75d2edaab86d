/*
 * Shows one member-code dialog at a time, bound to the Activity that last asked for it, and fills
 * it with code images, a title and the member's code text. A single lazily built instance holds
 * the dialog, while a static weak reference tracks its Activity. When a call comes from a
 * different Activity, the old dialog is dismissed if it is still up, and a new one is built.
 * Screen brightness is saved and set on first show and restored by the dismiss listener. show
 * reuses showMemberCode and then overwrites its title and code text.
 */
package app.zalletix.a15921.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.lang.ref.WeakReference;

public class MemberCodeDialog {
    /**
     * Built by getInstance with double-checked locking; volatile makes the fully constructed
     * instance visible to other threads.
     */
    private static volatile MemberCodeDialog instance;
    /**
     * Weak so the dialog's Activity can be garbage-collected; null until the first valid
     * showMemberCode and again after a close.
     */
    private static WeakReference<Activity> activityRef;

    private AlertDialog dialog;
    /**
     * Brightness read just before a dialog is first shown and restored by its dismiss listener;
     * calls made while the dialog is visible leave it unchanged.
     */
    private int savedUiState = 0;

    private MemberCodeDialog() {}

    public static MemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Null or finishing Activities are refused, so showMemberCode then does nothing.
     */
    private static boolean isActivityValid(Activity activity) {
        if (activity == null) {
            LogUtils.debug("dev", "activity == null");
            return false;
        } else if (activity.isFinishing()) {
            LogUtils.debug("dev", "activity is finishing");
            return false;
        }
        return true;
    }

    private static boolean isDialogShowing(AlertDialog dialog) {
        boolean isShow = dialog != null && dialog.isShowing();
        LogUtils.debug("dev", ">------isShow:" + isShow);
        return isShow;
    }

    /**
     * False when there is no reference, the Activity was collected, or it is finishing, so a
     * dismiss is only tried while the owner is still live.
     */
    private static boolean isReferenceAlive(WeakReference<Activity> activityRef) {
        if (activityRef == null) {
            return false;
        }
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Acts only when the flag is true and the dialog is visible; clearing the reference makes the
     * next showMemberCode rebind to its caller, and the dismiss listener restores brightness.
     */
    public void dismissDialog(boolean isInterActivity) {
        if (isDialogShowing(dialog) && isInterActivity) {
            dialog.dismiss();
            dialog = null;
            activityRef.clear();
            activityRef = null;
        }
    }

    public void showMemberCode(Context context, String code, String barCode, boolean isIntegral, OnPayListener payListener) {
        // The context is cast to Activity, so callers must pass an Activity.
        if (isActivityValid((Activity) context)) {
            // A call from another Activity drops the old dialog, since a dialog belongs to the
            // window of the Activity that built it.
            if (activityRef == null || activityRef.get() != context) {
                if (isDialogShowing(dialog) && isReferenceAlive(activityRef)) {
                    dialog.dismiss();
                }
                dialog = null;
                activityRef = new WeakReference<>((Activity) context);
            }
            Context activityContext = activityRef.get();
            if (dialog == null) {
                dialog = new AlertDialog.Builder(activityContext).create();
            }
            // Repeat calls while the dialog is visible skip both show and the brightness save, so
            // the original level is kept: brightness 80 is saved and set to 200, and 80 comes back
            // on dismiss even after a second call.
            if (!dialog.isShowing()) {
                dialog.dismiss();
                dialog.show();

                savedUiState = BrightnessUtils.getBrightness(activityContext);
                BrightnessUtils.setBrightness(activityContext, 200);
            }

            // Content is set after show because AlertDialog installs its own layout when first
            // shown, which would replace a view set earlier. Only the integral layout has a pay
            // text, and tapping it forwards to payListener.
            if (isIntegral) {
                dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
                TextView tvPay = (TextView) dialog.getWindow().findViewById(R.id.tv_pay);
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payListener.onPayListener();
                    }
                });
            } else {
                dialog.getWindow().setContentView(R.layout.dialog_voucher_code);
            }

            ImageView ivCode = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
            ImageView ivCode1 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
            if (!StringUtils2.isEmpty(code)){
                ImageLoader.getInstance().loadImage(code, R.drawable.list_loading_goods2, ivCode);
            }
            // The second image view is made visible only when a bar code is given; otherwise it
            // keeps its layout's visibility.
            if (!StringUtils2.isEmpty(barCode)){
                ivCode1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(barCode, R.drawable.list_loading_goods2, ivCode1);
            }
            TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv);
            title.setText("我的会员码");
            TextView tvCode = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
            tvCode.setPadding(0, 20, 0, 0);

            // With the show-store flag "1" and a non-empty store name, the name goes in
            // parentheses before the mobile, so store East gives 会员码：(East) followed by the
            // mobile; in every other case only the mobile follows.
            if (AppUtils.getShowStoreFlag(activityContext).equals("1")) {
                String currentStoreName = AppUtils.getStoreName(activityContext);
                if (StringUtils2.isEmpty(currentStoreName)) {
                    tvCode.setText("会员码：" + AppSession.customerSession.getMobile());
                } else {
                    tvCode.setText("会员码：(" + currentStoreName + ")" + AppSession.customerSession.getMobile());
                }
            } else {
                tvCode.setText("会员码：" + AppSession.customerSession.getMobile());
            }
            TextView tvDialogTip = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag);
            tvDialogTip.setText("结算时向店员出示二维码，立即享受会员权益");
            ImageView ivClose = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same teardown as dismissDialog, but it checks that the Activity is still
                    // alive instead of checking a flag.
                    if (isDialogShowing(dialog) && isReferenceAlive(activityRef)) {
                        dialog.dismiss();
                        dialog = null;
                        activityRef.clear();
                        activityRef = null;
                    }
                }
            });
            Activity activity = (Activity) activityContext;
            // Restores the saved brightness on any dismissal of this dialog, whether from the
            // close icon, dismissDialog or the system.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BrightnessUtils.setBrightness(activity, savedUiState);
                }
            });
        }
    }

    /**
     * Shows the member code of the home page's member-code entry: the code as text, with the member's name as the
     * title and the member's picture in the code picture's place.
     */
    public void show(Context context, String memberCode, String memberName, String logoUrl, OnPayListener payListener) {
        // The logo URL goes in as the code image, with no bar code and the voucher layout; the
        // title and code text set there are overwritten below.
        showMemberCode(context, logoUrl, null, false, payListener);
        // Stops when no dialog exists, as when showMemberCode refused the context before any
        // dialog had been built.
        if (dialog == null) {
            return;
        }
        if (!StringUtils2.isEmpty(memberName)) {
            ((TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv)).setText(memberName);
        }
        ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code)).setText("会员码：" + memberCode);
    }

    /**
     * Called when the pay text of the integral layout is tapped.
     */
    public interface OnPayListener {
        void onPayListener();
    }
}
