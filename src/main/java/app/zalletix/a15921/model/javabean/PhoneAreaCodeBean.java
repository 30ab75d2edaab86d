/*
 * Maps the area-code answer into two lists, the hot entries and the full list. Each list has its
 * own nested entry type carrying a country name and a code.
 */
package app.zalletix.a15921.model.javabean;

import java.util.List;

/**
 * The phone area codes the shop offers: the hot ones and the full list.
 */
public class PhoneAreaCodeBean {
    /**
     * Both lists stay null until set, so a caller must check for null when the answer lacks one of
     * them.
     */
    private List<hotPhoneAreaCodeListBean> hotPhoneAreaCodeList;
    private List<phoneAreaCodeListBean> phoneAreaCodeList;

    public List<hotPhoneAreaCodeListBean> getHotPhoneAreaCodeList() {
        return hotPhoneAreaCodeList;
    }

    public void setHotPhoneAreaCodeList(List<hotPhoneAreaCodeListBean> hotPhoneAreaCodeList) {
        this.hotPhoneAreaCodeList = hotPhoneAreaCodeList;
    }

    public List<phoneAreaCodeListBean> getPhoneAreaCodeList() {
        return phoneAreaCodeList;
    }

    public void setPhoneAreaCodeList(List<phoneAreaCodeListBean> phoneAreaCodeList) {
        this.phoneAreaCodeList = phoneAreaCodeList;
    }

    /**
     * A hot country or region with its phone area code.
     */
    public static class hotPhoneAreaCodeListBean {
        /**
         * The two nested types have the same fields yet are separate classes, so an entry of one
         * list cannot go into the other without copying its fields.
         */
        private String countryName;
        /**
         * The code is kept as text, so a leading plus sign or zero sent by the server survives
         * unchanged.
         */
        private String phoneAreaCode;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }
    }

    /**
     * A country or region with its phone area code.
     */
    public static class phoneAreaCodeListBean {
        private String countryName;
        private String phoneAreaCode;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }
    }
}
