/*
 * A bottom sheet dialog that lists the customer's delivery addresses for a bargain order. setData
 * must be called with the list and the cross-border flag; it sorts the list and fills the adapter.
 * Tapping an address sends the selection to the server, posts a BargainDeliveryEvent carrying its
 * delivery id and closes the dialog. For a cross-border order whose address lacks identity data,
 * the tap opens BarginNewAddressDialog in edit mode instead. The add button and edit icon also
 * open that dialog, with this one passed as its listener, and updateData closes the selector.
 */
package app.zalletix.a15921.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.BargainDeliveryEvent;
import app.zalletix.a15921.model.javabean.customer.AddressBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价地址选择界面
 */

public class BarginSelectAddressDialog extends BaseDialog implements BarginNewAddressDialog.UpdateAddressDataListener{

    /**
     * Mode values passed to BarginNewAddressDialog.setData: NEW_STATE goes with a null address
     * from the add button, and EDIT_STATE goes with the tapped address.
     */
    public static final int NEW_STATE = 0;
    public static final int EDIT_STATE = 1;
    @Bind(R.id.rcy_address)
    RecyclerView rcyAddress;
    private BarginAddressAdapter mAdapter;
    /**
     * Copied in setData. Only the value 1 turns on the identity check and the clearing of each
     * address's cross-border field.
     */
    private int isCrossBorder;
    private Context context;

    public BarginSelectAddressDialog(Activity context) {
        super(context, R.layout.layout_bargin_address_dialog, R.style.dialog_bottom);
        this.context = context;
        Window win = this.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Full screen width and half its height, anchored to the bottom; a 1080 by 1920 pixel
            // screen gives a 1080 by 960 window.
            lp.width = DensityUtils.getScreenWidth(context);
            lp.height = DensityUtils.getScreenHeight(context) / 2;
            win.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before initRecycleView, which dereferences rcyAddress.
        ButterKnife.bind(this, this);
        initRecycleView();
    }

    private void initRecycleView() {
        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        // mAdapter is created here, so setData relies on this having run first.
        mAdapter = new BarginAddressAdapter(context);
        rcyAddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The identity check applies only to cross-border orders; any other flag value
                // goes straight to submission.
                if (isCrossBorder == 1) {
                    boolean checkResult = checkCrossBorderAddressValid(mAdapter.getData().get(position));
                    if (!checkResult) {
                        NoNetworkTip.show(context, "跨境商品需填写收货人实名及身份证信息");
                        // The user is sent to edit the incomplete address and the method returns,
                        // so nothing is submitted or posted and this dialog stays open.
                        final BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, BarginSelectAddressDialog.this);
                        barginNewAddressDialog.setData(isCrossBorder, mAdapter.getData().get(position), EDIT_STATE);
                        barginNewAddressDialog.show();
                        return;
                    }
                }
                // The server request does not block. The event is posted and the dialog dismissed
                // right away, whatever the request's outcome.
                submitSelectDeliveryAddress(mAdapter.getData().get(position));
                EventBus.getDefault().post(new BargainDeliveryEvent().setDeliveryId(mAdapter.getData().get(position).getDeliveryId()));
                dismiss();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The edit icon opens the editor for any address, with no cross-border check.
                    case R.id.iv_address_edit:
                        final BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, BarginSelectAddressDialog.this);
                        barginNewAddressDialog.setData(isCrossBorder, mAdapter.getData().get(position), EDIT_STATE);
                        barginNewAddressDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * The list is changed in place and handed to the adapter as the same object.
     */
    public void setData(int isCrossBorder, List<AddressBean> data) {
        this.isCrossBorder = isCrossBorder;
        if (this.isCrossBorder == 1) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setIsCrossBorderBusiness("");
            }
        }
        sotrAddress(data);
        mAdapter.setNewData(data);
    }

    /**
     * True only when the real name, ID number and both ID card picture fields are all non-empty; a
     * single empty field fails the address.
     */
    private boolean checkCrossBorderAddressValid(AddressBean item) {
        return !(StringUtils2.isEmpty(item.getRealName())
                || StringUtils2.isEmpty(item.getCardNo())
                || StringUtils2.isEmpty(item.getCardPositivePic())
                || StringUtils2.isEmpty(item.getCardNativePic()));
    }

    @OnClick({R.id.iv_address_close, R.id.btn_address_add})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            case R.id.btn_address_add:
                final BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, BarginSelectAddressDialog.this);
                barginNewAddressDialog.setData(isCrossBorder, null, NEW_STATE);
                barginNewAddressDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    //提交选择的地址
    private void submitSelectDeliveryAddress(AddressBean addressBean) {
        // The customer id is turned into a string by concatenation and the 1 is passed as is. Both
        // callbacks are empty, so the result is ignored here.
        EasySupportApi.getInstance().submitSelectDeliveryAddress("" + AppSession.customer.getCustomerId(), addressBean
                .getDeliveryId(), 1, new HttpCallback(context) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    private void sotrAddress(List<AddressBean> addressBeans) {
        // For each index, that entry's inRange is set to empty and then the whole list is sorted
        // again.
        for (int i = 0; i < addressBeans.size(); i++) {
            addressBeans.get(i).setInRange("");
            Collections.sort(addressBeans, new Comparator() {
                public int compare(Object o1, Object o2) {
                    AddressBean s1 = (AddressBean) o1;
                    AddressBean s2 = (AddressBean) o2;
                    // A larger inRange, parsed as an int, sorts first. The comparator returns -1
                    // when the first value is larger, 0 only when both hold the same String
                    // object, and 1 otherwise.
                    return NumberUtils.toInt(s1.getInRange())>NumberUtils.toInt(s2.getInRange())?-1:(s1.getInRange()==s2.getInRange())?0:1;
                }
            });
        }
    }

    @Override
    public void updateData() {
        // Listener method for the new-address dialog, which receives this dialog as its listener;
        // it closes the selector rather than reloading its list.
        dismiss();
    }
}
