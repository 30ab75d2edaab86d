/*
 * Shows delivery addresses in item_bargin_address rows, starting from an empty list. Each row
 * shows the receiver, the phone and the joined address. The row's edit icon is registered for
 * child clicks, so the adapter's child-click listener gets those taps.
 */
package app.zalletix.a15921.view.bargain.product;

import android.content.Context;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 砍价地址选择框里的收货地址：收货人、电话、地址，可编辑
 */
public class BarginAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public BarginAddressAdapter(Context context) {
        super(R.layout.item_bargin_address, new ArrayList<AddressBean>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_address_name, item.getReceiverName());
        helper.setText(R.id.tv_address_mobile, item.getReceiverMobile());
        // Null parts become empty text. For example, a missing city joins only the province,
        // region and detail, with no "null" in between.
        helper.setText(R.id.tv_address_detail, nonNull(item.getProvinceName()) + nonNull(item.getCityName())
                + nonNull(item.getRegionName()) + nonNull(item.getDetailAdress()));
        // The default tag is visible only when isDefault is "1"; any other value removes it from
        // the layout.
        helper.setGone(R.id.tv_address_default, "1".equals(item.getIsDefault()));
        helper.addOnClickListener(R.id.iv_address_edit);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
