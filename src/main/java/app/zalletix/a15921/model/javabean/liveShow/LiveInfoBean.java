package app.zalletix.a15921.model.javabean.liveShow;

/**
 * A live show the product takes part in (product detail, "liveList").
 */
public class LiveInfoBean {
}
