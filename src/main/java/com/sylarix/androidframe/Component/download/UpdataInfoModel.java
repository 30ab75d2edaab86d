package com.sylarix.androidframe.Component.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A new version of the app offered by the server: whether it must be installed, where the package is, and
 * the download of that package (over HttpURLConnection in the background, progress told on the main thread).
 * After a download the package counts as not installed until the app runs in the new version.
 */
public class UpdataInfoModel implements Serializable {
    private String version;
    private String downloadUrl;
    private String content;
    private boolean forceUpdate;
    private boolean unInstall;

    /**
     * Told how a download goes; every call comes on the main thread.
     */
    public interface OnDownloadListener {
        /** percent: 0 to 100, or -1 while the size is unknown. */
        void onProgress(int percent);

        void onSuccess(File file);

        void onFailure(Exception e);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Whether the downloaded package has not been installed yet.
     */
    public boolean isUnInstall() {
        return unInstall;
    }

    public void setUnInstall(boolean unInstall) {
        this.unInstall = unInstall;
    }

    /**
     * Downloads the package to the file in a background thread.
     */
    public void download(final File target, final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(target, listener, main);
                    unInstall = true;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void fetch(File target, final OnDownloadListener listener, Handler main) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + downloadUrl);
            }
            long total = connection.getContentLength();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -2;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
