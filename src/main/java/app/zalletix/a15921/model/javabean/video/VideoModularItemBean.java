/*
 * Describes one video module of the home page: a title and a list of entries, each pairing a
 * video's address with the address of the picture shown behind it. Both classes are plain holders
 * with accessors and no checks.
 */
package app.zalletix.a15921.model.javabean.video;

import java.util.List;

/**
 * Home page module: a video.
 */
public class VideoModularItemBean {
    private String modularTitle;
    /**
     * Null until setModularDataList runs; the list passed in is stored as given, not copied.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * A video of the module.
     */
    public static class ModularDataListBean {
        private String videoUrl;
        private String videoBgPicUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public void setVideoBgPicUrl(String videoBgPicUrl) {
            this.videoBgPicUrl = videoBgPicUrl;
        }
    }
}
