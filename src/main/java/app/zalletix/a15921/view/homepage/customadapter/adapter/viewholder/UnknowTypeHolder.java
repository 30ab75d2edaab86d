/*
 * Wraps a placeholder view whose image starts a version check when tapped, and receives the result
 * of that check as the presenter's listener. The constructor binds the views, creates the
 * presenter with this holder as the callback, and only then attaches the click handler. onUpgrade
 * shows an update dialog that passes a confirmed update back to the same presenter to download.
 * onNormal shows one of two toasts.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.presenter.VersionUpgradePresenter;
import app.zalletix.a15921.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;

public class UnknowTypeHolder implements VersionUpgradePresenter.VersionUpdateListener {
    @Bind(R.id.un_know_type_iv)
    ImageView unKnowView;
    /**
     * Tracks recent taps so that quick repeated taps do not start several version checks.
     */
    private FastClickAvoider clickChecker = new FastClickAvoider();
    protected View view;
    private VersionUpgradePresenter upgradePresenter;
    private Activity activity;

    public UnknowTypeHolder(View v, Activity activity) {
        this.activity = activity;
        view = v;
        // This must run before the listener is set, because unKnowView stays null until binding
        // fills it.
        ButterKnife.bind(this, view);
        upgradePresenter = new VersionUpgradePresenter(activity, this);
        unKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clickChecker.isFastClick()) {
                    upgradePresenter.checkVersion(false);
                }
            }
        });
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity, updataInfoModel);
        dialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel vu) {
                upgradePresenter.startDownload(vu);
            }

            @Override
            public void onCancel() {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onNormal(boolean isFailure) {
        // A failed check and an up-to-date result each show their own fixed toast message.
        if (isFailure) {
            NoNetworkTip.showToast(activity, "\u83b7\u53d6\u7248\u672c\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c");
        } else {
            NoNetworkTip.showToast(activity, "\u5f53\u524d\u5b89\u88c5\u7248\u672c\u5df2\u662f\u6700\u65b0\u7248\u672c");
        }
    }

    /**
     * Returns the view passed to the constructor.
     */
    public View getView() {
        return view;
    }
}
