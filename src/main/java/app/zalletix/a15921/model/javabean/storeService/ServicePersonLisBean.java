/*
 * Wraps the list of people who can serve a booking, and each ServicePersonBean keeps a number, a
 * name, a picture and an int status. The wrapper adds nothing to the list and returns the same
 * reference it was given.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The people who can serve a booking.
 */
public class ServicePersonLisBean {
    private List<ServicePersonBean> servicePersonList;

    public List<ServicePersonBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<ServicePersonBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    /**
     * A person who can serve; status 1 free, 2 busy.
     */
    public static class ServicePersonBean {
        private String personNo;
        private String servicePersonName;
        private String picUrl;
        /**
         * As an int this is 0 when never set, which matches neither of the two values named above,
         * so code that branches on it meets a third case.
         */
        private int status;

        public String getPersonNo() {
            return personNo;
        }

        public void setPersonNo(String personNo) {
            this.personNo = personNo;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
