/*
 * Stand-in for Fast Android Networking's ANRequest (com.androidnetworking, not served here): a
 * download handed to OkHttp. startDownload() runs the GET on a background thread, streams the body
 * into dirPath/fileName (the directory is made if missing) and reports progress (at most every
 * 100 ms, and at the end), completion or the error on the main thread. A failed download leaves
 * no file behind.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        // Each download starts at once on its own daemon thread and its priority is never read,
        // unlike the library, which queues requests by priority on its executor.
        Thread worker = new Thread(() -> download(listener), "download " + builder.fileName);
        worker.setDaemon(true);
        worker.start();
    }

    private void download(DownloadListener listener) {
        File file = new File(builder.dirPath, builder.fileName);
        Request request = new Request.Builder().url(builder.url).tag(builder.tag).build();
        try (Response response = AndroidNetworking.client().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new ANError("HTTP " + response.code() + " for " + builder.url, response.code(), null);
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            long lastReport = System.nanoTime() - 100_000_000L;
            new File(builder.dirPath).mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (System.nanoTime() - lastReport >= 100_000_000L) {
                        lastReport = System.nanoTime();
                        progress(done, total);
                    }
                }
            }
            progress(done, total);
            mainThread.post(listener::onDownloadComplete);
        } catch (Exception e) {
            file.delete();
            ANError error = e instanceof ANError ? (ANError) e : new ANError(String.valueOf(e.getMessage()), 0, e);
            mainThread.post(() -> listener.onError(error));
        }
    }

    private void progress(long done, long total) {
        DownloadProgressListener l = progressListener;
        if (l != null) mainThread.post(() -> l.onProgress(done, total));
    }

    public static class DownloadBuilder {
        final String url;
        final String dirPath;
        final String fileName;
        Object tag;
        Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
