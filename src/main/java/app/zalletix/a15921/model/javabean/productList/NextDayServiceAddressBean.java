/*
 * Holds the delivery service area as a list of cities. Each city is a CityAddress carrying
 * province and city names and codes plus its own regionList of RegionDate districts. Data is read
 * two levels deep: first the outer list, then each city's district list. Every name and code is a
 * string, so any numeric use of a code needs parsing.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.util.List;

/**
 * The cities and districts the next-day delivery serves.
 */
public class NextDayServiceAddressBean {
    /**
     * Null until setCityList is called. The getter returns the stored list itself, not a copy.
     */
    private List<CityAddress> cityList;

    public List<CityAddress> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityAddress> cityList) {
        this.cityList = cityList;
    }

    /**
     * A city and its districts.
     */
    public static class CityAddress {
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;
        /**
         * Null until setRegionList is called, so callers iterating a city's districts must check
         * for it first.
         */
        private List<RegionDate> regionList;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public List<RegionDate> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionDate> regionList) {
            this.regionList = regionList;
        }

        /**
         * A district.
         */
        public static class RegionDate {
            private String regionName;
            /**
             * Held as text. The region code fields in NextDayServiceBean and TempAddress are
             * strings too, so codes can be matched as text with no conversion.
             */
            private String regionCode;

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }
        }
    }
}
