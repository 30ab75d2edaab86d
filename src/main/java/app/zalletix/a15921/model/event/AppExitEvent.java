package app.zalletix.a15921.model.event;

/**
 * Posted (sticky) when the app is to close: the open screens finish.
 */
public class AppExitEvent {
}
