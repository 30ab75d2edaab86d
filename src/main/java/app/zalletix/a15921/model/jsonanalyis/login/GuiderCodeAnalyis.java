package app.zalletix.a15921.model.jsonanalyis.login;

import android.net.Uri;

/**
 * Works out what a scanned guider QR code holds: a link with a guiderCode (1: the guider's code) or a
 * guiderId (2: the guider's id, whose code the server gives), or the guider's code itself (1).
 */
public class GuiderCodeAnalyis {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GUIDER_CODE = 1;
    public static final int TYPE_GUIDER_ID = 2;

    /** What a scan held: its kind and the code or id ("" when none). */
    public interface GuiderCodeAnalyisListener {
        void onGetCode(int codeType, String code);
    }

    public void parse(String scanned, GuiderCodeAnalyisListener listener) {
        String text = scanned == null ? "" : scanned.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Uri uri = Uri.parse(text);
            String guiderCode = uri.getQueryParameter("guiderCode");
            String guiderId = uri.getQueryParameter("guiderId");
            if (guiderCode != null && guiderCode.length() > 0) {
                listener.onGetCode(TYPE_GUIDER_CODE, guiderCode);
            } else if (guiderId != null && guiderId.length() > 0) {
                listener.onGetCode(TYPE_GUIDER_ID, guiderId);
            } else {
                listener.onGetCode(TYPE_NONE, "");
            }
            return;
        }
        listener.onGetCode(text.length() == 0 ? TYPE_NONE : TYPE_GUIDER_CODE, text);
    }

    public void analyzeCode(String scanned, GuiderCodeAnalyisListener listener) {
        parse(scanned, listener);
    }
}
