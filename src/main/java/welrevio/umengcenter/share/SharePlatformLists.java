/*
 * Supplies ordered arrays of share targets for different share menus. The fixed lists are built as
 * new arrays on every call, so a caller can change its copy without affecting later callers. The
 * getAvailable methods pass their list through filterPlatforms, which drops any target whose app
 * PlatformAvailability reports as unavailable. getPlatformsByAppId adds the mini-program entry
 * only when it is given an app id.
 */
package welrevio.umengcenter.share;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SharePlatformLists {
    /**
     * 根据当前安装的app获取可用的平台
     */
    public static Platform[] getAvailablePlatforms(PlatformAvailability availability) {
        Platform[] platforms = new Platform[]{
        };
        return filterPlatforms(platforms, availability);
    }

    /**
     * 根据当前安装的app获取可用的平台
     */
    public static Platform[] getAvailableWebPlatforms(PlatformAvailability availability) {
        Platform[] platforms = new Platform[]{
        };
        return filterPlatforms(platforms, availability);
    }

    /**
     * 根据当前安装的app获取可用的平台
     */
    public static Platform[] getAvailableImagePlatforms(PlatformAvailability availability) {
        Platform[] platforms = new Platform[]{
        };
        return filterPlatforms(platforms, availability);
    }

    /**
     * This and getImagePlatforms are the only fixed lists that include SINA.
     */
    public static Platform[] getDefaultPlatforms() {
        Platform[] platforms = new Platform[]{

                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.SINA,
                Platform.COPY_URL
        };
        return platforms;
    }

    /**
     * 过滤不可用的分享渠道
     */

    private static Platform[] filterPlatforms(Platform[] platforms, PlatformAvailability availability) {
        // Copies the input into a list so entries can be removed while the input array is left as
        // it is and the order is kept.
        List<Platform> tmp = new ArrayList<Platform>();
        for (int i = 0; i < platforms.length; i++) {
            tmp.add(platforms[i]);
        }
        // availability is queried on every call, so it must not be null; QQ availability controls
        // both QQ and QZONE.
        if (!availability.isQQAvailable()) {
            CollectionUtils.remove(tmp, Platform.QQ);
            CollectionUtils.remove(tmp, Platform.QZONE);
        }
        // A single check controls all four WeChat targets.
        if (!availability.isWechatAvailable()) {
            CollectionUtils.remove(tmp, Platform.WEIXIN);
            CollectionUtils.remove(tmp, Platform.WECHAT_MULTI);
            CollectionUtils.remove(tmp, Platform.WEIXIN_CIRCLE);
            CollectionUtils.remove(tmp, Platform.WECHAT_MINIPROGRAM);
        }
        if (!availability.isSinaAvailable()) {
            CollectionUtils.remove(tmp, Platform.SINA);
        }
        // Copies the remaining entries back into an array of the new size: {WEIXIN, QQ, SINA} with
        // only QQ unavailable gives {WEIXIN, SINA}.
        Platform[] result = new Platform[tmp.size()];
        for (int i = 0; i < tmp.size(); i++) {
            result[i] = tmp.get(i);
        }
        return result;
    }

    /**
     * The default list with QRCODE and SMS added before COPY_URL.
     */
    public static Platform[] getImagePlatforms() {
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.SINA,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL
        };
    }

    /**
     * 没有新浪
     */
    public static Platform[] getNoSinaPlatforms() {
        // getImagePlatforms without SINA; also the fallback of getPlatformsByAppId.
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL
        };
    }

    /**
     * 多图分享 - 带有新微信的分享平台列表
     */
    public static Platform[] getWechatMultiPlatforms() {
        // getNoSinaPlatforms with WECHAT_MULTI put first.
        return new Platform[]{
                Platform.WECHAT_MULTI,
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL
        };
    }

    public static Platform[] getSmsPlatforms() {
        // The default list with SMS in place of SINA.
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.SMS,
                Platform.COPY_URL
        };
    }

    public static Platform[] getLinkPlatforms() {
        // The default list without SINA.
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.COPY_URL
        };
    }

    /**
     * 只微信平台
     */
    public static Platform[] getWechatOnlyPlatforms() {
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE
        };
    }

    public static Platform[] getPlatformsByAppId(String appId) {
        // A non-empty id gives getNoSinaPlatforms with WECHAT_MINIPROGRAM put first, 8 entries; an
        // empty one gives getNoSinaPlatforms itself, 7 entries.
        if (!StringUtils2.isEmpty(appId)) {
            return new Platform[]{
                    Platform.WECHAT_MINIPROGRAM,
                    Platform.WEIXIN,
                    Platform.WEIXIN_CIRCLE,
                    Platform.QQ,
                    Platform.QZONE,
                    Platform.QRCODE,
                    Platform.SMS,
                    Platform.COPY_URL
            };
        } else {
            return getNoSinaPlatforms();
        }
    }

    public static Platform[] getAvailableTextPlatforms(PlatformAvailability availability) {
        Platform[] platforms = new Platform[]{
        };
        return filterPlatforms(platforms, availability);
    }

}
