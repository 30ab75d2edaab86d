package app.zalletix.a15921.model.javabean.integral;

/**
 * An entry of the customer's points detail: what gave or took the points, the points (signed, e.g. "+5") and when.
 */
public class IntegralDetailBean {
    private String title;
    private String point;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
