/*
 * Fills a supplier grid inside a fragment: each instance attaches a SupplierAdapter to the given
 * GridView, and each cell shows a supplier's name and logo and opens that supplier's zone when
 * tapped. The cell at position 15 is shown instead as a "more" icon with no name and opens
 * AllSupplierActivity. An HTTP callback parses a JSON reply into GoodsSupplierBean and replaces
 * the adapter's rows with its supplier list. The optional logoSize, set by one constructor, forces
 * every logo to a square of that many pixels.
 */
package app.zalletix.a15921.view.productList.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.GoodsSupplierBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

public class GoodsClassSupplierView {

    private static final String TAG = "GoodsClassSupplierView";
    private Fragment fragment;
    private View contentView;
    /**
     * -1 means the logo keeps the size from the item layout; any other value becomes both its
     * width and height.
     */
    private int logoSize = -1;
    private GridView gridView;
    private SupplierAdapter adapter;
    /**
     * On a reply, parses the result as GoodsSupplierBean and clears existing rows before appending
     * the new list, so the grid shows only the latest reply; onError does nothing, so the current
     * rows stay.
     */
    private HttpCallback httpTask = new HttpCallback(fragment, false, false) {
        @Override
        public void onResult(HttpResponse httpResponse) throws Exception {
            String response = httpResponse.getResult();
            GoodsSupplierBean supplierBean = JsonUtils.getInstance().fromJson(response, GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> supplierList = supplierBean.getSupplierList();
            if (adapter.getCount() > 0)
                adapter.clear();

            adapter.addData(supplierList);
        }

        @Override
        public void onError(int code) {

        }
    };


    /**
     * Every constructor sets fragment before initData, because the adapter's constructor reads
     * fragment.getActivity(); the adapter is attached to the grid before any reply can fill it.
     */
    public GoodsClassSupplierView(Fragment fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
        initData();
    }

    /**
     * contentView is only stored; nothing else in this class reads it.
     */
    public GoodsClassSupplierView(Fragment fragment, GridView gridView, View contentView) {
        this.contentView = contentView;
        this.gridView = gridView;
        this.fragment = fragment;
        initData();
    }

    public GoodsClassSupplierView(Fragment fragment, GridView gridView, int logoSize) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.logoSize = logoSize;
        initData();
    }

    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SupplierAdapter();
        gridView.setAdapter(adapter);
    }

    public void refresh() {
    }


    private class SupplierAdapter extends U1CityAdapter {
        public SupplierAdapter() {
            super(fragment.getActivity());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each item is expected to be a GoodsSubSupplier, and its name is read below even for
            // position 15, so that item must exist too.
            final GoodsSupplierBean.GoodsSubSupplier supplierEntity = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            // A recycled cell is reused as is, and a new one is inflated only when none is passed
            // in.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
            }
            View layout = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
            ImageView ivLogo = ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
            TextView tvName = ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);
            StringUtils2.setText(tvName, supplierEntity.getSupplierName());
            ButtonStyler.getInstance().applyStyle(ivLogo);
            // Applied on every bind, so reused cells keep the same size; for example logoSize 120
            // makes each logo 120 by 120 pixels.
            if (logoSize != -1) {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                layoutParams.height = logoSize;
                layoutParams.width = logoSize;
                ivLogo.setLayoutParams(layoutParams);
            }
            // The sixteenth cell, position 15, overrides the name set above with an empty string
            // and shows the "more" icon instead of the supplier's logo.
            if (position == 15) {
                ivLogo.setImageResource(R.drawable.goods_ic_more);
                StringUtils2.setText(tvName, "");
            } else {
                // Other cells load the logo URL sized through ImageUrlUtils with 400, showing
                // list_loading_goods2 until the image arrives.
                ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(fragment.getActivity(), supplierEntity.getSupplierLogo(),400), R.drawable.list_loading_goods2, ivLogo);
            }

            // A new listener is set on every bind, replacing the one a recycled cell carried, so
            // the captured position and supplier always match what the cell now shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 15) { // 全部供货商
                        Intent intent = new Intent(fragment.getActivity(), AllSupplierActivity.class);
                        fragment.startActivity(intent);
                        return;
                    }
                    // Opens the supplier zone with this supplier's id and the store id from the
                    // current customer session.
                    ActivityRouter.openSupplierZone(fragment.getActivity(), supplierEntity.getSupplierId(), AppSession.CustomerSession.getStoreId());
                }
            });

            return convertView;
        }
    }
}
