/*
 * Share targets that SharePlatformLists groups and ShareCallback reports back.
 */
package welrevio.umengcenter.share;

public enum Platform {
    WECHAT_MULTI,
    WECHAT_MINIPROGRAM, // 微信小程序
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    SMS,
    EMAIL,
    COPY_URL,
    QRCODE
}
