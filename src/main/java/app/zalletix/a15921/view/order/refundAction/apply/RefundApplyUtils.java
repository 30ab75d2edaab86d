/*
 * Static helpers that turn a refund action type code into the flags, account kind, target id and
 * JSON payloads that a refund or return request needs. The action type is the shared input: codes
 * 1, 3 and 4 count as refunding money, codes 0 and 2 as returning goods, and 3 or 4 also mark an
 * edit of an existing refund. A caller can map the action type to a kind with
 * getRefundAccountKind, then pass that kind to getApplyTargetId and buildItemInfoJson. No state is
 * kept between calls.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 退货/退款申请通用方法
 *
 */

public class RefundApplyUtils {

    //申请类型 - 退款 一、二类
    public static boolean isRefundMoney(int actionType) {
        boolean isRefundMoney = actionType == 1 || actionType == 3 || actionType == 4;
        return isRefundMoney;
    }

    //退货
    public static boolean isReturnGoods(int actionType) {
        return actionType == 0 || actionType == 2;
    }

    //是否拼团退款失败
    public static boolean isGroupBuyFailed(OrderBean nowOrder) {
        // A positive group detail id is also required, so an order outside a group is never
        // reported as failed even when its status is 3.
        return nowOrder != null && nowOrder.getGroupDetailId() > 0
                && nowOrder.getGroupStatus() == 3;
    }

    //退款类返回1，退货类返回0
    public static int getPayFailType(int actionType) {
        int payFailType = 0;
        // The two code sets do not overlap, so this reduces to the money check: codes 1, 3 and 4
        // give 1, while 0, 2 and unknown codes give 0.
        if (!isReturnGoods(actionType) && isRefundMoney(actionType)) {
            payFailType = 1;
        }
        return payFailType;
    }

    //获取帐号类型
    public static int getRefundAccountKind(int actionType) {
        int kind = 0;
        // Example: action 3 or 4 gives kind 2, action 2 gives kind 1, and action 0, action 1 or
        // any unknown code falls back to kind 0.
        switch (actionType) {
            case 0:
            case 1:
                kind = 0;
                break;
            case 3:
            case 4:
                kind = 2;
                break;
            case 2:
                kind = 1;
                break;
            default:
                kind = 0;
                break;
        }
        return kind;
    }

    //获取退回帐号申请使用的ID号
    public static String getApplyTargetId(int kind,OrderBean orderBean) {
        // A null order gives an empty id instead of an exception, and unknown kinds use the
        // order's tid, as kind 0 does.
        if (orderBean == null) return "";
        String appyTargetId = "";
        switch (kind) {
            case 0:
                appyTargetId = orderBean.getTid();//退货/退款
                break;
            case 1:
                appyTargetId = orderBean.getGoodsId() ;//修改退货
                break;
            case 2:
                appyTargetId = orderBean.getMoneyId() ;//修改退款
                break;
            default:
                appyTargetId = orderBean.getTid();
                break;
        }
        return appyTargetId;
    }

    //退款申请时候不同的提交申请标识 - 0新申请，2修改退款
    public static String getApplySubmitType(int actionType) {
        // Example: action 3 gives "2" and action 1 gives "0", which matches the kind-2 branch of
        // getRefundAccountKind.
        return actionType==3 || actionType==4?"2":"0";
    }

    /**
     * 封装获取退款帐号时需要的数据
     * @param kind        帐号类型
     * @param actionType  申请类型
     * @param orderBean  订单数据
     */
    public static String buildItemInfoJson(int kind, int actionType, OrderBean orderBean) {
        String itemInfoJson = "";
        // Only kind 0 (actions 0, 1 and unknown codes) builds a payload. Any other kind, or a null
        // order, returns an empty string.
        if (kind == 0 && orderBean != null) {
            OrderGoodsBean[] list = orderBean.getItemList();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.length; i++) {
                OrderGoodsBean bean = list[i];
                JSONObject object = new JSONObject();
                object.put("itemOrderId", bean.getItemOrderId());
                // Action 0 sends the user-selected count and action 1 sends the full ordered
                // count. Any other action leaves itemNum out of the entry.
                if (actionType == 0){
                    object.put("itemNum",bean.getSeletedNum());
                }else if (actionType == 1){
                    object.put("itemNum",bean.getNum());
                }
                object.put("packageId", 0);
                jsonArray.add(i, object);
            }
            JSONObject itemObject = new JSONObject();
            itemObject.put("ItemInfo", jsonArray);
            itemInfoJson = itemObject.toJSONString();
        }
        return itemInfoJson;
    }

    /**
     * Every item of the order goes into one package with id 0, using the selected count:
     * {packageList:[{packageId:0,itemList:[...]}]}. The order must not be null, unlike in the
     * other helpers.
     */
    public static String buildPackageListJson(OrderBean orderBean) {
        JSONArray packages = new JSONArray();
        JSONArray itemList = new JSONArray();

        JSONObject package0 = new JSONObject();
        for (int i = 0; i < orderBean.getItemList().length; i++) {
            JSONObject itemObject = new JSONObject();
            itemObject.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
            itemObject.put("itemNum", orderBean.getItemList()[i].getSeletedNum());
            itemList.add(i, itemObject);
        }
        package0.put("packageId", 0);
        package0.put("itemList", itemList);
        packages.add(package0);

        JSONObject itemObject = new JSONObject();
        itemObject.put("packageList", packages);
        return itemObject.toString();
    }

}
