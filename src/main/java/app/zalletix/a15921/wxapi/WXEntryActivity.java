/*
 * Reuses the Umeng WeChat callback activity unchanged and adds no behavior of its own.
 */
package app.zalletix.a15921.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
