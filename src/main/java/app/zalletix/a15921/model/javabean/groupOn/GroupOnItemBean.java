/*
 * Holds one group-buy entry as it is listed, covering the store, price, status and item list.
 * Every field is a string or a list, and every getter returns the stored value unchanged, with no
 * NumberUtils parsing. Its groupPrice and groupStatus therefore come back as text, while
 * GroupOnBean and GroupOnDetailBean expose the same names as parsed numbers. Code moving data
 * between these beans must convert explicitly.
 */
package app.zalletix.a15921.model.javabean.groupOn;

import java.util.List;

public class GroupOnItemBean {

	private String groupDetailId;
	private String groupActivityId;
	private String storeName;
	private String tmallShopId;
	private String tmallShopName;
	private String orderId;
	private String groupNum;
	private String groupNumLabel;
	/**
	 * Both the price and the status stay strings end to end, so a value such as "1.00" reaches the
	 * caller as "1.00", not as 1.0.
	 */
	private String groupPrice;
	private String groupStatus;
	private String groupStautsLabel;
	private String groupDetailStatus;
	/**
	 * The list is shared by reference with whatever was passed to setItemList, and the getter
	 * returns that same object.
	 */
	private List<GroupOnGoodBean> itemList;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getGroupDetailStatus() {
		return groupDetailStatus;
	}

	public void setGroupDetailStatus(String groupDetailStatus) {
		this.groupDetailStatus = groupDetailStatus;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	public void setGroupActivityId(String groupActivityId) {
		this.groupActivityId = groupActivityId;
	}

	public String getGroupDetailId() {
		return groupDetailId;
	}

	public void setGroupDetailId(String groupDetailId) {
		this.groupDetailId = groupDetailId;
	}

	public String getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}

	public String getGroupNumLabel() {
		return groupNumLabel;
	}

	public void setGroupNumLabel(String groupNumLabel) {
		this.groupNumLabel = groupNumLabel;
	}

	/**
	 * This returns the raw string, so any display formatting or arithmetic is left to the caller.
	 */
	public String getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	/**
	 * The raw status text comes back unchanged; groupStautsLabel below is a separate field set on
	 * its own and is not derived from it.
	 */
	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupStautsLabel() {
		return groupStautsLabel;
	}

	public void setGroupStautsLabel(String groupStautsLabel) {
		this.groupStautsLabel = groupStautsLabel;
	}

	public List<GroupOnGoodBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<GroupOnGoodBean> itemList) {
		this.itemList = itemList;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public void setTmallShopName(String tmallShopName) {
		this.tmallShopName = tmallShopName;
	}
}
