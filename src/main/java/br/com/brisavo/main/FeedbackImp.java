/*
 * Sends a user's feedback text to the app's REST API through Retrofit. It is tagged with the app
 * id, the current Parse session token, the profile's object id, the device type and a two-letter
 * language code. The call is queued asynchronously, and neither the response body nor a failure
 * changes any state.
 */
package br.com.brisavo.main;

import android.os.Build;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.FeedbackModel;
import br.com.brisavo.model.entity.Profile;

import com.parse.ParseUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackImp {

    /**
     * Read once, when this object is created, so MainActivity.profile must already be set by then
     * or getObjectId below fails.
     */
    Profile profile = MainActivity.profile;


    void sendFeedback(String feedback){

        String lang;
        // Android N added the locale list, so older versions read the single locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = BrisavoApplication.getAppContext().getResources().getConfiguration().getLocales().get(0).getLanguage().toUpperCase();
        } else{
            lang = BrisavoApplication.getAppContext().getResources().getConfiguration().locale.getLanguage().toUpperCase();
        }
        // Only Spanish is kept. For example "es" becomes "ES" and stays, while "en" becomes "EN"
        // and is then replaced by "PT".
        if (!lang.equals("ES")) {
            lang = "PT";
        }

        // Needs a logged-in Parse user, because the session token is read straight from
        // getCurrentUser().
        FeedbackModel feedbackModel = new FeedbackModel(BrisavoApplication.getAppId(),
                ParseUser.getCurrentUser().getSessionToken(),
                profile.getObjectId(),
                BrisavoApplication.deviceType,
                feedback,
                lang);

        Call<FeedbackModel> feedbackResponse = BrisavoApplication.getApiService().sendFeedback(feedbackModel);
        feedbackResponse.enqueue(new Callback<FeedbackModel>() {
            @Override
            public void onResponse(Call<FeedbackModel> call, Response<FeedbackModel> response) {
                FeedbackModel returnedFeedback = response.body();
            }

            @Override
            public void onFailure(Call<FeedbackModel> call, Throwable t) {
                t.getMessage();
            }
        });
    }

}
