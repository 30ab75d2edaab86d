/*
 * Holds a tree of places for picking a city: a list of ProvinceBean, each with its list of the
 * nested CityBean. Every level carries a check flag for the selection state, but nothing here
 * keeps only one entry checked, so code that marks a new choice must clear the old one itself.
 * RegionBean is nested inside CityBean, yet CityBean has no region list, so regions are not
 * reached through this tree.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

/**
 * The provinces with their cities the shop serves, for choosing a city.
 */
public class AreaBean {
    /**
     * Null until set; the list is stored and returned as the same object.
     */
    private List<ProvinceBean> areaList;

    public List<ProvinceBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<ProvinceBean> areaList) {
        this.areaList = areaList;
    }

    /**
     * A province, its cities, and whether it is the chosen one.
     */
    public static class ProvinceBean {
        private String provinceName;
        /**
         * Defaults to false and is set independently of the check flags of its cities.
         */
        private boolean check;
        private List<CityBean> cityList;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<CityBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityBean> cityList) {
            this.cityList = cityList;
        }

        /**
         * A city with its phone area code, and whether it is the chosen one.
         */
        public static class CityBean {
            /**
             * This nested CityBean differs from the top-level CityBean of the same package: it has
             * a check flag but neither a city code nor a region list, so an import decides which
             * one is meant.
             */
            private String cityName;
            private String phoneAreaCode;
            private boolean check;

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

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * A region of a city, and whether it is the chosen one.
             */
            public static class RegionBean {
                /**
                 * Carries only a name and a flag, unlike the top-level CityBean.RegionBean, which
                 * also has a code.
                 */
                private String regionName;
                private boolean check;

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
