package app.zalletix.a15921.model.event;

/**
 * Posted (sticky) when the home page is to hide the located address it shows.
 */
public class LocationHideEvent {
}
