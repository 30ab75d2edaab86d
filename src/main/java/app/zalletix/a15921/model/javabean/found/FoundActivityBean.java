/*
 * Holds one member activity for the found page: its title, the URL it links to, and its start and
 * end times. All are kept as strings with no parsing.
 */
package app.zalletix.a15921.model.javabean.found;

/**
 * A member activity shown on the found page.
 */
public class FoundActivityBean {
    private String itemWikipediaTitle;
    private String itemWikipediaUrl;
    /**
     * Both times are stored as given; nothing here checks that the start comes before the end.
     */
    private String startTime;
    private String endTime;

    public String getItemWikipediaTitle() {
        return itemWikipediaTitle;
    }

    public void setItemWikipediaTitle(String itemWikipediaTitle) {
        this.itemWikipediaTitle = itemWikipediaTitle;
    }

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    public void setItemWikipediaUrl(String itemWikipediaUrl) {
        this.itemWikipediaUrl = itemWikipediaUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
