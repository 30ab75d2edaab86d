/*
 * Describes one product inside a group-buy as raw strings. getPrice and getMemberPrice parse to
 * double and getItemStatus parses to int through NumberUtils on every call; all other getters
 * return the stored text unchanged.
 */
package app.zalletix.a15921.model.javabean.groupOn;

import com.sylarix.androidframe.common.number.NumberUtils;

public class GroupOnGoodBean {
	private String videoIconUrl; //是否有视频
	private String itemStatus;
	private String localItemId;
	private String price;
	private String memberPrice;
	private String num;
	private String picUrl;
	private String productSKU;
	private String title;
	private String storeId;

	public String getVideoIconUrl() {
		return videoIconUrl;
	}

	public void setVideoIconUrl(String videoIconUrl) {
		this.videoIconUrl = videoIconUrl;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getStoreId() {
		return storeId;
	}
	/**
	 * Parsed on every read with no caching, so a later setMemberPrice call changes the next
	 * result; the price getter below works the same way.
	 */
	public double getMemberPrice() {
		return NumberUtils.toDouble(memberPrice);
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}


	public double getPrice() {
		return NumberUtils.toDouble(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Converted to int through NumberUtils.toInt each time, so callers compare numbers rather than
	 * the stored string.
	 */
	public int getItemStatus() {
		return NumberUtils.toInt(itemStatus);
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	/**
	 * Unlike the prices and the status, the quantity is returned as stored text and is never
	 * parsed here.
	 */
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
