/*
 * Tells RecyclerView's DiffUtil how two lists of track levels differ. Items are the same when
 * their track level object ids match, and an item's content counts as unchanged when its metadata
 * progress is equal.
 */
package br.com.brisavo.player;

import androidx.recyclerview.widget.DiffUtil;

import br.com.brisavo.model.entity.TrackLevel;

import java.util.List;
import java.util.Objects;

public class TrackLevelDiffCallback extends DiffUtil.Callback {

    private final List<TrackLevel> mOldTrackLevelList;
    private final List<TrackLevel> mNewTrackLevelList;

    public TrackLevelDiffCallback(List<TrackLevel> oldTrackLevelList, List<TrackLevel> newTrackLevelList) {
        this.mOldTrackLevelList = oldTrackLevelList;
        this.mNewTrackLevelList = newTrackLevelList;

    }

    @Override
    public int getOldListSize() {
        return mOldTrackLevelList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewTrackLevelList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals lets two null ids match instead of throwing.
        return Objects.equals(mOldTrackLevelList.get(oldPosition).getTrackLevel().getObjectId(), mNewTrackLevelList.get(newPosition).getTrackLevel().getObjectId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        final TrackLevel oldTrackLevel  = mOldTrackLevelList.get(oldPosition);
        final TrackLevel newTrackLevel = mNewTrackLevelList.get(newPosition);

        // Only progress is compared, so a track whose downloaded flag alone changed is not
        // reported as changed by this diff.
        return Objects.equals(oldTrackLevel.getMetadata().getProgress() ,newTrackLevel.getMetadata().getProgress());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Implement method if you're going to use ItemAnimator
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
