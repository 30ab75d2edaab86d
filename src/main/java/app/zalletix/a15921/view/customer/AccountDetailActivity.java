/*
 * Account-detail screen with two tabs, consumption and recharge-and-entry, each showing a fragment
 * in a pager. onCreate hands the content and title layouts to the base activity. initView binds
 * the views first, then sets the title, builds the tabs and wires the back button, and onDestroy
 * unbinds.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 账户明细
 */
public class AccountDetailActivity extends RealBaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    /**
     * The two lists run in parallel: the title at index i labels the fragment at index i.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_account_detail,R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the setup calls below, which read the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this);
        initToolbar();
        initTabAndViewPager();
        bindEvent();
    }

    private void bindEvent(){
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // finishes the screen once.
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });
    }

    private void initToolbar(){
        mTitleTv.setText("账户明细");
    }

    private void initTabAndViewPager(){
        mTitles.add("消费");
        mTitles.add("充值与入账");

        mFragments.add(new ConsumptionFragment());
        mFragments.add(new RechargeAndAccountFragment());

        AccountDetailFragmentAdapter adapter = new AccountDetailFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(adapter);
        // Tabs take their labels from the adapter's page titles, so the adapter has to be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs after the base teardown so the view fields stay usable until then.
        ButterKnife.unbind(this);
    }
}
