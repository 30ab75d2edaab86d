// Part of the stand-in for the shop's server: the calls of orders, after-sale, logistics and evaluations.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The calls of orders, after-sale, logistics and evaluations.
 * <p>
 * Data (shop-data-order.json): "orders", one record per online order with the fields the app's OrderBean reads
 * (tid (a number, as text), taobaoTradeId, customerId, orderStatus (1 to pay, 2 cancelled, 3 paid and to be
 * sent, 5 sent; with confirmGoodsReceipt once received), createDate, endPayTime, payment, storeId, storeName,
 * storeAddress, storeTelephone, receiver*, storePicked, scanPurchaseOrder, cashOnDelivery, itemList (itemOrderId,
 * localItemId, title, picPath, productSKU, productPrice, originalPrice, num, returnNum), expressName, expressNo,
 * multiPackageList (packageId, packageName, itemList, expressName, expressNo, expressTrace) and, for the
 * server only, expressTrace ([{expressInfo, expressTime}]) and pickUpCode), and the order's refund: moneyId,
 * refundStatus (-1 none, 0 asked for, 1 refunded, 2 withdrawn, 3 refused), reasonId, refundReason,
 * refundRemark, applyTime, refundRejectReason; missing refund and return fields read as none. The cart's
 * order submission adds orders here. "returnGoods": the goods returns (goodsId, tid, customerId,
 * returnGoodsStatus 0 asked for, 1 agreed (the goods are to be sent back), 2 done, 3 closed; the reason,
 * remark, pictures, items [{itemOrderId, packageId, num}], the express the goods went back with).
 * "refundReasons" (reasonType 1 refund, 0 return), "expressCompanies", "refundAccounts" (a customer's
 * Alipay or bank account for refunds), "evaluations" (the goods' evaluations: localItemId, itemOrderId,
 * customerId, customerName, evaluationContent, picUrlList, evaluationTime, ...), "evaluationSettings" (the
 * points an evaluation earns), "storeOrders" (what customers bought in the stores). Stores, customers and
 * products are read from shop-data.json, guiders from shop-data-promotion.json.
 */
class OrderCalls {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final int STATUS_TO_PAY = 1;
    static final int STATUS_CANCELLED = 2;
    static final int STATUS_TO_SEND = 3;
    static final int STATUS_SENT = 5;
    static final int STATUS_CLOSED = 6;
    /** The order list's data type of the orders' refunds and goods returns. */
    static final int DATA_AFTER_SALE = 4;

    static final int REFUND_NONE = -1;
    static final int REFUND_ASKED = 0;
    static final int REFUND_DONE = 1;
    static final int REFUND_WITHDRAWN = 2;
    static final int REFUND_REFUSED = 3;

    static final int RETURN_ASKED = 0;
    static final int RETURN_AGREED = 1;
    static final int RETURN_DONE = 2;
    static final int RETURN_CLOSED = 3;

    /** What a refund or return submission does: ask for it, withdraw it, change it. */
    static final String SUBMIT_APPLY = "0";
    static final String SUBMIT_CANCEL = "1";
    static final String SUBMIT_MODIFY = "2";

    /** Account types of a refund: Alipay, bank card; and "the money goes back the way it was paid". */
    static final String ACCOUNT_ALIPAY = "0";
    static final String ACCOUNT_BANK = "1";
    static final String ACCOUNT_RETURN_BACK = "5";

    /** The kinds of the refund account asked for: by order, by goods return, by refund. */
    static final int ACCOUNT_BY_ORDER = 0;
    static final int ACCOUNT_BY_RETURN = 1;
    static final int ACCOUNT_BY_REFUND = 2;

    static final int EVALUATE_TO_DO = 0;
    static final int EVALUATIONS_WITH_PICTURES = 1;

    static void register(ShopServer server) {
        registerOrders(server);
        registerRefunds(server);
        registerReturns(server);
        registerExpress(server);
        registerEvaluations(server);
        registerStores(server);
    }

    // ---------------------------------------------------------------- orders

    static void registerOrders(ShopServer server) {
        server.on("EasySupport.GetNewCustomerAllOrderList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return orderList(request);
            }
        });
        server.on("EasySupport.GetOrderDetailByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject detail = view(order(request, request.str("OrderId")));
                JsonArray orderList = new JsonArray();
                orderList.add(detail.deepCopy());
                detail.add("orderList", orderList);
                return detail;
            }
        });
        server.on("EasySupport.SubmitCancleOrder", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                if (num(order, "orderStatus") != STATUS_TO_PAY) {
                    throw new ShopServer.Refusal("001", "订单当前状态不能取消");
                }
                order.addProperty("orderStatus", String.valueOf(STATUS_CANCELLED));
                order.addProperty("cancleRemark", "买家取消订单");
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.SubmitOrderConfirmReceipt", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                if (num(order, "orderStatus") != STATUS_SENT || bool(order, "confirmGoodsReceipt")) {
                    throw new ShopServer.Refusal("001", "订单当前状态不能确认收货");
                }
                order.addProperty("confirmGoodsReceipt", true);
                order.addProperty("receiptTime", now());
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.GetScanPurchaseCodeByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return verificationCode(order(request, request.str("OrderId")));
            }
        });
        server.on("EasySupport.GetGuiderInfoByGuiderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return guiderInfo(request);
            }
        });
    }

    /**
     * A page of the customer's orders of the data type asked (0 all, 1 to pay, 3 to be sent, 5 sent, 4 the
     * refunds and goods returns), newest first, of one order when OrderId names one.
     */
    static JsonObject orderList(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        String customerId = text(customer, "customerId");
        int dataType = request.num("DataType");
        String orderId = request.str("OrderId");
        boolean oneOrder = !orderId.isEmpty() && !"0".equals(orderId);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!text(order, "customerId").equals(customerId) || (oneOrder && !text(order, "tid").equals(orderId))) {
                continue;
            }
            if (dataType == DATA_AFTER_SALE) {
                if (num(order, "moneyId") > 0) {
                    JsonObject refund = view(order);
                    refund.addProperty("goodsId", "0");
                    rows.add(refund);
                }
                for (JsonObject back : returnsOf(request.shop, text(order, "tid"))) {
                    rows.add(returnView(request.shop, back));
                }
            } else if (dataType == 0 || status(order) == dataType) {
                rows.add(view(order));
            }
        }
        final String dateField = dataType == DATA_AFTER_SALE ? "applyTime" : "createDate";
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, dateField).compareTo(text(a, dateField));
            }
        });
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("orderList", page(rows, request));
        return result;
    }

    /** The customer's order; another's or none is refused. */
    static JsonObject order(ShopServer.Request request, String tid) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        JsonObject order = request.shop.find("orders", "tid", tid);
        if (order == null || !text(order, "customerId").equals(text(customer, "customerId"))) {
            throw new ShopServer.Refusal("001", "订单不存在");
        }
        return order;
    }

    /** The order's state; an order to pay whose time to pay is over is cancelled. */
    static int status(JsonObject order) {
        int status = num(order, "orderStatus");
        if (status == STATUS_TO_PAY && !text(order, "endPayTime").isEmpty()
                && parseTime(text(order, "endPayTime")).isBefore(LocalDateTime.now())) {
            order.addProperty("orderStatus", String.valueOf(STATUS_CANCELLED));
            order.addProperty("cancleRemark", "支付超时，订单已取消");
            status = STATUS_CANCELLED;
        }
        return status;
    }

    static String statusText(JsonObject order) {
        switch (status(order)) {
            case STATUS_TO_PAY:
                return "待付款";
            case STATUS_CANCELLED:
                return "已取消";
            case STATUS_TO_SEND:
                return "待发货";
            case STATUS_SENT:
                return bool(order, "confirmGoodsReceipt") ? "已完成" : "已发货";
            case STATUS_CLOSED:
                return "已关闭";
            default:
                return text(order, "status");
        }
    }

    /** The order as the app reads it: its state in words, the server's time, no refund or return when none. */
    static JsonObject view(JsonObject order) {
        String status = statusText(order);
        items(order);
        JsonObject view = order.deepCopy();
        view.remove("expressTrace");
        view.remove("pickUpCode");
        view.addProperty("status", status);
        view.addProperty("serverTime", now());
        defaultTo(view, "refundStatus", String.valueOf(REFUND_NONE));
        defaultTo(view, "returnGoodsStatus", "-1");
        defaultTo(view, "goodsId", "0");
        defaultTo(view, "moneyId", "0");
        if (!view.has("enabledReturnBack")) {
            view.addProperty("enabledReturnBack", !bool(order, "cashOnDelivery"));
        }
        return view;
    }

    /** The code with which the customer takes a scanned-in-store or picked-up-in-store order (while it waits). */
    static JsonObject verificationCode(JsonObject order) throws ShopServer.Refusal {
        if (!bool(order, "scanPurchaseOrder") && !bool(order, "storePicked")) {
            throw new ShopServer.Refusal("001", "该订单没有核销码");
        }
        if (status(order) != STATUS_TO_SEND) {
            throw new ShopServer.Refusal("002", "订单已核销");
        }
        String code = text(order, "pickUpCode");
        if (code.isEmpty()) {
            String tid = text(order, "tid");
            code = tid.length() > 8 ? tid.substring(tid.length() - 8) : tid;
        }
        JsonObject result = new JsonObject();
        result.addProperty("scanPurchaseCode", code);
        result.addProperty("scanPurchaseQrCodeUrl", "http://127.0.0.1/qrcode/" + code + ".png");
        result.addProperty("scanPurchaseBarCodeUrl", "http://127.0.0.1/barcode/" + code + ".png");
        result.addProperty("scanPurchaseSummary", "请向" + text(order, "storeName") + "的店员出示此码");
        return result;
    }

    /** A guider with the store he works in and how far it is from where the customer is. */
    static JsonObject guiderInfo(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject guider = request.shop.find("guiders", "guiderId", request.str("GuiderId"));
        if (guider == null) {
            throw new ShopServer.Refusal("001", "导购不存在");
        }
        JsonObject info = guider.deepCopy();
        JsonObject store = request.shop.find("stores", "storeId", text(guider, "storeId"));
        if (store != null) {
            info.addProperty("storeName", text(store, "storeName"));
            info.addProperty("distance", String.valueOf((long) distance(request.str("Latitude"), request.str("Longitude"), store)));
        }
        JsonObject customer = request.customer();
        if (customer != null) {
            info.addProperty("businessId", text(customer, "businessId"));
            info.addProperty("businessName", text(customer, "businessName"));
        }
        return info;
    }

    // ---------------------------------------------------------------- refunds

    static void registerRefunds(ShopServer server) {
        server.on("EasySupport.GetReasonList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonArray reasons = new JsonArray();
                for (JsonElement element : request.shop.list("refundReasons")) {
                    JsonObject reason = element.getAsJsonObject();
                    if (num(reason, "reasonType") == request.num("ReasonType")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("reasonId", num(reason, "reasonId"));
                        row.addProperty("reasonRemark", text(reason, "reasonRemark"));
                        reasons.add(row);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("refundResonList", reasons);
                return result;
            }
        });
        server.on("EasySupport.GetNewCustomerRefundAccount", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return refundAccount(request);
            }
        });
        server.on("EasySupport.GetRefundInfoByMoneyId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonArray orderList = new JsonArray();
                orderList.add(view(refundOrder(request, request.str("MoneyId"))));
                JsonObject result = new JsonObject();
                result.add("orderList", orderList);
                return result;
            }
        });
        server.on("EasySupport.SubmitApplyRefund", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return submitRefund(request);
            }
        });
        ShopServer.Call saveAccount = new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                order(request, request.str("OrderId"));
                if (!saveRefundAccount(request)) {
                    throw new ShopServer.Refusal("001", "请填写完整的退款账户");
                }
                return JsonNull.INSTANCE;
            }
        };
        server.on("EasySupport.SubmitRefundAccountByMoneyId", saveAccount);
        server.on("EasySupport.SubmitRefundAccountByGoodsId", saveAccount);
    }

    /** The order whose refund the money id (or, failing that, the order id) names. */
    static JsonObject refundOrder(ShopServer.Request request, String moneyId) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        for (JsonElement element : request.shop.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "customerId").equals(text(customer, "customerId")) && num(order, "moneyId") > 0
                    && (text(order, "moneyId").equals(moneyId) || text(order, "tid").equals(moneyId))) {
                return order;
            }
        }
        throw new ShopServer.Refusal("001", "退款记录不存在");
    }

    /**
     * Asks for a refund of an order that is paid and not yet sent (RefundType 0), withdraws one that is asked
     * for (1) or changes one that is asked for or was refused (2); an account given with it is kept.
     */
    static JsonElement submitRefund(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject order = order(request, request.str("OrderId"));
        String type = request.str("RefundType");
        int refundStatus = order.has("refundStatus") ? num(order, "refundStatus") : REFUND_NONE;
        if (SUBMIT_CANCEL.equals(type)) {
            if (refundStatus != REFUND_ASKED) {
                throw new ShopServer.Refusal("001", "该退款申请不能撤销");
            }
            order.addProperty("refundStatus", String.valueOf(REFUND_WITHDRAWN));
            return JsonNull.INSTANCE;
        }
        JsonObject result = new JsonObject();
        if (SUBMIT_MODIFY.equals(type)) {
            if (num(order, "moneyId") <= 0 || (refundStatus != REFUND_ASKED && refundStatus != REFUND_REFUSED)) {
                throw new ShopServer.Refusal("001", "该退款申请不能修改");
            }
            result.addProperty("Msg", "修改成功");
        } else {
            boolean open = refundStatus == REFUND_NONE || refundStatus == REFUND_WITHDRAWN;
            if (status(order) != STATUS_TO_SEND || !open) {
                throw new ShopServer.Refusal("001", "该订单当前不能申请退款");
            }
            order.addProperty("moneyId", String.valueOf(nextId(request.shop, "orders", "moneyId", 5001)));
            result.addProperty("Msg", "申请提交成功，商家会尽快为您处理，请耐心等待~");
        }
        if (request.num("ReasonId") > 0) {
            order.addProperty("reasonId", request.num("ReasonId"));
            order.addProperty("refundReason", reasonText(request.shop, request.num("ReasonId")));
        }
        order.addProperty("refundRemark", request.str("ReasonRemark"));
        order.addProperty("refundStatus", String.valueOf(REFUND_ASKED));
        order.addProperty("applyTime", now());
        order.remove("refundRejectReason");
        saveRefundAccount(request);
        result.addProperty("moneyId", text(order, "moneyId"));
        return result;
    }

    /** Keeps the Alipay or bank account the request gives (a refund account type 0, 1, 3 or 4 with its fields). */
    static boolean saveRefundAccount(ShopServer.Request request) throws ShopServer.Refusal {
        String type = request.str("RefundAccountType");
        boolean alipay = ("0".equals(type) || "3".equals(type)) && !request.str("AlipayAccount").isEmpty()
                && !request.str("AlipayRealName").isEmpty();
        boolean bank = ("1".equals(type) || "4".equals(type)) && !request.str("BankCardNo").isEmpty()
                && !request.str("BankName").isEmpty() && !request.str("BankRealName").isEmpty();
        if (!alipay && !bank) {
            return false;
        }
        String customerId = text(request.signedIn(), "customerId");
        JsonObject account = request.shop.find("refundAccounts", "customerId", customerId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("customerId", customerId);
            request.shop.list("refundAccounts").add(account);
        }
        account.addProperty("accountType", alipay ? ACCOUNT_ALIPAY : ACCOUNT_BANK);
        for (String field : new String[]{"AlipayAccount", "AlipayRealName", "BankName", "BankCardNo", "BankRealName"}) {
            account.addProperty(Character.toLowerCase(field.charAt(0)) + field.substring(1), request.str(field));
        }
        return true;
    }

    /**
     * Where a refund's money goes and how much it is: for an order (OrderType 0, the goods of JsonItemInfo), a
     * goods return (1) or a refund (2). The money goes back the way it was paid unless the order was paid on
     * delivery; then to the customer's account on record.
     */
    static JsonObject refundAccount(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        int orderType = request.num("OrderType");
        String typeId = request.str("TypeId");
        JsonObject order;
        List<JsonObject> items = new ArrayList<JsonObject>();
        if (orderType == ACCOUNT_BY_RETURN) {
            JsonObject back = returnOf(request, typeId);
            order = order(request, text(back, "tid"));
            for (JsonElement element : back.getAsJsonArray("items")) {
                items.add(selected(order, text(element.getAsJsonObject(), "itemOrderId"), num(element.getAsJsonObject(), "num")));
            }
        } else if (orderType == ACCOUNT_BY_REFUND) {
            order = refundOrder(request, typeId);
        } else {
            order = order(request, typeId);
            String json = request.str("JsonItemInfo");
            if (!json.isEmpty()) {
                for (JsonElement element : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("ItemInfo")) {
                    JsonObject info = element.getAsJsonObject();
                    items.add(selected(order, text(info, "itemOrderId"), num(info, "itemNum")));
                }
            }
        }
        BigDecimal money = new BigDecimal(text(order, "payment").isEmpty() ? "0" : text(order, "payment"));
        if (!items.isEmpty()) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject item : items) {
                sum = sum.add(new BigDecimal(text(item, "productPrice").isEmpty() ? "0" : text(item, "productPrice"))
                        .multiply(new BigDecimal(num(item, "seletedNum"))));
            }
            money = sum.min(money);
        }
        String amount = money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        boolean returnBack = !bool(order, "cashOnDelivery");
        JsonObject account = request.shop.find("refundAccounts", "customerId", text(customer, "customerId"));
        JsonObject result = new JsonObject();
        result.addProperty("enableReturnBack", returnBack);
        result.addProperty("accountType", returnBack ? ACCOUNT_RETURN_BACK : account == null ? ACCOUNT_ALIPAY : text(account, "accountType"));
        for (String field : new String[]{"alipayAccount", "alipayRealName", "bankName", "bankCardNo", "bankRealName"}) {
            result.addProperty(field, account == null ? "" : text(account, field));
        }
        result.addProperty("refundMethod", returnBack ? "1" : "2");
        result.addProperty("refundMethodTips", returnBack ? "退款将原路退回您的支付账户" : "退款将转入您填写的支付宝或银行卡账户");
        result.addProperty("accountAmount", "0");
        result.addProperty("extraAmount", "0");
        result.addProperty("refundMoney", amount);
        result.addProperty("returnMoney", amount);
        result.add("returnCouponList", new JsonArray());
        JsonArray itemList = new JsonArray();
        for (JsonObject item : items) {
            itemList.add(item);
        }
        result.add("itemList", itemList);
        return result;
    }

    /** A goods of the order with the count chosen (as seletedNum). */
    static JsonObject selected(JsonObject order, String itemOrderId, int count) throws ShopServer.Refusal {
        JsonObject item = item(order, itemOrderId).deepCopy();
        item.addProperty("seletedNum", String.valueOf(count));
        return item;
    }

    static JsonObject item(JsonObject order, String itemOrderId) throws ShopServer.Refusal {
        for (JsonElement element : items(order)) {
            if (text(element.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                return element.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("001", "订单中没有该商品");
    }

    /** The order's goods; a goods recorded without an order item id gets one (the order's id and its place). */
    static JsonArray items(JsonObject order) {
        if (!order.has("itemList")) {
            return new JsonArray();
        }
        JsonArray items = order.getAsJsonArray("itemList");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (text(item, "itemOrderId").isEmpty()) {
                item.addProperty("itemOrderId", text(order, "tid") + String.format("%02d", i + 1));
            }
        }
        return items;
    }

    static String reasonText(ShopData shop, int reasonId) {
        JsonObject reason = shop.find("refundReasons", "reasonId", reasonId);
        return reason == null ? "" : text(reason, "reasonRemark");
    }

    // ---------------------------------------------------------------- goods returns

    static void registerReturns(ShopServer server) {
        server.on("EasySupport.GetReturnGoodsListByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return returnableGoods(request.shop, order(request, request.str("OrderId")));
            }
        });
        server.on("EasySupport.SubmitNewApplyReturnGoods", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return submitReturn(request);
            }
        });
        server.on("EasySupport.SubmitApplyReturnGoods", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                if (!SUBMIT_CANCEL.equals(request.str("ReturnType"))) {
                    return submitReturn(request);
                }
                JsonObject back = returnOf(request, request.str("ReturnGoodsId"));
                int status = num(back, "returnGoodsStatus");
                if (status != RETURN_ASKED && status != RETURN_AGREED) {
                    throw new ShopServer.Refusal("001", "该退货申请不能取消");
                }
                back.addProperty("returnGoodsStatus", String.valueOf(RETURN_CLOSED));
                back.addProperty("refundRejectReason", "买家取消退货");
                JsonObject order = order(request, text(back, "tid"));
                for (JsonElement element : back.getAsJsonArray("items")) {
                    JsonObject returned = element.getAsJsonObject();
                    JsonObject item = item(order, text(returned, "itemOrderId"));
                    item.addProperty("returnNum", Math.max(0, num(item, "returnNum") - num(returned, "num")));
                }
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.GetReturnGoodsInfoByGoodsId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonArray orderList = new JsonArray();
                orderList.add(returnView(request.shop, returnOf(request, request.str("GoodsId"))));
                JsonObject result = new JsonObject();
                result.add("orderList", orderList);
                return result;
            }
        });
    }

    static JsonObject returnOf(ShopServer.Request request, String goodsId) throws ShopServer.Refusal {
        JsonObject back = request.shop.find("returnGoods", "goodsId", goodsId);
        if (back == null || !text(back, "customerId").equals(text(request.signedIn(), "customerId"))) {
            throw new ShopServer.Refusal("001", "退货记录不存在");
        }
        return back;
    }

    static List<JsonObject> returnsOf(ShopData shop, String tid) {
        List<JsonObject> returns = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("returnGoods")) {
            if (text(element.getAsJsonObject(), "tid").equals(tid)) {
                returns.add(element.getAsJsonObject());
            }
        }
        return returns;
    }

    /** A goods return as the app reads it: its order with the return's state, reason, money and returned goods. */
    static JsonObject returnView(ShopData shop, JsonObject back) {
        JsonObject order = shop.find("orders", "tid", text(back, "tid"));
        JsonObject view = view(order);
        for (String field : new String[]{"goodsId", "returnGoodsStatus", "reasonId", "refundReason", "refundRemark",
                "applyTime", "refundRejectReason", "payment"}) {
            if (back.has(field)) {
                view.add(field, back.get(field));
            } else {
                view.remove(field);
            }
        }
        view.addProperty("moneyId", back.has("moneyId") ? text(back, "moneyId") : "0");
        view.addProperty("refundStatus", String.valueOf(REFUND_NONE));
        JsonArray itemList = new JsonArray();
        for (JsonElement element : back.getAsJsonArray("items")) {
            JsonObject returned = element.getAsJsonObject();
            for (JsonElement candidate : items(order)) {
                if (text(candidate.getAsJsonObject(), "itemOrderId").equals(text(returned, "itemOrderId"))) {
                    JsonObject item = candidate.getAsJsonObject().deepCopy();
                    item.addProperty("returnNum", num(returned, "num"));
                    itemList.add(item);
                }
            }
        }
        view.add("itemList", itemList);
        return view;
    }

    /** How many of a goods of the order are not sent back (nor being sent back). */
    static int returnable(ShopData shop, JsonObject order, String itemOrderId, int bought) {
        int returned = 0;
        for (JsonObject back : returnsOf(shop, text(order, "tid"))) {
            if (num(back, "returnGoodsStatus") == RETURN_CLOSED) {
                continue;
            }
            for (JsonElement element : back.getAsJsonArray("items")) {
                if (text(element.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                    returned += num(element.getAsJsonObject(), "num");
                }
            }
        }
        return bought - returned;
    }

    /** The goods of a sent order that can still be sent back, by package (returnNum: how many can). */
    static JsonObject returnableGoods(ShopData shop, JsonObject order) throws ShopServer.Refusal {
        if (status(order) != STATUS_SENT) {
            throw new ShopServer.Refusal("001", "该订单当前不能申请退货");
        }
        JsonArray packages = new JsonArray();
        if (order.has("multiPackageList") && order.getAsJsonArray("multiPackageList").size() > 0) {
            for (JsonElement element : order.getAsJsonArray("multiPackageList")) {
                JsonObject pack = element.getAsJsonObject();
                packages.add(returnablePackage(shop, order, text(pack, "packageId"), text(pack, "packageName"), pack.getAsJsonArray("itemList")));
            }
        } else {
            packages.add(returnablePackage(shop, order, "0", "包裹1", items(order)));
        }
        JsonObject result = new JsonObject();
        result.add("returnGoodsPackageList", packages);
        return result;
    }

    static JsonObject returnablePackage(ShopData shop, JsonObject order, String packageId, String packageName, JsonArray goods) {
        JsonArray itemList = new JsonArray();
        for (JsonElement element : goods) {
            JsonObject item = element.getAsJsonObject();
            int left = returnable(shop, order, text(item, "itemOrderId"), num(item, "num"));
            if (left > 0) {
                JsonObject row = item.deepCopy();
                row.addProperty("returnNum", left);
                row.addProperty("seletedNum", "0");
                itemList.add(row);
            }
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("packageId", packageId);
        pack.addProperty("packageName", packageName);
        pack.add("itemList", itemList);
        return pack;
    }

    /**
     * Asks to send goods of a sent order back (ReturnType 0: the goods and counts of JsonItemInfo, by package)
     * or changes the reason, remark and pictures of a return asked for (2).
     */
    static JsonElement submitReturn(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject order = order(request, request.str("OrderId"));
        JsonObject back;
        if (SUBMIT_MODIFY.equals(request.str("ReturnType"))) {
            back = returnOf(request, request.str("ReturnGoodsId"));
            if (num(back, "returnGoodsStatus") != RETURN_ASKED) {
                throw new ShopServer.Refusal("001", "该退货申请不能修改");
            }
        } else {
            if (status(order) != STATUS_SENT) {
                throw new ShopServer.Refusal("001", "该订单当前不能申请退货");
            }
            JsonArray returned = new JsonArray();
            BigDecimal money = BigDecimal.ZERO;
            JsonObject info = JsonParser.parseString(request.str("JsonItemInfo")).getAsJsonObject();
            for (JsonElement packElement : info.getAsJsonArray("packageList")) {
                JsonObject pack = packElement.getAsJsonObject();
                for (JsonElement element : pack.getAsJsonArray("itemList")) {
                    JsonObject chosen = element.getAsJsonObject();
                    JsonObject item = item(order, text(chosen, "itemOrderId"));
                    int count = num(chosen, "itemNum");
                    if (count <= 0) {
                        continue;
                    }
                    if (count > returnable(request.shop, order, text(item, "itemOrderId"), num(item, "num"))) {
                        throw new ShopServer.Refusal("001", "退货数量超过可退数量");
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("itemOrderId", text(item, "itemOrderId"));
                    row.addProperty("packageId", text(pack, "packageId"));
                    row.addProperty("num", count);
                    returned.add(row);
                    money = money.add(new BigDecimal(text(item, "productPrice").isEmpty() ? "0" : text(item, "productPrice"))
                            .multiply(new BigDecimal(count)));
                }
            }
            if (returned.size() == 0) {
                throw new ShopServer.Refusal("001", "请选择退货商品");
            }
            back = new JsonObject();
            back.addProperty("goodsId", String.valueOf(nextId(request.shop, "returnGoods", "goodsId", 7001)));
            back.addProperty("tid", text(order, "tid"));
            back.addProperty("customerId", text(order, "customerId"));
            back.addProperty("returnGoodsStatus", String.valueOf(RETURN_ASKED));
            back.addProperty("payment", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            back.add("items", returned);
            request.shop.list("returnGoods").add(back);
            order.addProperty("goodsId", text(back, "goodsId"));
            for (JsonElement element : returned) {
                JsonObject row = element.getAsJsonObject();
                JsonObject item = item(order, text(row, "itemOrderId"));
                item.addProperty("returnNum", num(item, "returnNum") + num(row, "num"));
            }
        }
        back.addProperty("reasonId", request.num("ReasonId"));
        back.addProperty("refundReason", reasonText(request.shop, request.num("ReasonId")));
        back.addProperty("refundRemark", request.str("ReasonRemark"));
        back.addProperty("picInfo", request.str("PicInfo"));
        back.addProperty("applyTime", now());
        saveRefundAccount(request);
        JsonObject result = new JsonObject();
        result.addProperty("goodsId", text(back, "goodsId"));
        return result;
    }

    // ---------------------------------------------------------------- logistics

    static void registerExpress(ShopServer server) {
        server.on("EasySupport.GetExpressInfoList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return expressList(request);
            }
        });
        server.on("EasySupport.GetExpressInfoByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return expressInfo(request);
            }
        });
        server.on("EasySupport.GetExpressNameList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.add("expressList", request.shop.list("expressCompanies").deepCopy());
                return result;
            }
        });
        server.on("EasySupport.SubmitReturnGoodExpressInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject back = returnOf(request, request.str("ReturnGoodsId"));
                if (num(back, "returnGoodsStatus") != RETURN_AGREED) {
                    throw new ShopServer.Refusal("001", "商家同意退货后才能填写物流信息");
                }
                if (request.str("ExpressName").isEmpty() || request.str("ExpressNo").isEmpty()) {
                    throw new ShopServer.Refusal("001", "请填写快递公司和快递单号");
                }
                back.addProperty("expressName", request.str("ExpressName"));
                back.addProperty("expressNo", request.str("ExpressNo"));
                back.addProperty("expressRemark", request.str("ExpressRemark"));
                request.message = "提交成功";
                return JsonNull.INSTANCE;
            }
        });
    }

    /**
     * The express of an order (PackageId empty) or of one of its packages: the company, the number, its goods and
     * its trace, latest first; none (an empty answer) while it is not sent.
     */
    static JsonElement expressList(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject order = order(request, request.str("OrderId"));
        JsonObject sent = order;
        JsonArray goods = items(order);
        String packageId = request.str("PackageId");
        if (!packageId.isEmpty()) {
            sent = null;
            if (order.has("multiPackageList")) {
                for (JsonElement element : order.getAsJsonArray("multiPackageList")) {
                    if (text(element.getAsJsonObject(), "packageId").equals(packageId)) {
                        sent = element.getAsJsonObject();
                    }
                }
            }
            if (sent == null) {
                throw new ShopServer.Refusal("001", "包裹不存在");
            }
            goods = sent.has("itemList") ? sent.getAsJsonArray("itemList") : new JsonArray();
        }
        if (text(sent, "expressNo").isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject result = new JsonObject();
        result.addProperty("expressCompany", text(sent, "expressName"));
        result.addProperty("expressNo", text(sent, "expressNo"));
        JsonArray itemList = new JsonArray();
        for (JsonElement element : goods) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("picPath", text(item, "picPath"));
            row.addProperty("title", text(item, "title"));
            row.addProperty("productSKU", text(item, "productSKU"));
            row.addProperty("num", text(item, "num"));
            itemList.add(row);
        }
        result.add("itemList", itemList);
        result.add("expressList", sent.has("expressTrace") ? sent.getAsJsonArray("expressTrace").deepCopy() : new JsonArray());
        return result;
    }

    /**
     * Where goods go and the express they go with: for a goods return (ReturnGoodsId) the address of the store
     * they go back to and the express the customer sent them with; else the order's receiver and express.
     */
    static JsonObject expressInfo(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject order = order(request, request.str("OrderId"));
        JsonObject result = new JsonObject();
        String goodsId = request.str("ReturnGoodsId");
        if (!goodsId.isEmpty() && !"0".equals(goodsId)) {
            JsonObject back = returnOf(request, goodsId);
            JsonObject store = request.shop.find("stores", "storeId", text(order, "storeId"));
            if (store == null) {
                store = request.shop.list("stores").get(0).getAsJsonObject();
            }
            result.addProperty("receiverName", text(store, "storeName"));
            result.addProperty("receiverMobile", text(store, "telephone"));
            result.addProperty("receiverAddress", text(store, "address"));
            result.addProperty("receiverRemark", "请在包裹内附上订单编号" + text(order, "taobaoTradeId"));
            result.addProperty("expressName", text(back, "expressName"));
            result.addProperty("expressNo", text(back, "expressNo"));
        } else {
            result.addProperty("receiverName", text(order, "receiverName"));
            result.addProperty("receiverMobile", text(order, "receiverMobile"));
            result.addProperty("receiverAddress", text(order, "receiverAddress"));
            result.addProperty("expressName", text(order, "expressName"));
            result.addProperty("expressNo", text(order, "expressNo"));
            if (order.has("expressTrace") && order.getAsJsonArray("expressTrace").size() > 0) {
                JsonObject latest = order.getAsJsonArray("expressTrace").get(0).getAsJsonObject();
                result.addProperty("expressInfo", text(latest, "expressInfo"));
                result.addProperty("expressTime", text(latest, "expressTime"));
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- evaluations

    static void registerEvaluations(ShopServer server) {
        server.on("EasySupport.GetItemOrderEvaluationList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return orderEvaluations(request);
            }
        });
        server.on("EasySupport.SubmitItemEvaluation", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return submitEvaluation(request);
            }
        });
        server.on("EasySupport.GetItemEvaluationList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return goodsEvaluations(request);
            }
        });
    }

    static JsonObject evaluationOf(ShopData shop, String customerId, String itemOrderId) {
        for (JsonElement element : shop.list("evaluations")) {
            JsonObject evaluation = element.getAsJsonObject();
            if (text(evaluation, "customerId").equals(customerId) && text(evaluation, "itemOrderId").equals(itemOrderId)) {
                return evaluation;
            }
        }
        return null;
    }

    /**
     * A page of the goods of the customer's received orders still to evaluate (EvaluationType 0) or evaluated
     * (1, latest first), with the points an evaluation earns.
     */
    static JsonObject orderEvaluations(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        String customerId = text(customer, "customerId");
        JsonObject settings = request.shop.object("evaluationSettings");
        boolean toDo = request.num("EvaluationType") == EVALUATE_TO_DO;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int evaluated = 0;
        for (JsonElement element : request.shop.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!text(order, "customerId").equals(customerId) || status(order) != STATUS_SENT
                    || !bool(order, "confirmGoodsReceipt")) {
                continue;
            }
            for (JsonElement itemElement : items(order)) {
                JsonObject item = itemElement.getAsJsonObject();
                JsonObject evaluation = evaluationOf(request.shop, customerId, text(item, "itemOrderId"));
                if (evaluation != null) {
                    evaluated++;
                }
                if ((evaluation == null) != toDo) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("picPath", text(item, "picPath"));
                row.addProperty("title", text(item, "title"));
                row.addProperty("localItemId", text(item, "localItemId"));
                row.addProperty("itemOrderId", text(item, "itemOrderId"));
                row.addProperty("sku", text(item, "productSKU"));
                row.addProperty("storeId", text(order, "storeId"));
                row.addProperty("pointNum", text(settings, "commentPointNum"));
                row.addProperty("pointNumTips", toDo ? "评价送" + text(settings, "commentPointNum") + "积分" : "");
                row.addProperty("evaluationContent", evaluation == null ? "" : text(evaluation, "evaluationContent"));
                row.addProperty("evaluationTime", evaluation == null ? text(order, "createDate") : text(evaluation, "evaluationTime"));
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "evaluationTime").compareTo(text(a, "evaluationTime"));
            }
        });
        JsonObject result = new JsonObject();
        result.addProperty("isOpenPicComment", text(settings, "isOpenPicComment"));
        result.addProperty("picCommentPointNum", text(settings, "picCommentPointNum"));
        result.addProperty("commentPointNum", text(settings, "commentPointNum"));
        result.addProperty("maxPointNum", text(settings, "maxPointNum"));
        result.addProperty("isEnabledEvaluation", "1");
        result.addProperty("alreadyEvaluationItemNum", String.valueOf(evaluated));
        result.addProperty("total", String.valueOf(rows.size()));
        result.add("itemOrderEvaluationList", page(rows, request));
        return result;
    }

    /** Evaluates a goods of one of the customer's received orders, once; the answer is the goods' order item id. */
    static JsonElement submitEvaluation(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        String customerId = text(customer, "customerId");
        String itemOrderId = request.str("ItemOrderId");
        JsonObject item = null;
        for (JsonElement element : request.shop.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "customerId").equals(customerId) && status(order) == STATUS_SENT && bool(order, "confirmGoodsReceipt")) {
                for (JsonElement itemElement : items(order)) {
                    if (text(itemElement.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                        item = itemElement.getAsJsonObject();
                    }
                }
            }
        }
        if (item == null) {
            throw new ShopServer.Refusal("001", "确认收货后才能评价该商品");
        }
        if (evaluationOf(request.shop, customerId, itemOrderId) != null) {
            throw new ShopServer.Refusal("001", "该商品已评价", new JsonPrimitive(itemOrderId));
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("customerId", customerId);
        evaluation.addProperty("customerName", text(customer, "userNick"));
        evaluation.addProperty("customerLogo", text(customer, "customerLogo"));
        evaluation.addProperty("localItemId", text(item, "localItemId"));
        evaluation.addProperty("itemOrderId", itemOrderId);
        evaluation.addProperty("sku", text(item, "productSKU"));
        evaluation.addProperty("evaluationContent", request.str("EvaluationContent"));
        evaluation.addProperty("evaluationTime", now());
        JsonArray pictures = new JsonArray();
        for (String url : request.str("PicUrls").split(",")) {
            if (!url.trim().isEmpty()) {
                pictures.add(url.trim());
            }
        }
        evaluation.add("picUrlList", pictures);
        evaluation.add("replyList", new JsonArray());
        request.shop.list("evaluations").add(evaluation);
        return new JsonPrimitive(itemOrderId);
    }

    /** A page of a goods' evaluations (EvaluationType 1: only those with pictures), latest first, with the counts. */
    static JsonObject goodsEvaluations(ShopServer.Request request) {
        String localItemId = request.str("LocalItemId");
        boolean withPictures = request.num("EvaluationType") == EVALUATIONS_WITH_PICTURES;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int all = 0;
        int pictured = 0;
        for (JsonElement element : request.shop.list("evaluations")) {
            JsonObject evaluation = element.getAsJsonObject();
            if (!text(evaluation, "localItemId").equals(localItemId)) {
                continue;
            }
            boolean hasPictures = evaluation.has("picUrlList") && evaluation.getAsJsonArray("picUrlList").size() > 0;
            all++;
            if (hasPictures) {
                pictured++;
            }
            if (!withPictures || hasPictures) {
                rows.add(evaluation);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "evaluationTime").compareTo(text(a, "evaluationTime"));
            }
        });
        JsonObject result = new JsonObject();
        result.addProperty("evaluationTotal", String.valueOf(all));
        result.addProperty("picEvaluationTotal", String.valueOf(pictured));
        result.add("evaluationList", page(rows, request));
        return result;
    }

    // ---------------------------------------------------------------- stores: purchases in stores, picking up

    static void registerStores(ShopServer server) {
        server.on("EasySupport.GetCustomerStoreOrderList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("storeOrders")) {
                    if (text(element.getAsJsonObject(), "customerId").equals(customerId)) {
                        rows.add(element.getAsJsonObject());
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return text(b, "timeLong").compareTo(text(a, "timeLong"));
                    }
                });
                JsonObject result = new JsonObject();
                result.addProperty("total", rows.size());
                result.add("storeOrderList", page(rows, request));
                return result;
            }
        });
        server.on("EasySupport.GetCustomerStoreOrderDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject record = request.shop.find("storeOrders", "recordId", request.str("RecordId"));
                if (record == null || !text(record, "customerId").equals(text(request.signedIn(), "customerId"))) {
                    throw new ShopServer.Refusal("001", "消费记录不存在");
                }
                return record.deepCopy();
            }
        });
        server.on("EasySupport.GetStorePickList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return pickupStores(request);
            }
        });
    }

    /** A page of the stores where goods can be picked up, nearest first from where the customer is. */
    static JsonObject pickupStores(final ShopServer.Request request) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("stores")) {
            stores.add(element.getAsJsonObject());
        }
        final String latitude = request.str("Latitude");
        final String longitude = request.str("Longitude");
        Collections.sort(stores, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(latitude, longitude, a), distance(latitude, longitude, b));
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject store : stores) {
            JsonObject row = new JsonObject();
            row.addProperty("storeId", text(store, "storeId"));
            row.addProperty("storeName", text(store, "storeName"));
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("storeList", page(rows, request));
        return result;
    }

    // ---------------------------------------------------------------- helpers

    /** The metres from the point (text; none: the store counts as at distance 0) to the store. */
    static double distance(String latitude, String longitude, JsonObject store) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double storeLat = store.get("latitude").getAsDouble();
        double storeLng = store.get("longitude").getAsDouble();
        double dLat = Math.toRadians(storeLat - lat);
        double dLng = Math.toRadians(storeLng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(storeLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static JsonArray page(List<JsonObject> rows, ShopServer.Request request) {
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < rows.size() && i < pageIndex * pageSize; i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }

    /** One more than the largest number the field holds in the list (at least the first). */
    static long nextId(ShopData shop, String list, String field, long first) {
        long next = first;
        for (JsonElement element : shop.list(list)) {
            try {
                next = Math.max(next, Long.parseLong(text(element.getAsJsonObject(), field)) + 1);
            } catch (NumberFormatException e) {
                // not a number: no id
            }
        }
        return next;
    }

    static void defaultTo(JsonObject record, String field, String value) {
        if (!record.has(field) || record.get(field).isJsonNull() || record.get(field).getAsString().isEmpty()) {
            record.addProperty(field, value);
        }
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static int num(JsonObject record, String field) {
        String value = text(record, field).trim();
        try {
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject record, String field) {
        String value = text(record, field);
        return "true".equals(value) || "1".equals(value);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime parseTime(String text) {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            return LocalDateTime.MAX;
        }
    }
}
