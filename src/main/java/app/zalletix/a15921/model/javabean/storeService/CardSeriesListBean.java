package app.zalletix.a15921.model.javabean.storeService;

/**
 * The series (categories) of service cards.
 */
public class CardSeriesListBean {
}
