/*
 * Edits one profile field on a screen chosen by the integer extra "EditType": 111 is the nickname,
 * 222 the real name, 333 the birthday and 444 the sex, with the current value taken from the
 * "MyInfo" extra. initView reads the extras, binds the views and calls viewChoose, which shows
 * only the matching block and fills it with that value. Click handling updates the shared fields
 * sex and myInfo, and the birthday dialog writes the picked date back into myInfo. The save button
 * checks the value for the current type and returns it through setResult, using the type as the
 * result code, before finishing.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;

import java.util.Calendar;

/***
 *个人信息-修改界面的单个内容：修改姓名、生日、昵称、性别
 */

public class MyInfoEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "MyInfoEditActivity";

    private LinearLayout llName;
    private LinearLayout llSex;
    private LinearLayout llBirth;

    /**
     * Selects which block is shown and which checks and result key the save button uses; it is
     * also passed as the result code, so the caller can tell which field came back from the code
     * alone.
     */
    private int editType;
    /**
     * Starting value of the field. For the birthday it is also the dialog's starting date, and it
     * is replaced by each confirmed pick.
     */
    private String myInfo;
    private EditText etName;
    private TextView rightBtn, title;
    private ImageView ivName, ivMale, ivFemale;
    private TextView tvBirth, tvRealBirth;
    /**
     * Stays empty until the incoming value or a tap picks "男" or "女". On save, an empty value
     * means no result is sent.
     */
    private String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_info_edit, R.layout.title_default);
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        editType = intent.getIntExtra("EditType", 0);
        myInfo = intent.getStringExtra("MyInfo");
        // initTitle must run before viewChoose, because viewChoose writes the screen title into
        // the title view that initTitle binds.
        initTitle();
        llName = (LinearLayout) findViewById(R.id.ll_name_edit);
        llSex = (LinearLayout) findViewById(R.id.ll_sex_edit);
        llBirth = (LinearLayout) findViewById(R.id.ll_birth);
        etName = (EditText) findViewById(R.id.et_name);
        ivName = (ImageView) findViewById(R.id.iv_name);
        tvBirth = (TextView) findViewById(R.id.tv_birth);
        tvRealBirth = (TextView) findViewById(R.id.tv_real_birth);
        ivMale = (ImageView) findViewById(R.id.iv_male_choose);
        ivFemale = (ImageView) findViewById(R.id.iv_female_choose);

        // Must come after the findViewById calls above, since every case in viewChoose uses these
        // views.
        viewChoose();

        RelativeLayout rtltName = (RelativeLayout) findViewById(R.id.rtlt_name);
        RelativeLayout rtltBirth = (RelativeLayout) findViewById(R.id.rtlt_birth);
        RelativeLayout rtltMale = (RelativeLayout) findViewById(R.id.rtlt_male);
        RelativeLayout rtltFemale = (RelativeLayout) findViewById(R.id.rtlt_female);

        //设置点击事件
        rtltBirth.setOnClickListener(this);
        rtltMale.setOnClickListener(this);
        rtltFemale.setOnClickListener(this);
        ivName.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            private int selectionStart = 0;
            private int selectionEnd = 0;
            private int maxLength = 15;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts how many characters the text is over the limit. Example: typing a 16th
                // character at the end gives length 16 and diff 1. Both selection ends are then
                // 16, delete(15, 16) removes the new character, and setSelection(16 - 1) puts the
                // cursor back at 15.
                int diff = s.length() - 15;
                selectionStart = etName.getSelectionStart();
                selectionEnd = etName.getSelectionEnd();
                if (s.length() > maxLength) {
                    NoNetworkTip.show(MyInfoEditActivity.this, "昵称字数已满");
                    int start = selectionStart;
                    s.delete(selectionStart - 1, selectionEnd);
                    // Setting the text runs this watcher again. The length is now at the limit, so
                    // that second pass changes nothing.
                    etName.setText(s);
                    etName.setSelection(start - diff);
                }
            }
        });
    }

    private void viewChoose() {
        switch (editType) {
            case 111://修改昵称
                llName.setVisibility(View.VISIBLE);
                llBirth.setVisibility(View.GONE);
                llSex.setVisibility(View.GONE);
                etName.setText(myInfo);
                etName.setSelection(etName.getText().length());
                // The clear button is shown only when there is existing text to clear.
                if (myInfo.length() > 0) {
                    ivName.setVisibility(View.VISIBLE);
                }
                title.setText("昵称");

                // Opens the keyboard, because both text types edit through etName.
                showSoftInputFromWindow();
                break;
            case 222://修改姓名
                etName.setText(myInfo);
                etName.setSelection(etName.getText().length());
                llName.setVisibility(View.VISIBLE);
                llBirth.setVisibility(View.GONE);
                llSex.setVisibility(View.GONE);
                if (myInfo.length() > 0) {
                    ivName.setVisibility(View.VISIBLE);
                }
                title.setText("姓名");
                showSoftInputFromWindow();
                break;
            case 333://修改生日
                tvRealBirth.setText(myInfo);
                tvBirth.setText("生日");
                llName.setVisibility(View.GONE);
                llBirth.setVisibility(View.VISIBLE);
                llSex.setVisibility(View.GONE);
                title.setText("生日");
                // Opens the date picker at once for the birthday type. Tapping the birthday row
                // reopens it.
                showBirthdayDialog();
                break;
            case 444://修改性别
                // Only the exact values "男" and "女" preselect a choice. Any other value leaves sex
                // empty and both marks hidden.
                if (!StringUtils2.isEmpty(myInfo)) {
                    if ("男".equals(myInfo)) {
                        sex = "男";
                        ivMale.setVisibility(View.VISIBLE);
                    } else if ("女".equals(myInfo)) {
                        sex = "女";
                        ivFemale.setVisibility(View.VISIBLE);
                    }
                }
                llSex.setVisibility(View.VISIBLE);
                llBirth.setVisibility(View.GONE);
                llName.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("个人资料");
        title.setTextSize(20.0f);

        ImageButton imgBack = (ImageButton) findViewById(R.id.ibt_back);
        imgBack.setOnClickListener(this);
        rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setText("保存");
        rightBtn.setTextSize(16.0f);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(MyInfoEditActivity.this);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name:
                // Clearing the text also hides the clear button, matching the check in viewChoose
                // that shows it only for non-empty text.
                etName.setText("");
                ivName.setVisibility(View.GONE);

                break;
            case R.id.ibt_back:
                hideSoftInputFromWindow();
                finishAnimation();
                break;
            case R.id.rtlt_birth:
                showBirthdayDialog();
                break;
            case R.id.rtlt_male:
                ivFemale.setVisibility(View.GONE);
                ivMale.setVisibility(View.VISIBLE);
                sex = "男";
                break;
            case R.id.rtlt_female:
                ivFemale.setVisibility(View.VISIBLE);
                ivMale.setVisibility(View.GONE);
                sex = "女";
                break;
            case R.id.tv_rightBtn:
                hideSoftInputFromWindow();
                Intent nameIntent = new Intent();
                // Each branch that passes its checks returns one extra and finishes: "name",
                // "realname", "birth" or "sex". A branch that fails stays on the screen, with a
                // tip for the text types and silently for the birthday and sex types.
                switch (editType) {
                    case 111:
                        // The text is trimmed before each check and before it is returned, so
                        // input made only of spaces counts as empty.
                        if (StringUtils2.isEmpty(etName.getText().toString().trim())) {
                            NoNetworkTip.show(this, "请输入昵称");
                        } else if (!StringValidator.isChineseOrAlphanumeric(etName.getText().toString().trim())) {
                            NoNetworkTip.show(this, "昵称仅支持中文、数字、大小写字母");
                        } else {
                            nameIntent.putExtra("name", etName.getText().toString().trim());
                            setResult(editType, nameIntent);
                            finishAnimation();
                        }
                        break;
                    case 222://真实姓名
                        if (StringUtils2.isEmpty(etName.getText().toString().trim())) {
                            NoNetworkTip.show(this, "请输入姓名");
                        } else if (!StringValidator.isChineseOrAlphanumeric(etName.getText().toString().trim())) {
                            NoNetworkTip.show(this, "姓名仅支持中文、数字、大小写字母");
                        } else {
                            nameIntent.putExtra("realname", etName.getText().toString().trim());
                            setResult(editType, nameIntent);
                            finishAnimation();
                        }
                        break;
                    case 333:
                        // The birthday is read from the label, which holds the incoming value or
                        // the last confirmed pick.
                        if (!StringUtils2.isEmpty(tvRealBirth.getText().toString().trim())) {
                            nameIntent.putExtra("birth", tvRealBirth.getText().toString().trim());
                            setResult(editType, nameIntent);
                            finishAnimation();
                        }
                        break;
                    case 444:

                        if (!StringUtils2.isEmpty(sex)) {
                            nameIntent.putExtra("sex", sex);
                            setResult(editType, nameIntent);
                            finishAnimation();
                        }
                        break;
                }

                break;
        }

    }


    private void hideSoftInputFromWindow() {
        // Uses tvBirth only to get a context and a window token. Any view attached to this window
        // would serve.
        InputMethodManager imm = (InputMethodManager) tvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(tvBirth.getApplicationWindowToken(), 0);
            imm.showSoftInput(tvBirth, 0);
        }
    }

    private void showSoftInputFromWindow() {
        LogUtils.e(TAG, "showSoftInputFromWindow");
        // The toggle is deferred by 500 ms on tvBirth's message queue instead of running during
        // initView.
        tvBirth.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) tvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state. HIDE_NOT_ALWAYS is the hide
                // flag applied when that toggle hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    private void showBirthdayDialog() {
        final DateOrCityChooseLdy cityChooseLdy = new DateOrCityChooseLdy(this, R.style.FullScreenDialog, true, true);

        // With no current value, the picker starts at today. Calendar.MONTH counts from 0, so one
        // is added; for example, Calendar's value 0 is set as month 1.
        if (StringUtils2.isEmpty(myInfo)) {
            Calendar calendar = Calendar.getInstance();
            cityChooseLdy.setYear(calendar.get(Calendar.YEAR));
            cityChooseLdy.setMonth(calendar.get(Calendar.MONTH) + 1);
            cityChooseLdy.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Expects a value of the form year-month-day. For example, "1990-05-12" gives 1990, 5
            // and 12, because Integer.valueOf drops the leading zero.
            String[] split = myInfo.split("-");
            cityChooseLdy.setYear(Integer.valueOf(split[0]));
            cityChooseLdy.setMonth(Integer.valueOf(split[1]));
            cityChooseLdy.setDay(Integer.valueOf(split[2]));
        }

        cityChooseLdy.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
            @Override
            public void onConfirm(String date, DateOrCityChooseLdy ldy) {
                tvRealBirth.setText(date);
                // Keeping the pick in myInfo makes the next opening of the dialog start at that
                // date instead of the original value.
                myInfo = date;
                ldy.dismiss();
            }

            @Override
            public void onCancel(DateOrCityChooseLdy ldy) {
                ldy.dismiss();
            }
        });

        // Pins the dialog to the bottom of the screen with no decor padding, and together with the
        // MATCH_PARENT width below makes it span the full screen width.
        Window window = cityChooseLdy.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);  //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        window.setAttributes(lp);

        cityChooseLdy.show();
    }
}
