/*
 * Shows a confirm-receipt dialog for an order and hands the order's tid to a listener when the
 * user confirms. Build it with a context, optionally set the listener, then call
 * showConfirmReceive. Either button dismisses the dialog, and only the positive button forwards
 * the tid.
 */
package app.zalletix.a15921.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;

public class OrderConfirmReceiveShower implements View.OnClickListener {
    private AlertDialog dialog;
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public OrderConfirmReceiveShower(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void showConfirmReceive(OrderBean data) {
        if (data == null) return;
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_receive);
        Button btnPositive = ((Button) dialog.getWindow().findViewById(R.id.positive_btn));
        // The tid rides on the button's tag so onClick can read it back without a field; each call
        // to showConfirmReceive overwrites it with the new order's tid.
        btnPositive.setTag(data.getTid());
        btnPositive.setOnClickListener(this);
        ((Button) dialog.getWindow().findViewById(R.id.negative_btn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == R.id.positive_btn && confirmListener != null) {
            confirmListener.onConfirm((String) v.getTag());
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String tid);
    }
}
