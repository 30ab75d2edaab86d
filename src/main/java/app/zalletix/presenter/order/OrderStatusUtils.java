/*
 * Static helpers that turn the raw fields of an OrderBean and its OrderGoodsBean items into
 * display labels and yes/no decisions for order screens. The label helpers map integer codes to
 * fixed Chinese strings and return an empty string for codes they do not list. Several checks call
 * getOrderStatusText and compare its result with a fixed label, so changing a label there changes
 * what those checks return. The goods checks compare each item's bought quantity with its returned
 * quantity. Methods that take an OrderBean dereference it without a null check, except the two
 * that walk the item list.
 */
package app.zalletix.presenter.order;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class OrderStatusUtils {

    private static final String TAG = OrderStatusUtils.class.getName();

    /**
     * 退货状态文字
     */
    public static String getReturnStatusLabel(int returnStatus) {
        String statusLabel = "";
        // Codes 0 to 3 each get a label; any other code, negatives included, falls through to the
        // empty string.
        if (0 == returnStatus) {
            statusLabel = "退货待审核";
        } else if (1 == returnStatus) {
            statusLabel = "待寄回商品";
        } else if (2 == returnStatus) {
            statusLabel = "退货成功";
        } else if (3 == returnStatus) {
            statusLabel = "退货关闭";
        }
        return statusLabel;
    }


    /**
     * 退换货状态文字
     */
    public static String getExchangeStatusLabel(int exchangeStatus) {
        String statusLabel = "";
        if (1 == exchangeStatus) {
            statusLabel = "";
        } else if (3 == exchangeStatus) {
            statusLabel = "";
        } else if (4 == exchangeStatus) {
            statusLabel = "";
        } else if (5 == exchangeStatus) {
            statusLabel = "";
        }
        return statusLabel;
    }


    /**
     * 退款状态文字
     */
    public static String getRefundProgressLabel(int refundStatus) {
        String statusLabel = "";
        // Eight codes share the in-progress label: 0 and 4 through 10. For example, 7 gives
        // "退款处理中", while 11 matches nothing and yields an empty string.
        if (0 == refundStatus || 4 == refundStatus || 5 == refundStatus || 6 == refundStatus || 7 == refundStatus || 8 == refundStatus || 9 == refundStatus || 10 == refundStatus) {
            statusLabel = "退款处理中";
        } else if (1 == refundStatus) {
            statusLabel = "退款成功";
        } else if (2 == refundStatus) {
            statusLabel = "退款关闭";
        } else if (3 == refundStatus) {
            statusLabel = "退款失败";
        }
        return statusLabel;
    }

    /**
     * 是否拼团成功
     */
    public static boolean isGroupBuyingSucceeded(OrderBean orderBean) {
        // Both conditions must hold: group status 3 with a group detail id of 0 or less does not
        // count as success.
        return orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3;
    }

    /**
     * @return 订单状态文字
     */
    public static String getOrderStatusText(OrderBean orderBean) {
        String orderStatusText = "";
        int orderStatus = orderBean.getOrderStatus();
        // goodsId arrives as a string; null or empty becomes 0, and a positive value picks the
        // return label over the refund label for status 4.
        int goodsIdInt = parseIntOrZero(orderBean.getGoodsId());
        orderBean.getRefundStatus();

        if (orderStatus == 10) {
            orderStatusText = "待清算";
        } else if (orderStatus == 1) {
            orderStatusText = "待付款";
        } else if (orderStatus == 3) {
            // Statuses 3 and 5 depend on the scan-purchase flag. Status 5 reads "已完成" for a scan
            // purchase and "已发货" otherwise, which matters to the checks below that compare against
            // "已发货".
            if (orderBean.isScanPurchaseOrder()) {
                orderStatusText = "待核销";
            } else {
                orderStatusText = "待发货";
            }
        } else if (orderStatus == 5) {
            if (orderBean.isScanPurchaseOrder()) {
                orderStatusText = "已完成";
            } else {
                orderStatusText = "已发货";
            }
        } else if (orderStatus == 2) {
            orderStatusText = "已取消";
        } else if (orderStatus == 6) {
            orderStatusText = "已关闭";
        } else if (orderStatus == 4) {
            if (goodsIdInt > 0) {
                if (orderBean.isScanPurchaseOrder()) {
                    orderStatusText = "退货中";
                } else {
                    orderStatusText = "退货中";
                }
            } else {
                if (orderBean.isScanPurchaseOrder()) {
                    orderStatusText = "退款中";
                } else {
                    orderStatusText = "退款中";
                }
            }
        } else if (orderStatus == 11) {
            orderStatusText = "待成团";
        } else if (orderStatus == 12) {
            orderStatusText = "拼团失败";
        }

        // Only the "待发货" label gets the tip appended; for example, tip X gives "待发货(X)". "已发货" is
        // never suffixed, so equality checks against it are unaffected.
        if (orderBean.isCityOnDelivery() && !StringUtils2.isEmpty(orderBean.getCityDeliveryStatusTip()) &&
                "待发货".equals(orderStatusText)) {
            //同城配送快递状态
            orderStatusText = orderStatusText + "(" + orderBean.getCityDeliveryStatusTip() + ")";
        }
        return orderStatusText;
    }

    /**
     * 可否评价
     */
    public static boolean canEvaluateOrder(OrderBean orderBean) {
        // Through getOrderStatusText this is true only for status 5 on an order that is not a scan
        // purchase, so scan-purchase orders are never evaluable here.
        boolean isCompleted = "已发货".equals(getOrderStatusText(orderBean));
        // 已确认收货
        boolean isConfirmGoodsReceipt = orderBean.isConfirmGoodsReceipt();
        // 不是正在同城配送的订单
        boolean isNotCityOnDelivery = !orderBean.isCityOnDelivery();
        // 商品全部退完的订单不可评价
        boolean hideForPartialReturnGoods = !isAllGoodsReturned(orderBean);
        boolean isNotCatering = !orderBean.isEatOrPack(); //必须不是餐饮订单

        // All five must hold: a fully returned order or a catering order is excluded even when
        // shipped and confirmed.
        return isCompleted && isConfirmGoodsReceipt && isNotCityOnDelivery
                && hideForPartialReturnGoods && isNotCatering;
    }

    /**
     * 可否确认收货：已发货且尚未确认收货
     */
    public static boolean canConfirmReceive(OrderBean orderBean) {
        // Uses the raw status rather than the label, so unlike canEvaluateOrder it also accepts
        // scan-purchase orders at status 5.
        return orderBean.getOrderStatus() == 5 && !orderBean.isConfirmGoodsReceipt();
    }

    //订单中的商品都退完了
    public static boolean isAllGoodsReturned(OrderBean orderBean) {
        boolean isReturn = false;
        // A null or empty item list gives false, so an order without items never counts as fully
        // returned.
        if (orderBean != null && orderBean.getItemList() != null && orderBean.getItemList().length > 0) {
            OrderGoodsBean[] goodsBeen = orderBean.getItemList();
            for (int i = 0; i < goodsBeen.length; i++) {
                OrderGoodsBean goodItem = goodsBeen[i];
                // For example, items (2 bought, 2 returned) and (1 bought, 0 returned) leave 1 on
                // the second item, so the loop returns false there.
                int returnCount = goodItem.getNum() - goodItem.getReturnNum(); //购买总量-退货商品数量，商品剩余数量
                if (returnCount > 0) {
                    return false;
                }
            }
            isReturn = true;//如果商品都退货完成，走到这里
        }

        return isReturn;
    }

    /**
     * 门店已完成提货
     */
    public static boolean isPickedUpInStore(OrderBean orderBean) {
        // Needs the "已发货" label (status 5, not a scan purchase), the store-picked flag and a
        // non-empty pick-up time.
        return "已发货".equals(OrderStatusUtils.getOrderStatusText(orderBean)) &&
                orderBean.isStorePicked() && !StringUtils2.isEmpty(orderBean.getPickedUpTime());
    }

    /**
     * 正在同城配送
     */
    public static boolean isCityDelivering(OrderBean orderBean) {
        // This needs "已发货", while getOrderStatusText appends the tip only to "待发货", so this check
        // and that suffix never apply to the same order.
        return orderBean.isCityOnDelivery() && !StringUtils2.isEmpty(orderBean.getCityDeliveryStatusTip()) &&
                "已发货".equals(OrderStatusUtils.getOrderStatusText(orderBean));
    }

    /**
     * 是否有可退商品
     */
    public static boolean hasReturnableGoods(OrderGoodsBean[] goodsBeens) {
        boolean hasReturnableGoods = false;
        // For a non-empty array this is the opposite of isAllGoodsReturned; a null or empty array
        // gives false.
        if (goodsBeens != null) {
            for (int i = 0; i < goodsBeens.length; i++) {
                OrderGoodsBean goodsBean = goodsBeens[i];
                if (goodsBean.getNum() > goodsBean.getReturnNum()) {
                    hasReturnableGoods = true;
                    break; //有一件可退商品即可
                }
            }
        }
        return hasReturnableGoods;
    }

    /**
     * 商品数量求和
     *
     * @param goodsBeens 订单商品
     * @param flag       0 是购买数量,其他是退货数量
     */
    public static int sumGoodsCount(OrderGoodsBean[] goodsBeens, int flag) {
        int count = 0;

        if (goodsBeens != null) {
            for (int i = 0; i < goodsBeens.length; i++) {
                OrderGoodsBean goodsBean = goodsBeens[i];
                // Flag 0 sums bought quantities and any other flag sums returned ones. For
                // example, items bought 2 and 3 with 1 returned give 5 for flag 0 and 1 for flag
                // 1; a null array gives 0.
                if (flag == 0) {
                    count = count + goodsBean.getNum();
                } else {//退货商品数量
                    count = count + goodsBean.getReturnNum();
                }
            }
        }

        return count;
    }

    /**
     * 发货时间是否可显示
     */
    public static boolean isShipmentTimeSet(OrderBean orderBean) {
        int orderStatus = orderBean.getOrderStatus();
        String sendTime = orderBean.getSendTime();
        // Status 6 hides the shipment time even when a send time exists.
        boolean isReturned = orderStatus == 6;
        boolean hasSendTime = !(StringUtils2.isEmpty(sendTime));
        return !isReturned && hasSendTime;
    }

    public static int parseIntOrZero(String s) {
        // Null and empty strings return 0 without calling NumberUtils.
        return (s == null || "".equals(s)) ? 0 : NumberUtils.toInt(s);
    }

    /**
     * 是否待配送
     */
    public static boolean isWaitingForDelivery(OrderBean orderBean) {
        int orderStatus = orderBean.getOrderStatus();
        orderBean.getSendTime();
        // True for status 3, or for status 4 when goodsId converts to 0; status 4 with goodsId
        // "15" gives false.
        return (orderStatus == 4 && NumberUtils.toInt(orderBean.getGoodsId()) == 0) || orderStatus == 3;
    }

    /**
     * 按订单状态、moneyId 和多付款判断
     */
    public static boolean hasPendingAction(OrderBean orderBean) {
        int moneyIdInt = parseIntOrZero(orderBean.getMoneyId());
        int orderStatus = orderBean.getOrderStatus();

        boolean isOrderStatus5WithMoney = orderStatus == 5 && moneyIdInt > 0;
        boolean isOrderStatus6WithMoney = orderStatus == 6 && moneyIdInt > 0;
        boolean isOrderStatus2WithMoney = orderStatus == 2 && moneyIdInt > 0;
        // 订单是否存在多付款
        boolean isExcessPaymentWithMoney = orderBean.isExcessPayment() && moneyIdInt > 0;

        // Status 4 qualifies alone. Every other case needs a positive moneyId plus status 2, 3, 5
        // or 6, or an excess payment. For example, status 1 with moneyId 8 is true only if
        // isExcessPayment() is true.
        return isOrderStatus6WithMoney || isOrderStatus2WithMoney ||
                isExcessPaymentWithMoney || orderStatus == 4
                || isOrderStatus5WithMoney || (orderStatus == 3 && moneyIdInt > 0) ;
    }

    /**
     * 是否退货中
     */
    public static boolean isRefundingGoods(OrderBean orderBean) {
        int goodsIdInt = parseIntOrZero(orderBean.getGoodsId());
        // Either status 4 or status 5 qualifies, but only with a positive goodsId.
        return (orderBean.getOrderStatus() == 4 || orderBean.getOrderStatus() == 5) && goodsIdInt > 0;
    }

    /**
     * 没有未处理的商品
     */
    public static boolean hasNoPendingGoods(OrderBean orderBean) {
        boolean noPendingGoods = true;
        // Unlike isAllGoodsReturned, a null or empty item list gives true, and catering items are
        // skipped, so an order with only catering items also counts as having no pending goods.
        if (orderBean != null && orderBean.getItemList() != null && orderBean.getItemList().length > 0) {
            OrderGoodsBean[] goodsBeen = orderBean.getItemList();
            for (int i = 0; i < goodsBeen.length; i++) {
                //餐饮订单不用计算退货
                if (!goodsBeen[i].isCatering() && goodsBeen[i].getNum() - goodsBeen[i].getReturnNum() > 0) {
                    noPendingGoods = false;
                    break;
                }
            }
        }

        return noPendingGoods;
    }

    /**
     * 餐饮待送菜
     *
     * @return true 可送菜
     */
    public static boolean isCateringPendingQuickDelivery(OrderBean orderBean) {
        // Needs the waiting-for-delivery state, a catering order and quick-delivery status 0.
        // isCateringQuickDelivered below runs the same test with status 1, so the two are never
        // both true.
        boolean isWaitingFordelivery = isWaitingForDelivery(orderBean);
        boolean isCateringOrder = orderBean.isCateringOrder();
        boolean isQuickDeliveryPending = orderBean.getQuickDeliveryStatus() == 0;
        return isWaitingFordelivery && isCateringOrder && isQuickDeliveryPending;

    }

    /**
     * 餐饮已送货
     *
     * @return true 已送货
     */
    public static boolean isCateringQuickDelivered(OrderBean orderBean) {
        boolean isWaitingFordelivery = isWaitingForDelivery(orderBean);
        boolean isCateringOrder = orderBean.isCateringOrder();
        boolean isQuickDeliveryPending = orderBean.getQuickDeliveryStatus() == 1;
        return isWaitingFordelivery && isCateringOrder && isQuickDeliveryPending;

    }
}
