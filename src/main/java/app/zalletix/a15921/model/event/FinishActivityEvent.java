package app.zalletix.a15921.model.event;

/**
 * Posted when the main screen (and the account screens) are to finish.
 */
public class FinishActivityEvent {
}
