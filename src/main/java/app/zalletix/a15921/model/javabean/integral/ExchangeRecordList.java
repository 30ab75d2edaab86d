package app.zalletix.a15921.model.javabean.integral;

import java.util.List;

/**
 * A page of the customer's points exchanges, as the exchange record screen receives it: the count of all exchanges and
 * the page.
 */
public class ExchangeRecordList {
    private int total;
    private List<ExchangeRecord> exchangeList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExchangeRecord> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<ExchangeRecord> exchangeList) {
        this.exchangeList = exchangeList;
    }

    /** An exchange: what was taken for the points, its picture, the points spent and when. */
    public static class ExchangeRecord {
        private String title;
        private String picUrl;
        private int point;
        private String exchangeTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }
    }
}
