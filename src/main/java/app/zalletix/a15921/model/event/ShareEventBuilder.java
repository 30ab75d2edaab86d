package app.zalletix.a15921.model.event;

import welrevio.umengcenter.share.ShareParams;

/**
 * A share asked for by a card-area page: its title, what to share and the kind of share.
 */
public class ShareEventBuilder {
    private String title;
    private ShareParams shareParams;
    private int type;

    public String getTitle() {
        return title;
    }

    public ShareEventBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareEventBuilder setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
        return this;
    }

    public ShareEventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ShareEventBuilder setEventType(int type) {
        return setType(type);
    }
}
