/*
 * Builds the Retrofit client for the cloud functions of ApiInterface. The base URL is the app's
 * Parse server (BrisavoApplication.getServer(), which the system property brisavo.server
 * overrides), so each call POSTs to <server>functions/<name>. Gson only reads and writes fields
 * marked with @Expose, as the entities expect (Profile.circleColor, for one, is never sent).
 */
package br.com.brisavo.model.remote;

import android.os.Handler;
import android.os.Looper;

import br.com.brisavo.application.BrisavoApplication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBrisavo {

    private static Retrofit retrofit;

    /**
     * Built once and reused. Callbacks of enqueued calls run on the main thread, so callers may
     * touch views from them.
     */
    public static synchronized Retrofit getConnection() {
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BrisavoApplication.getServer())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
