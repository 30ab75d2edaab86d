/*
 * Shows the points screen: the layout is inflated from setLayoutResId, the toolbar is styled and
 * its right-hand text set, and an IntegralParadiseFragment is placed in the fragment container. A
 * tap on that right-hand text, throttled, opens a web page through WebPageLauncher. onResume and
 * onPause bracket the visible time with Baidu page statistics under one shared label.
 */
package app.zalletix.a15921.view.integral;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.presenter.H5.WebPageLauncher;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IntegralParadiseActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }


    @Override
    protected void onCreate() {
        initToolbar();
        setImmersion();

        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // this check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            IntegralParadiseFragment integralParadiseFragment = new IntegralParadiseFragment();
            fragmentTransaction.add(R.id.fragment_container, integralParadiseFragment);
            fragmentTransaction.commit();
        }

        bindEvent();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_paradise;
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label must match the one in onPause so the statistics pair start and end into one
        // page visit.
        StatService.onPageStart(this, "积分乐园");
    }

    private void bindEvent() {

        // throttleFirst lets only the first click of each one-second window through: taps at 0.0s
        // and 0.5s open one page, and a tap at 1.2s opens another.
        rx.Observable<Void> mRightClickEvents = RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS);
        mRightClickEvents.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openRules(aVoid);
            }
        });


    }

    //点击积分说明
    private void openRules(Void aVoid) {
        WebPageLauncher webPageLauncher = new WebPageLauncher(this);
        webPageLauncher.openHomePage();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "积分乐园");
        mToolbarRightTv.setText("积分说明");
        mToolbarRightTv.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        // Sizing in sp lets the text follow the user's font scale.
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }
}
