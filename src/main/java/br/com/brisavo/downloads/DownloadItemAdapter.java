/*
 * Shows a list of AudioModel entries as rows with name, lesson, duration and a download
 * percentage, tinted by the entry's boolean type. The list given to the constructor is kept here
 * and also passed to the swipe-to-dismiss base adapter. The owning fragment refreshes rows by
 * calling clear and then addAllThatChanged, both of which change that list in place. Tapping a row
 * calls the fragment's navigateToPlayer with the tapped entry's fields.
 */
package br.com.brisavo.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;

import io.huannguyen.swipeablerv.adapter.StandardSWAdapter;

import java.util.List;

public class DownloadItemAdapter extends StandardSWAdapter<AudioModel> {

    /**
     * Backing list used by binding, counting and click handling; clear and addAllThatChanged
     * mutate this same object, so the list the caller passed in changes too.
     */
    private List<AudioModel> lessonRelations;
    private DownloadsFragment fragment;
    private Context context;

    public DownloadItemAdapter(List<AudioModel> lessonRelations, Context context, DownloadsFragment fragment) {
        super(lessonRelations);
        this.lessonRelations = lessonRelations;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Appends each entry of otherList that no current entry equals, keeping existing order.
     * Entries added earlier in the loop are matched too, so duplicates inside otherList are added
     * once: [A,B] merged with [B,C,C] gives [A,B,C]. The nested scan costs current size times
     * otherList size.
     */
    public void addAllThatChanged(List<AudioModel> otherList) {
        boolean added = false;
        for (AudioModel relation : otherList) {
            boolean found = false;
            for (AudioModel oldRelation : lessonRelations) {
                if (oldRelation.equals(relation)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                added = true;
                lessonRelations.add(relation);
            }
        }
        if (added) {
            // Only called when something was appended, and it rebinds all rows rather than
            // announcing the inserted range.
            notifyDataSetChanged();
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View downloadsItemTextilayout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.downloads_item,
                parent,
                false
        );

        return new MViewHolder(downloadsItemTextilayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position indexes the backing list directly, so the list must not change
        // without a matching notify.
        AudioModel downloadsRelation = lessonRelations.get(position);

        MViewHolder viewHolder = (MViewHolder) holder;
        viewHolder.downloadsItemTextLessonNome.setText(downloadsRelation.getName());


        // true selects colorInglesPlayer and false selects colorJaponesPlayer, for the bar tint,
        // the percentage text and the icon filter alike.
        if (downloadsRelation.getType()) {
            viewHolder.downloadsItemProgress.setProgressTintList(context.getResources().getColorStateList(R.color.colorInglesPlayer));
            viewHolder.downloadsItemTextViewProgress.setTextColor(context.getResources().getColorStateList(R.color.colorInglesPlayer));
            viewHolder.downloadsItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorInglesPlayer));
        } else {
            viewHolder.downloadsItemProgress.setProgressTintList(context.getResources().getColorStateList(R.color.colorJaponesPlayer));
            viewHolder.downloadsItemTextViewProgress.setTextColor(context.getResources().getColorStateList(R.color.colorJaponesPlayer));
            viewHolder.downloadsItemImageViewDownload.setColorFilter(context.getResources().getColor(R.color.colorJaponesPlayer));
        }

        String tempoAudio = BrisavoUtil.convertDoubleToStringTime(downloadsRelation.getDuration());
        // The label string resource and the formatted duration are joined with no separator, so
        // any spacing has to come from the resource.
        viewHolder.downloadsItemTextViewTempo.setText(String.format("%s%s", context.getString(R.string.duracao), tempoAudio));
        viewHolder.downloadsItemTextNome.setText(String.format("%s%s", context.getResources().getString(R.string.estagio), downloadsRelation.getLessonName()));
        // The percentage is a fraction scaled to 0-100, and intValue truncates it: 0.456 becomes
        // 45.6 and then 45, which is shown as "45%" and used as the bar progress.
        Double percent = downloadsRelation.getPercentage()*100;

        viewHolder.downloadsItemTextViewProgress.setText(percent.intValue()+"%");
        viewHolder.downloadsItemProgress.setProgress(percent.intValue());


    }

    public void clear() {
        // The size is read before clearing so the removed range 0..size-1 can be reported; an
        // empty list reports a range of zero items.
        int size = this.lessonRelations.size();
        this.lessonRelations.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lessonRelations != null ? lessonRelations.size() : 0;
    }


    /**
     * An inner, non-static class, so the click handler can read the adapter's list and fragment.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        TextView downloadsItemTextViewProgress;
        ProgressBar downloadsItemProgress;
        TextView downloadsItemTextNome;
        TextView downloadsItemTextLessonNome;
        TextView downloadsItemTextViewTempo;
        ImageView downloadsItemImageViewDownload;
        ViewGroup downloadItem;

        public MViewHolder(final View itemView) {
            super(itemView);
            // Child views are looked up once per holder and reused on every bind.
            downloadsItemProgress = itemView.findViewById(R.id.downloadsItemProgress);
            downloadsItemTextViewProgress = itemView.findViewById(R.id.downloadsItemTextViewProgress);
            downloadsItemTextNome = itemView.findViewById(R.id.downloadsItemTextNome);
            downloadsItemTextLessonNome = itemView.findViewById(R.id.downloadsItemTextLessonNome);
            downloadsItemTextViewTempo = itemView.findViewById(R.id.downloadsItemTextViewTempo);
            downloadsItemImageViewDownload = itemView.findViewById(R.id.downloadsItemImageViewDownload);
            downloadItem = itemView.findViewById(R.id.download_item);
            downloadItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // The position is NO_POSITION while the row is being removed or the data has
                    // changed without a new layout; taps in that state are ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        AudioModel downloadsRelation = lessonRelations.get(pos);
                        fragment.navigateToPlayer(downloadsRelation.getName(), downloadsRelation.getUser(), downloadsRelation.getBookId(), downloadsRelation.getType(), downloadsRelation.getLessonName());
                    }
                }
            });
            ClickGuard.guard(downloadItem);

        }

    }
}
