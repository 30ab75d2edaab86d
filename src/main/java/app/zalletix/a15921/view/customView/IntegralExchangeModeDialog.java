package app.zalletix.a15921.view.customView;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import app.zalletix.a15921.R;

/**
 * The bottom dialog choosing how a points exchange is received: by express delivery or picked up in the store.
 * The listener hears the choice; the close button closes the dialog.
 */
public class IntegralExchangeModeDialog extends BottomSheetDialog {
    /** Delivered by express. */
    public static final int MODE_EXPRESS = 0;
    /** Picked up in the store. */
    public static final int MODE_TO_SHOP = 1;

    private iSelectExchangeModeListener mListener;

    /** Told the way chosen: {@link #MODE_EXPRESS} or {@link #MODE_TO_SHOP}. */
    public interface iSelectExchangeModeListener {
        void selectExchangeModeListener(int exchangeMode);
    }

    public IntegralExchangeModeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_integral_exchange_mode);
        findViewById(R.id.ll_ExpressDelivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(MODE_EXPRESS);
            }
        });
        findViewById(R.id.ll_ToShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(MODE_TO_SHOP);
            }
        });
        findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void select(int mode) {
        if (mListener != null) {
            mListener.selectExchangeModeListener(mode);
        }
    }

    public void setSelectExchangeModeListener(iSelectExchangeModeListener listener) {
        mListener = listener;
    }
}
