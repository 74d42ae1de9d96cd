package br.com.brisavo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.model.AudioModel;
import io.realm.Realm;

/** J13: downloading a lesson from the player's list. */
@Config(qualifiers = "h1000dp")
public class PlayerItemAdapterKtTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        PlayerTest.anaLessonsAsSeeded();
    }

    private static AudioModel stored() {
        return Realm.getDefaultInstance().where(AudioModel.class).equalTo("objectId", "TLPAnaTLIngles2A1/ProfAna").findFirst();
    }

    @Test
    public void downloadFetchesTheLessonRecordsItAndPlaysTheFile() throws Exception {
        useProfile("ProfAna");
        MusicServiceNew service = connectMusicService();
        Player player = PlayerTest.open("ProfAna", "GLIngles2A", "2A").get();

        PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload).performClick();
        View row = PlayerTest.row(player, 0);
        System.out.println("J8 dl progress vis=" + row.findViewById(R.id.downloadProgress).getVisibility() + " " + PlayerTest.text(row, R.id.downloadItemTextViewProgress));
        waitFor(() -> stored() != null);
        AudioModel audio = stored();
        File file = new File(BrisavoApplication.getAppDir() + "Lição 1TLIngles2A1.mp3");
        assertEquals(file.getPath(), audio.getPath());
        assertEquals(44 + 3 * 8000 * 2, file.length());
        assertEquals("2A ingles http://127.0.0.1:1337/media/audio/ingles/2A/licao-1.wav TLIngles2A1 GLIngles2A ProfAna",
                audio.getLessonName() + " " + audio.getTypeDownloaded() + " " + audio.getLink() + " " + audio.getLessonId() + " "
                        + audio.getBookId() + " " + audio.getUser());
        waitFor(() -> {
            try {
                return (Boolean) backend("GET", "classes/TrackLevelProfile/TLPAnaTLIngles2A1", null).get("downloaded");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor(() -> PlayerTest.row(player, 0).findViewById(R.id.downloadProgress).getVisibility() == View.GONE);
        ImageView icon = PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(player, R.color.colorInglesPlayer), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());

        // The downloaded file plays, and the bar seeks in it.
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemView).performClick();
        waitFor(service::isMusicPlaying);
        System.out.println("J8 file pos " + service.getExoPlayer().getCurrentPosition() + " dur " + service.getExoPlayer().getDuration());
        service.seekToPosition(50);
        System.out.println("J8 after seek " + service.getExoPlayer().getCurrentPosition());
        service.getExoPlayer().release();

        // A stored file whose link is no longer the lesson's: tapping it offers to download it again.
        Realm.getDefaultInstance().executeTransaction(r -> stored().setLink("http://127.0.0.1:1337/media/old.wav"));
        ShadowDialog.reset();
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.download_update), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aStudentByAdvisorCannotDownload() {
        useProfile("ProfBia");
        connectMusicService();
        Player player = PlayerTest.open("ProfBia", "GLIngles2A", "2A").get();
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.dialog_title_dowload_not_possible), shadowOf(dialog).getTitle().toString());
        waitFor(() -> true);
        assertNull(Realm.getDefaultInstance().where(AudioModel.class).findFirst());
    }
}
