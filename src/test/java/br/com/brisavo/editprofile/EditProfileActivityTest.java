/*
 * Takes a fresh account through editing its profile, changing the nickname, the colour and a
 * camera photo passed through the cropper, then saving. It checks the backend record,
 * currentProfile and MainActivity's header, and finally deletes the photo. The camera and the
 * cropper are separate activities, and their answers are handed back by hand with receiveResult,
 * so each step waits for the started-for-result intent before replying. MainActivity is paused and
 * stopped during each edit and resumed afterwards, when its header is checked against the saved
 * values.
 */
package br.com.brisavo.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropFileProvider;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.utils.ColorUtils;

public class EditProfileActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
        // the file providers a device creates at start: the camera's photo and the cropper's result
        Robolectric.buildContentProvider(FileProvider.class).create();
        Robolectric.buildContentProvider(CropFileProvider.class).create();
        // the cropper asks the GPU (EGL, absent here) for its largest texture once and keeps it
        Field limit = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        limit.setAccessible(true);
        limit.setInt(null, 4096);
    }

    private static JSONObject storedProfile(String id) {
        // Reads the Profile record straight from the backend by objectId, so the asserts see what
        // was saved remotely.
        return backend("GET", "classes/Profile/" + id, null);
    }

    @Test
    public void savesNicknameColourAndCroppedPhotoThenDeletesThePhoto() throws Exception {
        // newAccount creates a fresh account, and the objectId of its first profile is kept for
        // reading the backend record later.
        String profileId = logIn(newAccount().getString("email"), PASSWORD).get(0).getObjectId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView header = main.get().findViewById(R.id.collapsingToolbarTextView);
        assertEquals("Teo Teste", header.getText().toString());
        // main stays built but stopped while EditProfileActivity runs, and its header view is
        // re-read after resuming.
        main.pause().stop();

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.editarPerfilTextView)).setText("Teo Novo");
        edit.findViewById(R.id.editarPerfilPaletaCores).performClick();
        RecyclerView colours = edit.findViewById(R.id.profile_color_recyclerView);
        waitFor(() -> colours.getChildCount() > 1);
        colours.getChildAt(1).findViewById(R.id.profile_color_list_item).performClick();
        // Expected hex of the chosen palette colour: the low 24 bits as six upper-case digits,
        // e.g. 0xFFEF5350 becomes #EF5350.
        String colour = String.format("#%06X", ColorUtils.profileColors[1] & 0xFFFFFF);

        // camera (permission granted): the chooser offers it; it writes the photo to the file given
        edit.findViewById(R.id.editarPerfilCamera).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The camera intent is the chooser's first initial intent, and its EXTRA_OUTPUT is the URI
        // where the photo must be written.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = edit.getContentResolver().openOutputStream(shot)) {
            // A 400x240 PNG written to that URI is the camera's output, and RESULT_OK with no data
            // tells the activity the photo is in place.
            ImageIO.write(new BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null);

        // the cropper opens on that photo; the user crops
        waitFor(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        Intent cropIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        CropImageView cropView = crop.findViewById(com.canhub.cropper.R.id.cropImageView);
        // The crop view loads its image asynchronously, so crop is clicked only once its URI is
        // set.
        waitFor(() -> cropView.getImageUri() != null);
        shadowOf(crop).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop);
        waitFor(crop::isFinishing);
        ShadowActivity cropShadow = shadowOf(crop);
        // The cropper's result code and intent go back to the edit screen as the answer to its
        // crop request.
        shadowOf(edit).receiveResult(cropIntent, cropShadow.getResultCode(), cropShadow.getResultIntent());

        edit.findViewById(R.id.editarPerfilSave).performClick();
        waitFor(edit::isFinishing);
        JSONObject saved = storedProfile(profileId);
        assertEquals("Teo Novo", saved.getString("nickname"));
        assertEquals(colour, saved.getString("color"));
        String photo = saved.getString("photo");
        assertEquals(photo, BrisavoApplication.currentProfile.getPhoto());
        BufferedImage uploaded = ImageIO.read(new URL(photo));
        // The uploaded image is fetched from its URL. Its width of 300, not the 400 written, shows
        // that the processed image was uploaded rather than the raw shot.
        assertEquals(300, uploaded.getWidth());

        main.start().resume();
        assertEquals("Teo Novo", header.getText().toString());
        int overlay = ((ColorDrawable) main.get().findViewById(R.id.collapsingToolbarBacgroundAlpha).getBackground()).getColor();
        // The toolbar overlay is the saved colour passed twice through getDarkerColor.
        assertEquals(ColorUtils.getDarkerColor(ColorUtils.getDarkerColor(Color.parseColor(colour))), overlay);

        // delete the photo
        main.pause().stop();
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        again.findViewById(R.id.editarPerfilDeletarFoto).performClick();
        again.findViewById(R.id.editarPerfilSave).performClick();
        waitFor(again::isFinishing);
        // Deleting stores an empty photo string and leaves the nickname alone, and
        // MainActivity.profile's photo becomes empty as well.
        assertEquals("", storedProfile(profileId).getString("photo"));
        assertEquals("Teo Novo", storedProfile(profileId).getString("nickname"));
        assertTrue(MainActivity.profile.getPhoto().isEmpty());
    }
}
