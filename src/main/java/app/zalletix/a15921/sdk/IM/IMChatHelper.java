package app.zalletix.a15921.sdk.IM;

/**
 * What the next chat opens with: the product card to send (from a product page) and whether to send it.
 */
public class IMChatHelper {

    private static String productMessage;
    private static boolean sendProductMessage;

    /** The product card (see {@link IMMessageConverter}) to send when the chat opens. */
    public static void setProductMessage(String message) {
        productMessage = message;
    }

    public static void setSendProductMessage(boolean send) {
        sendProductMessage = send;
    }

    /** The product card to send as the chat opens, once; null when there is none. */
    static String takeProductMessage() {
        String message = sendProductMessage ? productMessage : null;
        productMessage = null;
        sendProductMessage = false;
        return message;
    }
}
