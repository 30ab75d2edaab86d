/*
 * Shows a list of goods in a full-width dialog anchored to the bottom of the screen, using a
 * RecyclerView and a BaseQuickAdapter that the constructor builds. Each row binds a picture, a
 * title and a member price, and registers its add-cart view as a child-click target. A child click
 * passes the row's view and GoodsItem to the registered CallBack, if one is set, and then
 * dismisses the dialog. setGoodsList replaces the adapter's data in place. setCallBack returns the
 * dialog so it can be chained after the constructor.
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
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.scan.GoodsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The goods that share a scanned bar code, shown from the bottom of the screen; each row's cart button hands
 * the goods to the screen, which adds it to the cart.
 */
public class ScanGoodsListDialog extends AppCompatDialog {
    private CallBack mCallBack;
    /**
     * Kept so setGoodsList can replace the rows later; it is assigned at the end of the
     * constructor, so it is set once construction returns.
     */
    private BaseQuickAdapter<GoodsItem, BaseViewHolder> mAdapter;

    /** Where a row's buttons go. */
    public interface CallBack {
        void onGoodsListItemChildClick(View itemView, GoodsItem goodsItem);
    }

    public ScanGoodsListDialog(Context context, List<GoodsItem> goodsList) {
        super(context);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_goods_list);
        Window window = getWindow();
        // The window is laid out after the content is set: it spans the full width, its height
        // wraps the list, and it is anchored to the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView goodsRv = (RecyclerView) findViewById(R.id.goods_list_rv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<GoodsItem, BaseViewHolder> adapter = new BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.item_scan_goods_list, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsItem item) {
                // Rows without a picture URL skip the image loader call entirely.
                if (StringUtils2.isNotEmpty(item.getPicUrl())) {
                    ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
                }
                helper.setText(R.id.title_tv, item.getTitle());
                // An empty member price shows as an empty string rather than a bare currency sign;
                // otherwise the sign is prefixed, so "12.5" shows as the sign followed by "12.5".
                helper.setText(R.id.price_tv, StringUtils2.isEmpty(item.getMemberPrice()) ? "" : "\u00a5" + item.getMemberPrice());
                // Without this registration, taps on the cart view never reach the child-click
                // listener set below.
                helper.addOnClickListener(R.id.add_cart_iv);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is optional, and dismiss runs either way; because it runs after the
                // callback, the callback acts while the dialog is still open.
                if (mCallBack != null) {
                    // The item is read by position from the adapter's current data, so after
                    // setGoodsList it comes from the new list.
                    mCallBack.onGoodsListItemChildClick(view, (GoodsItem) adapter.getData().get(position));
                }
                dismiss();
            }
        });
        goodsRv.setAdapter(adapter);
        mAdapter = adapter;
    }

    /** Shows these goods instead of the ones shown before. */
    public void setGoodsList(List<GoodsItem> goodsList) {
        // setNewData replaces the adapter's list and refreshes the RecyclerView.
        mAdapter.setNewData(goodsList);
    }

    /**
     * With a null callback, a row click only dismisses the dialog.
     */
    public ScanGoodsListDialog setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }
}
