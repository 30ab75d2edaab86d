package app.zalletix.a15921.model.event;

/**
 * Posted when the store-service screens are to close.
 */
public class CloseActivityEvent {
}
