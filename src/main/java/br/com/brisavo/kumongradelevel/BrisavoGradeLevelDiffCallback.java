/*
 * Tells DiffUtil how an old and a new grade-level list relate. Two rows are the same item when
 * their objectIds match, and unchanged when their names are equal.
 */
package br.com.brisavo.kumongradelevel;

import androidx.recyclerview.widget.DiffUtil;

import br.com.brisavo.model.entity.BrisavoGradeLevel;

import java.util.List;
import java.util.Objects;

public class BrisavoGradeLevelDiffCallback extends DiffUtil.Callback {
    private final List<BrisavoGradeLevel> mOldBrisavoGradeLevelList;
    private final List<BrisavoGradeLevel> mNewBrisavoGradeLevelList;
    public BrisavoGradeLevelDiffCallback(List<BrisavoGradeLevel> mOldBrisavoGradeLevelList, List<BrisavoGradeLevel> mNewBrisavoGradeLevelList) {
        this.mOldBrisavoGradeLevelList = mOldBrisavoGradeLevelList;
        this.mNewBrisavoGradeLevelList = mNewBrisavoGradeLevelList;
    }
    @Override
    public int getOldListSize() {
        return mOldBrisavoGradeLevelList.size();
    }
    @Override
    public int getNewListSize() {
        return mNewBrisavoGradeLevelList.size();
    }
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals also treats two null objectIds as the same item.
        return Objects.equals(mOldBrisavoGradeLevelList.get(oldItemPosition).getObjectId(), mNewBrisavoGradeLevelList.get(newItemPosition).getObjectId());
    }
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final BrisavoGradeLevel oldX = mOldBrisavoGradeLevelList.get(oldItemPosition);
        final BrisavoGradeLevel newX = mNewBrisavoGradeLevelList.get(newItemPosition);
        // Only names are compared, so a matching item counts as unchanged when its name is equal;
        // the old item's name must not be null.
        return oldX.getName().equals(newX.getName());
    }
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, so each changed row is rebound in full rather than partly.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
