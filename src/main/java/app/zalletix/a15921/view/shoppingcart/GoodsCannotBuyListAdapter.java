/*
 * Binds goods that cannot be bought into rows of a caller-chosen layout, which must contain the
 * title, sku, status tip, quantity and picture views written below.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.AvailableGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 不可购买商品的提示adapter
 */

public class GoodsCannotBuyListAdapter extends BaseQuickAdapter<AvailableGoodsBean,BaseViewHolder>{
    public GoodsCannotBuyListAdapter(int layoutResId, List<AvailableGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {
        helper.setText(R.id.goods_title_tv, item.getTitle());
        helper.setText(R.id.goods_sku_tv, item.getSkuProperty());
        helper.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
        // Every field is written on each bind with no empty check, and the quantity is prefixed
        // with X.
        helper.setText(R.id.goods_num_tv, "X" + item.getItemNum());
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));
    }

}
