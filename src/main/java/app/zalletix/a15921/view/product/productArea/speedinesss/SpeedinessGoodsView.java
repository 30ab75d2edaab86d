/*
 * Keeps a list of take-away goods shown by an inner RecyclerView adapter and turns each row's plus
 * and minus clicks into cart requests through a ProSkuPresenter. A click on goods without SKUs
 * goes straight to the presenter's takeAwayCart. A plus click on goods with SKUs first loads its
 * SKU info, which returns in itemSkuInfo and opens the SKU dialog; the dialog's confirmed choice
 * comes back to addCart and is sent to the same cart call. The presenter reports the new count to
 * takeAwayCartResult, which stores it in the goods, redraws the rows and posts a cart event. The
 * last clicked goods is kept in selectedGoods, so the SKU callbacks must follow a click.
 */
package app.zalletix.a15921.view.product.productArea.speedinesss;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuPresenter;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.EventPoster;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods list of the quick delivery (stock type "1") and next-day service (stock type "2") screens, in
 * their RecyclerView: a row per goods with its picture, title, price and the count in the cart, which the
 * plus and minus buttons change (goods with SKUs choose one in the SKU dialog and are taken out in the cart).
 * A click on a row opens the goods' detail for the stock type (with the city's delivery or the region).
 */
public class SpeedinessGoodsView implements ProSkuContract, ProSkuDialogContract, ProDetailSkuDialog.SkuOperationListener {
    private final Activity activity;
    private final String stockType;
    private final ImageView carIv;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private final List<TakeAwayGoodsBean> goodsList = new ArrayList<TakeAwayGoodsBean>();
    private final ProSkuPresenter skuPresenter;
    private final ProDetailSkuDialog skuDialog;
    /**
     * Set by every plus or minus click and read by itemSkuInfo and addCart to know which goods the
     * SKU choice is for.
     */
    private TakeAwayGoodsBean selectedGoods;
    /**
     * Never null: setRegionCode turns null into "", and "" is also the value until it is called.
     */
    private String regionCode = "";
    /**
     * When null, a row click opens the detail by region instead of by city delivery.
     */
    private SpeedinessBean.CityDelivery cityDelivery;

    public SpeedinessGoodsView(Activity activity, Fragment fragment, RecyclerView recyclerView, String stockType) {
        // Without a cart icon, takeAwayCartResult skips the nod animation.
        this(activity, fragment, recyclerView, stockType, null);
    }

    /** carIv: the screen's cart icon, which nods when goods go into the cart. */
    public SpeedinessGoodsView(Activity activity, Fragment fragment, RecyclerView recyclerView, String stockType, ImageView carIv) {
        this.activity = activity;
        this.stockType = stockType;
        this.carIv = carIv;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        skuPresenter = new ProSkuPresenter(activity);
        // The presenter reports SKU info and cart results back to this object through both
        // contracts.
        skuPresenter.setSkuContract(this);
        skuPresenter.setSkuDialogContract(this);
        skuDialog = new ProDetailSkuDialog(activity);
        // The dialog's confirmed choice arrives in this object's addCart.
        skuDialog.setSkuOperationListener(this);
    }

    /** The region the goods are delivered to (the next-day service's). */
    public void setRegionCode(String regionCode) {
        this.regionCode = StringUtils2.nullToEmpty(regionCode);
    }

    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    /** Shows a page of goods: the first (isDown) in place of the rows, the others after them. */
    public void setGoodsData(List<TakeAwayGoodsBean> goods, boolean isDown, int total) {
        // total is not read; a first page clears the rows before appending, and a null list with
        // isDown true leaves the list empty.
        if (isDown) {
            goodsList.clear();
        }
        if (goods != null) {
            goodsList.addAll(goods);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as setGoodsData.
     */
    public void setData(List<TakeAwayGoodsBean> goods, boolean isDown, int total) {
        setGoodsData(goods, isDown, total);
    }

    /**
     * The customer id as text, as every presenter call here takes it.
     */
    private String customerId() {
        return String.valueOf(AppSession.getCustomerId());
    }

    private void changeCount(View view, TakeAwayGoodsBean goods, boolean add) {
        selectedGoods = goods;
        // Stock check before any request: with 3 in the cart and a store count of 3, a plus click
        // only shows the under-stock tip.
        if (add && goods.getItemNum() >= goods.getStoreCount()) {
            NoNetworkTip.show(activity, activity.getString(R.string.under_stock));
            return;
        }
        // A minus click with nothing in the cart does nothing.
        if (!add && goods.getItemNum() <= 0) {
            return;
        }
        // Goods with SKUs need a chosen SKU, so a plus click only fetches SKU info and a minus
        // click only shows the tip.
        if (goods.isHasSku()) {
            if (add) {
                skuPresenter.loadSkuInfo(customerId(), goods.getLocalItemId(), "0", regionCode, view);
            } else {
                NoNetworkTip.show(activity, activity.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
            }
            return;
        }
        // Sends a count of "1" with SKU "0", 1 for a plus click and 0 for a minus click, no
        // processing id, and the stock type parsed to an int.
        skuPresenter.takeAwayCart(customerId(), goods.getLocalItemId(), "1", "0", add ? 1 : 0, "",
                NumberUtils.toInt(stockType), regionCode, view);
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean skuInfo) {
        // SKU info without stock shows the under-stock tip instead of the dialog.
        if (skuInfo.getStoreCount() <= 0) {
            NoNetworkTip.show(activity, activity.getString(R.string.under_stock));
            return;
        }
        skuDialog.setProDetailBean(skuInfo, selectedGoods.getLocalItemId(), "", 0, stockType);
        // Same operation type that ProSkuDialog.setBtnState uses for adding to the cart.
        skuDialog.setOperationType(0, 1);
        skuDialog.show();
    }

    @Override
    public void getAreaListSuccess(String areaList) {
    }

    @Override
    public void getAreaListError() {
    }

    @Override
    public void addCart(Map<String, Object> params, Button addCartBtn) {
        // The dialog's params must hold ItemCount, SkuId and ProcessingId, since each is read with
        // toString; the add flag is always 1 here.
        skuPresenter.takeAwayCart(customerId(), selectedGoods.getLocalItemId(), params.get("ItemCount").toString(),
                params.get("SkuId").toString(), 1, params.get("ProcessingId").toString(), NumberUtils.toInt(stockType), regionCode, addCartBtn);
    }

    @Override
    public void buyNow(Map<String, Object> params, Button buyBtn) {
    }

    @Override
    public void addCartSuccess(int cartNum) {
    }

    @Override
    public void takeAwayCartResult(String localItemId, int addNum, int cartNum) {
        // Goods no longer in the list, such as after a new first page, still get a redraw and a
        // cart event, but no stored count.
        TakeAwayGoodsBean goods = findGoods(localItemId);
        if (goods == null) {
            adapter.notifyDataSetChanged();
            EventPoster.getInstance().postCartEvent();
            return;
        }
        // Compares with the old count before it is overwritten, so only an increase nods: old 2
        // and new 3 nods, old 2 and new 1 does not. The icon scales from 1 to 1.2 about its centre
        // for 200 ms.
        if (addNum > goods.getItemNum() && carIv != null) {
            ScaleAnimation nod = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, carIv.getWidth() / 2f, carIv.getHeight() / 2f);
            nod.setDuration(200);
            carIv.startAnimation(nod);
        }
        goods.setItemNum(String.valueOf(addNum));
        adapter.notifyDataSetChanged();
        // Posted so the other cart views can update their counts.
        EventPoster.getInstance().postCartEvent();
    }

    private TakeAwayGoodsBean findGoods(String localItemId) {
        for (TakeAwayGoodsBean g : goodsList) {
            // A null id never matches, and the first goods with the id wins.
            if (localItemId != null && localItemId.equals(g.getLocalItemId())) {
                return g;
            }
        }
        return null;
    }

    @Override
    public void buyResult(String buyParams) {
    }

    @Override
    public void contractError(int errorType, HttpResponse response, String message) {
    }

    /** The rows of the goods. */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsHolder> {

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_speediness_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, int position) {
            // Final so the click listeners below act on this row's goods.
            final TakeAwayGoodsBean goods = goodsList.get(position);
            ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(goods.getPicUrl()), R.drawable.list_loading_goods2, holder.picIv);
            holder.titleTv.setText(StringUtils2.nullToEmpty(goods.getTitle()));
            // The member price text behind a yuan sign.
            holder.priceTv.setText("\u00a5" + StringUtils2.nullToEmpty(goods.getMemberPrice()));
            holder.numTv.setText(String.valueOf(goods.getItemNum()));
            // INVISIBLE rather than GONE, so the count and minus button keep their space when
            // nothing is in the cart.
            holder.numTv.setVisibility(goods.getItemNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.minusIv.setVisibility(goods.getItemNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.minusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(v, goods, false);
                }
            });
            holder.addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(v, goods, true);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A city delivery, once set, wins over the region code.
                    if (cityDelivery != null) {
                        ActivityRouter.openSpeedinessProductDetail(activity, goods.getLocalItemId(), AppSession.getStoreId(), stockType, cityDelivery);
                    } else {
                        ActivityRouter.openProductDetailWithRegion(activity, goods.getLocalItemId(), AppSession.getStoreId(), stockType, regionCode);
                    }
                }
            });
        }
    }

    /** A goods row. */
    private static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView titleTv;
        final TextView priceTv;
        final ImageView minusIv;
        final TextView numTv;
        final ImageView addIv;

        GoodsHolder(View itemView) {
            super(itemView);
            // Looks up the row's views once, so binding needs no lookups.
            picIv = (ImageView) itemView.findViewById(R.id.item_speediness_pic_iv);
            titleTv = (TextView) itemView.findViewById(R.id.item_speediness_title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.item_speediness_price_tv);
            minusIv = (ImageView) itemView.findViewById(R.id.item_speediness_minus_iv);
            numTv = (TextView) itemView.findViewById(R.id.item_speediness_num_tv);
            addIv = (ImageView) itemView.findViewById(R.id.item_speediness_add_iv);
        }
    }
}
