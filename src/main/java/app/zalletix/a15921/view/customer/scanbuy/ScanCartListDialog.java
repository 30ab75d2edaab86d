/*
 * A bottom-anchored, full-width dialog listing the scan-and-buy cart. The constructor flattens the
 * server's grouped carts through CartListConverter into rows for a CartListAdapter, and setNewData
 * repeats that conversion whenever the cart changes. The screen sets the store name and total
 * afterwards, and the checkout button only calls back to it.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.scan.StatisticsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The scan-and-buy cart, shown from the bottom of the screen: the store's name, the goods in the cart (their
 * counts change or the goods go through the rows' own buttons), the total and the way to checkout.
 */
public class ScanCartListDialog extends AppCompatDialog {
    private TextView mShopNameTv;
    private TextView mTotalAmountTv;
    private CartListAdapter mAdapter;
    private CallBack mCallBack;

    /** Where the checkout button goes. */
    public interface CallBack {
        void cartListToSettle();
    }

    public ScanCartListDialog(Context context, List<ShoppingCartBean> cartList) {
        super(context);
        // The title feature must be requested before setContentView, since a window's features
        // cannot change once it has content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_cart_list);
        Window window = getWindow();
        // Bottom gravity plus a full-width layout make the dialog sit at the lower edge, stretch
        // across the screen and grow only as tall as its content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mShopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        mTotalAmountTv = (TextView) findViewById(R.id.total_amount_tv);
        RecyclerView cartRv = (RecyclerView) findViewById(R.id.cart_list_rv);
        cartRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CartListAdapter(CartListConverter.convert(cartList));
        cartRv.setAdapter(mAdapter);
        findViewById(R.id.settle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the checkout tap is ignored.
                if (mCallBack != null) {
                    mCallBack.cartListToSettle();
                }
            }
        });
    }

    public ScanCartListDialog setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public void setShopName(String shopName) {
        mShopNameTv.setText(shopName);
    }

    public void setTotalAmount(StatisticsBean statistics) {
        // A missing statistics object and an empty total both show "0"; otherwise the amount
        // string is appended unchanged after a fixed label.
        String total = statistics == null || StringUtils2.isEmpty(statistics.getTotalAmount()) ? "0" : statistics.getTotalAmount();
        mTotalAmountTv.setText("\u5408\u8ba1\uff1a\u00a5" + total);
    }

    /**
     * The whole list is rebuilt from the new carts; a null list gives no rows, since the converter
     * returns an empty list for null.
     */
    public void setNewData(List<ShoppingCartBean> cartList) {
        mAdapter.setNewData(CartListConverter.convert(cartList));
    }
}
