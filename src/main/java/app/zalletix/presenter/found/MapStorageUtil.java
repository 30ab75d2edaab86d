/*
 * Returns the offline-map folder path on external storage, creating the amapsdk and offlineMap
 * folders if missing, or an empty string when storage is not mounted.
 */
package app.zalletix.presenter.found;

import android.os.Environment;

import java.io.File;

public class MapStorageUtil {
	public static String getOfflineMapDir() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory(), "amapsdk");

			if (!file.exists()) {
				file.mkdir();
			}

			String dir = Environment.getExternalStorageDirectory() + "/amapsdk/offlineMap";
			file = new File(file, "offlineMap");
			if (!file.exists()) {
				file.mkdir();
			}

			// The trailing slash lets callers append file names directly.
			return dir + "/";
		}

		return "";
	}
}
