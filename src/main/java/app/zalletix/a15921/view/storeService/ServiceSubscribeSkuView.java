/*
 * Shows a vertical stack of ProSkuItemNewView rows, one per sku property, and turns the user's
 * picks into a sku id and its details. setData must run first: it pairs path maps with item infos
 * into proSkuIdInfoList and builds proSkuItemViewList, which every lookup and count reads by row
 * index. A pick in any row calls skuSelectListener, which reports the sku id to the callback and
 * then recounts stock for each value in the other rows against the current picks. When
 * allClickAble is set before setData, the recount is skipped and every value gets a fixed count of
 * 1000.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15921.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.a15921.view.productDetail.ProSkuItemNewView;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ServiceSubscribeSkuView extends LinearLayout implements ProSkuItemNewView.ISkuSelectListener {

    private Context mContext;

    /**
     * Row views in the same order as skuPropsList; a row's position here is the viewIndex used in
     * the stock counts.
     */
    private ArrayList<ProSkuItemNewView> proSkuItemViewList;
    /**
     * Pairs of path map and item info sharing one sku id, rebuilt on each setData.
     */
    private ArrayList<ProSkuIdInfoBean> proSkuIdInfoList;
    private ProSkuPropsBean[] skuPropsList;
    /**
     * May be null, in which case refreshSkuId reports nothing.
     */
    private ISkuIdCallBack mCallBack;

    /**
     * Read by setData while it builds rows, so it must be set before setData to take effect there;
     * while true, updateSkuClickable does nothing.
     */
    private boolean allClickAble;

    /**
     * Refreshes the clickable state of the sku items once every sku row has been laid out.
     */
    private class SkuStateOnLayoutChangeListener implements View.OnLayoutChangeListener {

        private int skuPropsCount;
        /**
         * Starts at 1, so with 3 rows passes 1 and 2 only count up, and pass 3 and every later
         * pass recount stock.
         */
        private int layoutCount = 1;

        public SkuStateOnLayoutChangeListener(int skuPropsCount) {
            this.skuPropsCount = skuPropsCount;
        }


        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LogUtils.e("SkuStateOnLayoutChangeListener", layoutCount + "");
            if (layoutCount >= this.skuPropsCount) {
                // With an empty key, only a row whose category id equals the empty string is left
                // out of the recount.
                updateSkuClickable("");
            } else {
                layoutCount++;
            }

        }
    }

    public ServiceSubscribeSkuView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        proSkuItemViewList = new ArrayList<>();
        setOrientation(VERTICAL);
    }

    public void setAllClickAble(boolean allClickAble) {
        this.allClickAble = allClickAble;
    }

    public void setSkuidCallback(ISkuIdCallBack callBack){
        mCallBack = callBack;
    }

    public void setData(ServiceSkuInfoBean bean){
        skuPropsList = bean.getSkuProps();
        // Pairs are built before the rows so that recounts fired by the first layout passes can
        // read them.
        proSkuIdInfoList = getProSkuIdInfo(bean.getPpathIdMap(),bean.getItemInfoList());
        // Old rows are dropped from both the list and the layout, keeping list index and child
        // order in step.
        proSkuItemViewList.clear();
        this.removeAllViews();
        if(skuPropsList != null && skuPropsList.length > 0) {
            // Stock is counted only after layout, once the row count has been reached.
            this.addOnLayoutChangeListener(new SkuStateOnLayoutChangeListener(skuPropsList.length));
            for (int i = 0; i < skuPropsList.length; i++) {
                final ProSkuPropsBean model = skuPropsList[i];
                final ProSkuItemNewView skuItemNewView = new ProSkuItemNewView(mContext);
                skuItemNewView.setSkuSelectListener(this);
                skuItemNewView.setOperatottpeType(1);
                skuItemNewView.setData(model);
                if(allClickAble){
                    skuItemNewView.setIgnoreStoreCount(true);
                }
                // Added in property order, so list index i matches skuPropsList[i].
                proSkuItemViewList.add(skuItemNewView);
                this.addView(skuItemNewView);
            }
            // Each value position in each row gets count 1000.
            if(allClickAble){
                for (ProSkuItemNewView skuItemNewView : proSkuItemViewList) {
                    for (int i = 0; i < skuItemNewView.getValueSize(); i++) {
                        skuItemNewView.updateGroupItem(i, 1000);
                    }
                }
            }
        }
    }

    /**
     * For each path map, takes the first item info with an equal sku id and pairs them, in path
     * map order. A path map with no matching item info is dropped, and so is any item info no path
     * map names. Returns an empty list when path maps are null or empty; item infos must be
     * non-null whenever path maps have entries.
     */
    private ArrayList<ProSkuIdInfoBean> getProSkuIdInfo(ProPpathIdMapBean[] proPpathIdMaps, ProSkuItemInfoBean[] proSkuItemInfos) {
        ArrayList<ProSkuIdInfoBean> tempSkuIdInfoList = new ArrayList<>();
        if(proPpathIdMaps != null && proPpathIdMaps.length > 0){
            for (int i = 0; i < proPpathIdMaps.length; i++) {
                int j = 0;
                while ( j < proSkuItemInfos.length){
                    if(StringUtils2.isEqual(proPpathIdMaps[i].getSkuId(),proSkuItemInfos[j].getSkuId())){
                        ProSkuIdInfoBean itemInfo = new ProSkuIdInfoBean();
                        itemInfo.setSkuId(proPpathIdMaps[i].getSkuId());
                        itemInfo.setProSkuItemInfo(proSkuItemInfos[j]);
                        itemInfo.setProPpathIdMap(proPpathIdMaps[i]);
                        tempSkuIdInfoList.add(itemInfo);
                        break;
                    }
                    j++;
                }
            }
        }
        return tempSkuIdInfoList;
    }

    @Override
    public void skuSelectListener(int viewIndex, String valueKey,int postion) {
        refreshSkuId();

        updateSkuClickable(valueKey);
    }

    @Override
    public void selectSkuListener(int viewIndex) {

    }

    /**
     * Sends an empty id first, so the callback is cleared on every change, then sends the resolved
     * id only if every row has a pick. That id may be "0" when no pair matches.
     */
    private void refreshSkuId() {
        if(mCallBack != null){
            mCallBack.skuIdBack("");
            boolean allSelected = true;
            for (ProSkuItemNewView proSkuItemNewView : proSkuItemViewList) {
                if(StringUtils2.isEmpty(proSkuItemNewView.getSelectSkuIdGroup())){
                    allSelected = false;
                    break;
                }
            }
            if(allSelected){
                mCallBack.skuIdBack(getSkuId());
            }
        }
    }

    /**
     * Joins each row's selected group with ";" in row order, then drops the last ";"; picks "1:10"
     * and "2:20" give "1:10;2:20". The result must equal a pair's path group exactly, so the order
     * of parts must match the rows. If several pairs match, the last one wins. Returns "0" when
     * there are no rows, a row has no pick, or nothing matches.
     */
    public String getSkuId() {
        String skuId = "0";
        boolean allSelected = true;
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if(StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())){
                allSelected = false;
                break;
            }
            sbf.append(proSkuItemViewList.get(i).getSelectSkuIdGroup() + ";");
        }
        if(allSelected && sbf.length() > 0) {
            sbf.deleteCharAt(sbf.length() - 1);
            String skuPropsGroup = sbf.toString();
            for (ProSkuIdInfoBean skuIdInfo : proSkuIdInfoList) {
                skuId = skuIdInfo.getProPpathIdMap().getSkuPropsGroup().equals(skuPropsGroup) ? skuIdInfo.getSkuId() : skuId;
            }
        }

        return skuId;
    }
    /**
     * "0" from getSkuId is not empty, so the search still runs and returns "0" unless some pair
     * has that id. The first pair with the id supplies the price.
     */
    public String getMemberPrice() {
        String memberPrice = "0";
        String skuId = getSkuId();
        if(!StringUtils2.isEmpty(skuId) && proSkuIdInfoList != null && proSkuIdInfoList.size() >0){
            for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                    memberPrice = proSkuIdInfoBean.getProSkuItemInfo().getMemberPrice();
                    break;
                }
            }
        }
        return  memberPrice;
    }

    /**
     * Each of these lookups takes the first pair whose sku id equals the argument and returns ""
     * for an empty id, no pairs, or no match.
     */
    public String getSkuRemark(String skuId) {
        String remark = "";
        if(!StringUtils2.isEmpty(skuId) && proSkuIdInfoList != null && proSkuIdInfoList.size() >0){
            for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                    remark = proSkuIdInfoBean.getProSkuItemInfo().getRemark();
                    break;
                }
            }
        }
        return  remark;
    }

    public String getSkuValueName(String skuId) {
        String valueName = "";
        if(!StringUtils2.isEmpty(skuId) && proSkuIdInfoList != null && proSkuIdInfoList.size() >0){
            for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                    valueName = proSkuIdInfoBean.getProSkuItemInfo().getValueName();
                    break;
                }
            }
        }
        return  valueName;
    }

    public String getSkuPicUrl(String skuId) {
        String picUrl = "";
        if(!StringUtils2.isEmpty(skuId) && proSkuIdInfoList != null && proSkuIdInfoList.size() >0){
            for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                    picUrl = proSkuIdInfoBean.getProSkuItemInfo().getPicUrl();
                    break;
                }
            }
        }
        return  picUrl;
    }

    /**
     * Rows to recount are keyed by their list index in a SparseArray, so each returned count can
     * find its row again through getViewIndex.
     */
    private void updateSkuClickable(String valueKey){
        if(!allClickAble) {
            SparseArray<ProSkuPropsBean> resetValueSkuProps = new SparseArray<>();
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                ProSkuItemNewView proSkuItemNewView = proSkuItemViewList.get(i);
                if (!valueKey.equals(proSkuItemNewView.getSkuCategoryId())) {
                    resetValueSkuProps.put(i, proSkuItemNewView.getModel());
                }
            }
            ArrayList<SkuViewStoreCountBean> skuViewStoreCountBeen = getSkuItemsCountInfo(resetValueSkuProps);

            if(skuViewStoreCountBeen.size() > 0){
                for (SkuViewStoreCountBean skuViewStoreCountBean : skuViewStoreCountBeen) {
                    proSkuItemViewList.get(skuViewStoreCountBean.getViewIndex()).updateGroupItem(skuViewStoreCountBean.getPostion(),skuViewStoreCountBean.getStoreCount());
                }
            }
        }
    }
    /**
     * For each row to recount and each of its values, builds a test group from that value as
     * "propId:valueId" and the current picks of the other rows, skipping rows with no pick. It
     * then sums the quantity of every pair whose path group holds all of those parts. Example: row
     * A has prop 1, row B has picked "2:20"; for A's value 11 the test group is "1:11;2:20". A
     * pair "1:11;2:20" with quantity 3 and a pair "1:11;2:21" with quantity 5 give a count of 3.
     */
    private ArrayList<SkuViewStoreCountBean> getSkuItemsCountInfo(SparseArray<ProSkuPropsBean> skuPropsBeen) {
        ArrayList<SkuViewStoreCountBean> tempStoreInfoList = new ArrayList<>();
        for (int i = 0; i < skuPropsBeen.size(); i++) {
            String tmpSkuValueGroup = "";
            int skuViewIndex = skuPropsBeen.keyAt(i);
            ProSkuPropsBean tmpSkuProps = skuPropsBeen.valueAt(i);
            tmpSkuValueGroup = tmpSkuValueGroup + tmpSkuProps.getPropId();
            ProSkuPropsBean.Value[] tmpValues = tmpSkuProps.getValues();

            for (int j = 0; j < tmpValues.length; j++) {
                int storeCount = 0;
                String tmpSkuValue = tmpSkuValueGroup + ":" + tmpValues[j].getValueId();

                String skuPropsGroup = "";
                for (int k = 0; k < proSkuItemViewList.size(); k++) {
                    if (k == skuViewIndex) {
                        skuPropsGroup = skuPropsGroup + tmpSkuValue + ";";
                    } else {
                        String dSkuGroup = proSkuItemViewList.get(k).getSelectSkuIdGroup();
                        skuPropsGroup = StringUtils2.isEmpty(dSkuGroup) ? skuPropsGroup : skuPropsGroup + dSkuGroup + ";";
                    }
                }
                // At least the tested row's own value is appended, so the trailing ";" to strip is
                // always there.
                skuPropsGroup = skuPropsGroup.substring(0, skuPropsGroup.length() - 1);
                for (ProSkuIdInfoBean proSkuIdInfo : proSkuIdInfoList) {
                    // Quantities are added up, not just found, so 0 means no matching sku or only
                    // sold-out ones.
                    storeCount = isSkuPropGroupContains(proSkuIdInfo.getProPpathIdMap().getSkuPropsGroup(), skuPropsGroup) ? proSkuIdInfo.getProSkuItemInfo().getQuantity() + storeCount : storeCount;
                }

                SkuViewStoreCountBean skuViewStoreCountBean = new SkuViewStoreCountBean();
                skuViewStoreCountBean.setPostion(j);
                skuViewStoreCountBean.setStoreCount(storeCount);
                skuViewStoreCountBean.setViewIndex(skuViewIndex);
                skuViewStoreCountBean.setValue(tmpValues[j]);
                tempStoreInfoList.add(skuViewStoreCountBean);
            }
        }

        return tempStoreInfoList;
    }
    /**
     * Both sides are wrapped in ";" so a part like "1:1" cannot match inside "1:10" or "11:1".
     * Part order does not matter, and the first part that is absent returns false. Example:
     * ";1:10;2:20;" contains ";2:20;", so "2:20" is held.
     */
    private boolean isSkuPropGroupContains(String bigSkuPropGroup, String smallSkuPropGroup) {
        boolean isContains = false;
        String[] smallGroups = smallSkuPropGroup.split(";");
        for (int i = 0; i < smallGroups.length; i++) {
            if (!(";" + bigSkuPropGroup + ";").contains(";" + smallGroups[i] + ";")) {
                return isContains;
            }
        }
        isContains = true;
        return isContains;
    }

    /**
     * Gets an empty id on each change of pick, then the resolved id once every row has a pick.
     */
    public interface ISkuIdCallBack{
        void skuIdBack(String skuId);
    }
}
