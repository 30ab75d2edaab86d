package app.zalletix.a15921.model.javabean.storeService;

/**
 * A page of the times a service card was used.
 */
public class UsageRecordBean {
}
