/*
 * Describes one album picture for a picker list: its id, full path, thumbnail path and whether it
 * is marked as chosen. All are plain fields with no checks.
 */
package app.zalletix.a15921.model.javabean.evaluate;

/**
 * A picture of the phone's albums, as the picture picker lists it.
 */
public class ImageItem {
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    /**
     * Defaults to false, so a newly built item starts unselected.
     */
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
