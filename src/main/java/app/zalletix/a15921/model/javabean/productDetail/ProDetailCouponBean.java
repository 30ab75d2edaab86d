/*
 * Describes one row of a product-detail coupon list. getItemType satisfies the MultiItemEntity
 * contract, so a multi-type adapter picks the row layout from itemType. The row holds either a
 * single CashCouponBean or a list of them, plus a name, a raw coupon type and an availability
 * code.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class ProDetailCouponBean implements MultiItemEntity,Serializable {

    private String couponName;
    /**
     * Kept as text and parsed to int by getCouponType on each call.
     */
    private String couponType;
    /**
     * Defaults to 1 when never set, whereas itemType has no initializer and so starts at 0, which
     * is none of the codes listed beside it.
     */
    private int couponAvailable = 1; //  1:线上 2:线下
    private int itemType; // 1:优惠券 2:更多 3:线下领取
    /**
     * Set independently of cashCouponBean; nothing here decides which of the two a given itemType
     * uses.
     */
    private List<CashCouponBean> list;
    private CashCouponBean cashCouponBean;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public List<CashCouponBean> getList() {
        return list;
    }

    public void setList(List<CashCouponBean> list) {
        this.list = list;
    }

    /**
     * Overrides MultiItemEntity.getItemType, returning the stored code unchanged, including 0 if
     * setItemType was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CashCouponBean getCashCouponBean() {
        return cashCouponBean;
    }

    public void setCashCouponBean(CashCouponBean cashCouponBean) {
        this.cashCouponBean = cashCouponBean;
    }
}
