package app.zalletix.a15921.model.modelWork.productList.produceArea;

import com.sylarix.module.common.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import app.zalletix.a15921.api.EasySupportApi;

/**
 * The quick-delivery goods (速达) of a store: the goods the store delivers to the area at the date and way
 * chosen, filtered by categories and brand, with the areas it delivers to.
 */
public class ProduceAreaModel {
    private static ProduceAreaModel instance;

    public static synchronized ProduceAreaModel getInstance() {
        if (instance == null) {
            instance = new ProduceAreaModel();
        }
        return instance;
    }

    public void getSpeediness(String customerId, String storeId, String areaCode, String deliveryDate, String deliveryType,
                              String firstCategoryId, String secondCategoryId, String brandId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CustomerId", customerId);
        params.put("StoreId", storeId);
        params.put("AreaCode", areaCode);
        params.put("DeliveryDate", deliveryDate);
        params.put("DeliveryType", deliveryType);
        params.put("FirstCategoryId", firstCategoryId);
        params.put("SecondCategoryId", secondCategoryId);
        params.put("BrandId", brandId);
        EasySupportApi.getInstance().postMapRequest("EasySupport.GetQuickDeliveryItemList", params, callback);
    }
}
