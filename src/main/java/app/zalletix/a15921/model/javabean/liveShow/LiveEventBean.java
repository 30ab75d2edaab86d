package app.zalletix.a15921.model.javabean.liveShow;

/**
 * EventBus event sent to the live show module (e.g. a product added to the cart from a live show).
 */
public class LiveEventBean {
    private int type;
    private String event;

    public int getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public LiveEventBean(int type, String event) {
        this.type = type;
        this.event = event;
    }
}
