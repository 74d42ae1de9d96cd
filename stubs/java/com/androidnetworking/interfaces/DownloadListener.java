/*
 * Stand-in for Fast Android Networking's DownloadListener (com.androidnetworking, not served
 * here): told on the main thread that the file was written, or why the download failed.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
