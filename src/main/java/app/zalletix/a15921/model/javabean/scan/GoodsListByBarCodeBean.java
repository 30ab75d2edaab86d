package app.zalletix.a15921.model.javabean.scan;

import java.util.List;

/**
 * The goods found by a scanned bar code.
 */
public class GoodsListByBarCodeBean {
    private List<GoodsItem> itemList;

    public List<GoodsItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsItem> itemList) {
        this.itemList = itemList;
    }
}
