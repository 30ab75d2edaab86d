/*
 * create stores the context and show id, and start requests the show for the signed-in customer.
 * On a result, start parses the answer into a LiveBean and opens the trailer screen with it under
 * the extra "LiveBean". Only onResult is overridden, so failures and errors get HttpCallback's own
 * handling. Each start call sends a new request.
 */
package app.zalletix.a15921.presenter.liveShow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.liveShow.LiveBean;
import app.zalletix.a15921.view.liveShow.LiveTrailerActivity;

/**
 * Opens a live show: fetches the show (EasySupport.GetLiveInfo) and opens its page (the trailer screen)
 * with it.
 */
public class LiveShowNavigator {
    private final Context context;
    private final String liveId;

    /**
     * Private, so create is the only way to build one.
     */
    private LiveShowNavigator(Context context, String liveId) {
        this.context = context;
        this.liveId = liveId;
    }

    public static LiveShowNavigator create(Context context, String liveId) {
        return new LiveShowNavigator(context, liveId);
    }

    public void start() {
        EasySupportApi.getInstance().getLiveInfo(String.valueOf(AppSession.getCustomerId()), liveId, new HttpCallback(context, true, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                LiveBean bean = JsonUtils.getInstance().fromJson(response.getResult(), LiveBean.class);
                Intent intent = new Intent(context, LiveTrailerActivity.class).putExtra("LiveBean", bean);
                // A context that is not an Activity has no task to start into, and Android then
                // requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }
}
