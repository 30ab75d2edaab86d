/*
 * Describes one participant of a group-buy as raw strings, with a single derived check that reads
 * customerRoleType.
 */
package app.zalletix.a15921.model.javabean.groupOn;

public class GroupOnCustomerBean {

	private String customerId;
	private String customerRoleTypeTips;
	private String customerName;
	private String customerRoleType;
	private String customerRoleTypeLabel;
	private String payTime;
	private String picUrl;

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerRoleTypeTips(String customerRoleTypeTips) {
		this.customerRoleTypeTips = customerRoleTypeTips;
	}

	public String getCustomerRoleTypeTips() {
		return customerRoleTypeTips;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerRoleType() {
		return customerRoleType;
	}

	public void setCustomerRoleType(String customerRoleType) {
		this.customerRoleType = customerRoleType;
	}

	public String getCustomerRoleTypeLabel() {
		return customerRoleTypeLabel;
	}

	public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
		this.customerRoleTypeLabel = customerRoleTypeLabel;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * This is true only when customerRoleType is exactly the string "1", for example a role type
	 * of "1" gives true. Calling equals on the literal means a null role type returns false
	 * instead of throwing, and " 1", "01" or "1.0" also return false because no parsing happens.
	 */
	public boolean isColonel(){
		return "1".equals(customerRoleType);
	}
}
