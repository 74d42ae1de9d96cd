/*
 * Declares how a student profile is updated: one updateStudent overload takes the photo as a
 * Bitmap, the other as a String, and both report through onFinishedListener.
 */
package br.com.brisavo.editprofile;

import android.graphics.Bitmap;

import br.com.brisavo.model.entity.Profile;

public interface EditProfileInteractor {

    interface onFinishedListener{
        void error(String error);

        void success(Profile profile);
    }

    void updateStudent(String nickname, String color, Bitmap photo, String id, onFinishedListener finishedListener);
    void updateStudent(String nickname, String color, String photo, String id, onFinishedListener finishedListener);
}
