package app.zalletix.a15921.model.javabean.storeService;

/**
 * The detail of a service card.
 */
public class CardDetailBean {
}
