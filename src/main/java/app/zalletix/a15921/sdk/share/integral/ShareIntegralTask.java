package app.zalletix.a15921.sdk.share.integral;

import android.content.Context;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

/**
 * Earns the points of a share: when a share of a product (type 1) or an article (type 2) succeeds, tells the
 * server (EasySupport.SubmitSendPointByShare) which was shared and on which platform.
 */
public class ShareIntegralTask implements ShareCallback {

    private final Context context;
    private int shareType;
    private String shareId;

    public ShareIntegralTask(Context context) {
        this.context = context;
    }

    /** 1 a product, 2 an article. */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /** The id of the product or article shared. */
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public void onShareComplete(int status, Platform platform) {
        if (status != STATUS_SUCCUSS || AppSession.customerSession == null) {
            return;
        }
        EasySupportApi.getInstance().submitSendPointByShare(String.valueOf(AppSession.customerSession.getCustomerId()),
                platformId(platform), shareId, shareType, new HttpCallback(context) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        NoNetworkTip.showToast(context, "分享成功，积分已发放");
                    }
                });
    }

    /** The server's number of the platform: 1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 0 other. */
    private static int platformId(Platform platform) {
        switch (platform) {
            case WEIXIN:
            case WECHAT_MULTI:
            case WECHAT_MINIPROGRAM:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            case QQ:
                return 3;
            case QZONE:
                return 4;
            case SINA:
                return 5;
            default:
                return 0;
        }
    }
}
