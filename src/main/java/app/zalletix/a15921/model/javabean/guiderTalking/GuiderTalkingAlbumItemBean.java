/*
 * Groups one album day's pictures with that day's label and a separate count; the accessors store
 * and return values unchanged.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

import java.util.ArrayList;

/**
 * A day of a guide's album: the date and its pictures.
 */
public class GuiderTalkingAlbumItemBean {
    private String albumDate;
    /**
     * Set independently of albumList, so it need not equal that list's size; reads 0 when never
     * set.
     */
    private int total;
    private ArrayList<AlbumItemImageBean> albumList;

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<AlbumItemImageBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<AlbumItemImageBean> albumList) {
        this.albumList = albumList;
    }
}
