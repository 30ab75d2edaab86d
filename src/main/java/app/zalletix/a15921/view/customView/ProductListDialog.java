package app.zalletix.a15921.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.AvailableGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * The dialog listing the goods of an order that can't be paid any more but can still be bought: each with its
 * picture, title, SKU and number, a button (to put them back in the cart) and a close button; the caller sets the
 * two listeners.
 */
public class ProductListDialog extends Dialog {

    /**
     * @param goods the goods to list
     * @param type  the kind of list (the app shows one kind, 0)
     */
    public ProductListDialog(Context context, List<AvailableGoodsBean> goods, int type) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_product_list);
        setCancelable(false);
        RecyclerView goodsRv = (RecyclerView) findViewById(R.id.dialog_product_list_rv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        GoodsAdapter adapter = new GoodsAdapter();
        goodsRv.setAdapter(adapter);
        adapter.setNewData(goods);
    }

    /** The button that puts the goods back in the cart. */
    public void setBtnClickListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_product_list_btn).setOnClickListener(listener);
    }

    public void setIvCloseClickListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_product_list_close_iv).setOnClickListener(listener);
    }

    /** A row of the goods: picture, title, SKU and number. */
    private static class GoodsAdapter extends BaseQuickAdapter<AvailableGoodsBean, BaseViewHolder> {

        GoodsAdapter() {
            super(R.layout.item_product_list_dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default,
                    (ImageView) helper.getView(R.id.item_product_list_pic_iv));
            helper.setText(R.id.item_product_list_title_tv, item.getTitle());
            helper.setText(R.id.item_product_list_sku_tv, item.getSkuProperty());
            helper.setText(R.id.item_product_list_num_tv, "x" + item.getNum());
        }
    }
}
