/*
 * Groups a province code and name with a list of CityBean entries, each stored and returned
 * through a plain get/set pair.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

public class ProvinceBean {
    private String provinceCode;
    private String provinceName;
    private List<CityBean> cityList;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Stores the given list reference itself, so later changes made through it show up here. A
     * null list is kept as null.
     */
    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
