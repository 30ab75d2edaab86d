package app.zalletix.a15921.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

/**
 * The check of a service booking before its order is submitted, with the people booked to serve it.
 */
public class ServiceOrderCheckBean implements Serializable {
    private List<servicePersonListBean> servicePersonList;

    public List<servicePersonListBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<servicePersonListBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    /**
     * A person booked to serve.
     */
    public static class servicePersonListBean implements Serializable {
        private String title;
        private String servicePersonName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }
    }
}
