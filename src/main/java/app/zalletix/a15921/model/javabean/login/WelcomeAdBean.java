/*
 * Holds the welcome page's advertisement picture URL and the number of seconds to show it, as
 * plain data with no logic.
 */
package app.zalletix.a15921.model.javabean.login;

/**
 * The advertisement shown on the welcome page.
 */
public class WelcomeAdBean {
    private String advertisementPicUrl;
    /**
     * An int, so a value that was never set reads as 0 seconds.
     */
    private int seconds;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
