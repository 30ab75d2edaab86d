/*
 * Holds one page of a service card's usage: a total beside a list of records, each naming the
 * service, the store, how many uses and when. All of it is plain fields set and read through
 * accessors, with no checks.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A page of the times a service card was used.
 */
public class UsageRecordBean {
    /**
     * Kept apart from consumptionList, so it need not equal that list's size; nothing here ties
     * the two together.
     */
    private int total;
    /**
     * Null until setConsumptionList is called; the setter stores the list it is given, not a copy.
     */
    private List<UsageRecord> consumptionList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UsageRecord> getConsumptionList() {
        return consumptionList;
    }

    public void setConsumptionList(List<UsageRecord> consumptionList) {
        this.consumptionList = consumptionList;
    }

    /**
     * A use of the card: the service, the store, how many times and when.
     */
    public static class UsageRecord {
        private String serviceName;
        private String storeName;
        /**
         * Kept as text, not a number, so any parsing of the count is up to the reader.
         */
        private String useTimes;
        private String createDate;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getUseTimes() {
            return useTimes;
        }

        public void setUseTimes(String useTimes) {
            this.useTimes = useTimes;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
