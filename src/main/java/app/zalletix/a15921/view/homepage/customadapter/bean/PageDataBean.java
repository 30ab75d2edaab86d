package app.zalletix.a15921.view.homepage.customadapter.bean;

/**
 * A page of the customer's home: how many modules the page has in all, the distance to the customer's store
 * and the modules of this page (a JSON list, read into modules by CustomDataManager).
 */
public class PageDataBean {
    private int total;
    private String distance;
    private String homeDataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(String homeDataList) {
        this.homeDataList = homeDataList;
    }
}
