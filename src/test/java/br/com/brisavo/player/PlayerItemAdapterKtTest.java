/*
 * Robolectric tests of the download button on a lesson row of the player. For ProfAna the first
 * lesson is downloaded: the rebound row shows progress from 0%, an AudioModel record appears in
 * Realm naming the written file, the backend marks the lesson downloaded, and the icon takes the
 * English color. A tap then plays the file, and a record whose link differs from the lesson's asks
 * to download again. For ProfBia the tap only shows a refusal dialog. Setup reseeds Ana's lessons
 * through PlayerTest, so each run starts with lesson 1 not downloaded.
 */
package br.com.brisavo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;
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

    /**
     * Frames are paused so idling does not run animations for ever, and the audio permission is
     * granted before any download is tried.
     */
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        PlayerTest.anaLessonsAsSeeded();
    }

    /**
     * Returns ProfAna's stored record for the first lesson, or null until the download has been
     * recorded; each call reads through a fresh default Realm instance.
     */
    private static AudioModel stored() {
        return Realm.getDefaultInstance().where(AudioModel.class).equalTo("objectId", "TLPAnaTLIngles2A1/ProfAna").findFirst();
    }

    @Test
    public void downloadFetchesTheLessonRecordsItAndPlaysTheFile() throws Exception {
        useProfile("ProfAna");
        MusicServiceNew service = connectMusicService();
        Player player = PlayerTest.open("ProfAna", "GLIngles2A", "2A").get();

        PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload).performClick();
        View list = player.findViewById(R.id.playerItemRecyclerView);
        // Measuring and laying out at the current size rebinds the visible rows, so the checks
        // read a row bound while the download runs.
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()); // the row, rebound before the download ends
        assertEquals(View.VISIBLE, PlayerTest.row(player, 0).findViewById(R.id.downloadProgress).getVisibility());
        assertEquals("0%", PlayerTest.text(PlayerTest.row(player, 0), R.id.downloadItemTextViewProgress));
        waitFor(() -> stored() != null);
        AudioModel audio = stored();
        // The file name joins the lesson name and the lesson id under the app directory.
        File file = new File(BrisavoApplication.getAppDir() + "Lição 1TLIngles2A1.mp3");
        assertEquals(file.getPath(), audio.getPath());
        // The written file must be as long as the served .wav: 44 + 3 × 8000 × 2 = 48044 bytes.
        assertEquals(44 + 3 * 8000 * 2, file.length());
        // Joining the fields with spaces lets one assertion check all six.
        assertEquals("2A ingles http://127.0.0.1:1337/media/audio/ingles/2A/licao-1.wav TLIngles2A1 GLIngles2A ProfAna",
                audio.getLessonName() + " " + audio.getTypeDownloaded() + " " + audio.getLink() + " " + audio.getLessonId() + " "
                        + audio.getBookId() + " " + audio.getUser());
        // The backend flag is polled because it is set after the local record; checked exceptions
        // are rethrown unchecked because the lambda cannot throw them.
        waitFor(() -> {
            try {
                return (Boolean) backend("GET", "classes/TrackLevelProfile/TLPAnaTLIngles2A1", null).get("downloaded");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The progress view hides once the download ends, and the icon is shown again, tinted.
        waitFor(() -> PlayerTest.row(player, 0).findViewById(R.id.downloadProgress).getVisibility() == View.GONE);
        ImageView icon = PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(player, R.color.colorInglesPlayer), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());

        // Tapped, the lesson plays from the file.
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemView).performClick();
        // The lesson is played from the file's path rather than from its link.
        assertEquals(Uri.parse(file.getPath()), service.getExoPlayer().getCurrentMediaItem().localConfiguration.uri);
        waitFor(() -> service.getExoPlayer().getCurrentPosition() > 0);

        // A stored file whose link is no longer the lesson's: tapping it offers to download it again.
        String link = audio.getLink();
        // The stored link is changed to one that is not the lesson's, so the row treats the file
        // as outdated.
        Realm.getDefaultInstance().executeTransaction(r -> stored().setLink("http://127.0.0.1:1337/media/old.wav"));
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.download_update), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming downloads again, which writes the lesson's current link back into the record.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored() != null && link.equals(stored().getLink()));
    }

    @Test
    public void aStudentByAdvisorCannotDownload() {
        // ProfBia is a profile the player does not let download, so the tap must show the refusal
        // dialog.
        useProfile("ProfBia");
        connectMusicService();
        Player player = PlayerTest.open("ProfBia", "GLIngles2A", "2A").get();
        PlayerTest.row(player, 0).findViewById(R.id.estudoItemImageViewDownload).performClick();
        assertEquals(player.getString(R.string.dialog_title_dowload_not_possible), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue("no download started", player.getSharedPreferences("download", 0).getAll().isEmpty());
    }
}
