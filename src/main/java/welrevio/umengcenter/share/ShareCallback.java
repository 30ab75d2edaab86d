/*
 * Callback for a finished share action: status is one of the STATUS_ constants 0 to 7, and
 * platform is the target involved.
 */
package welrevio.umengcenter.share;

/**
 * 分享回调
 */
public interface ShareCallback {
    /**
     * Each constant has a distinct value, so callers can switch on status.
     */
    public static final int STATUS_SUCCUSS = 0;
    public static final int STATUS_FAILD = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_COPY = 3;
    public static final int STATUS_QR_CODE = 4;
    public static final int STATUS_SMS = 5;
    public static final int STATUS_CLICK_OTHER_PLATFORM = 6;

    public static final int STATUS_GUIDE_GOODS = 7;


    /**
     * 分享状态回调接口
     * @param status
     * @param platform 平台
     */
    void onShareComplete(int status, Platform platform);

}
