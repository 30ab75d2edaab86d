/*
 * Callbacks a screen implements to get the customer address list answer, or to hear of a failure.
 */
package app.zalletix.a15921.view.bargain.product;

import com.sylarix.module.common.HttpResponse;

/**
 * 砍价商品选择收货地址的契约：加载顾客的收货地址列表
 */
public interface AddressContract {

    interface View {
        void GetDeliveryDetailList(HttpResponse response);

        void onError();
    }
}
