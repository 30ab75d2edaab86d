/*
 * Hosts two order lists as fragments in one container, switched by two title tabs: index 0 shows
 * the online orders fragment and index 1 shows the store purchases fragment. onCreate picks the
 * starting tab from the "order_type" intent extra, and later tab clicks call toggleTab with the
 * matching index. toggleTab adds each fragment on its first selection under its class-name tag,
 * then only hides and shows the fragments, so both keep their state while the user switches. The
 * tab views and toolbar come from the ButterKnife binder for this class.
 */
package app.zalletix.a15921.view.order.orderList;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

public class OrdersListActivity extends LdyBaseActivity {

    @Bind(R.id.left_tab_tv)
    TextView leftTabTv;
    @Bind(R.id.right_tab_tv)
    TextView rightTabTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private OrdersOnlineFragment onLineOrdersFragment;
    private OrdersOfflineFragment offLineOrderFragment;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_orders_list;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        leftTabTv.setText("线上订单");
        rightTabTv.setText("门店消费");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });

        // A missing extra gives 0, and any value other than 1 (for example 2) also shows the
        // online tab, because toggleTab only tests for 1.
        int extra = getIntent().getIntExtra("order_type", 0);
        toggleTab(extra);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "线上订单/门店消费");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "线上订单/门店消费");
    }

    @OnClick({R.id.left_tab_tv, R.id.right_tab_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tab_tv:
                toggleTab(0);
                break;
            case R.id.right_tab_tv:
                toggleTab(1);
                break;
        }
    }

    private void toggleTab(int currentIndex) {
        // After the activity is recreated, the fragment manager already holds the restored
        // fragments while these fields are null; fetching them by tag stops a second copy of each
        // from being added.
        if(mSavedInstanceState!= null) {
            onLineOrdersFragment = (OrdersOnlineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOnlineFragment.class.getName());
            offLineOrderFragment = (OrdersOfflineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        }

        // Index 1 selects the store tab; every other index selects the online tab.
        if (currentIndex == 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (onLineOrdersFragment != null) {
                transaction.hide(onLineOrdersFragment);
            }
            if (offLineOrderFragment == null) {
                offLineOrderFragment = new OrdersOfflineFragment();
                // The tag must match the one used for lookup in the restore branch above, or a
                // restored fragment would not be found.
                transaction.add(R.id.activity_orders_container, offLineOrderFragment, OrdersOfflineFragment.class.getName());
            } else {
                transaction.show(offLineOrderFragment);
            }
            transaction.commit();
            // The selected tab gets the "_select" background and white text, while the other tab
            // gets the plain background and dark text.
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (offLineOrderFragment != null) {
                transaction.hide(offLineOrderFragment);
            }
            if (onLineOrdersFragment == null) {
                onLineOrdersFragment = new OrdersOnlineFragment();
                transaction.add(R.id.activity_orders_container, onLineOrdersFragment, OrdersOnlineFragment.class.getName());
            } else {
                transaction.show(onLineOrdersFragment);
            }
            transaction.commit();
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.white));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }

}
