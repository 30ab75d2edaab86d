package app.zalletix.a15921.model.event;

/**
 * Posted when a store-service order changed: the order screens reload.
 */
public class OrderRefreshEvent {
}
