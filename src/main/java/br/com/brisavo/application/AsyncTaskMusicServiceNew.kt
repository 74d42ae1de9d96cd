/*
 * Polls on a background thread until the application proxy reports the stored URI as cached, then
 * runs the callback on the main thread. If the task is cancelled first, onPostExecute is skipped,
 * so the callback never runs.
 */
package br.com.brisavo.application

import android.os.AsyncTask

class AsyncTaskMusicServiceNew(
    strUri: String,
    postExecute: () -> Unit
) :
    AsyncTask<String?, String, String>() {

    val str: String = strUri
    var post: () -> Unit = postExecute

    override fun doInBackground(vararg params: String?): String {
        // Busy-wait until the proxy has cached the URI or the task is cancelled
        while (true) {
            // The loop can only end through this check, so cancel() stops the wait solely via
            // isCancelled.
            if (BrisavoApplication.getProxy(BrisavoApplication.getAppContext()).isCached(str) || isCancelled) {
                break
            }
        }

        return ""

    }

    override fun onCancelled() {
        super.onCancelled()
    }


    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        post()
    }

}
