package app.zalletix.a15921.model.javabean.storeService;

/**
 * A service order just submitted.
 */
public class ServiceOrderBean {
}
