package app.zalletix.a15921.sdk.IM;

import com.google.gson.JsonObject;

import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;

/**
 * Makes the chat's custom messages: a product card (id, title, picture, price) as JSON.
 */
public class IMMessageConverter {

    public static String fromProDetail(ProDetailBean bean) {
        JsonObject card = new JsonObject();
        card.addProperty("type", "product");
        card.addProperty("itemId", bean.getLocalItemId());
        card.addProperty("title", bean.getTitle());
        card.addProperty("picUrl", bean.getPicUrl());
        card.addProperty("price", bean.getPrice());
        return card.toString();
    }
}
