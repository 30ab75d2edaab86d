package app.zalletix.a15921.sdk.IM;

/**
 * Posted on the EventBus when the number of unread chat messages is known.
 */
public class IMCountEvent {
    private final int count;

    public IMCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
