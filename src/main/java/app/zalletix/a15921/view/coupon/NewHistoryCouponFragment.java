/*
 * Shows a paged, pull-to-refresh list of the current customer's history coupons and renders each
 * row according to its coupon type. initView builds the presenter, reads the type filter from the
 * host activity's intent, sets up the adapter, row clicks and the empty-view image, and registers
 * for EventBus events. onDataPrepare, the page-load hook taken over from the base class, asks the
 * presenter for a page, and the presenter answers through showCouponList, which hands the rows and
 * total to the base class. Each row goes through onGetView, then setCouponData, then
 * showCouponView, which leaves only the panel for that coupon type visible. A sticky CouponOptions
 * event replaces the type filter and reloads, and tapping a row opens VoucherDetailNewActivity
 * marked as a history coupon.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15921.presenter.coupon.CouponContract;
import app.zalletix.a15921.presenter.coupon.CouponPresenter;

import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHistoryCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View{
    private Context mContext;
    /**
     * Type filter sent as the last argument of every list request. It is 0 when the intent has no
     * "couponType" extra, and any CouponOptions event overwrites it.
     */
    private int mCouponType;
    /**
     * Created in initView. onDataPrepare and the other calls into the presenter rely on initView
     * having run first.
     */
    private CouponContract.Presenter mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        // The presenter is built before super.initView, so it is already set if the base setup
        // starts a load.
        mPresenter = new CouponPresenter(this);
        ButterKnife.bind(this, view);

        super.initView();
        // The fragment takes its filter from the hosting activity's launch intent, not from
        // fragment arguments.
        mCouponType = getActivity().getIntent().getIntExtra("couponType", 0);
        setFooterViewBgColor(R.color.background_color);
        initAdapter();
        bindEvent();
        initEmptyView();
        // The CouponOptions subscriber is sticky, so EventBus delivers a previously posted event
        // right here. That replaces mCouponType and triggers a reload. onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
    }

    private void initEmptyView() {
        ImageView emptyViewIv = (ImageView) findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.empty_image_article);
    }

    @Override
    protected void onDataPrepare(boolean isDropDown) {
        // Every argument is sent as a string: customer id, the fixed "1", page index, page size
        // and type filter. For example, page 2 of size 10 with type 3 sends "2", "10", "3" in the
        // last three places. isDropDown is not used.
        mPresenter.getCouponList("" + AppSession.CustomerSession.getCustomerId(), "1", ""+getIndexPage(), ""+getPageSize(), ""+mCouponType);
    }

    @Override
    public void onRefresh() {
    }

    private void bindEvent() {
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the model list, so a tap at position 3 reads
                // model index 2. onGetView, by contrast, indexes the models with its position
                // unchanged.
                NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position-1);
                Intent intent = new Intent();
                // The detail screen reads its type under the key "CouponType", with a capital C.
                // This is a different key from the "couponType" extra that initView reads.
                intent.putExtra("CouponType", NumberUtils.toInt(couponItemBean.getCouponType()));
                intent.putExtra("recordId", couponItemBean.getRecordId());
                intent.putExtra("couponCode", couponItemBean.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItemBean.getUseCouponTerminal()));
                // Flags the detail screen as opened from the history list rather than from the
                // active-coupon list.
                intent.putExtra("isHistoryCoupon", true);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent,false);
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        mContext = parent.getContext();
        // Rows are recycled. All four type panels live in the one item layout, so a reused view
        // may still show another type's panel and images. setCouponData therefore resets
        // visibility and status images on every call.
        if(convertView == null){
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all_history, null);
        }
        NewCouponBean.CouponItemBean couponItemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);
        setCouponData(convertView, couponItemBean);
        return convertView;
    }

    /**
     * Finds the four type panels in the row, shows the one matching the coupon type, then fills
     * only that panel's views. Types 1, 3, 4 and 5 are handled. For any other value, neither
     * switch matches, so the row keeps whatever a recycled view last showed.
     */
    private void setCouponData(View convertView, NewCouponBean.CouponItemBean couponItemBean) {
        LinearLayout daiCouponLl = ButterKnife.findById(convertView, R.id.dai_coupon_ll);
        LinearLayout youCouponLl = ButterKnife.findById(convertView, R.id.you_coupon_ll);
        LinearLayout liCouponLl = ButterKnife.findById(convertView, R.id.li_coupon_ll);
        LinearLayout fuCouponLl = ButterKnife.findById(convertView, R.id.fu_coupon_ll);

        int couponType = NumberUtils.toInt(couponItemBean.getCouponType());
        showCouponView(couponType, daiCouponLl, youCouponLl, liCouponLl, fuCouponLl);
        switch (couponType){
            case 1://代金券
                TextView moneyTv = ButterKnife.findById(daiCouponLl, R.id.coupon_value_tv);
                TextView tsTv = ButterKnife.findById(daiCouponLl, R.id.title_tv);
                TextView dateTv = ButterKnife.findById(daiCouponLl, R.id.limit_date_tv);
                TextView shopsTv = ButterKnife.findById(daiCouponLl, R.id.limit_range_tv);
                ImageView birthIv = ButterKnife.findById(daiCouponLl, R.id.coupon_from_iv);
                ImageView statusIv = ButterKnife.findById(daiCouponLl, R.id.coupon_status_iv);

                StringUtils2.setText(moneyTv, couponItemBean.getCouponValue());
                StringUtils2.setText(tsTv, couponItemBean.getTitle());
                // The validity text needs both a start and an end time. Each has its dashes turned
                // into dots, so a start of x-y-z shows as x.y.z, and the single dash between the
                // two values stays the only dash. If either time is empty, the permanent-period
                // label is shown instead.
                if (!StringUtils2.isEmpty(couponItemBean.getStartTime()) && !StringUtils2.isEmpty(couponItemBean.getEndTime())){
                    dateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                }else {
                    dateTv.setText("使用期限：永久");
                }
                StringUtils2.setText(shopsTv, couponItemBean.getUseCouponTerminalTips());

                // Appending "" turns a null couponFrom into the text "null", so the blank check
                // passes and the equals tests decide. "4" shows ic_shengri, "6" or "7" shows
                // ic_daogou, and anything else hides the badge.
                if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && "4".equals(couponItemBean.getCouponFrom())){
                    birthIv.setImageResource(R.drawable.ic_shengri);
                    birthIv.setVisibility(View.VISIBLE);
                }else if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && ("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom()))){
                    birthIv.setImageResource(R.drawable.ic_daogou);
                    birthIv.setVisibility(View.VISIBLE);
                }
                else {
                    // INVISIBLE rather than GONE, so the badge keeps its space and the row layout
                    // does not shift.
                    birthIv.setVisibility(View.INVISIBLE);
                }
                // Cleared first so a recycled row never keeps the previous item's stamp. Only
                // status "1", "2" or "3" sets an image; blank or other values leave it empty.
                statusIv.setImageDrawable(null);
                if (!StringUtils2.isBlank(couponItemBean.getStatus())){
                    if (couponItemBean.getStatus().equals("1")){
                        statusIv.setImageResource(R.drawable.ic_coupon_already_used);
                    }else if (couponItemBean.getStatus().equals("2")){
                        statusIv.setImageResource(R.drawable.img_overdue);
                    }else if (couponItemBean.getStatus().equals("3")){
                        statusIv.setImageResource(R.drawable.img_failure);
                    }
                }
                break;
            // Same fields as type 1 plus a condition line, filled from subTitle below.
            case 3://优惠券
                TextView youMoneyTv = ButterKnife.findById(youCouponLl, R.id.coupon_value_tv);
                TextView youTsTv = ButterKnife.findById(youCouponLl, R.id.title_tv);
                TextView youDateTv = ButterKnife.findById(youCouponLl, R.id.limit_date_tv);
                TextView youShopTv = ButterKnife.findById(youCouponLl, R.id.limit_range_tv);
                ImageView youBirthIv = ButterKnife.findById(youCouponLl, R.id.coupon_from_iv);
                TextView conditionTv = ButterKnife.findById(youCouponLl, R.id.limit_condition_tv);
                ImageView youStatusIv = ButterKnife.findById(youCouponLl, R.id.coupon_status_iv);

                StringUtils2.setText(youMoneyTv, couponItemBean.getCouponValue());
                StringUtils2.setText(youTsTv, couponItemBean.getTitle());
                if (!StringUtils2.isEmpty(couponItemBean.getStartTime()) && !StringUtils2.isEmpty(couponItemBean.getEndTime())){
                    youDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                }else {
                    youDateTv.setText("使用期限：永久");
                }
                StringUtils2.setText(youShopTv, couponItemBean.getUseCouponTerminalTips());
                if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && "4".equals(couponItemBean.getCouponFrom())){
                    youBirthIv.setImageResource(R.drawable.ic_shengri);
                    youBirthIv.setVisibility(View.VISIBLE);
                }else if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && ("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom()))){
                    youBirthIv.setImageResource(R.drawable.ic_daogou);
                    youBirthIv.setVisibility(View.VISIBLE);
                }
                else {
                    youBirthIv.setVisibility(View.INVISIBLE);
                }
                StringUtils2.setText(conditionTv, couponItemBean.getSubTitle());
                youStatusIv.setImageDrawable(null);
                if (!StringUtils2.isBlank(couponItemBean.getStatus())){

                    if (couponItemBean.getStatus().equals("1")){
                        youStatusIv.setImageResource(R.drawable.ic_coupon_already_used);
                    }else if (couponItemBean.getStatus().equals("2")){
                        youStatusIv.setImageResource(R.drawable.img_overdue);
                    }else if (couponItemBean.getStatus().equals("3")){
                        youStatusIv.setImageResource(R.drawable.img_failure);
                    }
                }
                break;
            // This type has no value text. Instead it shows a picture loaded from backPic.
            case 4://礼品券
                TextView liTsTv = ButterKnife.findById(liCouponLl, R.id.title_tv);
                TextView liDateTv = ButterKnife.findById(liCouponLl, R.id.limit_date_tv);
                TextView liShopTv = ButterKnife.findById(liCouponLl, R.id.limit_range_tv);
                ImageView liBirthIv = ButterKnife.findById(liCouponLl, R.id.coupon_from_iv);
                ImageView liGoodsRiv = ButterKnife.findById(liCouponLl, R.id.coupon_goods_riv);
                ImageView liStatusIv = ButterKnife.findById(liCouponLl, R.id.coupon_status_iv);

                StringUtils2.setText(liTsTv, couponItemBean.getTitle());
                if (!StringUtils2.isEmpty(couponItemBean.getStartTime()) && !StringUtils2.isEmpty(couponItemBean.getEndTime())){
                    liDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                }else {
                    liDateTv.setText("使用期限：永久");
                }
                StringUtils2.setText(liShopTv, couponItemBean.getUseCouponTerminalTips());
                if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && "4".equals(couponItemBean.getCouponFrom())){
                    liBirthIv.setImageResource(R.drawable.ic_shengri);
                    liBirthIv.setVisibility(View.VISIBLE);
                }else if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && ("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom()))){
                    liBirthIv.setImageResource(R.drawable.ic_daogou);
                    liBirthIv.setVisibility(View.VISIBLE);
                }
                else {
                    liBirthIv.setVisibility(View.INVISIBLE);
                }

                // The image is loaded with a 2.0 border in the white colour resource. An empty
                // backPic clears the view, so a recycled row does not show the previous item's
                // picture.
                if (!StringUtils2.isEmpty(couponItemBean.getBackPic())){
                    ImageLoader.getInstance().loadBorderRoundImage(couponItemBean.getBackPic(), liGoodsRiv, 2.0F, R.color.white);
                }else {
                    liGoodsRiv.setImageDrawable(null);
                }
                liStatusIv.setImageDrawable(null);
                if (!StringUtils2.isBlank(couponItemBean.getStatus())){
                    if (couponItemBean.getStatus().equals("1")){
                        liStatusIv.setImageResource(R.drawable.ic_coupon_already_used);
                    }else if (couponItemBean.getStatus().equals("2")){
                        liStatusIv.setImageResource(R.drawable.img_overdue);
                    }else if (couponItemBean.getStatus().equals("3")){
                        liStatusIv.setImageResource(R.drawable.img_failure);
                    }
                }
                break;
            // Same fields as type 1 plus a share-info line built from the increment counters.
            case 5:
                TextView fuMoneyTv = ButterKnife.findById(fuCouponLl, R.id.coupon_value_tv);
                TextView fuTsTv = ButterKnife.findById(fuCouponLl, R.id.title_tv);
                TextView fuDateTv = ButterKnife.findById(fuCouponLl, R.id.limit_date_tv);
                TextView fuShopsTv = ButterKnife.findById(fuCouponLl, R.id.limit_range_tv);
                ImageView fuBirthIv = ButterKnife.findById(fuCouponLl, R.id.coupon_from_iv);
                TextView shareTextTv = ButterKnife.findById(fuCouponLl, R.id.share_info_tv);
                ImageView fuStatusIv = ButterKnife.findById(fuCouponLl, R.id.coupon_status_iv);

                StringUtils2.setText(fuMoneyTv, couponItemBean.getCouponValue());
                StringUtils2.setText(fuTsTv, couponItemBean.getTitle());
                if (!StringUtils2.isEmpty(couponItemBean.getStartTime()) && !StringUtils2.isEmpty(couponItemBean.getEndTime())){
                    fuDateTv.setText("有效期："+couponItemBean.getStartTime().replace("-", ".") + "-" + couponItemBean.getEndTime().replace("-", "."));
                }else {
                    fuDateTv.setText("使用期限：永久");
                }
                StringUtils2.setText(fuShopsTv, couponItemBean.getUseCouponTerminalTips());
                if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && "4".equals(couponItemBean.getCouponFrom())){
                    fuBirthIv.setImageResource(R.drawable.ic_shengri);
                    fuBirthIv.setVisibility(View.VISIBLE);
                }else if (!StringUtils2.isBlank(couponItemBean.getCouponFrom() + "") && ("6".equals(couponItemBean.getCouponFrom()) || "7".equals(couponItemBean.getCouponFrom()))){
                    fuBirthIv.setImageResource(R.drawable.ic_daogou);
                    fuBirthIv.setVisibility(View.VISIBLE);
                }
                else {
                    fuBirthIv.setVisibility(View.INVISIBLE);
                }
                fuStatusIv.setImageDrawable(null);
                if(!StringUtils2.isBlank(couponItemBean.getStatus())){

                    if (couponItemBean.getStatus().equals("1")){
                        fuStatusIv.setImageResource(R.drawable.ic_coupon_already_used);
                    }else if (couponItemBean.getStatus().equals("2")){
                        fuStatusIv.setImageResource(R.drawable.img_overdue);
                    }else if (couponItemBean.getStatus().equals("3")){
                        fuStatusIv.setImageResource(R.drawable.img_failure);
                    }
                }
                // The text is joined as plain text before Html.fromHtml. For example, 3 already
                // taken of a 10 total with a share value of 5 gives "已有 3/10人领取福利，每次增值5元".
                shareTextTv.setText(Html.fromHtml("已有 "+couponItemBean.getAlreadyIncrementCoupon() +"/"+couponItemBean.getTotalIncrementCoupon()+"人领取福利，每次增值"+couponItemBean.getShareAddValue()+"元"));
                break;
        }
    }

    /**
     * For types 1, 3, 4 and 5, sets exactly one panel to VISIBLE and the other three to GONE,
     * which removes them from the layout. Any other type changes nothing, so the views keep their
     * current visibility.
     */
    private void showCouponView(int couponType, LinearLayout daiCouponLl, LinearLayout youCouponLl, LinearLayout liCouponLl, LinearLayout fuCouponLl) {
        switch (couponType){
            case 1:
                daiCouponLl.setVisibility(View.VISIBLE);
                youCouponLl.setVisibility(View.GONE);
                liCouponLl.setVisibility(View.GONE);
                fuCouponLl.setVisibility(View.GONE);
                break;
            case 3:
                daiCouponLl.setVisibility(View.GONE);
                youCouponLl.setVisibility(View.VISIBLE);
                liCouponLl.setVisibility(View.GONE);
                fuCouponLl.setVisibility(View.GONE);
                break;
            case 4:
                daiCouponLl.setVisibility(View.GONE);
                youCouponLl.setVisibility(View.GONE);
                liCouponLl.setVisibility(View.VISIBLE);
                fuCouponLl.setVisibility(View.GONE);
                break;
            case 5:
                daiCouponLl.setVisibility(View.GONE);
                youCouponLl.setVisibility(View.GONE);
                liCouponLl.setVisibility(View.GONE);
                fuCouponLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public BaseActivity getAppContext() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCouponList(NewCouponBean couponBean) {
        // A null response is ignored, so the list keeps its current rows and paging state.
        if (couponBean != null){
            // The available-coupon rows and the total, parsed to int, go to the base class with
            // its isDrawDown flag. The base class handles appending or replacing rows and paging.
            executeOnLoadDataSuccess(couponBean.getAvailableCouponList(), NumberUtils.toInt(couponBean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView. ButterKnife.unbind then releases the binding made
        // there.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the main thread, because getData changes list state. Being sticky, it also receives
     * an event posted before this fragment registered.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CouponOptions couponOptions) {
        // The event's count is used directly as the new type filter. getData(true) reloads the
        // list, so the next onDataPrepare sends this type.
        mCouponType = couponOptions.getCount();
        getData(true);
    }
}
