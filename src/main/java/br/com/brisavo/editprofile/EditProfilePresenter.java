/*
 * Operations the edit-profile screen asks for: update a profile from a photo URL or a Bitmap, and
 * log out.
 */
package br.com.brisavo.editprofile;

import android.graphics.Bitmap;

public interface EditProfilePresenter {

    void updateStudent(String name, String color, String photo, String objectId);

    void updateStudent(String name, String color, Bitmap photo, String objectId);

    void logout();

}
