/*
 * Binds the scan-to-buy cart list, which has two row kinds. Type 1 rows have an editable quantity,
 * and type 2 rows show an invalid-item tip with a fixed quantity. Quantity taps do not change the
 * bean. Instead they post a ScanBuyEvent on the default EventBus with the cart item id. A type 2
 * event carries the new count, and a type 3 event is posted once the user confirms removal when
 * reducing from 1. Whoever subscribes to ScanBuyEvent handles both events.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.event.ScanBuyEvent;
import app.zalletix.a15921.model.javabean.scan.ScanBuyCartListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartListAdapter extends BaseMultiItemQuickAdapter<ScanBuyCartListBean, BaseViewHolder> {

    /**
     * BaseMultiItemQuickAdapter takes each row's view type from the bean's item type, and here
     * types 1 and 2 are mapped to their layouts; no other type has a layout registered.
     */
    public CartListAdapter(List<ScanBuyCartListBean> data) {
        super(data);
        addItemType(1, R.layout.item_scan_buy_cart_list_normal);
        addItemType(2, R.layout.item_scan_buy_cart_list_exception);
    }

    @Override
    public void setNewData(@Nullable List<ScanBuyCartListBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanBuyCartListBean item) {
        // Dispatches on the holder's view type, which matches the types registered in the
        // constructor; any other type binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                setNormalViewData(baseViewHolder, item);
                break;
            case 2:
                setExceptionViewData(baseViewHolder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the fields only when they are non-empty, and shows the member price prefixed with ¥.
     */
    private void setNormalViewData(BaseViewHolder helper, final ScanBuyCartListBean item) {
        if (StringUtils2.isNotEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtils2.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtils2.isNotEmpty(item.getSkuProperty())) {
            helper.setText(R.id.sku_tv, item.getSkuProperty());
        }
        if (StringUtils2.isNotEmpty(item.getMemberPrice())) {
            helper.setText(R.id.price_tv, "¥" + item.getMemberPrice());
        }

        EditNumView editNumView = helper.getView(R.id.num_view);

        if (StringUtils2.isNotEmpty(item.getItemNum())) {
            editNumView.setText(item.getItemNum());
        }
        // The listener is replaced on every bind, so its closure always refers to the item now
        // bound to this row.
        editNumView.setOnNumChangeListener(new EditNumView.OnNumChangeListener() {
            @Override
            public void increase(TextView numTv) {
                // Increase passes isReduce as false, and reduce passes it as true.
                changeCartItemNum(numTv, false, item);
            }

            @Override
            public void reduce(TextView numTv) {
                changeCartItemNum(numTv, true, item);
            }
        });
    }

    /**
     * Reads the current count back from the text view, not from the bean, so the count shown on
     * screen drives the change.
     */
    private void changeCartItemNum(final TextView numTv, boolean isReduce, final ScanBuyCartListBean item) {
        String numStr = numTv.getText().toString();
        int num = NumberUtils.toInt(numStr);

        // Reducing from 1 asks for confirmation instead of going to 0; the type 3 event with the
        // cart id is posted only from the confirm callback.
        if (num == 1 && isReduce) {
            DialogHelper.getInstance().with(numTv.getContext()).setContent("确定删除该商品？").setOnConfirmListener(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    EventBus.getDefault().post(new ScanBuyEvent().setType(3).setCartItemId(item.getItemCartId()));
                }
            }).show();
        } else {
            if (isReduce) {
                num--;
            } else {
                num++;
            }
            String newNum = String.valueOf(num);
            //是否超库存
            int storeCount = NumberUtils.toInt(item.getStoreCount());
            boolean isOverNum = NumberUtils.toInt(newNum) > storeCount;
            if (!isOverNum) {
                numTv.setText(newNum);
            }

            // Posted for both directions and whether or not stock is exceeded, so in the example
            // above the event still carries item number "6".
            EventBus.getDefault().post(new ScanBuyEvent().setType(2).setCartItemId(item.getItemCartId()).setItemNum(newNum));

        }
    }

    /**
     * Type 2 rows have no editing controls; they show the invalid-type tip and the quantity with
     * an X prefix, filled only when non-empty.
     */
    private void setExceptionViewData(BaseViewHolder helper, ScanBuyCartListBean item) {
        if (StringUtils2.isNotEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtils2.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtils2.isNotEmpty(item.getInvalidCartTypeTips())) {
            helper.setText(R.id.invalid_cart_type_tips_tv, item.getInvalidCartTypeTips());
        }
        if (StringUtils2.isNotEmpty(item.getItemNum())) {
            helper.setText(R.id.num_tv, "X" + item.getItemNum());
        }
    }
}
