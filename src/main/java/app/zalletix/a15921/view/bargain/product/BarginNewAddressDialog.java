/*
 * Edits one delivery address in a dialog pinned to the bottom at full screen width. setData must
 * run before a save, because it sets the bean being edited, fills the fields and shows the
 * cross-border group when the flag is 1. Saving copies the trimmed fields into that bean, checks
 * the required ones and submits it. On success it posts a BargainDeliveryEvent with the delivery
 * id, calls the listener and dismisses the dialog.
 */
package app.zalletix.a15921.view.bargain.product;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.BargainDeliveryEvent;
import app.zalletix.a15921.model.javabean.customer.AddressBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价时新建或编辑收货地址（跨境商品还需实名与身份证号），保存后以该地址继续砍价
 */
public class BarginNewAddressDialog extends BaseDialog {

    /** 地址保存后通知打开本框的界面 */
    public interface UpdateAddressDataListener {
        void updateData();
    }

    /**
     * Used for the tips shown on missing input and for the request callback.
     */
    private Activity activity;
    private UpdateAddressDataListener listener;
    /**
     * When editing, this is the caller's own bean, so save changes it in place even if the request
     * later fails.
     */
    private AddressBean address;
    /**
     * 1 marks a cross-border product; any other value hides and skips the real-name checks.
     */
    private int isCrossBorder;

    private TextView titleTv;
    private EditText nameEt;
    private EditText mobileEt;
    private EditText provinceEt;
    private EditText cityEt;
    private EditText regionEt;
    private EditText detailEt;
    private EditText realNameEt;
    private EditText cardNoEt;

    public BarginNewAddressDialog(Activity activity, UpdateAddressDataListener listener) {
        super(activity, R.layout.layout_bargin_new_address_dialog, R.style.dialog_bottom);
        this.activity = activity;
        this.listener = listener;
        Window win = getWindow();
        // getWindow can return null, and then the dialog keeps its style's placement.
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = DensityUtils.getScreenWidth(activity);
            win.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.tv_new_address_title);
        nameEt = (EditText) findViewById(R.id.et_receiver_name);
        mobileEt = (EditText) findViewById(R.id.et_receiver_mobile);
        provinceEt = (EditText) findViewById(R.id.et_province);
        cityEt = (EditText) findViewById(R.id.et_city);
        regionEt = (EditText) findViewById(R.id.et_region);
        detailEt = (EditText) findViewById(R.id.et_detail_address);
        realNameEt = (EditText) findViewById(R.id.et_real_name);
        cardNoEt = (EditText) findViewById(R.id.et_card_no);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_new_address_close).setOnClickListener(this);
        findViewById(R.id.btn_new_address_save).setOnClickListener(this);
    }

    /**
     * @param isCrossBorder 1为跨境商品
     * @param addressBean   编辑的地址，新建时为null
     * @param state         BarginSelectAddressDialog.NEW_STATE 或 EDIT_STATE
     */
    public void setData(int isCrossBorder, AddressBean addressBean, int state) {
        this.isCrossBorder = isCrossBorder;
        // A null bean means a new address: a fresh bean has no delivery id, so the id comes from
        // the answer after the save.
        this.address = addressBean == null ? new AddressBean() : addressBean;
        // Only EDIT_STATE gives the edit title; any other state gets the new-address title.
        titleTv.setText(state == BarginSelectAddressDialog.EDIT_STATE ? "\u7f16\u8f91\u6536\u8d27\u5730\u5740" : "\u65b0\u5efa\u6536\u8d27\u5730\u5740");
        nameEt.setText(address.getReceiverName());
        mobileEt.setText(address.getReceiverMobile());
        provinceEt.setText(address.getProvinceName());
        cityEt.setText(address.getCityName());
        regionEt.setText(address.getRegionName());
        detailEt.setText(address.getDetailAdress());
        realNameEt.setText(address.getRealName());
        cardNoEt.setText(address.getCardNo());
        int crossBorderVisibility = isCrossBorder == 1 ? View.VISIBLE : View.GONE;
        findViewById(R.id.cross_border_ll).setVisibility(crossBorderVisibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_address_close:
                dismiss();
                break;
            case R.id.btn_new_address_save:
                save(v);
                break;
            default:
                break;
        }
    }

    /**
     * The fields are written into the bean before they are checked, so a rejected save still
     * leaves the typed text in the bean.
     */
    private void save(View saveBtn) {
        address.setReceiverName(nameEt.getText().toString().trim());
        address.setReceiverMobile(mobileEt.getText().toString().trim());
        address.setProvinceName(provinceEt.getText().toString().trim());
        address.setCityName(cityEt.getText().toString().trim());
        address.setRegionName(regionEt.getText().toString().trim());
        address.setDetailAdress(detailEt.getText().toString().trim());
        address.setRealName(realNameEt.getText().toString().trim());
        address.setCardNo(cardNoEt.getText().toString().trim());
        // Only the receiver name, mobile and detail address are required; the province, city and
        // region can be blank.
        if (StringUtils2.isEmpty(address.getReceiverName()) || StringUtils2.isEmpty(address.getReceiverMobile())
                || StringUtils2.isEmpty(address.getDetailAdress())) {
            NoNetworkTip.show(activity, "\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u6536\u8d27\u4fe1\u606f");
            return;
        }
        // The real name and card number are needed only for cross-border products.
        if (isCrossBorder == 1 && (StringUtils2.isEmpty(address.getRealName()) || StringUtils2.isEmpty(address.getCardNo()))) {
            NoNetworkTip.show(activity, "\u8de8\u5883\u5546\u54c1\u8bf7\u586b\u5199\u5b9e\u540d\u4e0e\u8eab\u4efd\u8bc1\u53f7");
            return;
        }
        HttpCallback callback = new HttpCallback(activity) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // An edited address keeps its own id; a new one takes the "deliveryId" the server
                // returns.
                String deliveryId = StringUtils2.isEmpty(address.getDeliveryId()) ? response.getString("deliveryId") : address.getDeliveryId();
                // Subscribers get the saved address's id before the listener runs and the dialog
                // closes.
                EventBus.getDefault().post(new BargainDeliveryEvent().setDeliveryId(deliveryId));
                if (listener != null) {
                    listener.updateData();
                }
                dismiss();
            }
        };
        callback.withView(saveBtn);
        // An empty isDefault is sent as "0". The codes, card pictures, location, coordinates and
        // address type are sent as the bean holds them, since this dialog has no fields for them.
        EasySupportApi.getInstance().submitDeliveryDetail(String.valueOf(AppSession.getCustomerId()), address.getProvinceName(),
                address.getCityName(), address.getRegionName(), address.getProvinceCode(), address.getCityCode(),
                address.getRegionCode(), address.getDetailAdress(), StringUtils2.isEmpty(address.getIsDefault()) ? "0" : address.getIsDefault(),
                address.getDeliveryId(), address.getReceiverName(), address.getReceiverMobile(), address.getRealName(),
                address.getCardNo(), address.getCardPositivePic(), address.getCardNativePic(), address.getLocationAdress(),
                address.getLongitude(), address.getLatitude(), address.getAddressType(), 0, 1,
                callback);
    }
}
