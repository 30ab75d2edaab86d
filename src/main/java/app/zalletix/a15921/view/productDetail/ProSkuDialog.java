package app.zalletix.a15921.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The SKU dialog fed from a product's detail (its SKU props and prices) rather than its SKU info: a
 * {@link ProDetailSkuDialog} whose choice goes to an {@link IProSkuOperatorListener} as text, the chosen SKU
 * under SELECTSKUID.
 */
public class ProSkuDialog extends ProDetailSkuDialog {

    /** Told of the confirmed choice: to add it to the cart, or to buy (or exchange) it. */
    public interface IProSkuOperatorListener {
        void buyNow(Map<String, String> selectSku, Button currentOperatorView);

        void addCart(Map<String, String> selectSku, Button currentOperatorView);
    }

    private IProSkuOperatorListener operatorListener;

    public ProSkuDialog(Context context) {
        super((Activity) context);
        setSkuOperationListener(new SkuOperationListener() {
            @Override
            public void addCart(Map<String, Object> params, Button addCartBtn) {
                if (operatorListener != null) {
                    operatorListener.addCart(selection(params), addCartBtn);
                }
            }

            @Override
            public void buyNow(Map<String, Object> params, Button buyBtn) {
                if (operatorListener != null) {
                    operatorListener.buyNow(selection(params), buyBtn);
                }
            }
        });
    }

    private static Map<String, String> selection(Map<String, Object> params) {
        Map<String, String> selection = new HashMap<String, String>();
        selection.put("SELECTSKUID", String.valueOf(params.get("SkuId")));
        return selection;
    }

    public void setIProSkuOperatorListener(IProSkuOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /** Shows the SKUs of the product's detail, buyNum of it at first. */
    public void setProData(ProDetailBean detail, int buyNum) {
        ProSkuInfoBean skuInfo = new ProSkuInfoBean();
        skuInfo.setLocalItemId(detail.getLocalItemId());
        skuInfo.setTitle(detail.getTitle());
        skuInfo.setPicUrl(detail.getPicUrl());
        skuInfo.setPrice(detail.getPrice());
        skuInfo.setMemberPrice(detail.getMemberPrice());
        skuInfo.setExchangePoint(detail.getExchangePoint());
        skuInfo.setStoreCount(detail.getStoreCount());
        skuInfo.setLimitQuantity(detail.getLimitQuantity());
        skuInfo.setSkuProps(detail.getSkuProps());
        skuInfo.setPpathIdMap(detail.getPpathIdMap());
        skuInfo.setItemInfoList(detail.getItemInfoList());
        setProDetailBean(skuInfo, detail.getLocalItemId(), "", buyNum, "");
    }

    /** The dialog's button: 0 add to cart, 1 buy now, 2 exchange for points. */
    public void setBtnState(int btnState) {
        switch (btnState) {
            case 0:
                setOperationType(0, 1);
                break;
            case 2:
                setOperationType(1, 0);
                break;
            default:
                setOperationType(1, 1);
                break;
        }
    }
}
