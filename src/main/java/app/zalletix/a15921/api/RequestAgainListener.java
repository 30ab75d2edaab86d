package app.zalletix.a15921.api;

/**
 * Sends a call again with the session's current token; EasySupportApi hands one to each callback it posts.
 */
public abstract class RequestAgainListener {
    private final String apiName;

    public RequestAgainListener(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public abstract void requestAgain();
}
