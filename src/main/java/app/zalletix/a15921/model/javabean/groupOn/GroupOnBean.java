package app.zalletix.a15921.model.javabean.groupOn;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class GroupOnBean implements Serializable{

	private String groupActivityId;
	private String groupNum;
	private String groupNumLabel;
	private String groupPrice;
	private String groupStatus;
	private String groupId;
	private String customerNum;
	private String customerNumLabel;
	/**
	 * The getter and setter pass this same List reference in and out without copying, so a caller
	 * that edits the returned list edits this bean's items.
	 */
	private List<GroupOnGoodBean> itemList;

	public List<GroupOnGoodBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<GroupOnGoodBean> itemList) {
		this.itemList = itemList;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	public void setGroupActivityId(String groupActivityId) {
		this.groupActivityId = groupActivityId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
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

	public double getGroupPrice() {
		return NumberUtils.toDouble(groupPrice);
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	/**
	 * This is parsed as a double, while GroupOnDetailBean parses its groupStatus as an int and
	 * GroupOnItemBean returns it as raw text; callers comparing statuses across these beans must
	 * allow for that.
	 */
	public double getGroupStatus() {
		return NumberUtils.toDouble(groupStatus);
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getCustomerNum() {
		return customerNum;
	}

	public void setCustomerNum(String customerNum) {
		this.customerNum = customerNum;
	}

	public String getCustomerNumLabel() {
		return customerNumLabel;
	}

	public void setCustomerNumLabel(String customerNumLabel) {
		this.customerNumLabel = customerNumLabel;
	}
}
