/*
 * Shows one offline activity's details: logo, title, summary, payment note, time, address,
 * distance, phone contact, enrollment count with up to three enrollee avatars, and an embedded web
 * page. onCreateView hands the activity_offline_detail layout to LazyFragment, and initView binds
 * the annotated fields through ButterKnife. setData then fills those fields from an
 * OffLineActivityBean and keeps the bean for the click handlers. onViewClicked routes taps on the
 * address row to a map screen, on the phone number to a confirm-and-call dialog, and on the enroll
 * row to the enrollee list. setData must come after initView, and onDestroyView unbinds the fields
 * again.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15921.view.found.SubbranchMapActivity;
import app.zalletix.a15921.view.productDetail.TouchWebView;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.LazyFragment;

import java.text.DecimalFormat;

public class OfflineActivityDetailFragment extends LazyFragment {
    /**
     * Each annotated field is filled by the generated ViewBinder from the id in its annotation and
     * is null before initView and after onDestroyView.
     */
    @Bind(R.id.activity_logo_tv)
    ImageView activityLogoTv;
    @Bind(R.id.title_activity_tv)
    TextView titleActivityTv;
    @Bind(R.id.paynotif_activity_tv)
    TextView paynotifActivityTv;
    @Bind(R.id.abstract_activity_tv)
    TextView abstractActivityTv;
    @Bind(R.id.activity_time)
    TextView activityTime;
    @Bind(R.id.tv_activity_time)
    TextView tvActivityTime;
    @Bind(R.id.activity_address)
    TextView activityAddress;
    @Bind(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @Bind(R.id.activity_tel)
    TextView activityTel;
    @Bind(R.id.tv_activity_tel)
    TextView tvActivityTel;
    @Bind(R.id.tv_activity_tel_name)
    TextView tvActivityTelName;
    @Bind(R.id.activity_detail_web)
    TouchWebView activityDetailWeb;
    @Bind(R.id.enroll_tv)
    TextView enrollTv;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.off_line_goods_address_location_iv)
    ImageView offLineGoodsAddressLocationIv;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.enroll_layout)
    RelativeLayout enrollLayout;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.sdl_activity)
    SlideDetailsLayout sdlActivity;
    /**
     * Holds the bean from the last setData. The click handlers read address, coordinates, contact,
     * phone and enroll count from it, so a tap before setData dereferences null.
     */
    private OffLineActivityBean data;
    /**
     * Holds the activity id copied from the bean and handed to the enrollee list screen.
     */
    private String mActivityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout id is also returned by getContentLayoutRes.
        return super.onCreateView(inflater, container, R.layout.activity_offline_detail, false, true);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_offline_detail;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        super.initView();
        // Binds against the base class's view field. Every annotated field stays null until this
        // runs, so setData must follow it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The result always has exactly two decimals: 3.5 gives "3.50" and 2 gives "2.00".
     * DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Dereferences data and the bound views immediately, so it needs a non-null bean and views
     * that initView has already bound.
     */
    public void setData(OffLineActivityBean data) {
        mActivityId = data.getActivityId();
        this.data = data;
        ImageLoader.getInstance().loadImage(data.getPicUrl(), activityLogoTv);
        titleActivityTv.setText(data.getTitle());

        if (!StringUtils2.isEmpty(data.getSummary())) {
            abstractActivityTv.setText(data.getSummary());
        } else {
            abstractActivityTv.setVisibility(View.GONE);
        }


        // A non-zero payment flag shows a note asking the user to pay the entry fee on site, with
        // the payment text set in red through Html.fromHtml. A zero flag hides the note.
        if (data.getPayment() != 0) {
            paynotifActivityTv.setText(Html.fromHtml("该活动需到场支付" + "<font color='red'>" + data.getPaymentText() + "</font>入场费哟~"));
            paynotifActivityTv.setVisibility(View.VISIBLE);
        } else {
            paynotifActivityTv.setVisibility(View.GONE);
        }
        tvActivityTime.setText(data.getActivityTime());
        // The distance arrives as a string; it is parsed to a number and then formatted for
        // display.
        distanceTv.setText(DistanceUtils.format(NumberUtils.parse(data.getDistance())));
        tvActivityAddress.setText(data.getAddress());
        tvActivityTel.setText(data.getTelephone());
        // setFlags replaces the paint's whole flag set with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on.
        tvActivityTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvActivityTel.getPaint().setAntiAlias(true);
        if (!StringUtils2.isEmpty(data.getContacts())) {
            // A contact name such as Sales appears as "(Sales)" beside the number; an empty name
            // hides that view.
            tvActivityTelName.setText("(" + data.getContacts() + ")");
            tvActivityTelName.setVisibility(View.VISIBLE);
        } else {
            tvActivityTelName.setVisibility(View.GONE);
        }


        // With a positive capacity the text shows enrolled over capacity: tips "12" and "30" give
        // "12/30". Otherwise only the enrolled tips are shown.
        if (data.getActivityNum() > 0) {
            enrollTv.setText(data.getEnrollTips() + "/" + data.getActivityNumTips());
        } else {
            enrollTv.setText(data.getEnrollTips());
        }
        if (data.getCustomerList() != null && data.getCustomerList().size() > 0) {
            // right_btn_iv is not a bound field, so it is looked up on each call. It shows only
            // when the customer list is non-empty.
            findViewById(R.id.right_btn_iv).setVisibility(View.VISIBLE);
            // the first three enrolled customers are shown from right to left
            for (int i = 0; i < data.getCustomerList().size(); i++) {
                // Customers past the third fall to default and are skipped. With two customers
                // only img3 and img2 are loaded and made visible, and img1 keeps its current
                // state.
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().loadImage(data.getCustomerList().get(i).getLogoUrl(), img3);
                        img3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoader.getInstance().loadImage(data.getCustomerList().get(i).getLogoUrl(), img2);
                        img2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageLoader.getInstance().loadImage(data.getCustomerList().get(i).getLogoUrl(), img1);
                        img1.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            findViewById(R.id.right_btn_iv).setVisibility(View.GONE);
        }

        // stopLoading runs straight after loadUrl is issued, without waiting for the page to
        // finish. OfflineActivityDetailShowFragment instead calls it in onPageFinished.
        activityDetailWeb.loadUrl(data.getActivityDetailUrl());
        stopLoading();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class tears down the view; a setData after this
        // would dereference null views.
        ButterKnife.unbind(this);
    }

    /**
     * Shows a custom confirm dialog for the given number and, on confirm, places the call once the
     * CALL_PHONE permission is granted.
     */
    private void showPhoneCallDialog(final String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is replaced, so the custom
        // dialog_callphone layout takes the place of the stock AlertDialog layout. Its views are
        // then found through the window.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_phone = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
        // The title asks the user to call the enquiry line, and StringUtils2 fills the number view
        // with phone.
        tv_title.setText("拨打咨询电话");
        StringUtils2.setText(tv_phone, phone);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tel: URI is built from the raw phone string. ACTION_CALL dials directly,
                // which is why the CALL_PHONE permission is requested before starting it.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // The dialog stays open while the permission request is pending and is dismissed
                // in either callback.
                com.sylarix.androidframe.common.permission.PermissionHelper.getInstance().requestPermissions(getActivity(), new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onfail(String permission) {
                        // A refused permission just closes the dialog without dialling.
                        dialog.dismiss();
                    }
                }, Manifest.permission.CALL_PHONE);


            }
        });
    }

    @OnClick({R.id.adddress_layout, R.id.tv_activity_tel, R.id.enroll_layout})
    public void onViewClicked(View view) {
        // Branches on the id of the view that the generated binder passes in. These three ids
        // match both the annotation and the ViewBinder's listeners.
        switch (view.getId()) {
            case R.id.adddress_layout:
                // The local data shadows the field, so the bean is read as this.data. Its contact
                // name is reused as the store name, alongside the address and coordinates.
                SubbranchInfoBean data = new SubbranchInfoBean();
                data.setAddress(this.data.getAddress());
                data.setStoreName(this.data.getContacts());
                data.setLng(this.data.getLng());
                data.setLat(this.data.getLat());
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", data);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_activity_tel:
                showPhoneCallDialog(this.data.getTelephone());
                break;
            case R.id.enroll_layout:
                // With no enrollees the tap does nothing. Otherwise the enrollee list opens with
                // mActivityId under the ActivityId extra, using LazyFragment's two-argument
                // startActivity.
                if (this.data.getEnrollNum() > 0) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ActivityId", mActivityId);
                    intent1.setClass(getContext(), OfflineActivityEnrollListActivity.class);
                    startActivity(intent1, false);
                }
                break;
        }
    }
}
