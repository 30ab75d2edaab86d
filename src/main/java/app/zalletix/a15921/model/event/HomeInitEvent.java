package app.zalletix.a15921.model.event;

/**
 * Posted when the home page is to load its first data.
 */
public class HomeInitEvent {
}
