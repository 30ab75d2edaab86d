/*
 * Holds the two URLs of one album picture, a full one and a half one, as plain fields with no
 * checks.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

/**
 * A picture of a guide's album.
 */
public class AlbumItemImageBean {
    private String url;
    private String halfUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }
}
