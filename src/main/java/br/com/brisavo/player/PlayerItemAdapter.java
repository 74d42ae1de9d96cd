/*
 * Backs the Player screen's track list: each row shows a track's study progress, duration, tip
 * lamp and download state, and tapping a row loads that track into the shared static music service
 * and fills in the Player's header controls. Download state lives in two lists kept index-aligned
 * with trackLevels (status 0, 1 or 2 and a percent), rebuilt from track metadata on reloads and
 * changed by updateDownloadStatus and the download button. selectedPosition and
 * previousSelectedPosition decide which row is highlighted; cellClicked moves them and notifies
 * both rows so onBindViewHolder repaints. updatePlayerInterface receives playback time, refreshes
 * the header on the UI thread and saves progress to Realm asynchronously. The context must be the
 * Player activity, because the adapter casts it to reach that screen's views.
 */
package br.com.brisavo.player;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.TrackLevel;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;

import com.tbruyelle.rxpermissions.RxPermissions;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import static br.com.brisavo.application.BrisavoApplication.musicSrvNew;

public class PlayerItemAdapter extends RecyclerView.Adapter<PlayerItemAdapter.MViewHolder> {

    /**
     * Download status per row, indexed like trackLevels: 0 not downloaded, 1 downloading, 2
     * downloaded; rebuilt from metadata.getDownloaded() on reloads and set by updateDownloadStatus
     * and the download button.
     */
    private ArrayList<Integer> lessonDownload;
    /**
     * Last reported download percent per row, shown only while that row's status is 1.
     */
    private ArrayList<Integer> downloadProgress;
    private Context context;
    private List<TrackLevel> trackLevels;
    /**
     * Index of the row loaded in the player, or -1 when none; it drives the highlight, the header
     * visibility in onBindViewHolder and which track updatePlayerInterface writes progress to.
     */
    private int selectedPosition;
    /**
     * Row selected before the last cellClicked; onBindViewHolder paints it white so only the new
     * row stays highlighted.
     */
    private int previousSelectedPosition;
    private Realm realm;
    /**
     * When true, binding the selected row only highlights it and never touches the service or the
     * header; set through fromDisciplinas.
     */
    private boolean fromDisciplina;
    /**
     * Last time passed to updatePlayerInterface after its rounding; divided by 1000 it is compared
     * with the track duration, and the UI-thread lambda reads it from here.
     */
    private int currentTime = 0;
    private TrackLevel currentTrack;
    /**
     * Formatted duration and elapsed time, overwritten by every bind and every successful
     * cellClicked; they carry nothing between calls.
     */
    private String tempoTotal;
    private String tempoInicial;
    private boolean alreadyShowedOnScreenDownloadAndEstudo = false; // caso for true sera feito o tratamento para setar background da celula selecionada, caso baixe a musica...
    /**
     * While true, every row bound is painted white after any highlight, because that check runs
     * last in onBindViewHolder's selection logic.
     */
    private boolean isInvalidMusic = false; // caso for true sera feito o tratamento para setar background da ultima celula selecionada...
    private boolean isEnglish;

    /**
     * Starts with no row selected and fills both status lists from each track's downloaded flag;
     * the list is handed to the music service only if that static service already exists.
     */
    PlayerItemAdapter(List<TrackLevel> trackLevels, Context context, boolean isEnglish) {
        this.trackLevels = trackLevels;
        this.selectedPosition = -1;
        this.context = context;
        this.isEnglish = isEnglish;

        lessonDownload = new ArrayList<>();
        downloadProgress = new ArrayList<>();
        for (int i = 0; i < trackLevels.size(); i++) {
            if (this.trackLevels.get(i).getMetadata().getDownloaded()) {
                lessonDownload.add(2);
            } else {
                lessonDownload.add(0);
            }
            downloadProgress.add(0);
        }
        if (musicSrvNew != null)
            musicSrvNew.setTrackLevel(trackLevels);
    }

    /**
     * Appends tracks and recomputes download status for the whole list; the notify count uses the
     * incoming list because the parameter shadows the field, so 10 existing plus 5 new gives
     * notifyItemRangeInserted(10, 5).
     */
    void addAll(List<TrackLevel> trackLevels) {
        // Read before the append so p is the index of the first new track.
        int p = this.trackLevels.size();
        this.trackLevels.addAll(p, trackLevels);
        lessonDownload.clear();
        for (int i = 0; i < this.trackLevels.size(); i++) {
            if (this.trackLevels.get(i).getMetadata().getDownloaded()) {
                lessonDownload.add(2);
            } else {
                lessonDownload.add(0);
            }
            downloadProgress.add(0);
        }
        notifyItemRangeInserted(p, trackLevels.size());
    }

    /**
     * Replaces every track with the given list, recomputes statuses and redraws all rows, since
     * old positions may no longer match.
     */
    void addAllThatChanged(List<TrackLevel> trackLevels) {
        this.trackLevels.clear();
        this.trackLevels.addAll(trackLevels);
        lessonDownload.clear();
        for (int i = 0; i < this.trackLevels.size(); i++) {
            if (this.trackLevels.get(i).getMetadata().getDownloaded()) {
                lessonDownload.add(2);
            } else {
                lessonDownload.add(0);
            }
            downloadProgress.add(0);
        }
        notifyDataSetChanged();
    }
    /**
     * Recomputes each row's status from the current downloaded flags, which turns any 1
     * (downloading) back into 0 or 2, and redraws all rows.
     */
    void updateItems(){
        lessonDownload.clear();
        for (int i = 0; i < this.trackLevels.size(); i++) {
            if (this.trackLevels.get(i).getMetadata().getDownloaded()) {
                lessonDownload.add(2);
            } else {
                lessonDownload.add(0);
            }
            downloadProgress.add(0);
        }
        notifyDataSetChanged();
    }
    /**
     * The old count must be read before clearing so the removal notice covers every former row.
     */
    public void clear() {
        int size = trackLevels.size();
        this.trackLevels.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Inflates one study_item row per holder; its click listeners are attached in the MViewHolder
     * constructor.
     */
    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.study_item, parent, false);
        return new MViewHolder(view);
    }

    /**
     * Steps run in order and later ones overwrite earlier visibility: content and colours,
     * download state, selection highlight, the white reset, the unplayable-track layout, then the
     * download state once more so it settles last.
     */
    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        // Keeps holders out of the recycled pool, so one row's background colour and visibility
        // choices are not carried over to another position.
        holder.setIsRecyclable(false);

        TrackLevel track = trackLevels.get(position);

        // The lamp appears only for a non-null, non-empty tip; tapping it opens the tip dialog.
        if (track.getTrackLevel().getTip() != null && !track.getTrackLevel().getTip().equals("")) {
            holder.lampada.setVisibility(View.VISIBLE);
        } else {
            holder.lampada.setVisibility(View.GONE);
        }

        // Stored progress is a fraction from 0 to 1; 0.457 gives 45 after truncation, shown as
        // "45%", and tempoInicial is duration times that fraction, so a duration of 300 gives
        // 137.1 before formatting.
        Integer progress = Double.valueOf(track.getMetadata().getProgress() * 100).intValue();
        tempoTotal = BrisavoUtil.convertDoubleToStringTime(track.getTrackLevel().getDuration());
        tempoInicial =  BrisavoUtil.convertDoubleToStringTime(track.getTrackLevel().getDuration() * track.getMetadata().getProgress());

        holder.estudoItemProgress.setProgress(progress);
        holder.estudoItemTextViewProgress.setText(progress+"%");
        holder.estudoItemTextViewTempo.setText(String.format("%s%s", context.getString(R.string.duracao), tempoTotal));
        holder.estudoItemTextViewNome.setText(track.getTrackLevel().getName());
        if (isEnglish) {
            holder.estudoItemProgress.setProgressTintList(context.getResources().getColorStateList(R.color.colorInglesPlayer));
            holder.estudoItemTextViewProgress.setTextColor(context.getResources().getColorStateList(R.color.colorInglesPlayer));
        } else{
            holder.estudoItemProgress.setProgressTintList(context.getResources().getColorStateList(R.color.colorJaponesPlayer));
            holder.estudoItemTextViewProgress.setTextColor(context.getResources().getColorStateList(R.color.colorJaponesPlayer));
        }

        // Tints the download icon in the language colour once the track is marked downloaded.
        if (track.getMetadata().getDownloaded()) {
            if (isEnglish) {
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorInglesPlayer));
            }else{
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorJaponesPlayer));
            }
        }

        // Status 0 shows the download icon, 1 shows the spinner with the last percent, and any
        // other value (2) shows the tinted icon.
        if (lessonDownload.get(position) == 0) {
            holder.estudoProgressDownload.setVisibility(View.GONE);
            holder.estudoItemImageViewDownload.setVisibility(View.VISIBLE);
        } else if (lessonDownload.get(position) == 1) {
            holder.estudoProgressDownload.setVisibility(View.VISIBLE);
            holder.estudoItemImageViewDownload.setVisibility(View.GONE);
            holder.downloadItemTextViewProgress.setText(String.format("%d%%", downloadProgress.get(position)));
        }else {
            holder.estudoProgressDownload.setVisibility(View.GONE);
            holder.estudoItemImageViewDownload.setVisibility(View.VISIBLE);
            if (isEnglish) {
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorInglesPlayer));
            }else{
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorJaponesPlayer));
            }
        }
        // The Player's progress block stays hidden while no row is selected.
        if ((selectedPosition == -1)) {
            ((Player) context).progressDetails.setVisibility(View.GONE);
        } else {
            ((Player) context).progressDetails.setVisibility(View.VISIBLE);
        }
        // After the first highlight, or in the fromDisciplina flow, rebinding the selected row
        // only repaints its background.
        if ((selectedPosition == position) && (alreadyShowedOnScreenDownloadAndEstudo || fromDisciplina))
            holder.estudoItemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryTransparent));
        // The first bind of the selected row outside the fromDisciplina flow also loads that
        // position into the music service and fills the Player header; the flag makes this happen
        // once, so later rebinds do not reset the song.
        if ((selectedPosition == position) && (!fromDisciplina && !alreadyShowedOnScreenDownloadAndEstudo)) {
            alreadyShowedOnScreenDownloadAndEstudo = true;
            holder.estudoItemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryTransparent));
            musicSrvNew.setSong(position);
            musicSrvNew.setEnglish(isEnglish);

            ((Player) context).playerProgress.setProgress(progress);
            ((Player) context).playerTextViewProgressStart.setText(tempoInicial);
            ((Player) context).playerTextViewProgressEnd.setText(tempoTotal);
            ((Player) context).progressDetails.setVisibility(View.VISIBLE);
            ((Player) context).playerImageViewPlay.setClickable(true);
            // The stage label comes from the service; without one, the first two characters of the
            // track name are used instead, so a name starting "05" shows stage "05".
            if(musicSrvNew != null){
                if(musicSrvNew.getLabel() != null) {
                    ((Player) context).playerNomeTextView.setText(String.format("%s%s - %s", context.getString(R.string.estagio), musicSrvNew.getLabel(), track.getTrackLevel().getName()));
                }else{
                    ((Player) context).playerNomeTextView.setText(String.format("%s%s - %s", context.getString(R.string.estagio), track.getTrackLevel().getName().substring(0, 2), track.getTrackLevel().getName()));
                }
            }else{
                ((Player) context).playerNomeTextView.setText(String.format("%s%s - %s", context.getString(R.string.estagio), track.getTrackLevel().getName().substring(0, 2), track.getTrackLevel().getName()));
            }

            // Brings the header name and the play and skip buttons back to full opacity, undoing
            // the dimming that cellClicked applies when a track fails to load.
            ObjectAnimator.ofFloat(((Player) context).playerNomeTextView, "alpha", 1f).start();
            ObjectAnimator.ofFloat(((Player) context).playerImageViewPlay, "alpha", 1f).start();
            ObjectAnimator.ofFloat(((Player) context).playerImageViewAvancarQuinze, "alpha", 1f).start();
            ObjectAnimator.ofFloat(((Player) context).playerImageViewVoltarQuinze, "alpha", 1f).start();
        }
        // Runs after the highlight so it wins: the previously selected row turns white once
        // another row is selected, and every row turns white while isInvalidMusic is set.
        if (((previousSelectedPosition == position) && (previousSelectedPosition != selectedPosition)) || isInvalidMusic)
            holder.estudoItemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Reads a per-track int from the "download" preferences, keyed by the track object id; -1
        // means no entry.
        SharedPreferences downloadPreferences = context.getSharedPreferences("download", Context.MODE_PRIVATE);
        int id = downloadPreferences.getInt(track.getTrackLevel().getObjectId(), -1);

        // Unplayable tracks hide the progress layout, percent and download icon and show the
        // blocking image; the duration goes INVISIBLE so it still keeps its space in the row.
        if (track.getMetadata().isDontPlay()) {
            holder.dontPlay.setVisibility(View.VISIBLE);
            holder.generalLayout.setVisibility(View.GONE);
            holder.downloadItemTextViewProgress.setVisibility(View.GONE);
            holder.estudoItemImageViewDownload.setVisibility(View.GONE);
            holder.estudoItemTextViewTempo.setVisibility(View.INVISIBLE);
        } else {
            holder.dontPlay.setVisibility(View.GONE);
            holder.generalLayout.setVisibility(View.VISIBLE);
            holder.downloadItemTextViewProgress.setVisibility(View.VISIBLE);
            holder.estudoItemImageViewDownload.setVisibility(View.VISIBLE);
            holder.estudoItemTextViewTempo.setVisibility(View.VISIBLE);
        }
        if(id != -1){
            holder.estudoProgressDownload.setVisibility(View.VISIBLE);
            holder.estudoItemImageViewDownload.setVisibility(View.GONE);
        }
        // This repeat of the status switch comes after the unplayable-track block so its
        // visibility is final; status 0 checks isDontPlay again to keep the icon hidden for
        // unplayable tracks.
        if (lessonDownload.get(position) == 0) {
            holder.estudoProgressDownload.setVisibility(View.GONE);
            if (!track.getMetadata().isDontPlay()) {
                holder.estudoItemImageViewDownload.setVisibility(View.VISIBLE);
            } else {
                holder.estudoItemImageViewDownload.setVisibility(View.GONE);
            }
        } else if (lessonDownload.get(position) == 1) {
            holder.estudoProgressDownload.setVisibility(View.VISIBLE);
            holder.estudoItemImageViewDownload.setVisibility(View.GONE);
            holder.downloadItemTextViewProgress.setText(String.format("%d%%", downloadProgress.get(position)));
        } else {
            holder.estudoProgressDownload.setVisibility(View.GONE);
            holder.estudoItemImageViewDownload.setVisibility(View.VISIBLE);
            if (isEnglish) {
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorInglesPlayer));
            }else{
                holder.estudoItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorJaponesPlayer));
            }
        }
    }

    /**
     * Rounds the time up to the next whole thousand when the remainder exceeds 700 (4750 becomes
     * 5000, 4600 stays 4600), then, if a row is selected, updates the header on the UI thread and
     * saves the new progress.
     */
    public void updatePlayerInterface(int time) {
        if (time%1000 > 700)
            currentTime = ((time/1000)+1)*1000;
        else
            currentTime = time;

        if (this.selectedPosition != -1) {
            TrackLevel ptl = trackLevels.get(this.selectedPosition);
            // Integer division drops the remainder before scaling: with currentTime 5000 and a
            // duration of 50 this gives (5 * 100) / 50 = 10.0 percent.
            Double progressPercentage = ((currentTime / 1000) * 100) / ptl.getTrackLevel().getDuration();
            ((Activity) context).runOnUiThread(() -> {
                // Selection is checked again on the UI thread because it may have been cleared
                // between posting and running.
                if (getSelectedPosition() != -1) {
                    ((Player) context).playerTextViewProgressStart.setText(BrisavoUtil.convertDoubleToStringTime(currentTime / 1000));
                    ((Player)context).playerProgress.setProgress((int) Math.round(progressPercentage));
                    // Redraws all rows so the selected row's percentage follows the new progress.
                    this.notifyDataSetChanged();
                    try {
                        // Saves progress as a fraction (10.0 percent stored as 0.1) in a
                        // background Realm transaction, and on success performsRealmAsyncOperation
                        // redraws the selected row; any exception while opening Realm or starting
                        // the transaction is swallowed, so that tick is simply not saved.
                        realm = Realm.getDefaultInstance();
                        realm.executeTransactionAsync(bgRealm -> {
                            ptl.getMetadata().setProgress(progressPercentage / 100 );
                            bgRealm.insertOrUpdate(ptl);
                        }, this::performsRealmAsyncOperation);
                    }catch (Exception ignore){}
                }
            });
        }
    }

    /**
     * Finds the first track whose object id equals id, stores the status and percent at that index
     * and redraws only that row; an id not in the list changes nothing.
     */
    public void updateDownloadStatus(String id, int progress, int status) {
        for (int i = 0; i < this.trackLevels.size(); i++) {
            if (this.trackLevels.get(i).getTrackLevel().getObjectId().equals(id)) {
                this.lessonDownload.set(i, status);
                this.downloadProgress.set(i, progress);
                this.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Returns the track at position; positions outside the list throw IndexOutOfBoundsException.
     */
    public TrackLevel getTravelByPosition(int position) {
        return this.trackLevels.get(position);
    }

    /**
     * Returns the selected track's stored progress fraction, or 0 when the list is null, nothing
     * is selected or the index is past the end.
     */
    public double getProgress() {
        if (this.trackLevels != null && this.selectedPosition < this.trackLevels.size() && this.selectedPosition != -1)
            return this.trackLevels.get(this.selectedPosition).getMetadata().getProgress();
        return 0;
    }

    /**
     * Holds one row's views and wires its three listeners: the row starts playback, the lamp opens
     * the tip and the download icon starts a download.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        ProgressBar estudoItemProgress;
        TextView estudoItemTextViewProgress, estudoItemTextViewNome, estudoItemTextViewTempo, downloadItemTextViewProgress;
        ImageView estudoItemImageViewDownload, lampada, dontPlay;
        CoordinatorLayout estudoItemView;
        ViewGroup estudoProgressDownload;
        ViewGroup generalLayout;

        MViewHolder(View view) {
            super(view);

            estudoItemProgress = (ProgressBar) view.findViewById(R.id.estudoItemProgress);
            estudoItemTextViewProgress = (TextView) view.findViewById(R.id.estudoItemTextViewProgress);
            estudoItemTextViewNome = (TextView) view.findViewById(R.id.estudoItemTextViewNome);
            estudoItemTextViewTempo = (TextView) view.findViewById(R.id.estudoItemTextViewTempo);
            estudoItemImageViewDownload = (ImageView) view.findViewById(R.id.estudoItemImageViewDownload);
            estudoItemView = (CoordinatorLayout) view.findViewById(R.id.estudoItemView);
            estudoProgressDownload = (ViewGroup) view.findViewById(R.id.downloadProgress);
            lampada = view.findViewById(R.id.lampada);
            downloadItemTextViewProgress = view.findViewById(R.id.downloadItemTextViewProgress);
            generalLayout = view.findViewById(R.id.estudoItemLayoutProgress);
            dontPlay = view.findViewById(R.id.dont_play_img);

            view.setOnClickListener(v -> {
                // getAdapterPosition returns -1 while the row has no adapter position, for example
                // during removal, so taps then are ignored.
                if (getAdapterPosition() >= 0) {
                    int position = getAdapterPosition();
                    cellClicked(position, true);
                }
            });

            // The lamp dialog is built with playOrCancel false, so it offers only a close button.
            lampada.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position >= 0){
                    TrackLevel track = trackLevels.get(position);
                    showDialog(track.getTrackLevel().getTip(), false, track, position);
                }
            });

            estudoItemImageViewDownload.setOnClickListener(v -> {

                // Downloads are refused with a dialog when there is no current profile, its type
                // is null, or the type is "studentByAdvisor".
                if(BrisavoApplication.currentProfile == null || BrisavoApplication.currentProfile.getType() == null
                        || BrisavoApplication.currentProfile.getType().equals("studentByAdvisor")){
                    showDialogNoDownload("Não é possível fazer o download.", "Você não pode baixar áudios no dispositivo da unidade!");
                    return;
                }

                // The permission request completes asynchronously, so the position and status are
                // read inside the callback, after the user answers.
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                try{
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .map(granted -> {
                                if (granted) {
                                    int adapterPosition = getAdapterPosition();
                                    if (adapterPosition != -1){
                                        // Only status 0 starts a download; the row is then marked
                                        // 1 and redrawn to show the spinner until
                                        // updateDownloadStatus sets another value, so the status 2
                                        // check below never matches right after a start.
                                        if (lessonDownload.get(adapterPosition) == 0) { // nao ta baixado
                                            TrackLevel trackLevel = trackLevels.get(adapterPosition);
                                            ((Player)context).startDownload(trackLevel.getTrackLevel().getObjectId(),
                                                    trackLevel.getTrackLevel().getLink(),
                                                    trackLevel.getTrackLevel().getName(),
                                                    trackLevel.getMetadata().getObjectId(),
                                                    trackLevel.getTrackLevel().getDuration(),
                                                    trackLevel.getMetadata().getProgress(),
                                                    musicSrvNew.getLabel(),
                                                    trackLevel.getGradelevelId(),
                                                    trackLevel.getTrackLevel().getLink(), isEnglish);

                                            lessonDownload.set(adapterPosition, 1); // 1 indica que está em download
                                            notifyItemChanged(adapterPosition);
                                        }
                                        // A track already downloaded only gets a snackbar message.
                                        if (lessonDownload.get(adapterPosition) == 2) { // ta baixado
                                            ((Player) context).showMessageSnack(context.getResources().getString(R.string.download_realizado));
                                        }
                                    }else {
                                        // A row that no longer has an adapter position gets the
                                        // same permission toast as a refused request.
                                        Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show();
                                    }
                                } else {
                                    Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show();
                                }
                                // map returns null because the chain is subscribed only to run
                                // these side effects.
                                return null;
                            }).subscribe();
                }catch (Exception e){
                    // Exceptions while building or subscribing the request show the same
                    // no-download dialog used for blocked profiles.
                    e.printStackTrace();
                    showDialogNoDownload("Não é possível fazer o download.", "Você não pode baixar áudios no dispositivo da unidade!");
                }
            });

            ClickGuard.guard(this.estudoItemImageViewDownload);
        }
    }

    /**
     * Loads the track at position into the player or shows its tip first; firstLaunch is true for
     * a row tap, and when the track shows tips and its progress is exactly 0 the tip opens with an
     * "Iniciar Áudio" button that calls back with firstLaunch false to skip it. Otherwise the
     * service's player is rebuilt for the track and the result picks the playing or the failed
     * header state.
     */
    void cellClicked(int position, boolean firstLaunch){
        
        if (position != -1) {
            TrackLevel track = trackLevels.get(position);

            if (!track.getMetadata().isDontPlay()) {
                if (firstLaunch && track.getMetadata().isShowTip() && track.getMetadata().getProgress() == 0) {
                    showDialog(track.getTrackLevel().getTip(), true, track, position);
                } else {
                    // The old player is deleted and the service closed before instanceExoPlayer,
                    // so only the new track's player remains.
                    musicSrvNew.deleteExoPlayer();
                    musicSrvNew.closeMusicService();

                    musicSrvNew.instanceExoPlayer(track);
                    // Success path: selection moves, the header fades in, the loading indicator
                    // replaces play and pause, and the service plays from this list position.
                    if(musicSrvNew.exoplayerHasIstanciate()) {

                        musicSrvNew.setEnglish(isEnglish);

                        // The old selection is saved before being overwritten so onBindViewHolder
                        // can paint that row white.
                        previousSelectedPosition = selectedPosition;
                        selectedPosition = position;
                        // Same truncation as in onBindViewHolder: a stored 0.25 gives 25.
                        Integer progress = Double.valueOf(track.getMetadata().getProgress() * 100).intValue();

                        ((Player) context).playerNomeTextView.setText(String.format("%s%s - %s", context.getString(R.string.estagio), musicSrvNew.getLabel(), track.getTrackLevel().getName()));


                        ObjectAnimator.ofFloat(((Player) context).playerNomeTextView, "alpha", 1f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewPlay, "alpha", 1f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewAvancarQuinze, "alpha", 1f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewVoltarQuinze, "alpha", 1f).start();
                        ObjectAnimator.ofFloat(((Player) context).progressDetails, "alpha", 1f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerProgress, "alpha", 1f).start();

                        tempoTotal = BrisavoUtil.convertDoubleToStringTime(track.getTrackLevel().getDuration());
                        tempoInicial =  BrisavoUtil.convertDoubleToStringTime(track.getTrackLevel().getDuration() * track.getMetadata().getProgress());

                        ((Player) context).playerImageViewPlay.setVisibility(View.GONE);
                        ((Player) context).playerImageViewPause.setVisibility(View.GONE);
                        ((Player) context).progressViewPlayer.setVisibility(View.VISIBLE);
                        ((Player) context).playerProgress.setProgress(progress);
                        ((Player) context).playerTextViewProgressStart.setText(tempoInicial);
                        ((Player) context).playerTextViewProgressEnd.setText(tempoTotal);

                        ((Player) context).progressDetails.setVisibility(View.VISIBLE);
                        musicSrvNew.setListPos(position);
                        musicSrvNew.playSong();

                        // Both rows are redrawn only when the selection moved; tapping the
                        // selected row again leaves the highlight as it is.
                        if (previousSelectedPosition != selectedPosition) {
                            notifyItemChanged(selectedPosition);
                            notifyItemChanged(previousSelectedPosition); // tira a cor da faixa anterior
                        }
                        // Cleared so onBindViewHolder stops whitening every row.
                        isInvalidMusic = false;
                    }else {

                        // Failure path: the player is torn down again, selection still moves to
                        // this row, and the header is blanked with play disabled and the controls
                        // dimmed to 0.4 alpha.
                        musicSrvNew.deleteExoPlayer();
                        musicSrvNew.closeMusicService();

                        previousSelectedPosition = selectedPosition;
                        selectedPosition = position;

                        ((Player) context).playerProgress.setProgress(0);
                        ((Player) context).playerTextViewProgressStart.setText("");
                        ((Player) context).playerTextViewProgressEnd.setText("");


                        ((Player) context).progressDetails.setVisibility(View.GONE);
                        ((Player) context).playerImageViewPlay.setClickable(false);
                        ((Player) context).playerNomeTextView.setText("");

                        ObjectAnimator.ofFloat(((Player) context).playerNomeTextView, "alpha", 0f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewPlay, "alpha", 0.4f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewAvancarQuinze, "alpha", 0.4f).start();
                        ObjectAnimator.ofFloat(((Player) context).playerImageViewVoltarQuinze, "alpha", 0.4f).start();

                        if (previousSelectedPosition != selectedPosition) {
                            notifyItemChanged(selectedPosition);
                            notifyItemChanged(previousSelectedPosition); // tira a cor da faixa anterior
                        }
                        // While set, onBindViewHolder paints every bound row white, so the failed
                        // row is not shown highlighted.
                        isInvalidMusic = true;
                    }
                }
            }else{
                // Unplayable tracks never start; they only open the tip, without the start button,
                // when tips are enabled for them.
                if (track.getMetadata().isShowTip())
                    showDialog(track.getTrackLevel().getTip(), false, track, position);
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(() -> {

        }, 1000);
    }
    /**
     * Success callback of the Realm transaction in updatePlayerInterface; it redraws whichever row
     * is selected at the moment it runs.
     */
    private void performsRealmAsyncOperation(){
        PlayerItemAdapter.this.notifyItemChanged(PlayerItemAdapter.this.selectedPosition);
    }

    /**
     * Tip dialog with a close button, plus a start-audio button that re-enters cellClicked when
     * playOrCancel is true; it is built on every call but shown only while the current activity is
     * a Player.
     */
    private void showDialog(String message, boolean playOrCancel, TrackLevel track, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle("Dica de estudo");
        builder.setMessage(message);
        builder.setPositiveButton("Fechar", (dialog1, which) -> dialog1.dismiss());
        if (playOrCancel) {
            builder.setNegativeButton("Iniciar Áudio", (dialog1, which) -> {
                cellClicked(position, false);
                dialog1.dismiss();
            });
        }
        AlertDialog dialog = builder.create();
        if(BrisavoApplication.getCurrentActivity() instanceof Player){
            // Recolours both buttons when the dialog appears.
            dialog.setOnShowListener(dialog1 -> {
                Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNegative.setTextColor(context.getResources().getColor(R.color.colorTextEditText));

                Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPositive.setTextColor(context.getResources().getColor(R.color.colorTextEditText));
            });
            dialog.show();
        }
    }
    /**
     * Single-button alert with a caller-supplied title and message; unlike showDialog it is shown
     * whatever the current activity is.
     */
    private void showDialogNoDownload(String message , String sentence){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(message); // "Não é possível fazer o download."
        builder.setMessage(sentence); // "Você não pode baixar áudios no dispositivo da unidade!"
        builder.setPositiveButton("Ok", (dialog1, which) -> dialog1.dismiss());
        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(dialog1 -> {

            Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            buttonNegative.setTextColor(context.getResources().getColor(R.color.colorTextEditText));

            Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonPositive.setTextColor(context.getResources().getColor(R.color.colorTextEditText));

        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return trackLevels != null ? trackLevels.size() : 0;
    }

    /**
     * Changes the selection without notifying the adapter, so highlights change only on the next
     * redraw.
     */
    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    int getSelectedPosition(){
        return this.selectedPosition;
    }

    /**
     * Returns the object id of the first track in the list, whatever row is selected, or null when
     * the list is null or empty.
     */
    String getSelectedPositionId() {
        return trackLevels != null && !trackLevels.isEmpty() ? trackLevels.get(0).getTrackLevel().getObjectId() : null;
    }

    boolean isFromDisciplina() {
        return fromDisciplina;
    }

    /**
     * Sets the flag onBindViewHolder reads; when true, binding the selected row only highlights
     * it.
     */
    void fromDisciplinas(boolean fromDisciplina) {
        this.fromDisciplina = fromDisciplina;
    }
}
