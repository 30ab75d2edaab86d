package app.zalletix.a15921.view.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;
import app.zalletix.a15921.view.productList.WrapAdapter;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a goods grid (the goods tab, a brand's area): a cell per goods with its picture, title and
 * price (the promotion price when it has one) and, when the list allows it, a button that puts it into the
 * cart. A click on a cell opens the goods' detail: in the brand's store in a brand's area, else in the
 * customer's store. The adapter is shown through a {@link WrapAdapter}, which it refreshes with its rows.
 */
public class GoodsRcyAdapter extends RecyclerView.Adapter<GoodsRcyAdapter.GoodsViewHolder> {
    private final Context context;
    private final int storeId;
    private final List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
    private final AddToCartHelper addToCartHelper;
    private WrapAdapter wrapAdapter;
    private boolean showShoppingCart;
    private boolean isBrandPrefecture;
    private int goodsType;

    public GoodsRcyAdapter(Context context, int storeId) {
        this.context = context;
        this.storeId = storeId;
        this.addToCartHelper = new AddToCartHelper(context, new ProDetailSkuDialog((Activity) context));
    }

    public void setIsBrandPrefecture(boolean isBrandPrefecture) {
        this.isBrandPrefecture = isBrandPrefecture;
    }

    /** The kind of list the goods are shown in (5: the goods tab). */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void addWrapAdapter(WrapAdapter wrapAdapter) {
        this.wrapAdapter = wrapAdapter;
    }

    /** Whether the cells show the add-to-cart button. */
    public void setShowShoppingCart(boolean showShoppingCart) {
        this.showShoppingCart = showShoppingCart;
        refresh();
    }

    public void clearData() {
        goodsList.clear();
        refresh();
    }

    public void addData(List<GoodsBean> goods) {
        if (goods != null) {
            goodsList.addAll(goods);
        }
        refresh();
    }

    private void refresh() {
        notifyDataSetChanged();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_rcy, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(goods.getPicUrl()), R.drawable.list_loading_goods2, holder.picIv);
        holder.titleTv.setText(goods.getTitle());
        holder.priceTv.setText("\u00a5" + priceOf(goods));
        holder.cartIv.setVisibility(showShoppingCart ? View.VISIBLE : View.GONE);
        holder.cartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartHelper.addToCart((Activity) context, v, goods.getLocalItemId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String store = isBrandPrefecture && storeId > 0 ? String.valueOf(storeId) : AppUtils.getStoreId(context);
                ActivityRouter.openProductDetailInStore(context, goods.getLocalItemId(), store);
            }
        });
    }

    static String priceOf(GoodsBean goods) {
        double price = goods.getPromotionPriceInDouble() > 0 ? goods.getPromotionPriceInDouble() : goods.getPrice();
        return new DecimalFormat("0.00").format(price);
    }

    /** A goods cell. */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView titleTv;
        final TextView priceTv;
        final ImageView cartIv;

        GoodsViewHolder(View itemView) {
            super(itemView);
            picIv = (ImageView) itemView.findViewById(R.id.item_goods_pic_iv);
            titleTv = (TextView) itemView.findViewById(R.id.item_goods_title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.item_goods_price_tv);
            cartIv = (ImageView) itemView.findViewById(R.id.item_goods_cart_iv);
        }
    }
}
