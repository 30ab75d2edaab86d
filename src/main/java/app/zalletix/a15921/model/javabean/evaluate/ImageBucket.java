/*
 * Groups image items under a bucket name; count is set separately from imageList.
 */
package app.zalletix.a15921.model.javabean.evaluate;

import java.util.ArrayList;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public ArrayList<ImageItem> imageList;
}
