/*
 * Shows one offline activity in two fragments switched by tabs, and signs the customer up through
 * a presenter. initView finds or creates the fragments and wires the tabs and buttons. initData
 * loads the activity once and hands the same bean to both fragments. The sign-up dialog checks
 * name and phone, then passes them to ActivitySignUpPresenter. The presenter reports back through
 * the contract methods toResultPage and toast.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15921.presenter.offlineActivities.ActivitySignUpContract;
import app.zalletix.a15921.presenter.offlineActivities.ActivitySignUpPresenter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 线下活动详情（activityId）：“活动详情”与“活动展示”两个页签，底部报名；报名成功后进入我的活动详情（入场券）
 */
public class OfflineActivityDetailActivity extends BaseActivity implements ActivitySignUpContract.View, View.OnClickListener {

    /**
     * Read from the intent in initView; both the detail request and the sign-up send it.
     */
    private String activityId;
    private OfflineActivityDetailFragment detailFragment;
    private OfflineActivityDetailShowFragment showFragment;
    /**
     * Built with this activity as its view, so its results come back through toResultPage and
     * toast.
     */
    private ActivitySignUpPresenter signUpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_activity_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        activityId = getIntent().getStringExtra("activityId");
        signUpPresenter = new ActivitySignUpPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText("\u6d3b\u52a8\u8be6\u60c5");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.sign_up_tv).setOnClickListener(this);

        // After a re-creation the fragment manager may already hold both fragments; they are
        // looked up first so they are not added a second time.
        detailFragment = (OfflineActivityDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_container);
        showFragment = (OfflineActivityDetailShowFragment) getSupportFragmentManager().findFragmentById(R.id.show_container);
        // If either one is missing, both are created and added in a single transaction.
        if (detailFragment == null || showFragment == null) {
            detailFragment = new OfflineActivityDetailFragment();
            showFragment = new OfflineActivityDetailShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_container, detailFragment)
                    .add(R.id.show_container, showFragment)
                    .commit();
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("\u6d3b\u52a8\u8be6\u60c5"));
        tabLayout.addTab(tabLayout.newTab().setText("\u6d3b\u52a8\u5c55\u793a"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 shows the detail container and position 1 shows the show
                // container; the other one is hidden.
                findViewById(R.id.detail_container).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                findViewById(R.id.show_container).setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
        // Sends the customer id as a string together with the activity id and the customer's
        // stored longitude and latitude.
        EasySupportApi.getInstance().getBusinessActivityDetail(String.valueOf(AppSession.getCustomerId()), activityId,
                App.getContext().customerLng, App.getContext().customerLat, new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        OffLineActivityBean bean = JsonUtils.getInstance().fromJson(response.getResult(), OffLineActivityBean.class);
                        // A null parse leaves both fragments without data; otherwise each gets the
                        // same bean.
                        if (bean != null) {
                            detailFragment.setData(bean);
                            showFragment.setData(bean);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Routes the back button and the sign-up button; other ids are ignored.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.sign_up_tv:
                showSignUpDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 报名：填写姓名与电话
     */
    private void showSignUpDialog() {
        // The dialog body is inflated without a parent, since AlertDialog.setView attaches it.
        final View content = LayoutInflater.from(this).inflate(R.layout.dialog_offline_sign_up, null);
        final EditText nameEt = (EditText) content.findViewById(R.id.et_sign_up_name);
        final EditText mobileEt = (EditText) content.findViewById(R.id.et_sign_up_mobile);
        // When a customer session exists, the phone field is prefilled with its mobile number;
        // otherwise it stays blank.
        if (AppSession.customerSession != null) {
            mobileEt.setText(AppSession.customerSession.getMobile());
        }
        new AlertDialog.Builder(this)
                .setTitle("\u6d3b\u52a8\u62a5\u540d")
                .setView(content)
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u62a5\u540d", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both values are trimmed, so input made only of spaces counts as empty.
                        String name = nameEt.getText().toString().trim();
                        String mobile = mobileEt.getText().toString().trim();
                        // If either field is empty, the dialog shows a prompt and sends nothing.
                        if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(mobile)) {
                            toast("\u8bf7\u586b\u5199\u59d3\u540d\u548c\u7535\u8bdd");
                            return;
                        }
                        signUpPresenter.submitBusinessActivitySignUp(activityId, name, mobile);
                    }
                })
                .show();
    }

    @Override
    public void toResultPage(String activityDetailId) {
        Intent intent = new Intent(this, MyOfflineActivityDetailActivity.class);
        intent.putExtra(MyOfflineActivityDetailActivity.ACTIVITY_DETAIL_ID, activityDetailId);
        startActivity(intent, false);
    }

    @Override
    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }
}
