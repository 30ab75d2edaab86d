/*
 * Shows the customer's membership level screen. The header holds the level number, level name,
 * growth value and points, with a horizontal strip of current privileges, and a list of all
 * levels' privileges sits below. initView builds the header and list, then initData fetches the
 * customer's privilege data; on success the parsed bean is kept in customerPrivilegeBean and
 * setDataToView fills every part from it. Tapping a privilege icon opens a reused detail dialog,
 * while header and title clicks open the level explanation page, the points page or the upgrade
 * gift page. The gift button's visibility rests on a gift list kept in preferences under
 * PREFERENCES_GIFT_LIST_MODEL, which showGift and hasCurrentLevelGift share.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.a15921.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.a15921.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.a15921.model.javabean.customer.GiftListBean;
import app.zalletix.presenter.H5.WebPageLauncher;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.SimpleCloseableDialog;
import app.zalletix.a15921.view.integral.IntegralParadiseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/*
* 我的权限
* */
public class MyPrivilegeActivity extends RealBaseActivity implements View.OnClickListener {

    private ListView listView;
    private View headView;
    private TextView levelNumTv;
    private TextView levelNumDesTv;
    private TextView growthValueTv;
    private TextView currentPointTv;
    private TextView levelNameTv;
    /**
     * Receives the customer's level, points, growth value and the all-levels list in
     * setDataToView.
     */
    private PrivilegeAdapter privilegeAdapter;
    /**
     * Used by the icon click handler to drop taps that follow each other too closely.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private ImageButton giftIb;
    private LinearLayout myPrivilegeHsvLl;
    /**
     * Last parsed response from initData; null until a request succeeds, and every reader checks
     * for that.
     */
    private CustomerPrivilegeBean customerPrivilegeBean;
    /**
     * Created on first use in showMyPrivilegeDialog and reused for every later tap.
     */
    private SimpleCloseableDialog myPrivilegeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_privilege, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // The header is inflated without a parent, so it is sized by the ListView it is added to
        // below.
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_privilege, null);
        levelNumTv = ((TextView) headView.findViewById(R.id.head_my_privilege_level_num_tv));
        levelNumDesTv = ((TextView) headView.findViewById(R.id.head_my_privilege_level_des_tv));
        levelNameTv = ((TextView) headView.findViewById(R.id.head_my_privilege_name_tv));
        growthValueTv = ((TextView) headView.findViewById(R.id.head_my_privilege_growth_value_tv));
        growthValueTv.setOnClickListener(this);
        currentPointTv = ((TextView) headView.findViewById(R.id.head_my_privilege_integral_tv));
        currentPointTv.setOnClickListener(this);
        headView.findViewById(R.id.head_my_privilege_gain_grown_value_tv).setOnClickListener(this);
        myPrivilegeHsvLl = (LinearLayout) headView.findViewById(R.id.head_my_privilege_hsv_ll);
        giftIb = (ImageButton) findViewById(R.id.activity_my_privilege_gift_ib);
        giftIb.setOnClickListener(this);
        listView = ((ListView) findViewById(R.id.activity_my_privilege_lv));
        // The header is added before setAdapter, an order that older ListView versions require.
        listView.addHeaderView(headView);
        privilegeAdapter = new PrivilegeAdapter(this);
        listView.setAdapter(privilegeAdapter);
    }

    /**
     * Keeps the gift button and the stored gift list in step. Showing it with a non-empty str
     * saves str, and showing it with an empty str keeps whatever was saved before. Hiding it
     * clears the stored value, so hasCurrentLevelGift later returns false.
     */
    public void showGift(String str,boolean flag) {
        if (flag) {
            giftIb.setVisibility(View.VISIBLE);
            if(!StringUtils2.isEmpty(str))
                PreferenceUtils.put(this, "PREFERENCES_GIFT_LIST_MODEL", str);
        } else {
            giftIb.setVisibility(View.GONE);
            PreferenceUtils.put(this, "PREFERENCES_GIFT_LIST_MODEL", "");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The customer id comes from the session; a failed request leaves the screen as inflated,
        // with no data filled in.
        EasySupportApi.getInstance().getUpdateCustomerPrivilegeInfo(AppSession.CustomerSession.getCustomerId(), new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) {
                // The parsed result replaces the previous bean before the views are refreshed, so
                // the click handlers read the same data the screen shows.
                customerPrivilegeBean = JsonUtils.getInstance().fromJson(response.getResult(), CustomerPrivilegeBean.class);
                setDataToView();
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Fills the whole screen from customerPrivilegeBean and does nothing while it is null. Each
     * optional part is shown only when its data exists: the privilege strip with its title and
     * border needs a non-null current list, and the upgrade section with the level list needs a
     * non-null all-levels list.
     */
    private void setDataToView() {
        if (customerPrivilegeBean != null) {
            setlevelNum();
            levelNumDesTv.setText("你已经升到" + customerPrivilegeBean.getCurrentVIPLevel() + "级");
            StringUtils2.setTextSafely(levelNameTv, customerPrivilegeBean.getCurrentVIPLevelName());
            growthValueTv.setText("成长值：" + customerPrivilegeBean.getCurrentGrowthValue());
            currentPointTv.setText("积分：" + customerPrivilegeBean.getTotalPointNum());
            // The gift button appears only if the stored gift list was saved for this same VIP
            // level. Otherwise the stored record is cleared, so it cannot match at a later level.
            if (hasCurrentLevelGift(customerPrivilegeBean.getCurrentVIPLevel())) {
                giftIb.setVisibility(View.VISIBLE);
            } else {
                PreferenceUtils.put(this,"PREFERENCES_GIFT_LIST_MODEL","");
                giftIb.setVisibility(View.GONE);
            }
            if (customerPrivilegeBean.getCurrentPrivilegeList() != null) {
                setDataToHsv(customerPrivilegeBean.getCurrentPrivilegeList());
                myPrivilegeHsvLl.setVisibility(View.VISIBLE);
                findViewById(R.id.head_my_privilege_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.privilege_tv_border_view).setVisibility(View.VISIBLE);
            } else {
                myPrivilegeHsvLl.setVisibility(View.GONE);
                findViewById(R.id.head_my_privilege_tv).setVisibility(View.GONE);
                findViewById(R.id.privilege_tv_border_view).setVisibility(View.GONE);
            }
            AllPrivilegeBean[] allPrivilegeBeen = customerPrivilegeBean.getAllPrivilegeList();
            if (allPrivilegeBeen != null) {
                findViewById(R.id.background_image_border_view).setVisibility(View.VISIBLE);
                findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.VISIBLE);
                privilegeAdapter.setCurrentLevel(customerPrivilegeBean.getCurrentVIPLevel());
                privilegeAdapter.setCurrentPoint(customerPrivilegeBean.getTotalPointNum());
                privilegeAdapter.setCurrentGrowthValue(customerPrivilegeBean.getCurrentGrowthValue());
                privilegeAdapter.setModels(Arrays.asList(allPrivilegeBeen));
            } else {
                findViewById(R.id.background_image_border_view).setVisibility(View.GONE);
                findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.GONE);
            }
        }
    }

    //向水平的ScrollView填充数据
    private void setDataToHsv(CurrentPrivilegeBean[] currentPrivilegeBeen) {
        // Rebuilds the strip from scratch; old icons are removed first, so repeated calls do not
        // append duplicates.
        if (currentPrivilegeBeen != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            myPrivilegeHsvLl.removeAllViews();
            // Each icon is fixed at 92dp converted to pixels for this screen's density; at density
            // 2.0 that is 184px.
            int width = DensityUtils.dp2px(this, 92.0F);
            for (int i = 0; i < currentPrivilegeBeen.length; i++) {
                CurrentPrivilegeBean privilege = currentPrivilegeBeen[i];
                View iconView = inflater.inflate(R.layout.item_privilege_icon, null);
                ImageView imageView = (ImageView) iconView.findViewById(R.id.item_privilege_icon_iv);
                TextView nameTv = ((TextView) iconView.findViewById(R.id.item_privilege_icon_name_tv));
                TextView contentTv = ((TextView) iconView.findViewById(R.id.item_privilege_icon_content_tv));
                ImageLoader.getInstance().loadImage(privilege.getPicUrl(), R.drawable.list_loading_goods2, imageView);
                StringUtils2.setTextSafely(nameTv, privilege.getTitle());
                StringUtils2.setTextSafely(contentTv, privilege.getSummary());
                // The array index is stored as the tag so iconClickListener can look the privilege
                // up again in the same list.
                iconView.setTag(i);
                iconView.setOnClickListener(iconClickListener);
                myPrivilegeHsvLl.addView(iconView);
            }
            // Widths are set in a second pass, after addView has given each parent-less inflated
            // view its layout params.
            for (int i = 0; i < myPrivilegeHsvLl.getChildCount(); i++) {
                View view = myPrivilegeHsvLl.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
            }
            myPrivilegeHsvLl.invalidate();
        }
    }

    //点击水平的ScrollView控件
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // position is the index stored by setDataToHsv. It matches because the strip was built
            // from getCurrentPrivilegeList of this same bean.
            Integer position = (Integer) v.getTag();
            if (customerPrivilegeBean != null && customerPrivilegeBean.getCurrentPrivilegeList() != null) {
                CurrentPrivilegeBean currentPrivilegeBean = customerPrivilegeBean.getCurrentPrivilegeList()[position];
                // Only opening the dialog is throttled; the lookup above runs on every tap.
                if (!fastClickAvoider.isFastClick()) {
                    showMyPrivilegeDialog(currentPrivilegeBean);
                }
            }
        }
    };

    //设置等级的值
    private void setlevelNum() {
        if (customerPrivilegeBean != null) {
            // Paints the level number with a gradient sized to its text, ending at the text's
            // width across and its ascent-to-descent height down. For example, a width of 20px
            // with ascent -30 and descent 8 runs the gradient from (0,0) to (20,38). The four
            // colors sit at 0, 20%, 40% and 100% of that line, and CLAMP holds the end colors
            // beyond it.
            Paint paint = levelNumTv.getPaint();
            float textWidth = paint.measureText(customerPrivilegeBean.getCurrentVIPLevel() + "");

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float y = fontMetrics.ascent;
            float y1 = fontMetrics.descent;
            LinearGradient mLinearGradient = new LinearGradient(0, 0, textWidth, y1 - y, new int[]{Color.parseColor("#ffffdb"), Color.parseColor("#f7eb85"),
                    Color.parseColor("#eece58"), Color.parseColor("#ffffff")}, new float[]{0, 0.2F, 0.4F, 1F}, Shader.TileMode.CLAMP);
            levelNumTv.getPaint().setShader(mLinearGradient);
            levelNumTv.setText(customerPrivilegeBean.getCurrentVIPLevel() + "");
        }
    }

    /**
     * Fills and shows the privilege detail dialog; a null privilege shows nothing. On each call
     * the views are looked up again in the dialog's content group and every field is reset, so no
     * value from an earlier privilege carries over.
     */
    protected void showMyPrivilegeDialog(CurrentPrivilegeBean currentPrivilegeBean) {
        if (currentPrivilegeBean != null) {
            if (myPrivilegeDialog == null) {
                myPrivilegeDialog = new SimpleCloseableDialog(this);
                myPrivilegeDialog.setContent(R.layout.dialog_content_my_privilege);
            }
            ViewGroup viewGroup = myPrivilegeDialog.getContentGroup();
            String title = currentPrivilegeBean.getTitle();
            StringUtils2.setTextSafely((TextView) viewGroup.findViewById(R.id.dialog_content_my_privilege_title_tv), title);
            // The analytics event is chosen by matching the title text; the first check builds its
            // expected title from the configured guider name.
            if (("专属"+AppUtils.getGuiderName(this)).equals(title)) {
                MobclickAgent.onEvent(this, "memberExcGuiderEvent");
            } else if ("购物有打折".equals(title)) {
                MobclickAgent.onEvent(this, "memberShopDiscountEvent");
            } else if ("生日特权".equals(title)) {
                MobclickAgent.onEvent(this, "memberExcBirthEvent");
            }
            ImageView imageView = (ImageView) viewGroup.findViewById(R.id.dialog_content_my_privilege_iv);
            ImageLoader.getInstance().loadImage(currentPrivilegeBean.getPicUrl(), imageView);
            TextView discountTv = (TextView) viewGroup.findViewById(R.id.dialog_content_my_privilege_discount_tv);
            TextView summaryTv = (TextView) viewGroup.findViewById(R.id.dialog_content_my_privilege_summary_tv);
            String discount = currentPrivilegeBean.getDiscount();
            if (!StringUtils2.isEmpty(discount)) {
                discountTv.setVisibility(View.VISIBLE);
                // The prefix 购物折扣： is five characters, so the color span runs from 5 to 5 plus the
                // discount length. For discount 8.5 the text is 购物折扣：8.5折 and characters 5 to 8
                // are colored.
                discountTv.setText(SpanUtils.colorText("购物折扣：" + discount + "折", getResources().getColor(R.color.main_color), 5, discount.length() + 5));
                // With a discount line present the summary becomes smaller and lighter; without
                // one it is larger and darker.
                summaryTv.setTextSize(13);
                summaryTv.setTextColor(getResources().getColor(R.color.light_text_color));
            } else {
                discountTv.setVisibility(View.GONE);
                summaryTv.setTextSize(16);
                summaryTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            }
            StringUtils2.setTextSafely(summaryTv, currentPrivilegeBean.getSummary());
            LinearLayout contentLl = (LinearLayout) viewGroup.findViewById(R.id.dialog_content_my_privilege_content_ll);
            ExactlyListView contentLv = (ExactlyListView) viewGroup.findViewById(R.id.dialog_content_my_privilege_content_elv);
            String[] privilegeDetailBeen = currentPrivilegeBean.getPrivilegeDetailList();
            // The detail section is shown only for a non-empty list, and a fresh adapter replaces
            // any earlier one.
            if (privilegeDetailBeen != null && privilegeDetailBeen.length > 0) {
                contentLv.setAdapter(new SimpleTextViewAdapter(this, Arrays.asList(privilegeDetailBeen)));
                contentLl.setVisibility(View.VISIBLE);
            } else {
                contentLl.setVisibility(View.GONE);
            }
            myPrivilegeDialog.show();
        }
    }

    private void initTitle() {
        // Both the back button and the right-hand 等级说明 button are routed to onClick.
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的等级");
        tv_title.setTextSize(20);
        TextView tv_rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        tv_rightBtn.setText("等级说明");
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The growth value, gain-growth and 等级说明 clicks all open the same level explanation page,
        // each logging its own event.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_rightBtn:
                MobclickAgent.onEvent(this, "memberLevelExplainEvent");
                startLevelExplain();
                break;
            case R.id.head_my_privilege_growth_value_tv:
            case R.id.head_my_privilege_gain_grown_value_tv:
                MobclickAgent.onEvent(this, "memberGrowEvent");
                startLevelExplain();
                break;
            case R.id.head_my_privilege_integral_tv:
                MobclickAgent.onEvent(this, "memberIntegralDetailEvent");
                startActivity(new Intent(this, IntegralParadiseActivity.class), false);
                break;
            case R.id.activity_my_privilege_gift_ib:
                // Nothing happens before the privilege data has loaded, since the gift page needs
                // the current level. After the page opens, showGift(null,false) hides the button
                // and clears the stored gift list.
                if (customerPrivilegeBean != null) {
                    Intent intent = new Intent(this, UpgradeGiftActivity.class);
                    intent.putExtra("EXTRA_VIP_LEVEL", customerPrivilegeBean.getCurrentVIPLevel());
                    startActivity(intent, false);
                    showGift(null,false);
                }
                break;
        }
    }

    private void startLevelExplain() {
      new WebPageLauncher(this).openCartPage();
    }

    /**
     * Reads the gift list saved under the shared preference key; an empty value means no gift.
     * Otherwise the list is parsed and compared by VIP level, so a list stored for level 3 returns
     * true only when currentVIPLevel is 3.
     */
    public boolean hasCurrentLevelGift(int currentVIPLevel) {
        String json = PreferenceUtils.getString(this, "PREFERENCES_GIFT_LIST_MODEL");
        if (StringUtils2.isEmpty(json)) {
            return false;
        } else {
            GiftListBean giftListBean = JsonUtils.getInstance().fromJson(json, GiftListBean.class);
            return giftListBean.getCurrentVIPLevel() == currentVIPLevel;
        }
    }

    @Override
    protected void onResume() {
        // Page start and page end are paired in onResume and onPause under the same page name.
        super.onResume();
        StatService.onPageStart(this, "我的等级");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的等级");
    }
}
