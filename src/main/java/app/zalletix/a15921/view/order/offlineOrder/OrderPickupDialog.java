/*
 * Shows, in a centred dialog, the code and QR code with which a customer collects a store-pickup
 * order, along with the store, its address and the expected pick-up time. The constructor sets up
 * the window and finds the views. show(OrderBean) fills the store lines from the order at once and
 * asks the server for the pick-up code by the order's id. Only when the answer arrives does it
 * fill the code and image and open the dialog. showOrder does the same thing under another name.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.order.OrderBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * 门店提货码: the code (and its QR code) with which the customer picks a store-pickup order up, with the store
 * and the pick-up time. The code is asked of the server each time.
 */
public class OrderPickupDialog extends Dialog {
    private Context mContext;
    private TextView codeTv;
    private ImageView qrCodeIv;
    private TextView storeTv;
    private TextView addressTv;
    private TextView timeTv;

    public OrderPickupDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        mContext = context;
        // The transparent window background leaves only the layout's own background visible around
        // the dialog's content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_pickup, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is the screen width less 70 dp, so it has 35 dp of margin on each side when
        // centred; a 1080 px screen at density 3 gives 1080 − 210 = 870 px.
        lp.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        codeTv = (TextView) view.findViewById(R.id.pickup_code_tv);
        qrCodeIv = (ImageView) view.findViewById(R.id.pickup_qr_code_iv);
        storeTv = (TextView) view.findViewById(R.id.pickup_store_tv);
        addressTv = (TextView) view.findViewById(R.id.pickup_address_tv);
        timeTv = (TextView) view.findViewById(R.id.pickup_time_tv);
        view.findViewById(R.id.pickup_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Asks for the order's pick-up code and shows it. */
    public void show(final OrderBean order) {
        // Overloads Dialog.show(). The store lines are set before the request so they are already
        // in place when the dialog opens; order must not be null, since its getters are called
        // straight away.
        storeTv.setText("提货门店：" + StringUtils2.nullToEmpty(order.getStoreName()));
        addressTv.setText("门店地址：" + StringUtils2.nullToEmpty(order.getStoreAddress()));
        // The time line is hidden when the order has no pick-up time.
        if (StringUtils2.isEmpty(order.getPickedUpTime())) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("预计自提时间：" + order.getPickedUpTime());
        }
        // The dialog opens only from inside this callback, so if onResult is not reached it never
        // appears.
        EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(order.getTid(), new HttpCallback(mContext) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                codeTv.setText(response.getString("scanPurchaseCode"));
                ImageLoader.getInstance().loadImage(response.getString("scanPurchaseQrCodeUrl"), qrCodeIv);
                // Calls Dialog's no-argument show() rather than this class's show(OrderBean), so
                // no second request is made.
                OrderPickupDialog.this.show();
            }
        });
    }

    public void showOrder(OrderBean order) {
        show(order);
    }
}
