package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15921.view.productList.FlowLayout;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * One SKU prop of a product (e.g. colour) with its values to choose from: at most one value is chosen. A
 * value whose stock is gone ({@link #updateGroupItem}) can't be chosen unless the stock is ignored. For the
 * operation type 1 a chosen value stays chosen when clicked again; for the others a second click lets it go.
 */
public class ProSkuItemNewView extends LinearLayout {

    /** Told when the choice of a prop view changes, and when a value without stock is clicked. */
    public interface ISkuSelectListener {
        /** The value at the position of the view's prop (valueKey: the prop's id) was chosen or let go. */
        void skuSelectListener(int viewIndex, String valueKey, int position);

        /** A value of the view that has no stock left was clicked. */
        void selectSkuListener(int viewIndex);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#ff5252");
    private static final int COLOR_DISABLED = Color.parseColor("#c9c9c9");

    private final TextView propNameTv;
    private final FlowLayout valuesFl;
    private ProSkuPropsBean model;
    private ISkuSelectListener skuSelectListener;
    private int operationType;
    private boolean ignoreStoreCount;
    private int selectedPosition = -1;
    private int[] storeCounts = new int[0];

    public ProSkuItemNewView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_pro_sku_prop, this, true);
        propNameTv = (TextView) findViewById(R.id.sku_prop_name_tv);
        valuesFl = (FlowLayout) findViewById(R.id.sku_prop_values_fl);
    }

    public void setSkuSelectListener(ISkuSelectListener skuSelectListener) {
        this.skuSelectListener = skuSelectListener;
    }

    /** The operation the values are chosen for (1: a chosen value can't be let go by clicking it again). */
    public void setOperatottpeType(int operationType) {
        this.operationType = operationType;
    }

    /** Whether values can be chosen whatever their stock. */
    public void setIgnoreStoreCount(boolean ignoreStoreCount) {
        this.ignoreStoreCount = ignoreStoreCount;
        refreshValues();
    }

    /** Shows the prop and its values, none chosen; each value counts as in stock until told otherwise. */
    public void setData(ProSkuPropsBean model) {
        this.model = model;
        propNameTv.setText(StringUtils2.nullToEmpty(model.getPropName()));
        valuesFl.removeAllViews();
        selectedPosition = -1;
        ProSkuPropsBean.Value[] values = model.getValues() == null ? new ProSkuPropsBean.Value[0] : model.getValues();
        storeCounts = new int[values.length];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < values.length; i++) {
            storeCounts[i] = 1;
            TextView valueTv = (TextView) inflater.inflate(R.layout.item_pro_sku_value, valuesFl, false);
            valueTv.setText(values[i].getValueName());
            final int position = i;
            valueTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValueClick(position);
                }
            });
            valuesFl.addView(valueTv);
        }
        refreshValues();
    }

    private int viewIndex() {
        return getParent() instanceof android.view.ViewGroup ? ((android.view.ViewGroup) getParent()).indexOfChild(this) : 0;
    }

    private void onValueClick(int position) {
        if (!ignoreStoreCount && storeCounts[position] <= 0) {
            if (skuSelectListener != null) {
                skuSelectListener.selectSkuListener(viewIndex());
            }
            return;
        }
        if (position == selectedPosition) {
            if (operationType == 1) {
                return;
            }
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        refreshValues();
        if (skuSelectListener != null) {
            skuSelectListener.skuSelectListener(viewIndex(), getSkuCategoryId(), position);
        }
    }

    private void refreshValues() {
        for (int i = 0; i < valuesFl.getChildCount(); i++) {
            TextView valueTv = (TextView) valuesFl.getChildAt(i);
            boolean enabled = ignoreStoreCount || storeCounts[i] > 0;
            valueTv.setSelected(i == selectedPosition);
            valueTv.setTextColor(i == selectedPosition ? COLOR_SELECTED : enabled ? COLOR_NORMAL : COLOR_DISABLED);
        }
    }

    public int getValueSize() {
        return valuesFl.getChildCount();
    }

    /** Tells the stock of the value at the position, given the values chosen in the other props. */
    public void updateGroupItem(int position, int storeCount) {
        if (position >= 0 && position < storeCounts.length) {
            storeCounts[position] = storeCount;
            refreshValues();
        }
    }

    /** The chosen value as "propId:valueId", or "" when none is chosen. */
    public String getSelectSkuIdGroup() {
        if (selectedPosition < 0) {
            return "";
        }
        return model.getPropId() + ":" + model.getValues()[selectedPosition].getValueId();
    }

    /** The chosen value's name, or "" when none is chosen. */
    public String getSelectValueName() {
        return selectedPosition < 0 ? "" : StringUtils2.nullToEmpty(model.getValues()[selectedPosition].getValueName());
    }

    /** Chooses the value of that name, if the prop has one. */
    public void selectValueByName(String valueName) {
        ProSkuPropsBean.Value[] values = model.getValues() == null ? new ProSkuPropsBean.Value[0] : model.getValues();
        for (int i = 0; i < values.length; i++) {
            if (StringUtils2.isEqual(values[i].getValueName(), valueName)) {
                selectedPosition = i;
                refreshValues();
                return;
            }
        }
    }

    /** The prop's id. */
    public String getSkuCategoryId() {
        return model.getPropId();
    }

    public String getPropName() {
        return StringUtils2.nullToEmpty(model.getPropName());
    }

    public ProSkuPropsBean getModel() {
        return model;
    }
}
