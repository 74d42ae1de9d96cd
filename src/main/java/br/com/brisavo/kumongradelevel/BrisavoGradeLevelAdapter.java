/*
 * Feeds a RecyclerView with grade-level rows: each row shows a translated title and label, a "new"
 * badge, a colored circle, a track count and a locked or unlocked state. Rows are set by the
 * constructor, then changed through appending, appending only unseen items, full replacement by
 * diff, or clearing, with each method sending its own change notification. Tapping an unblocked
 * row opens the player activity for that grade level; blocked rows ignore taps. isTest changes
 * only how the title is built, and isEnglish is only forwarded to the player.
 */
package br.com.brisavo.kumongradelevel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.player.Player;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BrisavoGradeLevelAdapter extends RecyclerView.Adapter<BrisavoGradeLevelAdapter.MViewHolder> {

    private Context context;
    /**
     * The caller's list is stored, not copied, so the add, update and clear methods below also
     * change the list the caller passed in.
     */
    private List<BrisavoGradeLevel> listaBooks;

    private boolean isTest;
    private boolean isEnglish;

    public BrisavoGradeLevelAdapter(List<BrisavoGradeLevel> lista, Context context, boolean isTest , boolean isEnglish) {
        this.listaBooks = lista;
        this.context = context;
        this.isTest = isTest;
        this.isEnglish = isEnglish;
    }

    /**
     * Appends at the end and notifies just the new range, e.g. 3 existing plus 2 new rows reports
     * an insert at position 3 with count 2.
     */
    public void addAll(List<BrisavoGradeLevel> brisavoGradeLevel) {
        int initialSize = listaBooks.size();
        listaBooks.addAll(initialSize, brisavoGradeLevel);
        notifyItemRangeInserted(initialSize, brisavoGradeLevel.size());
    }

    /**
     * Appends each item that is not equal() to any row already held. Each check runs against
     * this.listaBooks as it grows, so repeats inside the argument are added once. The parameter
     * shadows the field, hence this.listaBooks.
     */
    public void addAllThatChanged(List<BrisavoGradeLevel> listaBooks) {
        int added = 0;
        for (BrisavoGradeLevel book : listaBooks) {
            boolean isEqual = false;
            for (BrisavoGradeLevel gradeLevel : this.listaBooks ) {
                if (gradeLevel.equals(book)) {
                    isEqual = true;
                    break;
                }
            }
            if (!isEqual) {
                this.listaBooks.add(book);
                added++;
            }
        }
        // A full refresh is requested only when at least one item was added.
        if (added != 0) {
            notifyDataSetChanged();
        }
    }

    public void updateGradeLevelListItems(List<BrisavoGradeLevel> gradeLevels) {
        // The diff callback holds this same list object as its old list, so the diff must finish
        // before the clear below; clearing first would diff against an empty list.
        final BrisavoGradeLevelDiffCallback diffCallback = new BrisavoGradeLevelDiffCallback(this.listaBooks, gradeLevels);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.listaBooks.clear();
        this.listaBooks.addAll(gradeLevels);
        // Dispatching after the contents are replaced lets RecyclerView rebind against the new
        // data.
        diffResult.dispatchUpdatesTo(this);
    }

    public void clear() {
        // The size is captured before clearing so the removal notice covers every former row.
        final int size = listaBooks.size();
        listaBooks.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.book_item, viewGroup, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        final BrisavoGradeLevel book = listaBooks.get(position);

        // Removes " NEW" (uppercase, with a leading space) for the split below; the test below
        // looks for both "New" and "NEW", so either form shows the badge.
        String labelSemNew = book.getLabel().replace(" NEW","");
        labelSemNew = BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(labelSemNew);

        String label = book.getLabel();
        label = BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(label);

        String title = "";

        // Regular rows put the stage string before the label; test rows put the label first, then
        // a space and the English-subjects string. The title keeps any " NEW" suffix.
        if(!isTest) {
             title = context.getResources().getString(R.string.estagio) + BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(book.getLabel());
        } else {
            title = BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(book.getLabel()) + " " + context.getResources().getString(R.string.disciplinas_ingles);
        }

        holder.bookItemTextViewNome.setText(title);


        if (book.getLabel().contains("New") || book.getLabel().contains("NEW")) {
            // Only the first word of the stripped label is kept, so a label "A1 New", which the
            // replace above leaves unchanged, still shows just "A1".
            String labelText[] = labelSemNew.split(" ");

            String labelNew = labelText[0];
            holder.bookItemTextViewLabel.setText(labelNew);
            holder.bookItemTextNewViewLabel.setVisibility(View.VISIBLE);

        } else {
            holder.bookItemTextViewLabel.setText(label);
            holder.bookItemTextNewViewLabel.setVisibility(View.GONE);
        }

        // With no color the circle goes back to the layout's default image, so a recycled row
        // does not keep another book's color.
        if (book.getColor() != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // stored color must be in a format it accepts, such as "#RRGGBB".
            holder.bookItemCircleImageView.setImageDrawable(BrisavoUtil.drawCircle(100, 100, Color.parseColor(book.getColor())));
        } else {
            holder.bookItemCircleImageView.setImageResource(R.drawable.perfil_anonimo);
        }
        // Shows the count followed by a space and the tracks string, e.g. 12 followed by that
        // text.
        holder.bookItemTextViewNumFaixas.setText(book.getTrackLevelCount() + " " + context.getResources().getString(R.string.faixas));

        // Both branches set both icons and both text colors, so a recycled holder never keeps the
        // previous row's lock state.
        if (book.getBlocked()) {
            holder.bookItemDesbloqueado.setVisibility(View.GONE);
            holder.bookItemImageViewCadeado.setVisibility(View.VISIBLE);

            holder.bookItemTextViewNome.setTextColor(context.getResources().getColor(R.color.colorLivrosBloqueados));
            holder.bookItemTextViewNumFaixas.setTextColor(context.getResources().getColor(R.color.colorLivrosBloqueados));

        } else {

            holder.bookItemImageViewCadeado.setVisibility(View.GONE);
            holder.bookItemDesbloqueado.setVisibility(View.VISIBLE);

            holder.bookItemTextViewNome.setTextColor(context.getResources().getColor(R.color.colorTextNamePerfil));
            holder.bookItemTextViewNumFaixas.setTextColor(context.getResources().getColor(R.color.colorTextNamePerfil));
        }


    }

    /**
     * Always marks the launch as coming from the subjects list; the other extras identify the
     * grade level, its color and the active profile.
     */
    private void navigateToPlayer(String label , String color , String profileObjectId , String gradeLevelObjectId , boolean isEnglish)  {
        final Intent it = new Intent(context, Player.class);
        it.putExtra("isEnglish", isEnglish);
        it.putExtra("fromDisciplinas", true);
        it.putExtra("label", label);
        it.putExtra("color", color);
        it.putExtra("profileObjectId", profileObjectId);
        it.putExtra("gradeLevelObjectId", gradeLevelObjectId);
        context.startActivity(it);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return listaBooks != null ? listaBooks.size() : 0;
    }

    /**
     * Non-static, so the click handler reads the adapter's current list and isEnglish at tap time
     * rather than values captured at bind time.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        CircleImageView bookItemCircleImageView;
        TextView bookItemTextViewLabel;
        TextView bookItemTextNewViewLabel;
        TextView bookItemTextViewNome;
        TextView bookItemTextViewNumFaixas;
        ImageView bookItemImageViewCadeado;
        ImageView bookItemDesbloqueado;
        CoordinatorLayout bookItemView;
        public MViewHolder(View itemView) {
            super(itemView);

            bookItemCircleImageView = itemView.findViewById(R.id.bookItemCircleImageView);
            bookItemTextViewLabel = itemView.findViewById(R.id.bookItemTextViewLabel);
            bookItemTextNewViewLabel = itemView.findViewById(R.id.bookItemTextNewViewLabel);
            bookItemTextViewNome = itemView.findViewById(R.id.bookItemTextViewNome);
            bookItemTextViewNumFaixas = itemView.findViewById(R.id.bookItemTextViewNumFaixas);
            bookItemImageViewCadeado = itemView.findViewById(R.id.bookItemImageViewCadeado);
            bookItemDesbloqueado = itemView.findViewById(R.id.bookItemDesbloqueado);
            bookItemView = itemView.findViewById(R.id.bookItemView);


            bookItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // getAdapterPosition() is negative (NO_POSITION) while a row is being
                        // removed or laid out, and such taps are dropped.
                        if (getAdapterPosition() >= 0) {
                            if (!listaBooks.get(getAdapterPosition()).getBlocked()) {
                                // MainActivity.profile must already be set when an unblocked row
                                // is tapped, since its objectId is read here.
                                navigateToPlayer(listaBooks.get(getAdapterPosition()).getLabel(), listaBooks.get(getAdapterPosition()).getColor(), MainActivity.profile.getObjectId(), listaBooks.get(getAdapterPosition()).getObjectId(), isEnglish);
                            }
                        }
                }
            });


            ClickGuard.guard(bookItemView);

        }

    }

}
