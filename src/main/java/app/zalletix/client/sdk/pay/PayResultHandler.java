/*
 * Maps a finished payment to navigation and broadcasts, then closes the calling activity after 500
 * ms. handleResult serves successful payments and onOrderPaid serves the -1/-2 results from the
 * payers; both end in finishWithDelay.
 */
package app.zalletix.client.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.center.EventPoster;

/**
 * 支付结果处理器。
 *
 */
public class PayResultHandler {

    /**
     * Type 0 opens the success screen with flag 0 and also posts cart events and a product-detail
     * refresh. Type 1 opens it with flag 1. Other types open nothing. Every type then refreshes
     * order tabs 0, 1 and 2, switches to tab 2, and sends the to-send and favour-count broadcasts
     * before the delayed finish.
     */
    public static void handleResult(Activity activity, int callbackType, String orderNo, String orderId) {
        switch (callbackType) {
            case 0:
                ActivityRouter.openPaySucceed(activity, orderNo, 0);
                EventPoster.getInstance().postCartEvent();
                EventPoster.getInstance().postShoppingCartRefresh();
                BroadcastHelper.sendRefreshProDetailInfo(activity);
                break;
            case 1:
                ActivityRouter.openPaySucceed(activity, orderNo, 1);
                break;
            default:
                break;
        }

        BroadcastHelper.sendRefreshOrderTab(activity, 0);
        BroadcastHelper.sendRefreshOrderTab(activity, 1);
        BroadcastHelper.sendRefreshOrderTab(activity, 2);

        BroadcastHelper.sendChangeOrderTab(activity, 2);
        BroadcastHelper.sendChangeOrderToSend(activity);
        BroadcastHelper.sendRefreshFavorNum(activity);

        finishWithDelay(activity);
    }

    /**
     * A null bean does nothing at all, not even the delayed finish, so the activity stays open.
     */
    public static void onOrderPaid(Activity activity, OrderBean orderBean) {
        if (orderBean != null) {
            ActivityRouter.openPayWithOrder(activity, orderBean);

            finishWithDelay(activity);
        }
    }

    private static void finishWithDelay(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so these methods must be called on a
        // Looper thread such as the UI thread; on a thread without a Looper, construction throws.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // overridePendingTransition right after finish() sets the exit animation for this
                // close.
                activity.overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        }, 500);
    }
}
