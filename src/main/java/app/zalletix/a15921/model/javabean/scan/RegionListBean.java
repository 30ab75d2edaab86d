package app.zalletix.a15921.model.javabean.scan;

/**
 * The regions (districts) of a city, for choosing a store.
 */
public class RegionListBean {
}
