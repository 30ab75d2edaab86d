/*
 * Hosts one recharge screen, choosing by the "rechargeType" extra (default 1) between the card
 * recharge fragment for 1 and the online recharge fragment for 2; any other value adds none. The
 * fragment is added only when the container is empty, so a recreated activity keeps the fragment
 * the system restored. Back-button clicks are throttled and close the screen with its exit
 * animation.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeActivity extends RealBaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_recharge, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Binding runs first so mTitleTv is set before initToolbar writes the title.
        ButterKnife.bind(this);
        super.initView();
        initToolbar();
        int type = getIntent().getIntExtra("rechargeType", 1);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (type == 1) {
                transaction.add(R.id.fragment_container, RechargeCardFragment.newInstance());
            } else if (type == 2) {
                transaction.add(R.id.fragment_container, OnlineRechargeFragment.newInstance());
            }
            transaction.commit();
        }

        // initData loads nothing here, so the first-loading flag is cleared right away.
        setFirstLoading(false);
        bindEvent();
    }

    @Override
    public void initData() {

    }

    private void initToolbar() {
        mTitleTv.setText("充值");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void bindEvent() {
        // Only the first click in each one-second window is handled, so a double tap finishes the
        // activity once.
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });
    }
}
