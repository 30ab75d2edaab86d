/*
 * Declares the SKU lookup that ProductDetailContract and ProductDialogBuyContract reuse by
 * extending its View and Presenter. Their Work interfaces do not extend this one, so they declare
 * their own methods.
 */
package app.zalletix.a15921.contract.productDetail;

import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.HttpCallback;

public class ProductSkuContract {

    public interface View{

        void itemSkuInfo(ProSkuInfoBean infoBean);
    }

    public interface Presenter{
        void getItemSkuInfo(String itemId,String customerId,String mobileCode,String storeId);
    }

    public interface Work{
        void getItemSkuInfo(String itemId, String customerId,String mobileCode, String storeId,HttpCallback handler);
    }
}
