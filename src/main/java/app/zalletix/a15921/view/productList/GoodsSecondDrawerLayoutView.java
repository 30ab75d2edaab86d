/*
 * Builds the brand filter into a given container and keeps one flag, allSelected, in step with the
 * brands' checked marks. An item click toggles that brand's mark, and the flag then becomes true
 * exactly when no brand is marked. The all-brands text and the reset button both clear every mark.
 * Confirm only calls rightEnter, and the listener reads the flag and the adapter's beans to learn
 * the choice.
 */
package app.zalletix.a15921.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * The brand filter in the right drawer of a goods list: "全部品牌" or any of the brands listed, a reset and a
 * confirm button. Confirming tells the {@link AllBrandGoods} listener, which reads the choice back.
 */
public class GoodsSecondDrawerLayoutView {

    /** Told when the brand choice is confirmed. */
    public interface AllBrandGoods {
        void rightEnter();
    }

    private final SpinnerAdapter adapter;
    private final TextView allBrandTv;
    /**
     * True when no brand is checked. It starts true, matching the empty adapter.
     */
    private boolean allSelected = true;

    public GoodsSecondDrawerLayoutView(Context context, RelativeLayout container, final AllBrandGoods listener) {
        // The layout is inflated without attaching and then added, so it gets layout params for
        // the container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_second_drawer, container, false);
        container.addView(view);
        allBrandTv = (TextView) view.findViewById(R.id.drawer_all_brand_tv);
        ListView brandLv = (ListView) view.findViewById(R.id.drawer_brand_lv);
        adapter = new SpinnerAdapter(context);
        brandLv.setAdapter(adapter);
        brandLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The checked mark lives on the GoodsAllBrandBean itself, which is what the
                // listener later reads back. With brands A and B, clicking A marks it and
                // allSelected becomes false; clicking A again leaves none marked, so it becomes
                // true.
                GoodsAllBrandBean brand = adapter.getItem(position);
                brand.setChecked(!brand.isChecked());
                setAllSelected(!anyChecked());
            }
        });
        allBrandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every mark brings back the all-brands choice, the same as the reset
                // button.
                clearChecks();
            }
        });
        view.findViewById(R.id.drawer_reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecks();
            }
        });
        view.findViewById(R.id.drawer_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm neither reads the choice nor closes anything; the listener pulls the
                // state through isAllSelected and the adapter.
                listener.rightEnter();
            }
        });
        // Marks the all-brands text selected before any brands are loaded.
        setAllSelected(true);
    }

    private boolean anyChecked() {
        // A linear scan over the adapter's data; an empty list counts as nothing checked.
        for (GoodsAllBrandBean brand : adapter.getData()) {
            if (brand.isChecked()) {
                return true;
            }
        }
        return false;
    }

    private void clearChecks() {
        for (GoodsAllBrandBean brand : adapter.getData()) {
            brand.setChecked(false);
        }
        // setAllSelected also notifies the adapter, so the cleared marks are redrawn.
        setAllSelected(true);
    }

    private void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        allBrandTv.setSelected(allSelected);
        adapter.notifyDataSetChanged();
    }

    /** Lists the brands to choose from, none chosen. */
    public void setBrandData(List<GoodsAllBrandBean> brands) {
        // The models are set first and then cleared, so a new list always starts with nothing
        // checked, even when the passed beans were checked.
        adapter.setModels(brands);
        clearChecks();
    }

    /**
     * Same as setBrandData.
     */
    public void setBrandList(List<GoodsAllBrandBean> brands) {
        setBrandData(brands);
    }

    /** Whether all brands are wanted (no brand chosen). */
    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Same as isAllSelected.
     */
    public boolean isAllBrandSelected() {
        return isAllSelected();
    }

    public SpinnerAdapter getSpinnerAdapter() {
        return adapter;
    }

    /**
     * Returns the same adapter as getSpinnerAdapter.
     */
    public SpinnerAdapter getBrandAdapter() {
        return adapter;
    }

    /** The brands of the filter, each marked when chosen. */
    public static class SpinnerAdapter extends U1CityAdapter<GoodsAllBrandBean> {

        public SpinnerAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every call rewrites the name, the selected state and the check
            // icon. Otherwise a reused row would keep the previous brand's state.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_second_drawer_brand, parent, false);
            }
            GoodsAllBrandBean brand = getItem(position);
            TextView nameTv = (TextView) convertView.findViewById(R.id.item_brand_name_tv);
            ImageView checkIv = (ImageView) convertView.findViewById(R.id.item_brand_check_iv);
            nameTv.setText(brand.getBrandName());
            // A checked brand draws its name as selected and shows the check icon; an unchecked
            // brand hides the icon.
            nameTv.setSelected(brand.isChecked());
            checkIv.setVisibility(brand.isChecked() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
