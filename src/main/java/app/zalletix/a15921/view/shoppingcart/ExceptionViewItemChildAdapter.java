/*
 * Fills each row of an unavailable-goods list with picture, title, status tip and quantity from a
 * CartItemBean. Each field is written only when its value is non-empty, and the divider is shown
 * on every row after the first.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.List;

/**
 * 购物车异常商品
 */

public class ExceptionViewItemChildAdapter extends BaseQuickAdapter<CartItemBean,BaseViewHolder>{
    public ExceptionViewItemChildAdapter(List<CartItemBean> data) {
        super(R.layout.item_cart_item_exception_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemBean cartItem) {
        if(!StringUtils2.isEmpty(cartItem.getPicUrl())) {
            ImageLoader.getInstance().loadImage(cartItem.getPicUrl(), (ImageView) helper.getView(R.id.goods_pic_iv));
        }
        if(!StringUtils2.isEmpty(cartItem.getTitle())) {
            helper.setText(R.id.goods_title_tv, cartItem.getTitle());
        }
        if (!StringUtils2.isEmpty(cartItem.getInvalidCartTypeTips())){
            helper.setText(R.id.goods_sku_tv, cartItem.getInvalidCartTypeTips());
            // Invalid types from 1 to 3, and negative ones, color the tip with light_text_color; 0
            // and values above 3 use main_color. For example "2" gives light text and "5" gives
            // main color. The color is only set when a tip exists.
            if(NumberUtils.toInt(cartItem.getInvalidCartType()) != 0 && NumberUtils.toInt(cartItem.getInvalidCartType()) <= 3) {
                helper.setTextColor(R.id.goods_sku_tv, ResourceUtils.getColor(R.color.light_text_color));
            } else {
                helper.setTextColor(R.id.goods_sku_tv, ResourceUtils.getColor(R.color.main_color));
            }
        }
        if(!StringUtils2.isEmpty(cartItem.getItemNum())) {
            // Quantity gets an X prefix, so "3" is shown as X3.
            helper.setText(R.id.goods_num_tv, "X" + cartItem.getItemNum());
        }
        //第一行不显示分割线
        helper.setGone(R.id.item_line,helper.getLayoutPosition() != 0);
    }
}
