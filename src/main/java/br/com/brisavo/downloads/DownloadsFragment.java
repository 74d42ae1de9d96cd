/*
 * Lists downloaded audio in four sections (ingles, japones, diagnostico, assimilacao), each a
 * swipeable recycler view backed by its own DownloadItemAdapter. The fragment is the view of a
 * DownloadsPresenterImp. On each resume, once the audio or storage read permission is granted, it
 * calls loadAudio, and the presenter answers through the show, hide and empty callbacks. Swiping a
 * row left passes through the swipe library's temporary removal, where the progress view is shown,
 * then either undo or permanent removal, which deletes through the presenter and reloads. While
 * the fragment is started, EventBus events trigger reloads. The menu shows a notification badge,
 * and tapping a row opens Player.
 */
package br.com.brisavo.downloads;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.brisavo.R;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.notifications.NotificationsActivity;
import br.com.brisavo.player.PassStatusDownload;
import br.com.brisavo.player.Player;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassNotificationInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.huannguyen.swipeablerv.SWItemRemovalListener;
import io.huannguyen.swipeablerv.view.SWRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

public class DownloadsFragment extends Fragment implements DownloadsView, SWItemRemovalListener {

    /**
     * ButterKnife fills these bound fields in onCreateView and nulls them in unbind, which is why
     * the callbacks check them for null before use.
     */
    @BindView(R.id.download_items)
    NestedScrollView items;
    @BindView(R.id.empty_content)
    ViewGroup emptyView;
    @BindView(R.id.download_progress)
    ViewGroup progress;

    @BindView(R.id.downloadAssimilacaoContent)
    ViewGroup assimilacaoContent;

    @BindView(R.id.downloadsAssimilacaoRecyclerView)
    SWRecyclerView downloadsAssimilacaoRecyclerView;

    @BindView(R.id.downloadDiagnosticoContent)
    ViewGroup diagnosticoContent;

    @BindView(R.id.downloadsDiagnosticoRecyclerView)
    SWRecyclerView downloadsDiagnosticoRecyclerView;

    @BindView(R.id.downloadJaponesContent)
    ViewGroup japonesContent;

    @BindView(R.id.downloadsJaponesRecyclerView)
    SWRecyclerView downloadsJaponesRecyclerView;

    @BindView(R.id.downloadInglesContent)
    ViewGroup inglesContent;

    @BindView(R.id.downloadsInglesRecyclerView)
    SWRecyclerView downloadsInglesRecyclerView;

    /**
     * Recreated with every view so it always reports to this fragment as its DownloadsView.
     */
    private DownloadsPresenter presenter;
    private Menu menuActionBar;
    Unbinder unbinder;

    DownloadItemAdapter englishAdapter;
    DownloadItemAdapter japaneseAdapter;
    DownloadItemAdapter diagnosticoAdapter;
    DownloadItemAdapter assimilacaoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        // The presenter receives this fragment as the view it calls back.
        presenter = new DownloadsPresenterImp(this);

        // gerencia o menu da ActionBar
        setHasOptionsMenu(true);

        // Binding has to happen before the recycler views below are configured, because they are
        // bound fields.
        unbinder = ButterKnife.bind(this, view);

        // Each section gets an empty list, the activity as context for resources and this fragment
        // for navigation. It allows swiping left only. Nested scrolling is turned off so the four
        // lists scroll with the outer NestedScrollView instead of separately.
        englishAdapter = new DownloadItemAdapter(new ArrayList<AudioModel>(), getActivity(), this);
        LinearLayoutManager englishLayoutManager = new LinearLayoutManager(getActivity());
        downloadsInglesRecyclerView.setLayoutManager(englishLayoutManager);
        downloadsInglesRecyclerView.setAdapter(englishAdapter);
        downloadsInglesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        downloadsInglesRecyclerView.setupSwipeToDismiss(englishAdapter, ItemTouchHelper.LEFT);
        downloadsInglesRecyclerView.setNestedScrollingEnabled(false);
        // This fragment is the removal listener of all four adapters, and the callbacks do not say
        // which section the item came from.
        englishAdapter.setItemRemovalListener(this);


        // The japones, diagnostico and assimilacao sections repeat the ingles setup with their own
        // view and adapter.
        japaneseAdapter = new DownloadItemAdapter(new ArrayList<AudioModel>(), getActivity(), this);
        LinearLayoutManager japaneseLayoutManager = new LinearLayoutManager(getActivity());
        downloadsJaponesRecyclerView.setLayoutManager(japaneseLayoutManager);
        downloadsJaponesRecyclerView.setAdapter(japaneseAdapter);
        downloadsJaponesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        downloadsJaponesRecyclerView.setupSwipeToDismiss(japaneseAdapter, ItemTouchHelper.LEFT);
        downloadsJaponesRecyclerView.setNestedScrollingEnabled(false);
        japaneseAdapter.setItemRemovalListener(this);

        diagnosticoAdapter = new DownloadItemAdapter(new ArrayList<AudioModel>(), getActivity(), this);
        LinearLayoutManager diagnosticoLayoutManager = new LinearLayoutManager(getActivity());
        downloadsDiagnosticoRecyclerView.setLayoutManager(diagnosticoLayoutManager);
        downloadsDiagnosticoRecyclerView.setAdapter(diagnosticoAdapter);
        downloadsDiagnosticoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        downloadsDiagnosticoRecyclerView.setupSwipeToDismiss(diagnosticoAdapter, ItemTouchHelper.LEFT);
        downloadsDiagnosticoRecyclerView.setNestedScrollingEnabled(false);
        diagnosticoAdapter.setItemRemovalListener(this);

        assimilacaoAdapter = new DownloadItemAdapter(new ArrayList<AudioModel>(), getActivity(), this);
        LinearLayoutManager assimilacaoLayoutManager = new LinearLayoutManager(getActivity());
        downloadsAssimilacaoRecyclerView.setLayoutManager(assimilacaoLayoutManager);
        downloadsAssimilacaoRecyclerView.setAdapter(assimilacaoAdapter);
        downloadsAssimilacaoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        downloadsAssimilacaoRecyclerView.setupSwipeToDismiss(assimilacaoAdapter, ItemTouchHelper.LEFT);
        downloadsAssimilacaoRecyclerView.setNestedScrollingEnabled(false);
        assimilacaoAdapter.setItemRemovalListener(this);



        return view;
    }

    @Override
    public void onResume() {

        // A new request is made on every resume, so a granted permission leads to a fresh
        // loadAudio each time the screen comes back.
        RxPermissions permissions = new RxPermissions(getActivity());

        // From Android 13 READ_MEDIA_AUDIO replaces READ_EXTERNAL_STORAGE; audio is loaded
        // only once the request is granted, and a denial leaves the screen as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.request(Manifest.permission.READ_MEDIA_AUDIO)
                    .map(new Func1<Boolean, Object>() {
                        @Override
                        public Object call(Boolean granted) {
                            if (granted) {
                                presenter.loadAudio();
                            }

                            return null;
                        }
                    })
                    .subscribe();
        } else {
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .map(new Func1<Boolean, Object>() {
                        @Override
                        public Object call(Boolean granted) {
                            if (granted) {
                                presenter.loadAudio();
                            }

                            return null;
                        }
                    })
                    .subscribe();
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so presenter callbacks arriving later fall
        // through their null checks.
        unbinder.unbind();
    }



    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // state. Sticky subscribers also receive the last event of each type when they register.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notificacao, menu);

        // The count is stored as an int in the "numNotificacoes" preferences under a key of the
        // same name and widened to long. The badge is drawn only when the count is positive, and
        // the menu icon must be a LayerDrawable for the cast to hold.
        SharedPreferences shared = getActivity().getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
        long numNotificacoes = shared.getInt("numNotificacoes", 0);
        if (numNotificacoes > 0) {
            LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.menuNotificacao).getIcon();
            String count = numNotificacoes + "";
            BrisavoUtil.setBadgeCount(getActivity(), icon, count);
        }

        menuActionBar = menu;

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuNotificacao) {
            Intent itNot = new Intent(getActivity(), NotificationsActivity.class );
            startActivity(itNot);
            // Returning true consumes the tap so it is not handled further.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEnglishAudios(ArrayList<AudioModel> downloadsEnglish) {
        // A null items field means the view is already destroyed, so the whole update is skipped.
        if (items != null) {
            items.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            inglesContent.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The list is emptied first, so addAllThatChanged appends every entry of the new list
            // and acts as a full replace: old [A,B] and new [B,C] give [B,C].
            englishAdapter.clear();
            englishAdapter.addAllThatChanged(downloadsEnglish);
        }
    }

    @Override
    public void showJapanese(ArrayList<AudioModel> audios) {
        // Uses the same replace pattern as showEnglishAudios, for the japones section.
        if (items != null) {
            items.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            japonesContent.setVisibility(View.VISIBLE);

            japaneseAdapter.clear();
            japaneseAdapter.addAllThatChanged(audios);
        }
    }



    @Override
    public void onItemAddedBack(Object item, int position) {
        // Undo: the item was never deleted, so the list comes back from behind the progress view.
        progress.setVisibility(View.GONE);
        items.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemTemporarilyRemoved(Object item, int position) {

        // The list is hidden behind the progress view until the item is put back or, once the
        // removal is final, the presenter reports back through one of the show or empty callbacks.
        progress.setVisibility(View.VISIBLE);
        items.setVisibility(View.GONE);

    }

    @Override
    public void onItemPermanentlyRemoved(Object item) {
        // The removed item is passed straight to the presenter only now, so an undo keeps it; the
        // library supplies it as an Object and it is always an AudioModel from these adapters.
        presenter.deleteAudio((AudioModel) item);
        // The reload runs straight after the delete request, without asking for permission again.
        presenter.loadAudio();
    }


    @Override
    public void hideEnglish() {
        // Each hide method checks only its own section view, so it can run after the view is gone.
        if (inglesContent != null) {
            inglesContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideJapanese() {
        if (japonesContent != null) {
            japonesContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAssimilacao() {
        if (assimilacaoContent != null) {
            assimilacaoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideDiagnostico() {
        if (diagnosticoContent != null) {
            diagnosticoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDiagnosticoAudios(ArrayList<AudioModel> downloadsDiagnostico) {
        // Uses the same replace pattern as showEnglishAudios, for the diagnostico section.
        if (items != null) {
            items.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            diagnosticoContent.setVisibility(View.VISIBLE);

            diagnosticoAdapter.clear();
            diagnosticoAdapter.addAllThatChanged(downloadsDiagnostico);
        }
    }

    @Override
    public void showAssimilacao(ArrayList<AudioModel> downloadsAssimilacao) {
        // Uses the same replace pattern as showEnglishAudios, for the assimilacao section.
        if (items != null) {
            items.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            assimilacaoContent.setVisibility(View.VISIBLE);

            assimilacaoAdapter.clear();
            assimilacaoAdapter.addAllThatChanged(downloadsAssimilacao);
        }
    }

    @Override
    public void showEmptyView() {
        // Each view is checked on its own, so whichever views still exist are updated.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (items != null) {
            items.setVisibility(View.GONE);
        }

        if (progress != null) {
            progress.setVisibility(View.GONE);
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishDownload(PassStatusDownload pass) {
        presenter.loadAudio();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassNotificationInfo pass){
        // Calls onResume directly to repeat the permission request and audio load, but only for
        // events that came from a notification.
        if (pass.isCameNotification()){
            onResume();
        }
    }

    public void navigateToPlayer(String name, String user, String bookId, boolean type, String lessonName) {
        Intent intent = new Intent(getActivity(), Player.class);
        // The row's name goes under "lessonName" and its lessonName under "label".
        intent.putExtra("lessonName", name);
        intent.putExtra("studentId", user);
        intent.putExtra("bookId", bookId);
        intent.putExtra("isEnglish", type);
        intent.putExtra("label", lessonName);
        // The type flag also selects the color extra, with the same true/false split that picks
        // row colors in DownloadItemAdapter.
        if (type) {
            intent.putExtra("color", "#F02E2D");
        } else {
            intent.putExtra("color", "#79c241");
        }
        startActivity(intent);
    }
}
