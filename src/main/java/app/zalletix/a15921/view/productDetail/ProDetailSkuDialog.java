/*
 * setProDetailBean must be called first. It builds one ProSkuItemNewView per SKU prop and the
 * processing chips, then recomputes each value's stock and redraws. Every later change ends in
 * refresh: a value picked in a prop view (reported through the select callbacks),
 * setSelectSkuNameGroup, setOperationType, or the count buttons. refresh derives the picture,
 * price, stock and labels from the current choice instead of storing them. The chosen SKU is found
 * by joining the prop views' chosen groups, matching that string against the ppath map, and then
 * finding the item with the same SkuId. confirm checks the choice against stock before it builds
 * the map for the listener.
 */
package app.zalletix.a15921.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15921.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15921.presenter.productDetail.ProSkuRequester;
import app.zalletix.a15921.view.productList.FlowLayout;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SKU dialog of a product: the customer chooses a value of each SKU prop (colour, size...), a processing
 * when the product offers some, and the count, seeing the chosen SKU's picture, price and stock. The confirm
 * button hands the choice to the {@link SkuOperationListener}: addCart for the operation type 0 (add to
 * cart), buyNow for the others (1 buy now, 2 group buy alone, 3 open or join a group). The choice's map
 * holds SkuId ("0" for a product without props), ItemCount, ProcessingId, RegionCode, KEY_SELECT_PRO_ID (the
 * product), KEY_SELECT_SKU (the chosen values' names), KEY_SELECT_IMG and KEY_SELECT_PRICE.
 * {@link #paramsMap} gives the parameters of the cart and buy requests for the choice.
 */
public class ProDetailSkuDialog extends Dialog implements ProSkuItemNewView.ISkuSelectListener, View.OnClickListener {

    /** Told of the confirmed choice: to add it to the cart, or to buy it. */
    public interface SkuOperationListener {
        void addCart(Map<String, Object> params, Button addCartBtn);

        void buyNow(Map<String, Object> params, Button buyBtn);
    }

    private static final String NAME_SEPARATOR = ";";

    private final Activity activity;
    private final ImageView picIv;
    private final TextView priceTv;
    private final TextView stockTv;
    private final TextView selectedTv;
    private final LinearLayout propsLl;
    private final LinearLayout processingLl;
    private final FlowLayout processingFl;
    private final TextView numTv;
    private final TextView minusTv;
    private final TextView plusTv;
    private final Button confirmBtn;
    /**
     * One view per SKU prop, in getSkuProps order. Chosen groups are joined, and names are split
     * and assigned, in this same order.
     */
    private final List<ProSkuItemNewView> propViews = new ArrayList<ProSkuItemNewView>();

    private SkuOperationListener skuOperationListener;
    private ProSkuInfoBean skuInfo;
    private String itemId = "";
    private String packageId = "";
    private String stockType = "";
    private int operationType;
    /**
     * Defaults to 1. Only 0 and 3 change the price text and the button label; which listener
     * method runs still depends on operationType alone.
     */
    private int showType = 1;
    /**
     * The plus and minus buttons keep the count between 1 and maxCount. setProDetailBean and
     * setSelectSkuNameGroup can set it higher, and confirm checks it only against stock.
     */
    private int count = 1;
    /**
     * While this is true, refresh disables the plus and minus buttons, so a count given to
     * setSelectSkuNameGroup stays as it is.
     */
    private boolean numLocked;
    /**
     * Index into the processing list, or -1 when no processing is chosen.
     */
    private int selectedProcessing = -1;

    public ProDetailSkuDialog(Activity activity) {
        super(activity, R.style.dialog_bottom);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pro_detail_sku);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        picIv = (ImageView) findViewById(R.id.sku_pic_iv);
        priceTv = (TextView) findViewById(R.id.sku_price_tv);
        stockTv = (TextView) findViewById(R.id.sku_stock_tv);
        selectedTv = (TextView) findViewById(R.id.sku_selected_tv);
        propsLl = (LinearLayout) findViewById(R.id.sku_props_ll);
        processingLl = (LinearLayout) findViewById(R.id.sku_processing_ll);
        processingFl = (FlowLayout) findViewById(R.id.sku_processing_fl);
        numTv = (TextView) findViewById(R.id.sku_num_tv);
        minusTv = (TextView) findViewById(R.id.sku_num_minus_tv);
        plusTv = (TextView) findViewById(R.id.sku_num_plus_tv);
        confirmBtn = (Button) findViewById(R.id.sku_confirm_btn);
        findViewById(R.id.sku_close_iv).setOnClickListener(this);
        minusTv.setOnClickListener(this);
        plusTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        this.skuOperationListener = skuOperationListener;
    }

    /**
     * Shows the product's SKUs (none chosen), for the product itemId, in the package packageId ("" for none),
     * buyNum of it at first (1 when 0), of the stock type (0 the store's, 1 pre-sale, 2 offline).
     */
    public void setProDetailBean(ProSkuInfoBean skuInfo, String itemId, String packageId, int buyNum, String stockType) {
        // skuInfo must not be null, because its props, processings and items are read straight
        // away. Any earlier choice is dropped: the count, the lock and the prop views all start
        // fresh.
        this.skuInfo = skuInfo;
        this.itemId = StringUtils2.nullToEmpty(itemId);
        this.packageId = StringUtils2.nullToEmpty(packageId);
        this.stockType = StringUtils2.nullToEmpty(stockType);
        this.count = buyNum > 0 ? buyNum : 1;
        this.numLocked = false;
        propViews.clear();
        propsLl.removeAllViews();
        ProSkuPropsBean[] props = skuInfo.getSkuProps() == null ? new ProSkuPropsBean[0] : skuInfo.getSkuProps();
        for (ProSkuPropsBean prop : props) {
            ProSkuItemNewView propView = new ProSkuItemNewView(activity);
            propView.setSkuSelectListener(this);
            // Each view gets the operation type that is current when it is built; setOperationType
            // passes later changes on to the views.
            propView.setOperatottpeType(operationType);
            propView.setData(prop);
            propViews.add(propView);
            propsLl.addView(propView);
        }
        showProcessing();
        // Per-value stock is computed before the first refresh, so the new views start with it.
        updateStock();
        refresh();
    }

    private void showProcessing() {
        processingFl.removeAllViews();
        // The old choice is cleared because a kept index could point past the end of the new list
        // when processingId reads it.
        selectedProcessing = -1;
        final List<ProProcessingBean> processings = skuInfo.getProcessingList();
        if (processings == null || processings.isEmpty()) {
            processingLl.setVisibility(View.GONE);
            return;
        }
        processingLl.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < processings.size(); i++) {
            TextView processingTv = (TextView) inflater.inflate(R.layout.item_pro_sku_value, processingFl, false);
            ProProcessingBean processing = processings.get(i);
            // The fee is appended after a currency sign only when it is not empty.
            processingTv.setText(processing.getProcessingItemName()
                    + (StringUtils2.isEmpty(processing.getProcessingFee()) ? "" : " \u00a5" + processing.getProcessingFee()));
            final int position = i;
            processingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen chip again clears the choice: with 2 chosen, tapping 2
                    // gives -1 and tapping 1 gives 1. Every chip's selected state is then reset,
                    // so at most one chip shows as chosen.
                    selectedProcessing = selectedProcessing == position ? -1 : position;
                    for (int j = 0; j < processingFl.getChildCount(); j++) {
                        processingFl.getChildAt(j).setSelected(j == selectedProcessing);
                    }
                }
            });
            processingFl.addView(processingTv);
        }
    }

    /**
     * The operation the dialog confirms (0 add to cart, 1 buy now, 2 group buy alone, 3 open a group) and the
     * kind of its button (0 exchange for points, 3 bargain, else the operation's own).
     */
    public void setOperationType(int operationType, int showType) {
        this.operationType = operationType;
        this.showType = showType;
        for (ProSkuItemNewView propView : propViews) {
            propView.setOperatottpeType(operationType);
        }
        // Before setProDetailBean there is nothing to redraw, so the type is only stored here and
        // applied when the views are built.
        if (skuInfo != null) {
            refresh();
        }
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Chooses the values named in skuNames (separated by ";") and the count; lockNum: the count can't be
     * changed (a package's goods).
     */
    public void setSelectSkuNameGroup(StringBuffer skuNames, String num, boolean lockNum) {
        // Names are matched to prop views by position after trimming. For example, "Red; XL" asks
        // view 0 for Red and view 1 for XL. Extra names or extra views are skipped.
        if (skuNames != null && skuNames.length() > 0) {
            String[] names = skuNames.toString().split(NAME_SEPARATOR);
            for (int i = 0; i < names.length && i < propViews.size(); i++) {
                propViews.get(i).selectValueByName(names[i].trim());
            }
        }
        // A null, unparsable or non-positive num keeps the current count, because parse turns bad
        // text into 0.
        int number = num == null ? 0 : parse(num);
        if (number > 0) {
            count = number;
        }
        // The lock is applied even when the count was left unchanged.
        numLocked = lockNum;
        updateStock();
        refresh();
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void skuSelectListener(int viewIndex, String valueKey, int position) {
        updateStock();
        refresh();
    }

    @Override
    public void selectSkuListener(int viewIndex) {
        // Shows the same tip text that confirm shows for a SKU without stock.
        NoNetworkTip.show(activity, "\u8be5\u89c4\u683c\u5e93\u5b58\u4e0d\u8db3");
    }

    /** Tells each prop view the stock of its values, given the values chosen in the others. */
    private void updateStock() {
        // The stock of value j in prop i is the sum over SKU items whose props group holds that
        // value and also each value chosen in the other props. Prop i's own choice is ignored so
        // that its alternatives can still be counted. For example, with colour values 1:10 and
        // 1:11, size 2:20 chosen, and SKUs 1:10;2:20 with 3 and 1:11;2:20 with 5, the colour
        // values get 3 and 5.
        for (int i = 0; i < propViews.size(); i++) {
            ProSkuItemNewView propView = propViews.get(i);
            ProSkuPropsBean.Value[] values = propView.getModel().getValues();
            for (int j = 0; values != null && j < values.length; j++) {
                String group = propView.getSkuCategoryId() + ":" + values[j].getValueId();
                int stock = 0;
                for (ProSkuItemInfoBean item : items()) {
                    String propsGroup = propsGroupOf(item.getSkuId());
                    // Items without an entry in the ppath map get a null group and are never
                    // counted.
                    if (propsGroup != null && contains(propsGroup, group) && matchesOthers(propsGroup, i)) {
                        stock += item.getQuantity();
                    }
                }
                propView.updateGroupItem(j, stock);
            }
        }
    }

    private boolean matchesOthers(String propsGroup, int exceptIndex) {
        // Props with no choice add no condition, so when nothing is chosen, every SKU that holds
        // the value counts.
        for (int k = 0; k < propViews.size(); k++) {
            String chosen = propViews.get(k).getSelectSkuIdGroup();
            if (k != exceptIndex && !StringUtils2.isEmpty(chosen) && !contains(propsGroup, chosen)) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(String propsGroup, String group) {
        // Parts must match whole after the split on ";", so 1:1 does not match inside 1:10;2:20.
        for (String part : propsGroup.split(";")) {
            if (part.equals(group)) {
                return true;
            }
        }
        return false;
    }

    private ProSkuItemInfoBean[] items() {
        return skuInfo.getItemInfoList() == null ? new ProSkuItemInfoBean[0] : skuInfo.getItemInfoList();
    }

    private String propsGroupOf(String skuId) {
        // The first ppath entry with the same SkuId wins. The result is null when the map is
        // missing or has no such entry.
        if (skuInfo.getPpathIdMap() != null) {
            for (ProPpathIdMapBean path : skuInfo.getPpathIdMap()) {
                if (StringUtils2.isEqual(path.getSkuId(), skuId)) {
                    return path.getSkuPropsGroup();
                }
            }
        }
        return null;
    }

    /** Whether every prop has a chosen value. */
    private boolean allChosen() {
        for (ProSkuItemNewView propView : propViews) {
            if (StringUtils2.isEmpty(propView.getSelectSkuIdGroup())) {
                return false;
            }
        }
        return true;
    }

    /** The SKU of the chosen values, or null while a prop has none chosen (or the product has no props). */
    private ProSkuItemInfoBean selectedItem() {
        // A product without props never has a selected item, so its stock, price and picture
        // always come from the product-wide values.
        if (propViews.isEmpty() || !allChosen()) {
            return null;
        }
        // The chosen groups are joined in prop-view order and compared as one whole string. A
        // ppath group that lists the same parts in a different order does not match.
        StringBuilder group = new StringBuilder();
        for (ProSkuItemNewView propView : propViews) {
            if (group.length() > 0) {
                group.append(";");
            }
            group.append(propView.getSelectSkuIdGroup());
        }
        if (skuInfo.getPpathIdMap() != null) {
            for (ProPpathIdMapBean path : skuInfo.getPpathIdMap()) {
                if (group.toString().equals(path.getSkuPropsGroup())) {
                    for (ProSkuItemInfoBean item : items()) {
                        if (StringUtils2.isEqual(item.getSkuId(), path.getSkuId())) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    private String selectedSkuId() {
        ProSkuItemInfoBean item = selectedItem();
        // Also returned while a prop has no choice; paramsMap passes it on unchanged.
        return item == null ? "0" : item.getSkuId();
    }

    private int stock() {
        ProSkuItemInfoBean item = selectedItem();
        // Falls back to the store count until exactly one SKU is matched.
        return item == null ? skuInfo.getStoreCount() : item.getQuantity();
    }

    /** The most that can be bought: the stock, within the limit of the operation when there is one. */
    private int maxCount() {
        // A limit of 0 or less means there is no limit. For example, limit 2 with stock 5 allows
        // 2, and limit 0 with stock 5 allows 5. Operation 3 reads the group limit instead.
        int limit = operationType == 3 ? skuInfo.getGroupLimitQuantity() : skuInfo.getLimitQuantity();
        return limit > 0 ? Math.min(limit, stock()) : stock();
    }

    private String price() {
        ProSkuItemInfoBean item = selectedItem();
        // Precedence is the group price for operation 3, then the SKU's member price, then the
        // product's member price, then its plain price.
        if (operationType == 3 && !StringUtils2.isEmpty(skuInfo.getGroupPrice())) {
            return skuInfo.getGroupPrice();
        }
        if (item != null && !StringUtils2.isEmpty(item.getMemberPrice())) {
            return item.getMemberPrice();
        }
        return StringUtils2.isEmpty(skuInfo.getMemberPrice()) ? StringUtils2.nullToEmpty(skuInfo.getPrice()) : skuInfo.getMemberPrice();
    }

    private String picUrl() {
        ProSkuItemInfoBean item = selectedItem();
        // Uses the SKU's own picture when it has one, otherwise the product's picture.
        return item != null && !StringUtils2.isEmpty(item.getPicUrl()) ? item.getPicUrl() : StringUtils2.nullToEmpty(skuInfo.getPicUrl());
    }

    private String selectedNames() {
        StringBuilder names = new StringBuilder();
        for (ProSkuItemNewView propView : propViews) {
            // Joined with the same separator that setSelectSkuNameGroup splits on, one entry per
            // prop view.
            if (names.length() > 0) {
                names.append(NAME_SEPARATOR);
            }
            names.append(propView.getSelectValueName());
        }
        return names.toString();
    }

    private void refresh() {
        ImageLoader.getInstance().loadImage(picUrl(), R.drawable.ic_default_pro_bg, picIv);
        // Points are shown only for showType 0 with a non-empty exchange point. Otherwise the
        // price is shown after a currency sign.
        if (showType == 0 && !StringUtils2.isEmpty(skuInfo.getExchangePoint())) {
            priceTv.setText(skuInfo.getExchangePoint() + "\u79ef\u5206");
        } else {
            priceTv.setText("\u00a5" + price());
        }
        stockTv.setText("\u5e93\u5b58" + stock() + "\u4ef6");
        // There are three cases for the choice line. No props gives empty text. All props chosen
        // lists the names with spaces in place of the separators. Otherwise the line names each
        // prop that still lacks a value.
        if (propViews.isEmpty()) {
            selectedTv.setText("");
        } else if (allChosen()) {
            selectedTv.setText("\u5df2\u9009\uff1a" + selectedNames().replace(NAME_SEPARATOR, " "));
        } else {
            StringBuilder missing = new StringBuilder("\u8bf7\u9009\u62e9");
            for (ProSkuItemNewView propView : propViews) {
                if (StringUtils2.isEmpty(propView.getSelectSkuIdGroup())) {
                    missing.append(" ").append(propView.getPropName());
                }
            }
            selectedTv.setText(missing.toString());
        }
        numTv.setText(String.valueOf(count));
        minusTv.setEnabled(!numLocked);
        plusTv.setEnabled(!numLocked);
        // The label depends on showType first (0 or 3), then on the operation: 0 gets one label
        // and any other operation gets the buy label.
        if (showType == 0) {
            confirmBtn.setText("\u7acb\u5373\u5151\u6362");
        } else if (showType == 3) {
            confirmBtn.setText("\u7acb\u5373\u780d\u4ef7");
        } else if (operationType == 0) {
            confirmBtn.setText("\u52a0\u5165\u8d2d\u7269\u8f66");
        } else {
            confirmBtn.setText("\u7acb\u5373\u8d2d\u4e70");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sku_close_iv) {
            dismiss();
        } else if (id == R.id.sku_num_minus_tv) {
            // The count never goes below 1.
            if (count > 1) {
                count--;
                refresh();
            }
        } else if (id == R.id.sku_num_plus_tv) {
            // maxCount is recomputed on each tap from the current choice, so the cap follows
            // whichever SKU is chosen.
            if (count < maxCount()) {
                count++;
                refresh();
            } else {
                NoNetworkTip.show(activity, "\u6700\u591a\u53ea\u80fd\u8d2d\u4e70" + maxCount() + "\u4ef6");
            }
        } else if (id == R.id.sku_confirm_btn) {
            confirm();
        }
    }

    private void confirm() {
        if (skuInfo == null) {
            return;
        }
        // The first prop without a value is named in the tip, and the confirm stops there.
        for (ProSkuItemNewView propView : propViews) {
            if (StringUtils2.isEmpty(propView.getSelectSkuIdGroup())) {
                NoNetworkTip.show(activity, "\u8bf7\u9009\u62e9" + propView.getPropName());
                return;
            }
        }
        // This reads as (props exist and no SKU matches) or (stock is at most 0). A product
        // without props is checked against the store count only.
        if (!propViews.isEmpty() && selectedItem() == null || stock() <= 0) {
            NoNetworkTip.show(activity, "\u8be5\u89c4\u683c\u5e93\u5b58\u4e0d\u8db3");
            return;
        }
        // Checked against stock alone; the limit part of maxCount is applied only by the plus
        // button.
        if (count > stock()) {
            NoNetworkTip.show(activity, "\u5e93\u5b58\u4e0d\u8db3");
            return;
        }
        Map<String, Object> choice = new HashMap<String, Object>();
        choice.put("KEY_SELECT_PRO_ID", itemId);
        choice.put(ProSkuRequester.ITEM_COUNT_KEY, String.valueOf(count));
        choice.put(ProSkuRequester.SKU_ID_KEY, selectedSkuId());
        choice.put("ProcessingId", processingId());
        choice.put(ProSkuRequester.REGION_CODE_KEY, StringUtils2.nullToEmpty(skuInfo.getRegionCode()));
        choice.put("KEY_SELECT_SKU", selectedNames());
        choice.put("KEY_SELECT_IMG", picUrl());
        choice.put("KEY_SELECT_PRICE", price());
        // The dialog closes before the listener runs. With no listener set, nothing more happens
        // with the choice.
        dismiss();
        if (skuOperationListener != null) {
            if (operationType == 0) {
                skuOperationListener.addCart(choice, confirmBtn);
            } else {
                skuOperationListener.buyNow(choice, confirmBtn);
            }
        }
    }

    private String processingId() {
        List<ProProcessingBean> processings = skuInfo.getProcessingList();
        // Gives empty text when no processing is chosen or there is no list.
        return selectedProcessing < 0 || processings == null ? "" : StringUtils2.nullToEmpty(processings.get(selectedProcessing).getProcessingId());
    }

    /**
     * The parameters of the cart and buy requests for the choice: the product (of the item type proType) in
     * the store, the SKU, count and processing chosen, the region (regionCode, else the SKU info's), the live
     * show it is bought from, the stock type and package, and for a group (operation type 3) the group buy.
     */
    public Map<String, String> paramsMap(String proType, String storeId, String regionCode, String liveId, String liveType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ProSkuRequester.CUSTOMER_ID_KEY, String.valueOf(AppSession.getCustomerId()));
        params.put(ProSkuRequester.ITEM_ID_KEY, itemId);
        // Defaults are item type 1 and stock type 0. The region comes from the SKU info when
        // regionCode is empty.
        params.put(ProSkuRequester.ITEM_TYPE_KEY, StringUtils2.isEmpty(proType) ? "1" : proType);
        params.put(ProSkuRequester.ITEM_COUNT_KEY, String.valueOf(count));
        params.put(ProSkuRequester.SKU_ID_KEY, selectedSkuId());
        params.put(ProSkuRequester.STORE_ID_KEY, StringUtils2.nullToEmpty(storeId));
        params.put(ProSkuRequester.LIVE_ID_KEY, StringUtils2.nullToEmpty(liveId));
        params.put(ProSkuRequester.LIVE_TYPE_KEY, StringUtils2.nullToEmpty(liveType));
        params.put(ProSkuRequester.STOCK_TYPE_KEY, StringUtils2.isEmpty(stockType) ? "0" : stockType);
        params.put(ProSkuRequester.REGION_CODE_KEY, StringUtils2.isEmpty(regionCode) ? StringUtils2.nullToEmpty(skuInfo.getRegionCode()) : regionCode);
        // A package id of "0" is sent as empty text, the same as no package.
        params.put(ProSkuRequester.PACKAGE_ID_KEY, "0".equals(packageId) ? "" : packageId);
        params.put("ProcessingId", processingId());
        // The group order check is sent as 1 only for operation 3. The group activity id is added
        // only for operation 3 and only when it is not empty.
        params.put(ProSkuRequester.VERIFY_GROUP_ORDER_KEY, operationType == 3 ? "1" : "0");
        if (operationType == 3 && !StringUtils2.isEmpty(skuInfo.getGroupActivityId())) {
            params.put(ProSkuRequester.GROUP_ACTIVITY_ID_KEY, skuInfo.getGroupActivityId());
        }
        return params;
    }
}
