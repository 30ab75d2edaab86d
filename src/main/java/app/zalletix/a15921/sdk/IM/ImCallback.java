package app.zalletix.a15921.sdk.IM;

/**
 * The end of an IM sign-in or sign-out.
 */
public interface ImCallback {

    void onSuccess();

    void onError(String message);
}
