/*
 * Robolectric tests of the notification details screen, reached three ways: from a row of the
 * notifications list, from a push with an empty id, and from a push naming a notification the user
 * does not have. Accounts, notifications and logins come from AppTestBase helpers working against
 * the test backend. waitFor polls until the views or the activity reach the checked state.
 * Robolectric starts no activities by itself, so each test takes the intent an activity started
 * and builds the next activity from it by hand.
 */
package br.com.brisavo.notifications.notifications_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.notifications.NotificationsActivity;
import br.com.brisavo.utils.BrisavoWebView;

/**
 * A tall screen lets the list lay out all its rows at once, which the wait on the child count
 * relies on.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class NotificationsDetailsActivityTest extends AppTestBase {

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void showsTheOneOpenedOpensItsLinkAndDeletesIt() throws Exception {
        JSONObject user = newAccount();
        newUserNotification(user, "NotifNovidades", true, "2025-06-20T12:00:00.000Z");
        newUserNotification(user, "NotifLembrete", true, "2025-06-10T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificaoRecyclerView);
        // The list fills in asynchronously, so three laid-out children are awaited before any row
        // is touched.
        waitFor(() -> rows.getChildCount() == 3);
        // Position 1 holds the newer of the two notifications, as the title and date checked on
        // the details screen show.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notificacaoItemView).performClick();
        // The list opens details for a result, and this same intent is passed back with that
        // result further down.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        NotificationsDetailsActivity details = Robolectric.buildActivity(NotificationsDetailsActivity.class, opened).setup().get();
        assertEquals("Novas lições de Inglês", ((TextView) details.findViewById(R.id.notificacoesDetalhesTextViewTitle)).getText().toString());
        // The date is shown as day/month/year.
        assertEquals("20/06/2025", ((TextView) details.findViewById(R.id.notificacoesDetalhesTextViewDataHora)).getText().toString());

        TextView linkLabel = details.findViewById(R.id.notificacoDetalhesTextViewLink);
        // The link row shows the fixed notification_link label, not the address itself.
        assertEquals(details.getString(R.string.notification_link), linkLabel.getText().toString());
        linkLabel.performClick();
        // Tapping the link starts the app's web view, and building it from that intent shows which
        // page it loads.
        Intent link = shadowOf(details).getNextStartedActivity();
        BrisavoWebView web = Robolectric.buildActivity(BrisavoWebView.class, link).setup().get();
        WebView page = web.findViewById(R.id.brisavo_webview);
        assertEquals("http://127.0.0.1:1337/media/pages/novidades.html", shadowOf(page).getLastLoadedUrl());

        // Deleting finishes the details screen asynchronously, hence the wait on isFinishing
        // before the result code is read.
        shadowOf(details).clickMenuItem(R.id.menuExcluir);
        waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The result is handed back to the list by hand, which makes the list reload.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        // The item count drops before the rows are laid out again, so both conditions are awaited
        // before position 1, now the older notification, is read.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Lembrete de estudo", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.notificacaoItemTextViewTitulo)).getText().toString());
    }

    @Test
    public void anEmptyPushIdWithSeveralProfilesOpensTheChooserAndCloses() {
        logIn(EMAIL, PASSWORD); // five profiles, none current
        // An empty push id leaves no notification to open, so the user is sent to choose a profile
        // instead.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationsDetailsActivity.class).putExtra("pushNotificacaoId", "");
        NotificationsDetailsActivity details = Robolectric.buildActivity(NotificationsDetailsActivity.class, push).setup().get();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The chooser is told the id was empty, and details finishes at once without showing
        // anything.
        assertEquals(ChooseProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("notificationsId_empty", false));
        assertTrue(details.isFinishing());
    }

    @Test
    public void aPushForANotificationTheUserNoLongerHasHidesTheSpinnerAndCloses() throws Exception {
        // The new account has no notifications, so the pushed id is one this user does not have.
        JSONObject user = newAccount();
        logIn(user.getString("email"), PASSWORD);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationsDetailsActivity.class).putExtra("pushNotificacaoId", "NotifLembrete");
        NotificationsDetailsActivity details = Robolectric.buildActivity(NotificationsDetailsActivity.class, push).setup().get();
        // The screen closes on its own, and the spinner must be hidden by then.
        waitFor(details::isFinishing);
        assertEquals(View.GONE, details.findViewById(R.id.progress_view).getVisibility());
    }
}
