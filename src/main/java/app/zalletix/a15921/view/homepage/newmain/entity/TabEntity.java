package app.zalletix.a15921.view.homepage.newmain.entity;

/**
 * A tab of the main screen as the business sets it: its title, its kind (1 home, 2 goods, 3 found, 4 cart,
 * 5 member) and its icons.
 */
public class TabEntity {
    private String title;
    private int tabType;
    private IconUrlBean iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public IconUrlBean getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(IconUrlBean iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The pictures of a tab's icon, unselected and selected (none: the app's own icon).
     */
    public static class IconUrlBean {
        private String normalUrl;
        private String selectedUrl;

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public void setSelectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
        }
    }
}
