package welrevio.umengcenter.share.engine;

/**
 * What a QR code share shows with the link's QR code: its caption (e.g. "扫码查看更多商品信息"). Given to a share
 * with {@code ShareParams.addExtraObject}.
 */
public class ShareEngineParams {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
