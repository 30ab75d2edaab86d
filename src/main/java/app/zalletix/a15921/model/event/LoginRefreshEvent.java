package app.zalletix.a15921.model.event;

/**
 * Posted when the customer has signed in or registered: the login screen closes.
 */
public class LoginRefreshEvent {
}
