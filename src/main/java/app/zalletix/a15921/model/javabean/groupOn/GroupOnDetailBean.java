package app.zalletix.a15921.model.javabean.groupOn;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

public class GroupOnDetailBean {

	private String groupDetailId;
	private String orderId;
	private String groupDetailStatus;
	private String storeId;
	private String groupId;
	private String groupActivityId;
	private String headGroupDetailId;
	/**
	 * Kept as text so any server value can be stored; getGroupStatus turns it into an int on every
	 * read.
	 */
	private String groupStatus;
	private String groupActivityNum;
	private String groupActivityStatus;
	private String groupNum;
	private String groupNumLabel;
	/**
	 * Parsed as a double by getGroupPrice, unlike GroupOnItemBean, which hands its groupPrice back
	 * as a string.
	 */
	private String groupPrice;
	private String tmallShopId;
	private String groupType;
	private String customerRoleType;
	private String customerNum;
	private String customerNumLabel;
	private String wxMiniProgramCodeUrl;
	private String wxMiniProgramUserName;
	/**
	 * Each of these ArrayList fields is handed out and taken in by reference, so edits made
	 * through a getter's result change this bean.
	 */
	private ArrayList<GroupOnGoodBean> itemList;
	/**
	 * groupCustomerList and rollCustomerList are separate lists of the same type; createTest fills
	 * the first with one entry and the second with ten.
	 */
	private ArrayList<CustomerModel> groupCustomerList;
	private String total;
	private ArrayList<CustomerModel> rollCustomerList;
	private String endTime;
	private String serverTime;
	/**
	 * Only the int view is exposed through getSurplusNum; the separate surplusNumLabel field
	 * carries the text form and is set on its own, so the two can disagree.
	 */
	private String surplusNum;
	private String statusImageUrl;
	private String statusTitle;
	private String statusSubTitle;
	private String buttonText;
	private String buttonTextType;
	private String groupNo;
	private String groupStautsLabel;
	private String groupStatusContent;

	private ArrayList<ButtonSubTitleBean> bottomSubTitleList;
	private String surplusNumLabel;

	public String getGroupDetailId() {
		return groupDetailId;
	}

	public void setGroupDetailId(String groupDetailId) {
		this.groupDetailId = groupDetailId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getGroupDetailStatus() {
		return groupDetailStatus;
	}

	public void setGroupDetailStatus(String groupDetailStatus) {
		this.groupDetailStatus = groupDetailStatus;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	public void setGroupActivityId(String groupActivityId) {
		this.groupActivityId = groupActivityId;
	}

	public String getHeadGroupDetailId() {
		return headGroupDetailId;
	}

	public void setHeadGroupDetailId(String headGroupDetailId) {
		this.headGroupDetailId = headGroupDetailId;
	}

	public int getGroupStatus() {
		return NumberUtils.toInt(groupStatus);
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupActivityNum() {
		return groupActivityNum;
	}

	public void setGroupActivityNum(String groupActivityNum) {
		this.groupActivityNum = groupActivityNum;
	}

	public int getGroupActivityStatus() {
		return NumberUtils.toInt(groupActivityStatus);
	}

	public void setGroupActivityStatus(String groupActivityStatus) {
		this.groupActivityStatus = groupActivityStatus;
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

	public String getTmallShopId() {
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}

	public int getGroupType() {
		return NumberUtils.toInt(groupType);
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * The role type is read as an int here, whereas GroupOnCustomerBean compares its own
	 * customerRoleType with the string "1".
	 */
	public int getCustomerRoleType() {
		return NumberUtils.toInt(customerRoleType);
	}

	public void setCustomerRoleType(String customerRoleType) {
		this.customerRoleType = customerRoleType;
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

	public String getWxMiniProgramCodeUrl() {
		return wxMiniProgramCodeUrl;
	}

	public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
		this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
	}

	public String getWxMiniProgramUserName() {
		return wxMiniProgramUserName;
	}

	public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
		this.wxMiniProgramUserName = wxMiniProgramUserName;
	}

	public ArrayList<GroupOnGoodBean> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<GroupOnGoodBean> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<CustomerModel> getGroupCustomerList() {
		return groupCustomerList;
	}

	public void setGroupCustomerList(ArrayList<CustomerModel> groupCustomerList) {
		this.groupCustomerList = groupCustomerList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<CustomerModel> getRollCustomerList() {
		return rollCustomerList;
	}

	public void setRollCustomerList(ArrayList<CustomerModel> rollCustomerList) {
		this.rollCustomerList = rollCustomerList;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public int getSurplusNum() {
		return NumberUtils.toInt(surplusNum);
	}

	public void setSurplusNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}

	public String getStatusImageUrl() {
		return statusImageUrl;
	}

	public void setStatusImageUrl(String statusImageUrl) {
		this.statusImageUrl = statusImageUrl;
	}

	public String getStatusTitle() {
		return statusTitle;
	}

	public void setStatusTitle(String statusTitle) {
		this.statusTitle = statusTitle;
	}

	public String getStatusSubTitle() {
		return statusSubTitle;
	}

	public void setStatusSubTitle(String statusSubTitle) {
		this.statusSubTitle = statusSubTitle;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * This is parsed as an int on each call, so callers branching on the button type should
	 * compare numbers, not the buttonText string.
	 */
	public int getButtonTextType() {
		return NumberUtils.toInt(buttonTextType);
	}

	public void setButtonTextType(String buttonTextType) {
		this.buttonTextType = buttonTextType;
	}

	public ArrayList<ButtonSubTitleBean> getBottomSubTitleList() {
		return bottomSubTitleList;
	}

	public void setBottomSubTitleList(ArrayList<ButtonSubTitleBean> bottomSubTitleList) {
		this.bottomSubTitleList = bottomSubTitleList;
	}

	public String getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	public String getSurplusNumLabel() {
		return surplusNumLabel;
	}

	public void setSurplusNumLabel(String surplusNumLabel) {
		this.surplusNumLabel = surplusNumLabel;
	}


	public String getGroupStatusContent() {
		return groupStatusContent;
	}

	public void setGroupStatusContent(String groupStatusContent) {
		this.groupStatusContent = groupStatusContent;
	}


	public String getGroupStautsLabel() {
		return groupStautsLabel;
	}

	public void setGroupStautsLabel(String groupStautsLabel) {
		this.groupStautsLabel = groupStautsLabel;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing GroupOnDetailBean.
	 * Code outside this class must create it as outer.new ButtonSubTitleBean(), while createTest
	 * can use a plain new because it runs inside an instance.
	 */
	public class ButtonSubTitleBean{
		private String bottomSubTitle;
		private String  bottomSubTitleType;

		public String getBottomSubTitle() {
			return bottomSubTitle;
		}

		public void setBottomSubTitle(String bottomSubTitle) {
			this.bottomSubTitle = bottomSubTitle;
		}

		/**
		 * The stored text is parsed through NumberUtils.toInt on each call; createTest stores "1"
		 * here.
		 */
		public int getBottomSubTitleType() {
			return NumberUtils.toInt(bottomSubTitleType);
		}

		public void setBottomSubTitleType(String bottomSubTitleType) {
			this.bottomSubTitleType = bottomSubTitleType;
		}
	}
	/**
	 * This overwrites the fields of this instance rather than building a new one, and returns this
	 * so it can be chained. Fields it never assigns, such as total, groupNo, tmallShopId,
	 * statusImageUrl, statusSubTitle, groupStautsLabel, groupStatusContent and surplusNumLabel,
	 * keep whatever they held before.
	 */
	public GroupOnDetailBean createTest(){
		groupDetailId = "123456";
		orderId = "123456";
		groupDetailStatus = "1";
		storeId = "4562";
		groupId = "111";
		groupActivityId = "456245";
		headGroupDetailId = "25646";
		// Several fields that feed int getters are set to empty strings, so getGroupStatus,
		// getGroupActivityStatus, getGroupType, getCustomerRoleType, getSurplusNum and
		// getButtonTextType return whatever NumberUtils.toInt gives for "".
		groupStatus = "";
		groupActivityNum = "5";
		groupActivityStatus = "";
		groupNum = "3";
		groupNumLabel = "";
		// With "1.00" here and "8.00" on the single item below, the sample group price reads as
		// 1.0 through getGroupPrice and the item price as 8.0 through getPrice.
		groupPrice = "1.00";
		groupType = "";
		customerRoleType = "";
		customerNum = "1";
		customerNumLabel = "";
		wxMiniProgramCodeUrl = "111";
		wxMiniProgramUserName = "111";
		// Each list is replaced with a new ArrayList, so any list a caller got earlier from a
		// getter is no longer attached to this bean.
		itemList = new ArrayList<>();
		GroupOnGoodBean groupOnGoodBean = new GroupOnGoodBean();
		groupOnGoodBean.setLocalItemId("123");
		groupOnGoodBean.setPicUrl("");
		groupOnGoodBean.setTitle("");
		groupOnGoodBean.setPrice("8.00");
		itemList.add(groupOnGoodBean);
		groupCustomerList = new ArrayList<>();
		// Only one group participant is added, with role type "1" and a fixed picture address.
		CustomerModel customerModel1 = new CustomerModel();
		customerModel1.setPicUrl("https://cdn.duitang.com/uploads/item/201412/01/20141201174125_LiCjh.png");
		customerModel1.setCustomerRoleType("1");
		groupCustomerList.add(customerModel1);

		rollCustomerList = new ArrayList<>();
		// This builds ten entries whose content strings run from "0" to "9", each built from the
		// loop index through i+"", all sharing the same picture address.
		for (int i = 0; i < 10; i++) {
			CustomerModel customerModel = new CustomerModel();
			customerModel.setPicUrl("https://cdn.duitang.com/uploads/item/201412/01/20141201174125_LiCjh.png");
			customerModel.setContent(i+"");
			rollCustomerList.add(customerModel);
		}
		surplusNum = "";
		endTime = "";
		serverTime = "";
		statusTitle = "";
		// The button label and the subtitle below are fixed Chinese display strings.
		buttonText = "邀请好友参团";
		buttonTextType = "";
		bottomSubTitleList = new ArrayList<>();
		// This uses a plain new because the call runs inside an instance of the outer class, and
		// the new row is tied to this bean.
		ButtonSubTitleBean buttonSubTitleBean = new ButtonSubTitleBean();
		buttonSubTitleBean.setBottomSubTitle("分享到群更快成团哦~");
		buttonSubTitleBean.setBottomSubTitleType("1");
		bottomSubTitleList.add(buttonSubTitleBean);
		return this;
	}

}
