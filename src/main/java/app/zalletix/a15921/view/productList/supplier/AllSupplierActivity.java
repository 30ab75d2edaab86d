/*
 * Shows suppliers in a grid. initView sets up the title, the back button and an inline adapter;
 * initData requests the list for the current customer and fills the adapter with the parsed
 * result. Each cell loads the supplier's logo and name, and a click on its area opens that
 * supplier's zone for the current store. An error callback leaves the grid as it was.
 */
package app.zalletix.a15921.view.productList.supplier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * All the suppliers (EasySupport.GetSupplierList) with their logos; a click opens the supplier's area.
 */
public class AllSupplierActivity extends BaseActivity {
    /**
     * Created in initView and filled by the callback in initData, so it must exist before the
     * response arrives.
     */
    private U1CityAdapter<GoodsSupplierBean.GoodsSubSupplier> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_all_supplier, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("\u5168\u90e8\u4f9b\u8d27\u5546");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        adapter = new U1CityAdapter<GoodsSupplierBean.GoodsSubSupplier>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_supplier, parent, false);
                }
                final GoodsSupplierBean.GoodsSubSupplier supplier = getItem(position);
                ImageView logoIv = ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
                TextView nameTv = ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);
                // A null logo is passed as an empty string rather than null.
                ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(supplier.getSupplierLogo()), R.drawable.list_loading_goods2, logoIv);
                StringUtils2.setText(nameTv, supplier.getSupplierName());
                // The listener is set on every bind, so a recycled cell opens the supplier it now
                // shows.
                ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store id is read from the session when the click happens, not when
                        // the cell is drawn.
                        ActivityRouter.openSupplierZone(AllSupplierActivity.this, supplier.getSupplierId(), AppSession.getStoreId());
                    }
                });
                return convertView;
            }
        };
        ((GridView) findViewById(R.id.all_supplier_gv)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        EasySupportApi.getInstance().getSupplierList(String.valueOf(AppSession.getCustomerId()), "0", new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                // A parse failure throws out of onResult; its throws clause hands the exception to
                // HttpCallback.
                GoodsSupplierBean bean = JsonUtils.getInstance().fromJson(response.getResult(), GoodsSupplierBean.class);
                adapter.setModels(bean.getSupplierList());
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }
}
