package app.zalletix.a15921.presenter.liveShow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;

/**
 * Plays a live show: asks the live server for the stream of a show on air (its RTMP address) or for the
 * recording of a past one (its MP4 address), and plays it with the device's video player.
 */
public class LiveShowPlayPresenter {
    private final Activity activity;

    public LiveShowPlayPresenter(Activity activity) {
        this.activity = activity;
    }

    public void startLive(String liveId) {
        EasySupportApi.getInstance().getRtmpPlayUrl(String.valueOf(AppSession.getCustomerId()), AppSession.getBusinessId(), liveId, play());
    }

    public void startPlayback(String liveId) {
        EasySupportApi.getInstance().getMp4VodPlayUrl(String.valueOf(AppSession.getCustomerId()), AppSession.getBusinessId(), liveId, play());
    }

    /** Plays the answer's address (playUrl). */
    private HttpCallback play() {
        return new HttpCallback(activity, true, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                String url = response.getResultJson().optString("playUrl");
                if (url.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), "video/*");
                    activity.startActivity(intent);
                }
            }
        };
    }
}
