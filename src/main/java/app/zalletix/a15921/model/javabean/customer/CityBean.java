/*
 * Describes a city by code, name and phone area code, with its regions held as the nested
 * RegionBean entries of code and name; the accessors hold values as given.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

/**
 * Shares its name with AreaBean.ProvinceBean.CityBean, which has a check flag instead of a code
 * and region list, so imports must name the intended one.
 */
public class CityBean {
    private String cityCode;
    private String cityName;
    private String phoneAreaCode;
    /**
     * Null until set, and stored and returned as the same list object.
     */
    private List<RegionBean> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionBean> regionList) {
        this.regionList = regionList;
    }

    /** A region (district) of the city. */
    public static class RegionBean {
        private String regionCode;
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
