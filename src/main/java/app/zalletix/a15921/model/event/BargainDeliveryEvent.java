package app.zalletix.a15921.model.event;

/**
 * Posted on the bargain detail screen when a delivery address was chosen (its delivery id, sent as AddressId),
 * or when the bargain's countdown ran out (the bargain is over).
 */
public class BargainDeliveryEvent {
    private String deliveryId;
    private boolean end;

    public BargainDeliveryEvent setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
        return this;
    }

    public String getAddressId() {
        return deliveryId;
    }

    public BargainDeliveryEvent setCountdownFinished(boolean end) {
        this.end = end;
        return this;
    }

    public boolean isEnd() {
        return end;
    }
}
