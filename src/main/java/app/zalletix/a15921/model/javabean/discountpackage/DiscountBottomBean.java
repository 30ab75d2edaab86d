/*
 * Holds the state of a discount package's bottom bar: the package, the SKUs chosen so far keyed by
 * int in a SparseArray, and a quantity stepper with minimum, maximum, current value and two flags
 * for the decrease and increase controls. getSkuBeen flattens the sparse array into a list, and
 * getSkuJson wraps that list in a PackageItemInfoBean and serializes it with fastjson.
 * hasNoSelectedSku compares the number of chosen SKUs with the number of package items.
 * getLackItemId checks each item's stock against one more package and, when stock runs short, also
 * sets maxNum to currentNum, so calling hasItemLack changes maxNum too.
 */
package app.zalletix.a15921.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountBottomBean {
    private DiscountPackageBean discountPackageBean;
    /**
     * Keyed by int, so iteration by index runs in ascending key order; setSkuBeen replaces the
     * whole array.
     */
    private SparseArray<PackageItemSkuBean> skuBeen = new SparseArray<>();
    private int maxNum;
    private int minNum = 1;
    /**
     * The quantity starts at 1, equal to minNum, while isDisReduce starts true and isDisIncrease
     * false.
     */
    private int currentNum = 1;
    private boolean isDisReduce = true;
    private boolean isDisIncrease;

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    public List<PackageItemSkuBean> getSkuBeen() {
        // A new list is built on each call, so changes to it do not reach the sparse array.
        List<PackageItemSkuBean> list = new ArrayList<>();
        for (int index = 0; index < skuBeen.size(); index++) {
            int key = skuBeen.keyAt(index);
            // get the object by the key.
            PackageItemSkuBean packageItemSkuBean = skuBeen.get(key);
            list.add(packageItemSkuBean);
        }
        return list;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        LogUtils.log("setMaxNum disbottom:" + maxNum);
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public boolean isDisReduce() {
        return isDisReduce;
    }

    public void setDisReduce(boolean disReduce) {
        isDisReduce = disReduce;
    }

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        isDisIncrease = disIncrease;
    }

    public boolean hasNoSelectedSku() {
        // True when fewer SKUs are chosen than the package has items, e.g. 2 chosen of 3 items
        // gives true; false whenever any of the three references is null.
        return ((skuBeen != null) && (discountPackageBean != null) && (discountPackageBean.getPackageItemList() != null))
                ? skuBeen.size() < discountPackageBean.getPackageItemList().size() : false;
    }

    //是否有限购现象
    public boolean hasItemLack() {
        return !StringUtils2.isEmpty(getLackItemId());
    }

    //获得限购的商品id
    public String getLackItemId() {
        if ((discountPackageBean != null) && (discountPackageBean.getPackageItemList() != null)) {
            for (int i = 0; i < discountPackageBean.getPackageItemList().size(); i++) {
                DiscountPackageBean.PackageItem packageItem = (DiscountPackageBean.PackageItem) discountPackageBean.getPackageItemList().get(i);
                // Integer division gives the per-package count, then scales it to one more
                // package: itemNum 4 with currentNum 2 gives 4/2=2, times 3 = 6 units needed;
                // currentNum must not be 0 or this throws ArithmeticException.
                int orderCount = packageItem.getItemNum() / currentNum * (currentNum + 1);
                if (orderCount > NumberUtils.parseInt(packageItem.getStoreCount())) {//已经超出库存 将当前数量设置为最大数量
                    String localItemId = packageItem.getLocalItemId();
                    LogUtils.log("setMaxNum getLackItemId:" + currentNum);
                    // Only the first short item is reported; maxNum is capped at the current
                    // quantity and the loop stops.
                    setMaxNum(currentNum);
                    return localItemId;
                }
            }
        }
        // Empty string means no shortage, which hasItemLack reads as false.
        return "";
    }

    public String getSkuJson() {
        String itemInfoJsonString = "";
        // Returns an empty string when no SKU is chosen or the package is null; getSkuBeen builds
        // a fresh list for each call here.
        if(!CollectionUtils.isEmpty(getSkuBeen())&&(discountPackageBean != null)) {
            PackageItemInfoBean packageItemInfoBean=new PackageItemInfoBean();
            packageItemInfoBean.setItemInfo(getSkuBeen());
            // The true flag asks fastjson for pretty-formatted output; the list appears under the
            // "ItemInfo" key set in PackageItemInfoBean.
            itemInfoJsonString= JSON.toJSONString(packageItemInfoBean,true);
        }
        return  itemInfoJsonString;
    }
}
