/*
 * Stand-in for Fast Android Networking's DownloadProgressListener (com.androidnetworking, not
 * served here): told on the main thread how many bytes have arrived, of how many (-1 if unknown).
 */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
