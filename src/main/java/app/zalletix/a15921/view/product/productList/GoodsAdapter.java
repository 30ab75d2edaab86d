package app.zalletix.a15921.view.product.productList;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;

/**
 * The goods of a goods grid list (search, category level, a ticket's goods, the collection): a cell per goods
 * with its picture, title and price (the promotion price when it has one) and, when the list allows it, a
 * button that puts it into the cart. A click on a cell opens the goods' detail in the list's store (the
 * customer's when none is given). The customer's collection never shows the cart button.
 */
public class GoodsAdapter extends U1CityAdapter<GoodsBean> {
    private final String storeId;
    private boolean showShoppingCart;
    private boolean isFavorList;
    private AddToCartHelper addToCartHelper;

    public GoodsAdapter(Context context) {
        this(context, false, 0);
    }

    /** showShoppingCart: whether the cells show the cart button at first; storeId: the store the goods are in. */
    public GoodsAdapter(Context context, boolean showShoppingCart, int storeId) {
        super(context);
        this.showShoppingCart = showShoppingCart;
        this.storeId = storeId > 0 ? String.valueOf(storeId) : AppUtils.getStoreId(context);
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        this.showShoppingCart = showShoppingCart;
        notifyDataSetChanged();
    }

    public void setIsFavorList(boolean isFavorList) {
        this.isFavorList = isFavorList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_rcy, parent, false);
        }
        final GoodsBean goods = getItem(position);
        ImageView picIv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
        TextView titleTv = (TextView) convertView.findViewById(R.id.item_goods_title_tv);
        TextView priceTv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
        ImageView cartIv = (ImageView) convertView.findViewById(R.id.item_goods_cart_iv);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(goods.getPicUrl()), R.drawable.list_loading_goods2, picIv);
        titleTv.setText(goods.getTitle());
        double price = goods.getPromotionPriceInDouble() > 0 ? goods.getPromotionPriceInDouble() : goods.getPrice();
        priceTv.setText("\u00a5" + new DecimalFormat("0.00").format(price));
        cartIv.setVisibility(showShoppingCart && !isFavorList ? View.VISIBLE : View.GONE);
        cartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addToCartHelper == null) {
                    addToCartHelper = new AddToCartHelper(context, new ProDetailSkuDialog((Activity) context));
                }
                addToCartHelper.addToCart((Activity) context, v, goods.getLocalItemId());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openProductDetailInStore(context, goods.getLocalItemId(), storeId);
            }
        });
        return convertView;
    }
}
