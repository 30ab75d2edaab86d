package app.zalletix.presenter.order;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.model.javabean.order.OrderBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of an order's state that the order list and detail show and act on: the state's text, whether it
 * waits to be sent, whether its receipt can be confirmed, its goods evaluated or sent back, and whether a
 * store pick-up is done.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusUtilsTest {

    /**
     * Gson reads this lenient JSON (single quotes, bare names). Fields left out keep OrderBean's
     * defaults.
     */
    private static OrderBean order(String json) {
        return new Gson().fromJson(json, OrderBean.class);
    }

    @Test
    public void eachStateHasItsText() {
        assertEquals("待付款", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '1'}")));
        assertEquals("已取消", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '2'}")));
        assertEquals("待发货", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '3'}")));
        // State 3 reads differently for a scan purchase. State 4 gives one text for goodsId '0'
        // and another for a real goods id.
        assertEquals("待核销", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '3', scanPurchaseOrder: true}")));
        assertEquals("退款中", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '4', goodsId: '0'}")));
        assertEquals("退货中", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '4', goodsId: '7001'}")));
        assertEquals("已发货", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '5'}")));
        assertEquals("已关闭", OrderStatusUtils.getOrderStatusText(order("{orderStatus: '6'}")));
        // delivered in the city: the state says how far the delivery is
        assertEquals("待发货(骑手已接单)", OrderStatusUtils.getOrderStatusText(
                order("{orderStatus: '3', cityOnDelivery: true, cityDeliveryStatusTip: '骑手已接单'}")));
    }

    @Test
    public void theActionsAnOrderOffersFollowItsState() {
        // num is how many were bought and returnNum how many went back. received (1 of 2 back)
        // still has returnable goods; allReturned (2 of 2) has none.
        OrderBean toSend = order("{orderStatus: '3', itemList: [{num: 1, returnNum: 0}]}");
        OrderBean sent = order("{orderStatus: '5', sendTime: '2024-01-08 10:00:00', itemList: [{num: 2, returnNum: 0}]}");
        OrderBean received = order("{orderStatus: '5', confirmGoodsReceipt: true, itemList: [{num: 2, returnNum: 1}]}");
        OrderBean allReturned = order("{orderStatus: '5', confirmGoodsReceipt: true, itemList: [{num: 2, returnNum: 2}]}");
        OrderBean refunding = order("{orderStatus: '4', goodsId: '0', moneyId: '5001'}");

        // A refunding order in state 4 still counts as waiting to be sent, like state 3.
        assertTrue(OrderStatusUtils.isWaitingForDelivery(toSend) && OrderStatusUtils.isWaitingForDelivery(refunding));
        assertFalse(OrderStatusUtils.isWaitingForDelivery(sent));
        // Only sent carries a sendTime.
        assertTrue(OrderStatusUtils.isShipmentTimeSet(sent));

        // the receipt of a sent order is confirmed once; its goods are evaluated after that, unless all went back
        assertTrue(OrderStatusUtils.canConfirmReceive(sent));
        // Confirmation stops once confirmGoodsReceipt is true, and state 3 never offers it.
        assertFalse(OrderStatusUtils.canConfirmReceive(toSend) || OrderStatusUtils.canConfirmReceive(received));
        assertTrue(OrderStatusUtils.canEvaluateOrder(received));
        assertFalse(OrderStatusUtils.canEvaluateOrder(sent) || OrderStatusUtils.canEvaluateOrder(allReturned)
                || OrderStatusUtils.canEvaluateOrder(toSend));
        assertTrue(OrderStatusUtils.hasReturnableGoods(received.getItemList()));
        assertFalse(OrderStatusUtils.hasReturnableGoods(allReturned.getItemList()));

        // a refund asked for is an after-sale the order shows; a goods return is one of a sent order
        assertTrue(OrderStatusUtils.hasPendingAction(refunding));
        assertFalse(OrderStatusUtils.hasPendingAction(toSend));
        // State 5 with a real goods id counts as refunding goods.
        assertTrue(OrderStatusUtils.isRefundingGoods(order("{orderStatus: '5', goodsId: '7001'}")));

        // a store pick-up is done once the order is sent with its pick-up time; before, the time is the expected one
        assertTrue(OrderStatusUtils.isPickedUpInStore(
                order("{orderStatus: '5', storePicked: true, pickedUpTime: '2024-01-09 18:00:00'}")));
        // The same pick-up time in state 3 does not yet count as picked up.
        assertFalse(OrderStatusUtils.isPickedUpInStore(
                order("{orderStatus: '3', storePicked: true, pickedUpTime: '2024-01-09 18:00:00'}")));
    }
}
