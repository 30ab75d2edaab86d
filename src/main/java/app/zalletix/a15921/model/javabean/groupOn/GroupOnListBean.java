/*
 * Wraps one page of group-buy results: a total as text, the list of GroupOnBean entries and a list
 * of AdvertisementBean pictures.
 */
package app.zalletix.a15921.model.javabean.groupOn;

import app.zalletix.a15921.model.javabean.storeService.AdvertisementBean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团
 */
public class GroupOnListBean implements Serializable{
	/**
	 * The total is kept as a string and is not checked against the size of groupActivityList.
	 */
	private String total;
	/**
	 * The list is shared by reference through the getter and setter, and its elements are
	 * GroupOnBean, which implements Serializable.
	 */
	private List<GroupOnBean> groupActivityList;
	private List<AdvertisementBean> picUrlList;

	public List<GroupOnBean> getGroupActivityList() {
		return groupActivityList;
	}

	public void setGroupActivityList(List<GroupOnBean> groupActivityList) {
		this.groupActivityList = groupActivityList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<AdvertisementBean> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(List<AdvertisementBean> picUrlList) {
		this.picUrlList = picUrlList;
	}
}
