package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;

/**
 * Tells the open order screens that something changed, by the broadcasts they listen to: an order list tab
 * to reload or to show, an order's state, a refund's detail, a refund applied for, the favourites count.
 */
public class BroadcastHelper {
    /** The order list tab (0 all, 1 to pay, 2 to receive, 3 after-sale) an order broadcast is for. */
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";

    private static void send(Activity activity, Intent intent) {
        activity.sendBroadcast(intent);
    }

    /** The order list's tab reloads. */
    public static void sendRefreshOrderTab(Activity activity, int tabId) {
        Intent intent = new Intent("action_refresh_order");
        intent.putExtra(EXTRA_ORDER_TAB_ID, tabId);
        send(activity, intent);
    }

    public static void sendRefreshBroadcast(Activity activity, int tabId) {
        sendRefreshOrderTab(activity, tabId);
    }

    /** The order list shows the tab. */
    public static void sendChangeOrderTab(Activity activity, int tabId) {
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TAB");
        intent.putExtra(EXTRA_ORDER_TAB_ID, tabId);
        send(activity, intent);
    }

    /** The paid order goes on to be sent: its detail screen follows. */
    public static void sendChangeOrderToSend(Activity activity) {
        send(activity, new Intent("ACTION_CHANGE_ORDER_TO_SEND"));
    }

    /** The order's state changed: its detail screen reloads. */
    public static void sendOrderStateChangeRefresh(Activity activity) {
        send(activity, new Intent("ACTION_ORDER_STATE_CHANGE_REFRESH"));
    }

    /** A refund was applied for: the screens of the order's refund close or reload. */
    public static void sendRefundApplySuccess(Activity activity, int refundType, String moneyId) {
        Intent intent = new Intent("ORDER_REFUND_APPLY_SUCCESS");
        intent.putExtra("refundType", refundType);
        intent.putExtra("moneyId", moneyId);
        send(activity, intent);
    }

    public static void sendRefreshRefundDetail(Activity activity) {
        send(activity, new Intent("REFRESH_REFUND_DETAIL"));
    }

    public static void sendRefreshReturnGoodsDetail(Activity activity) {
        send(activity, new Intent("REFRESH_RETURN_GOODS_DETAIL"));
    }

    /** A paid order changes what the product detail shows (stock, what was bought). */
    public static void sendRefreshProDetailInfo(Activity activity) {
        send(activity, new Intent("ACTION_REFRESH_PRO_DETAIL_INFO"));
    }

    /** The "me" page and the goods lists reload their counts. */
    public static void sendRefreshFavorNum(Activity activity) {
        send(activity, new Intent("ACTION_REFRESH_FAVOR_NUM"));
    }
}
