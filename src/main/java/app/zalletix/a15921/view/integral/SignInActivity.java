/*
 * Loads the customer's sign-in state once in initData and draws it in
 * getCustomerSignPointListFinish: the streak, today's points when today is signed, the total, one
 * cell per day of the round, and the reminder switch. Turning the switch sends the new value
 * through the presenter. submitSignPushTipsFinish then confirms with a toast chosen by the
 * switch's state at that moment.
 */
package app.zalletix.a15921.view.integral;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.CustomerSignPointList;
import app.zalletix.a15921.presenter.integral.SignInContract;
import app.zalletix.a15921.presenter.integral.SignInPresenter;

import com.sylarix.module.base.BaseActivity;

/**
 * Signing in for points: the server signs the customer in for the day when the page asks for the sign-in
 * points; the page shows the days signed in a row, what today gave, the customer's points and the days of the
 * round, with the switch of the daily reminder.
 */
public class SignInActivity extends BaseActivity implements SignInContract.View {
    private SignInPresenter presenter;
    private TextView signDaysTv;
    private TextView todayPointTv;
    private TextView totalPointTv;
    private LinearLayout signDaysLl;
    private CheckBox pushTipsCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new SignInPresenter(this);
        presenter.attachView(this);
        onCreate(savedInstanceState, R.layout.activity_sign_in, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u7b7e\u5230");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        signDaysTv = (TextView) findViewById(R.id.tv_sign_days);
        todayPointTv = (TextView) findViewById(R.id.tv_today_point);
        totalPointTv = (TextView) findViewById(R.id.tv_total_point);
        signDaysLl = (LinearLayout) findViewById(R.id.ll_sign_days);
        pushTipsCb = (CheckBox) findViewById(R.id.cb_push_tips);
    }

    @Override
    public void initData() {
        presenter.loadCustomerSignPointList();
    }

    @Override
    public void getCustomerSignPointListFinish(CustomerSignPointList signPoints) {
        signDaysTv.setText("\u5df2\u8fde\u7eed\u7b7e\u5230" + signPoints.getSignDays() + "\u5929");
        // Today's line is left empty unless isSignToday is 1.
        todayPointTv.setText(signPoints.getIsSignToday() == 1 ? "\u4eca\u65e5\u7b7e\u5230 +" + signPoints.getTodayPoint() + "\u79ef\u5206" : "");
        totalPointTv.setText("\u6211\u7684\u79ef\u5206\uff1a" + signPoints.getTotalPoint());
        // Old day cells are removed so that a second answer does not add a second row of days.
        signDaysLl.removeAllViews();
        if (signPoints.getSignPointList() != null) {
            for (CustomerSignPointList.SignPoint day : signPoints.getSignPointList()) {
                TextView dayTv = new TextView(this);
                dayTv.setGravity(Gravity.CENTER);
                dayTv.setText(day.getDayName() + "\n+" + day.getPoint());
                // A day counts as signed only when isSign is 1; it is then selected and takes
                // main_color, and otherwise takes light_text_color.
                dayTv.setSelected(day.getIsSign() == 1);
                dayTv.setTextColor(getResources().getColor(day.getIsSign() == 1 ? R.color.main_color : R.color.light_text_color));
                // A width of 0 with weight 1 gives every day the same share of the row, so seven
                // days each take a seventh.
                signDaysLl.addView(dayTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // The listener is removed before setChecked so that showing the server's value does not
        // send it straight back. It is set again afterwards, so only the customer's own toggles
        // reach submitSignPushTips.
        pushTipsCb.setOnCheckedChangeListener(null);
        pushTipsCb.setChecked(signPoints.getIsOpenPushTips() == 1);
        pushTipsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch is sent as 1 and an unchecked one as 0.
                presenter.submitSignPushTips(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public void submitSignPushTipsFinish() {
        // The toast reads the switch when the answer arrives, not the value that was sent.
        showToast(pushTipsCb.isChecked() ? "\u5df2\u5f00\u542f\u7b7e\u5230\u63d0\u9192" : "\u5df2\u5173\u95ed\u7b7e\u5230\u63d0\u9192");
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
