/*
 * Retrofit service description: each method POSTs its @Body as JSON to a cloud-function path under
 * the Retrofit base URL. Each returns a Call that the caller runs with execute or enqueue. Most
 * responses are decoded into a result wrapper; sendBatch keeps the raw ResponseBody, and
 * sendFeedback decodes the reply into the same type it sends.
 */
package br.com.brisavo.model.remote;

import br.com.brisavo.model.entity.DefaultBody;
import br.com.brisavo.model.entity.DefaultResult;
import br.com.brisavo.model.entity.FeedbackModel;
import br.com.brisavo.model.entity.BrisavoGradeLevelBody;
import br.com.brisavo.model.entity.BrisavoGradeLevelResult;
import br.com.brisavo.model.entity.LogBatch;
import br.com.brisavo.model.entity.LoginUser;
import br.com.brisavo.model.entity.TrackLevelBody;
import br.com.brisavo.model.entity.TrackLevelResult;
import br.com.brisavo.model.entity.UpdateProfileBody;
import br.com.brisavo.model.entity.UpdateProfileResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("functions/logIn")
    Call<DefaultResult> loginUser(@Body LoginUser loginUser);

    @POST("functions/getProfiles")
    Call<DefaultResult> getProfiles(@Body DefaultBody body);

    @POST("functions/updateProfileById")
    Call<UpdateProfileResult> updateProfileById(@Body UpdateProfileBody updateProfileBody);

    @POST("functions/getBrisavoGradeLevelBySubject")
    Call<BrisavoGradeLevelResult> getBrisavoGradeLevelByClassSubject(@Body BrisavoGradeLevelBody brisavoGradeLevelBody);

    @POST("functions/getTrackLevelProfiles")
    Call<TrackLevelResult> getTrackLevelProfiles(@Body TrackLevelBody trackLevelBody);

    /**
     * With a raw ResponseBody no converter runs, so the caller must close the body after reading
     * it.
     */
    @POST("functions/saveLogBatch")
    Call<ResponseBody> sendBatch(@Body LogBatch logBatch);

    @POST("functions/sendFeedback")
    Call<FeedbackModel> sendFeedback(@Body FeedbackModel feedbackModel);

}
