/*
 * Shows a pull-to-refresh list of coupons under a fixed title and opens a detail screen for the
 * tapped one. onDataPrepare requests one page of 20 coupons for the current customer and coupon
 * type, and the callback parses the response and passes the rows to executeOnLoadDataSuccess. The
 * isDrawDown flag is shared state: onDataPrepare stores it and the asynchronous callback reads it
 * back. onGetView fills all four coupon sections of every row but shows only the one chosen by
 * couponType, which must be read from the intent in initView before the adapter is set up.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.a15921.model.jsonanalyis.parser.CouponListParser;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

public class OverdueVouchersActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Stored by onDataPrepare so the callback hands the same flag to executeOnLoadDataSuccess; a
     * second onDataPrepare before the first response returns overwrites it.
     */
    private boolean isDrawDown;
    /**
     * Taken from the "CouponType" extra, default 0; for any value other than 1, 3, 4 or 5, the
     * switch in onGetView leaves the four sections' visibility unchanged.
     */
    private int couponType;
    /**
     * Created on the first category click and reused for later clicks.
     */
    private CouponDialog couponDialog;
    /**
     * Replaced by a fresh dialog on every showCodeDialog call.
     */
    private StandardCodeDialog codeDialog;
    private TextView code;
    private ImageView codeImage;
    private int fromType = 0;
    /**
     * 刷新接口回调
     */
    private HttpCallback callback = new HttpCallback(this) {

        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            // The parser is built before the success check, so a failed response is still parsed.
            CouponListParser parser = new CouponListParser(response);
            if (response.isSuccess()) {
                executeOnLoadDataSuccess(parser.getList(), parser.getPageCount(), isDrawDown);
            } else {
                // Without this, a failed response would leave the pull-to-refresh indicator
                // running, since no rows reach executeOnLoadDataSuccess.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(int code) {
            // Network failures end the refresh the same way as an unsuccessful response.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes both the content layout and the title bar layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_overdue_vouchers, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        //修改标题名称
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("即将过期");
        title.setTextSize(20);
        //返回按钮
        findViewById(R.id.ibt_back).setOnClickListener(this);
        // Read here before initAdapter; onDataPrepare sends it with each request and onGetView
        // uses it to pick the visible section.
        couponType = getIntent().getIntExtra("CouponType", 0);
        initAdapter();
        // List positions include a leading header row, which onItemClick compensates for.
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_vouchers_list_2, null);
        }
        // When the adapter returns null, the row is returned as inflated or recycled, with no data
        // bound.
        final CashAddValueCouponBean coupon = (CashAddValueCouponBean) adapter.getItem(position);
        if (coupon != null) {
            LinearLayout llDai = (LinearLayout) ViewHolder.get(convertView, R.id.ll_dai);
            LinearLayout llLi = (LinearLayout) ViewHolder.get(convertView, R.id.ll_li);
            LinearLayout llYou = (LinearLayout) ViewHolder.get(convertView, R.id.ll_you);
            RelativeLayout rlFu = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_fu);
            // Only the visibility depends on couponType; every section below is filled from the
            // coupon whichever one is shown.
            switch (couponType) {
                case 1:
                    llDai.setVisibility(View.VISIBLE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 3:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 4:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.VISIBLE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 5://增值券
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            //带的优惠券数据赋值
            TextView moneyText = (TextView) ViewHolder.get(convertView, R.id.tv_dai_money);
            TextView sdHasUse = (TextView) ViewHolder.get(convertView, R.id.tv_dai_time);
            TextView dai_tag = (TextView) ViewHolder.get(convertView, R.id.tv_dai_tag);
            TextView dai_title = (TextView) ViewHolder.get(convertView, R.id.tv_dai_title);
            ImageView iv_dai_img = (ImageView) ViewHolder.get(convertView, R.id.iv_dai_img);
            // couponFrom 4 shows img_birthday, 6 or 7 shows img_shoppers; any other value hides
            // the badge, which also clears a badge left on a recycled row.
            if (!StringUtils2.isEmpty(coupon.getCouponFrom() + "")&&coupon.getCouponFrom() == 4){
                iv_dai_img.setImageResource(R.drawable.img_birthday);
                iv_dai_img.setVisibility(View.VISIBLE);
            }else if (!StringUtils2.isEmpty(coupon.getCouponFrom() + "")&&(coupon.getCouponFrom() == 6 || coupon.getCouponFrom() == 7)){
                iv_dai_img.setImageResource(R.drawable.img_shoppers);
                iv_dai_img.setVisibility(View.VISIBLE);
            }else {
                iv_dai_img.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(coupon.getCouponValue() + ""))
                moneyText.setText((int) coupon.getCouponValue() + "");
            if (!StringUtils2.isEmpty(coupon.getTitle() + ""))
                dai_title.setText(coupon.getTitle() + "");
            //使用场所显示
            if (!StringUtils2.isEmpty(coupon.getUseCouponTerminalTips() + ""))
                dai_tag.setText(coupon.getUseCouponTerminalTips() + "");

            // No start and no end means the coupon is shown as permanent; with both present, each
            // '-' inside the times becomes '.', and the two are joined with '-'. If only one is
            // set, neither branch runs and the text is left as it was.
            if (StringUtils2.isEmpty(coupon.getStartTime()) && StringUtils2.isEmpty(coupon.getEndTime())) {
                sdHasUse.setText("使用期限：" + "永久");
            } else if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime()))
                sdHasUse.setText(coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", "."));
            //礼的优惠劵数据赋值
            TextView li_title = (TextView) ViewHolder.get(convertView, R.id.tv_li_title);
            TextView li_tag = (TextView) ViewHolder.get(convertView, R.id.tv_li_tag);
            TextView li_time = (TextView) ViewHolder.get(convertView, R.id.tv_li_time);
            ImageView li_pic = (ImageView) ViewHolder.get(convertView, R.id.iv_li_pic);
            if (!StringUtils2.isEmpty(coupon.getTitle() + ""))
                li_title.setText(coupon.getTitle() + "");
            if (!StringUtils2.isEmpty(coupon.getUseCouponTerminalTips() + ""))
                li_tag.setText(coupon.getUseCouponTerminalTips() + "");
            if (StringUtils2.isEmpty(coupon.getStartTime()) && StringUtils2.isEmpty(coupon.getEndTime())) {
                li_time.setText("使用期限：" + "永久");
            } else if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime()))
                li_time.setText(coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", "."));
            // list_loading_goods2 is shown in the image view until the back picture has loaded.
            ImageLoader.getInstance().loadImage(coupon.getBackPic(), R.drawable.list_loading_goods2, li_pic);

            //优的优惠劵数据赋值
            TextView youMoney = (TextView) ViewHolder.get(convertView, R.id.tv_you_money);
            TextView youTitle = (TextView) ViewHolder.get(convertView, R.id.tv_you_title);
            TextView youTag = (TextView) ViewHolder.get(convertView, R.id.tv_you_tag);
            TextView you_time = (TextView) ViewHolder.get(convertView, R.id.tv_you_time);
            ImageView iv_you_img = (ImageView) ViewHolder.get(convertView, R.id.iv_you_img);
            TextView youSubTitle = (TextView) ViewHolder.get(convertView,R.id.tv_you_sub_title);
            // Same badge rule as the section above, applied to this section's image.
            if (!StringUtils2.isEmpty(coupon.getCouponFrom() + "")&&coupon.getCouponFrom() == 4){
                iv_you_img.setImageResource(R.drawable.img_birthday);
                iv_you_img.setVisibility(View.VISIBLE);
            }else if (!StringUtils2.isEmpty(coupon.getCouponFrom() + "")&&(coupon.getCouponFrom() == 6 || coupon.getCouponFrom() == 7)){
                iv_you_img.setImageResource(R.drawable.img_shoppers);
                iv_you_img.setVisibility(View.VISIBLE);
            }else {
                iv_you_img.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(coupon.getCouponValue() + ""))
                youMoney.setText((int) coupon.getCouponValue() + "");
            if (!StringUtils2.isEmpty(coupon.getTitle() + ""))
                youTitle.setText(coupon.getTitle() + "");
            // INVISIBLE keeps the subtitle's space in the layout, so the row height does not
            // change when there is no subtitle.
            if (StringUtils2.isEmpty(coupon.getSubTitle())){
                youSubTitle.setVisibility(View.INVISIBLE);
            }else {
                youSubTitle.setText(coupon.getSubTitle());
            }
            if (!StringUtils2.isEmpty(coupon.getUseCouponTerminalTips() + ""))
                youTag.setText(coupon.getUseCouponTerminalTips() + "");
            // Same permanent-or-range rule as the other sections.
            if (StringUtils2.isEmpty(coupon.getStartTime()) && StringUtils2.isEmpty(coupon.getEndTime())) {
                you_time.setText("使用期限：" + "永久");
            } else if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime()))
                you_time.setText(coupon.getStartTime().replace("-", ".") + "-" + coupon.getEndTime().replace("-", "."));

            //增值券数据赋值
            TextView fu_hasNum = (TextView) ViewHolder.get(convertView, R.id.has_receive_nums_tv);
            TextView fu_money = (TextView) ViewHolder.get(convertView, R.id.voucher_value_see_number_tv);
            TextView fu_couponValue = (TextView) ViewHolder.get(convertView, R.id.voucher_ticket_money_tv);
            TextView fu_useLimit = (TextView) ViewHolder.get(convertView, R.id.voucher_use_limit_tv);
            TextView fu_shopName = (TextView) ViewHolder.get(convertView, R.id.voucher_shop_limit_tv);
            TextView fu_limitTime = (TextView) ViewHolder.get(convertView, R.id.voucher_limit_time_tv);
            TextView fu_seeShop = (TextView) ViewHolder.get(convertView, R.id.voucher_see_shop_tv);
            //分享布局设置
            RelativeLayout shareLayout = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_fu_share);
            if (coupon != null) {
                // The count of already-claimed to total increments and the per-share added value
                // are coloured through HTML font tags.
                fu_hasNum.setText(Html.fromHtml("<font color='#FFFFFF'>已有 " + coupon.getAlreadyIncrementCoupon() + "/" + coupon.getTotalIncrementCoupon() + "人领取福利，每次增值</font>" + "<font color='#FCC46B'>" + coupon.getShareAddValue() + "元</font>"));
                // Shows "?" in place of the added amount until at least one increment has been
                // claimed; otherwise the total increment value is shown.
                String addValue = coupon.getAlreadyIncrementCoupon() == 0 ? "?" : coupon.getTotalIncrementValue() + "";
                fu_couponValue.setText(Html.fromHtml("<font color='#FFFFFF' style='font-size:75px;'>" + (int) coupon.getCouponValue() + "</font>" + "<font color='#ffffff' style='font-size:24px;'> + </font>" + "<font color='#FAE96F' style='font-size:75px;'>" + addValue + "</font>" + "<font color='#ffffff' style='font-size:30px'>元</font>"));
                // The size styles in the HTML are overridden by spans: every character before the
                // last gets 37dip and the last one, the trailing 元, gets 15dip. For example, base
                // value 10 with "?" becomes a large "10 + ?" followed by a small 元. len is at
                // least 1 because the text always ends in 元.
                int len = fu_couponValue.getText().length();
                Spannable span = new SpannableString(fu_couponValue.getText());
                span.setSpan(new AbsoluteSizeSpan(37, true), 0, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(15, true), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fu_couponValue.setText(span);
                if (!StringUtils2.isEmpty(coupon.getTitle())) {
                    fu_useLimit.setText(coupon.getTitle());
                }
                // The shop text is set only when useRangeTips is present; a category list takes
                // priority and is shown as a fixed label with a right arrow that opens the
                // category dialog.
                if (!StringUtils2.isEmpty(coupon.getUseRangeTips())) {
                    if (!StringUtils2.isEmpty(coupon.getApplicableCategory())) {
                        fu_shopName.setText("指定类目商品可用");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_left_arrow);
                        // Bounds come from the drawable's minimum size because
                        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing
                        // without explicit bounds.
                        drawable.setBounds(1, 1, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        fu_shopName.setCompoundDrawablePadding(10);
                        fu_shopName.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        // The arrow is removed explicitly because a recycled row may still carry
                        // it from a coupon that had categories.
                        fu_shopName.setCompoundDrawables(null, null, null, null);
                        fu_shopName.setText(coupon.getUseRangeTips());
                    }
                }
                // The range here is joined with " - " including spaces, and the permanent case
                // uses its own wording.
                if (!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())) {
                    fu_limitTime.setText(coupon.getStartTime().replace("-", ".") + " - " + coupon.getEndTime().replace("-", "."));
                } else if (StringUtils2.isEmpty(coupon.getStartTime()) && StringUtils2.isEmpty(coupon.getEndTime())) {
                    fu_limitTime.setText("永久有效,兑完即止");
                }
            }
            //分享监听事件
            shareLayout.setOnClickListener(new VoucherShareListener(OverdueVouchersActivity.this, coupon));
            //查看核销动态码
            fu_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showCodeDialog(coupon.getCouponType(), coupon.getRecordId());
                }
            });
            //增值券使用店铺
            if (!StringUtils2.isEmpty(coupon.getUseCouponTerminalTips())) {
                fu_seeShop.setText(coupon.getUseCouponTerminalTips());
            }
            //增值券查看指定类目
            fu_shopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils2.isEmpty(coupon.getApplicableCategory())) {
                        if (couponDialog == null) {
                            couponDialog = new CouponDialog(OverdueVouchersActivity.this);
                        }
                        couponDialog.dialogShow(1, coupon.getApplicableCategory());

                    }
                }
            });

        }

        return convertView;
    }


    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Requests page indexPage with a page size of 20 for this customer and couponType; the
        // fixed argument 2 is sent as is. The customer id comes from AppSession.CustomerSession,
        // which onResume re-creates when it is null.
        EasySupportApi.getInstance().getUpdateCouponList(AppSession.CustomerSession.getCustomerId() + "", 2, couponType, indexPage, 20, callback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:

                // Back button closes the screen through the base class's animated finish.
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出核销动态码
     *
     * @param couponType 优惠券类型
     * @param recordId   优惠券ID
     */
    protected void showCodeDialog(int couponType, String recordId) {
        // A new dialog per tap, given the coupon type and record id to show its code.
        codeDialog = new StandardCodeDialog(this);
        codeDialog.setStandCode(couponType, recordId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers only the time this
        // screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the API to cancel requests registered under this activity so callbacks are not left
        // pending after the screen is gone.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-creates the customer session if it was cleared, since onDataPrepare reads the
        // customer id from it.
        if (AppSession.CustomerSession == null) {
            AppSession.initCustomerSession();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header, so row n maps to model n-1; for example position 1 opens
        // the first coupon. Taps on the header or past the last model are ignored.
        if (position < 1 || position - 1 >= adapter.getCount())
            return;
        CashAddValueCouponBean bean = (CashAddValueCouponBean) adapter.getModels().get(position - 1);
        Intent intent = new Intent();
        // The detail screen receives the coupon type, record id, coupon code and use terminal of
        // the tapped coupon.
        intent.putExtra("CouponType", bean.getCouponType());
        intent.putExtra("recordId", bean.getRecordId());
        intent.putExtra("couponCode", bean.getCouponCode());
        intent.putExtra("useCouponTerminal", bean.getUseCouponTerminal());
        intent.setClass(this, VoucherDetailNewActivity.class);
        startActivity(intent, false);
    }
}
