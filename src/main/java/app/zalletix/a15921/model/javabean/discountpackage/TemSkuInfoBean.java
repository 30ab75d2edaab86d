package app.zalletix.a15921.model.javabean.discountpackage;

/**
 * The SKU the customer just chose for a goods of a discount package, kept to show it in the list:
 * its picture, price, id and description.
 */
public class TemSkuInfoBean {
    private String pic;
    private String price;
    private String skuId;
    private String skuInfo;

    public TemSkuInfoBean(String pic, String price, String skuId, String skuInfo) {
        this.pic = pic;
        this.price = price;
        this.skuId = skuId;
        this.skuInfo = skuInfo;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuInfo() {
        return skuInfo;
    }
}
