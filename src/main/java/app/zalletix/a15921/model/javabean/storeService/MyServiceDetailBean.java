package app.zalletix.a15921.model.javabean.storeService;

/**
 * The detail of a service the customer booked.
 */
public class MyServiceDetailBean {
}
