package app.zalletix.a15921.model.javabean.storeService;

/**
 * The service codes of an order that can be refunded.
 */
public class ServiceCodeListBean {
}
