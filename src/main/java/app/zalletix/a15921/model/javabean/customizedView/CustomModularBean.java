/*
 * Describes one page module by a numeric style, a width, a height and a data field, all read and
 * written through plain accessors.
 */
package app.zalletix.a15921.model.javabean.customizedView;

/**
 * A module of a custom page: its style, size, and its ads (a JSON list of banner ads).
 */
public class CustomModularBean {
    private int modularStyle;
    /**
     * Width is text while height is an int, so the two are set and read differently. An unset
     * height reads as 0.
     */
    private String modularWidth;
    private int modularHeight;
    /**
     * modularDataList is one String, not a list, so the caller must parse it before use.
     */
    private String modularDataList;

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }
}
