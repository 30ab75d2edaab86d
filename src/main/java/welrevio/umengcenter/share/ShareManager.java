/*
 * Runs a share from start to end. share() fills a ShareDialog with the platforms, and a pick calls
 * shareTo(), which takes a path by platform, turns its outcome into one ShareCallback status and
 * gives that status to the callback, if there is one. The WeChat paths build an OpenSDK request in
 * shareToWechat. QQ, QZone and Weibo go through sendToApp, SMS and e-mail through SENDTO intents,
 * and these all open their app with start(); copy link only writes the clipboard. The singleton
 * keeps no state between shares, so each share depends only on its arguments.
 */
package welrevio.umengcenter.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.zalletix.a15921.core.AppSession;
import welrevio.umengcenter.share.engine.ShareEngine;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

/**
 * Shares a link, text or picture: {@link #share} shows the share board with the platforms given and shares on
 * the one picked. WeChat (friends, Moments, mini program) goes through the WeChat OpenSDK; QQ, QZone and Weibo
 * get the text and link through their apps' send screen; SMS and e-mail through the phone's apps; "copy link"
 * puts the link on the clipboard. The callback hears how it ended. Without the platform's app the share fails
 * and the customer is told so. A QR code picture can't be made in this build: the QR code platform only says so.
 */
public class ShareManager {

    /**
     * The one shared instance, made on first use.
     */
    private static ShareManager instance;

    /**
     * Synchronized, so two threads asking at once still get the same object.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /** Shows the share board (the given one, or a plain {@link ShareDialog}) and shares on the platform picked. */
    public void share(final Context context, final ShareParams params, Platform[] platforms, ShareDialog dialog,
                      final ShareCallback callback) {
        // Without a given board, a plain one is made on every call. A given board (for example an
        // IntegralShareView with its tip) is reused, and its platform rows are replaced.
        ShareDialog board = dialog != null ? dialog : new ShareDialog(context);
        board.setPlatforms(platforms, new ShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(Platform platform) {
                // Runs only when a platform is picked, after the board has begun closing. It uses
                // the params object captured here, so changes made to params before the pick show
                // up in the share.
                shareTo(context, params, platform, callback);
            }
        });
        board.show();
    }

    private void shareTo(Context context, ShareParams params, Platform platform, ShareCallback callback) {
        int status;
        switch (platform) {
            case WEIXIN:
            case WECHAT_MULTI:
            case WECHAT_MINIPROGRAM:
                // All three WeChat kinds go to the chat scene. shareToWechat tells the mini
                // program apart by its platform; WECHAT_MULTI is sent as one message, just like
                // WEIXIN.
                status = shareToWechat(context, params, platform, SendMessageToWX.Req.WXSceneSession);
                break;
            case WEIXIN_CIRCLE:
                status = shareToWechat(context, params, platform, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case QQ:
            case QZONE:
                // QZone has no path of its own: like QQ, it opens QQ's send screen with the same
                // text.
                status = sendToApp(context, params, PlatformAvailability.PACKAGE_QQ, "QQ");
                break;
            case SINA:
                status = sendToApp(context, params, PlatformAvailability.PACKAGE_SINA, "微博");
                break;
            case SMS:
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                // The body is the short title when it is not empty, otherwise the title, then the
                // link after a space. For example, short title "Sale" and link "u" give "Sale u".
                sms.putExtra("sms_body", join(TextUtils.isEmpty(params.getShortTitle()) ? params.getTitle()
                        : params.getShortTitle(), params.getTargetUrl()));
                // SMS ends with STATUS_SMS rather than the success status e-mail gets, so the
                // callback can tell the two apart.
                status = start(context, sms) ? ShareCallback.STATUS_SMS : ShareCallback.STATUS_FAILD;
                break;
            case EMAIL:
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
                email.putExtra(Intent.EXTRA_TEXT, join(params.getContent(), params.getTargetUrl()));
                // E-mail gets the title as subject, and the content and link joined by a space as
                // body.
                status = start(context, email) ? ShareCallback.STATUS_SUCCUSS : ShareCallback.STATUS_FAILD;
                break;
            case COPY_URL:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(params.getTitle(), params.getTargetUrl()));
                // Copying can't fail here, so it always ends with STATUS_COPY.
                NoNetworkTip.showToast(context, "链接已复制");
                status = ShareCallback.STATUS_COPY;
                break;
            default:
                // Every platform not matched above ends here. The toast adds the title of the
                // first ShareEngineParams among the extra objects after a full-width colon, and
                // adds nothing when there is none or its title is empty.
                ShareEngineParams engineParams = find(params, ShareEngineParams.class);
                NoNetworkTip.showToast(context, "暂不支持二维码分享"
                        + (engineParams == null || TextUtils.isEmpty(engineParams.getTitle()) ? "" : "：" + engineParams.getTitle()));
                status = ShareCallback.STATUS_QR_CODE;
                break;
        }
        // The callback is optional and hears one status per pick. That status says whether handing
        // the share to the app worked, not whether the customer then sent it.
        if (callback != null) {
            callback.onShareComplete(status, platform);
        }
    }

    /** Hands the share to WeChat: success when WeChat took it. */
    private int shareToWechat(Context context, ShareParams params, Platform platform, int scene) {
        // The API object is made and registered with the app id from AppSession on every WeChat
        // share, before the install check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppSession.wxAppId);
        api.registerApp(AppSession.wxAppId);
        if (!api.isWXAppInstalled()) {
            NoNetworkTip.showToast(context, "请先安装微信客户端");
            return ShareCallback.STATUS_FAILD;
        }
        // A bitmap callback wins over the thumbnail. It is drawn on every WeChat share, even when
        // a link or mini program is sent and the picture goes unused.
        Bitmap image = params.getBitmapCallback() != null ? params.getBitmapCallback().toBitmap() : params.getThumbnail();
        ShareEngine engine = params.getEngine();
        WXMediaMessage message = new WXMediaMessage();
        // Media is picked in this order: a mini program (only for that platform and only with an
        // engine), else a webpage when there is a link, else the picture, else plain text. A mini
        // program pick without an engine therefore falls through to the later cases.
        if (platform == Platform.WECHAT_MINIPROGRAM && engine != null) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = params.getTargetUrl();
            miniProgram.userName = engine.getMiniProgramCode();
            miniProgram.path = engine.getMiniProgramPath();
            message.mediaObject = miniProgram;
        } else if (!TextUtils.isEmpty(params.getTargetUrl())) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = params.getTargetUrl();
            message.mediaObject = webpage;
        } else if (image != null) {
            message.mediaObject = new WXImageObject(image);
        } else {
            WXTextObject text = new WXTextObject();
            text.text = params.getContent();
            message.mediaObject = text;
        }
        message.title = params.getTitle();
        message.description = params.getContent();
        // Only the thumbnail ever becomes the thumb image, never the callback's picture.
        if (params.getThumbnail() != null) {
            message.setThumbImage(params.getThumbnail());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction only needs to tell requests apart; WeChat returns it in its response to
        // this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // sendReq returning true means only that WeChat accepted the request.
        return api.sendReq(req) ? ShareCallback.STATUS_SUCCUSS : ShareCallback.STATUS_FAILD;
    }

    /** Gives the title, text and link to the app's send screen: success when the app opened. */
    private int sendToApp(Context context, ShareParams params, String packageName, String appName) {
        // Checks for the app before building the intent, so a missing app gives its own toast and
        // STATUS_FAILD.
        if (!PlatformAvailability.isInstalled(context, packageName)) {
            NoNetworkTip.showToast(context, "请先安装" + appName);
            return ShareCallback.STATUS_FAILD;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // setPackage limits the send to this one app, so no chooser of other apps appears.
        send.setPackage(packageName);
        // The text is the title, content and link joined by single spaces, with empty parts
        // skipped. For example, title "A", empty content and link "u": join("A", "") gives "A",
        // then join("A", "u") gives "A u".
        send.putExtra(Intent.EXTRA_TEXT, join(join(params.getTitle(), params.getContent()), params.getTargetUrl()));
        return start(context, send) ? ShareCallback.STATUS_SUCCUSS : ShareCallback.STATUS_FAILD;
    }

    private static boolean start(Context context, Intent intent) {
        // With no app to take the intent, this shows a toast and returns false, so the caller
        // reports STATUS_FAILD and startActivity never throws ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            NoNetworkTip.showToast(context, "没有可用的应用");
            return false;
        }
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Joins two parts with a space and drops an empty one, and never returns null. For example,
     * join(null, null) gives "" and join("a", null) gives "a".
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second == null ? "" : second;
        }
        return TextUtils.isEmpty(second) ? first : first + " " + second;
    }

    /**
     * Returns the first extra object of the given class, or null when there are no extras or none
     * matches.
     */
    private static <T> T find(ShareParams params, Class<T> type) {
        if (params.getExtraObjects() != null) {
            for (Object extra : params.getExtraObjects()) {
                if (type.isInstance(extra)) {
                    return type.cast(extra);
                }
            }
        }
        return null;
    }
}
