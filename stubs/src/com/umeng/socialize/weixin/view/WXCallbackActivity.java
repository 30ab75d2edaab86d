// Stand-in for UMeng share's WeChat callback screen (com.umeng.umsdk:share-wx), which no registry serves here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to hand back the result of a share or sign-in. UMeng share isn't here to take the
 * result, so the screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
