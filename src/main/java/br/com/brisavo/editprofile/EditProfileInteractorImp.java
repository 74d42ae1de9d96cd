/*
 * Sends a profile edit (nickname, optional color, optional photo) for one profile id to the app's
 * API through Retrofit, then reports the outcome to a listener and caches the returned Profile in
 * the default Realm. The Bitmap overload first shrinks, compresses and uploads the image as a
 * Parse file, and builds the API request only after that upload succeeds. The String overload
 * sends a photo URL it is given as is. Every request carries the app id and the current Parse
 * user's session token, so a logged-in user is expected. All three request paths handle responses
 * the same way.
 */
package br.com.brisavo.editprofile;

import android.graphics.Bitmap;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.entity.UpdateProfileBody;
import br.com.brisavo.model.entity.UpdateProfileResult;
import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileInteractorImp implements EditProfileInteractor {
    @Override
    public void updateStudent(String name, String color, Bitmap photo, String objectId, onFinishedListener listener) {
        // A null Bitmap skips the upload entirely, and the body is sent with no photo value set.
        if (photo == null) {
            UpdateProfileBody updateProfileBody = new UpdateProfileBody();
            updateProfileBody.setApplicationId(BrisavoApplication.getAppId());
            // Reads the session token of the current Parse user, so this expects someone to be
            // logged in when it runs.
            updateProfileBody.setSessionToken(ParseUser.getCurrentUser().getSessionToken());
            updateProfileBody.setProfileId(objectId);
            updateProfileBody.setNickname(name);
            // When color is null the setter is skipped, leaving the body's color at its default
            // instead of writing null into it.
            if (color != null){
                updateProfileBody.setColor(color);
            }

            BrisavoApplication.getApiService().updateProfileById(updateProfileBody).enqueue(new Callback<UpdateProfileResult>() {
                @Override
                public void onResponse(Call<UpdateProfileResult> call, Response<UpdateProfileResult> response) {
                    if (response != null) {
                        // Only status 200 counts as success; any other code, including another 2xx
                        // such as 201, goes to the error branch.
                        if (response.raw().code() == 200) {
                            // The profile is reached through body, then result, then profile; only
                            // a non-null profile goes on to the listener and to Realm.
                            Profile profile = response.body().getResult().getProfile();
                            if (profile != null) {

                                // The listener is notified before the Realm write, so the screen
                                // reacts even before the local copy is stored.
                                listener.success(profile);

                                // This runs on the callback thread, and the default Realm instance
                                // obtained here is closed once the write is done.
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // insertOrUpdate adds the profile or overwrites the stored
                                        // object with the same primary key, so saving an edited
                                        // profile again replaces the earlier copy.
                                        realm.insertOrUpdate(profile);
                                    }
                                });
                                realm.close();

                            }
                        } else {
                            // The shared handler sees the status code first, then the listener
                            // gets the HTTP reason phrase, e.g. "Not Found" for a 404 when the
                            // server sends that phrase.
                            ParseErrorHandler.handleRetrofitError(response.raw().code());
                            listener.error(response.raw().message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileResult> call, Throwable t) {
                    // Transport failures get a fixed message and do not pass through
                    // ParseErrorHandler.
                    listener.error("Erro, tente novamente");
                }
            });


        } else {
            //COMPACTA E ENVIA A FOTO
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Always scales to exactly 300x300 with filtering, whatever the source shape, so a
            // 1200x800 image is squeezed to a square.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, 300, 300, true);
            // JPEG at quality 80 keeps the upload small; the bytes gathered in baos become the
            // file content.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            byte[] bitmapdata = baos.toByteArray();
            final ParseFile imagemperfil = new ParseFile("file.png", bitmapdata);
            // Upload runs in the background; nothing is sent to the profile API until done()
            // reports the file as saved.
            imagemperfil.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e != null) {
                        // A failed upload ends here: the error goes to the handler and its message
                        // to the listener, and no profile request is made.
                        ParseErrorHandler.handleParseError(e);
                        listener.error(e.getMessage());
                    } else {

                        UpdateProfileBody updateProfileBody = new UpdateProfileBody();
                        updateProfileBody.setApplicationId(BrisavoApplication.getAppId());
                        updateProfileBody.setSessionToken(ParseUser.getCurrentUser().getSessionToken());
                        updateProfileBody.setProfileId(objectId);
                        updateProfileBody.setNickname(name);
                        // The URL is read inside the success callback, after the save, so the body
                        // points at the file just uploaded.
                        updateProfileBody.setPhoto(imagemperfil.getUrl());
                        if (color != null){
                            updateProfileBody.setColor(color);
                        }

                        // Same response handling as the no-photo branch: 200 with a profile means
                        // success and is cached in Realm, anything else is reported as an error.
                        BrisavoApplication.getApiService().updateProfileById(updateProfileBody).enqueue(new Callback<UpdateProfileResult>() {
                            @Override
                            public void onResponse(Call<UpdateProfileResult> call, Response<UpdateProfileResult> response) {
                                if (response != null) {
                                    if (response.raw().code() == 200) {
                                        Profile profile = response.body().getResult().getProfile();
                                        if (profile != null) {

                                            listener.success(profile);

                                            Realm realm = Realm.getDefaultInstance();
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    realm.insertOrUpdate(profile);
                                                }
                                            });
                                            realm.close();

                                        }
                                    } else {
                                        ParseErrorHandler.handleRetrofitError(response.raw().code());
                                        listener.error(response.raw().message());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UpdateProfileResult> call, Throwable t) {
                                listener.error("Erro, tente novamente");
                            }
                        });


                    }
                }
            });
        }
    }

    @Override
    public void updateStudent(String name, String color, String photo, String objectId, onFinishedListener listener) {
        UpdateProfileBody updateProfileBody = new UpdateProfileBody();
        updateProfileBody.setApplicationId(BrisavoApplication.getAppId());
        updateProfileBody.setSessionToken(ParseUser.getCurrentUser().getSessionToken());
        updateProfileBody.setProfileId(objectId);
        updateProfileBody.setNickname(name);
        // The photo string is passed through as given, with no upload or check, so a null here
        // sends no photo value.
        updateProfileBody.setPhoto(photo);
        if (color != null){
            updateProfileBody.setColor(color);
        }

        BrisavoApplication.getApiService().updateProfileById(updateProfileBody).enqueue(new Callback<UpdateProfileResult>() {
            @Override
            public void onResponse(Call<UpdateProfileResult> call, Response<UpdateProfileResult> response) {
                if (response != null) {
                    if (response.raw().code() == 200) {
                        Profile profile = response.body().getResult().getProfile();
                        if (profile != null) {

                            listener.success(profile);

                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.insertOrUpdate(profile);
                                }
                            });
                            realm.close();

                        }
                    } else {
                        ParseErrorHandler.handleRetrofitError(response.raw().code());
                        listener.error(response.raw().message());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResult> call, Throwable t) {
                listener.error("Erro, tente novamente");
            }
        });
    }
}
