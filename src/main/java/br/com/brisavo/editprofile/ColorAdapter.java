/*
 * Each row is one swatch painted with a colour from the array, and tapping it passes that colour
 * to the hosting EditProfileActivity.
 */
package br.com.brisavo.editprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.utils.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Lists the selectable profile colours, taken from a copy of ColorUtils.profileColors.
 */
public class ColorAdapter  extends RecyclerView.Adapter<ColorAdapter.ColorHolder>{



    /**
     * Cloning keeps edits to this array from reaching ColorUtils.profileColors; the row count and
     * indices follow its length.
     */
    int[] data;
    Context context;
    public ColorAdapter(Context context){
        data = ColorUtils.profileColors.clone();
        this.context = context;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_color, null);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        // The click handler captures the position from this bind and reads the colour at that
        // index when tapped. context must be an EditProfileActivity, or the cast throws on click.
        holder.colorItem.setBackgroundColor(data[position]);
        holder.colorItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ((EditProfileActivity)context).setSelectedColor(data[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }
    /**
     * index must lie between 0 and getItemCount() - 1, or the array access throws.
     */
    public int getColor(int index){
        return data[index];
    }

    public class ColorHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.profile_color_list_item) View colorItem;
        public ColorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
