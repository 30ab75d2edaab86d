/*
 * Carries a list of regions, each a code paired with a name, as plain get/set pairs. The getter
 * hands out the held list itself, so edits made through it change this bean.
 */
package app.zalletix.a15921.model.javabean.scan;

import java.util.List;

/**
 * The regions (districts) of a city, for choosing a store.
 */
public class RegionListBean {
    private List<RegionItem> regionList;

    public List<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionItem> regionList) {
        this.regionList = regionList;
    }

    /**
     * A region: its code and name.
     */
    public static class RegionItem {
        /**
         * Code kept apart from the display name; both are null until set.
         */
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
