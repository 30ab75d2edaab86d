/*
 * Holds an int flag and a list of nested CardSeriesBean entries, each just an id and a name as
 * text. The flag is a primitive int, so when never set it reads 0, while the list reads null.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The series (categories) of service cards.
 */
public class CardSeriesListBean {
    /**
     * Only the int is stored; this class attaches no meaning to particular values.
     */
    private int isCustomZone;
    private List<CardSeriesBean> seriesList;

    public int getIsCustomZone() {
        return isCustomZone;
    }

    public void setIsCustomZone(int isCustomZone) {
        this.isCustomZone = isCustomZone;
    }

    public List<CardSeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CardSeriesBean> seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * A series of cards: its id and name.
     */
    public static class CardSeriesBean {
        private String seriesId;
        private String seriesName;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }
}
