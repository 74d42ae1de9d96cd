/*
 * Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking, not served
 * here): file downloads, handed to OkHttp. initialize() sets up the client; download() starts a
 * request builder (see ANRequest for how the transfer runs).
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    public static synchronized void initialize(Context context) {
        if (client == null) client = new OkHttpClient();
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static synchronized OkHttpClient client() {
        if (client == null) throw new IllegalStateException("Call AndroidNetworking.initialize(Context) first");
        return client;
    }
}
