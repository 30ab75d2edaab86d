/*
 * Tells whether WeChat, QQ or Weibo is installed by asking the PackageManager for each app's
 * package. The package names and isInstalled are package-private, so ShareManager checks these
 * same packages before it sends to them.
 */
package welrevio.umengcenter.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which sharing apps the phone has: WeChat, QQ and Weibo.
 */
public class PlatformAvailability {
    static final String PACKAGE_WECHAT = "com.tencent.mm";
    static final String PACKAGE_QQ = "com.tencent.mobileqq";
    static final String PACKAGE_SINA = "com.sina.weibo";

    private final Context context;

    public PlatformAvailability(Context context) {
        this.context = context;
    }

    public boolean isWechatAvailable() {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public boolean isQQAvailable() {
        return isInstalled(context, PACKAGE_QQ);
    }

    public boolean isSinaAvailable() {
        return isInstalled(context, PACKAGE_SINA);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager doesn't know,
     * and that is read as not installed. Flags 0 ask for no extra info.
     */
    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
