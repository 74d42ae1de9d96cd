/*
 * RecyclerView adapter with one row per profile in a list it holds and changes. Student rows show
 * a photo, other types a coloured circle with initials, advisors also get a star, and blocked
 * profiles keep a hidden row. A tap, when the app is authenticated, makes the profile current,
 * starts the screen chosen by navigateToPerfilAluno and posts the profile as a sticky EventBus
 * event. addAll replaces the contents, while addAllThatChanged only appends profiles not yet
 * present.
 */
package br.com.brisavo.chooseprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.MViewHolder> {

    /**
     * The list given to the constructor is stored as is, so the add methods change that same list.
     */
    private final List<Profile> studentsList;

    private Context context;

    ProfileItemAdapter(List<Profile> studentsList, Context context) {
        this.studentsList = studentsList;
        this.context = context;

        // Runs only over the initial list; profiles added later do not get a circle colour here.
        initializeColor();
    }

    public void addAll(List<Profile> profileList) {
        // Full replacement: old rows are dropped and notifyDataSetChanged rebinds every row.
        studentsList.clear();

        studentsList.addAll(profileList);
        notifyDataSetChanged();
    }

    public void addAllThatChanged(List<Profile> profileList) {
        // Each incoming profile is searched for in the stored list with equals; only unmatched
        // ones are appended, and existing ones are never updated or removed. Example: stored [A,
        // B], incoming [B, C, C] gives [A, B, C] with a count of 1, because the first C is already
        // stored when the second is checked.
        int contadorDeElementosAlterados = 0;
        boolean isElementoExistente = false;

        for (Profile profile : profileList) {
            Iterator<Profile> iterator = studentsList.iterator();
            while (iterator.hasNext()) {
                Profile profileArmazenado = iterator.next();
                if (profileArmazenado.equals(profile)) {
                    isElementoExistente = true;
                    break;
                }
            }
            if (!isElementoExistente) {
                studentsList.add(profile);
                contadorDeElementosAlterados++;
            }
            // Reset so the next incoming profile starts as not found.
            isElementoExistente = false;
        }

        // The list is redrawn only when at least one profile was appended.
        if (contadorDeElementosAlterados != 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.perfil_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {

        Profile profile = studentsList.get(position);
        holder.perfilItemTextViewNome.setText(profile.getNickname());

        // Blocked profiles stay in the list but their row is hidden (rows are reused, so shown again
        // for the others).
        if (profile.getBlocked()) {
            holder.layoutView.setVisibility(View.GONE);
        } else {
            holder.layoutView.setVisibility(View.VISIBLE);

            // Students get their photo from Picasso, with the anonymous picture as placeholder and
            // on error; a missing or empty photo URL loads that picture directly.
            if (profile.getType() != null && profile.getType().equals("student")) {
                // Clears initials a reused row may still hold from a non-student profile.
                holder.initialsText.setText("");
                if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
                    // Falls back to the application context when the adapter got none; the field
                    // keeps it for later binds and clicks.
                    if (context == null) {
                        context = BrisavoApplication.getAppContext();
                    }

                    Picasso.get().load(profile.getPhoto())
                            .noFade()
                            .placeholder(context.getResources().getDrawable(R.drawable.perfil_anonimo))
                            .error(context.getResources().getDrawable(R.drawable.perfil_anonimo))
                            .into(holder.perfilItemCircleImageViewPerfil);
                } else {
                    Picasso.get().load(R.drawable.perfil_anonimo).noFade().into(holder.perfilItemCircleImageViewPerfil);
                }
            } else {
                // A null type reaches neither branch, so such a row keeps the image and initials
                // it last showed.
                if (profile.getType() != null && !profile.getType().equals("student")) {
                    holder.perfilItemCircleImageViewPerfil
                            .setImageDrawable(BrisavoUtil
                                    .drawCircle(100, 100, Color.parseColor(profile.getColor())));

                    holder.initialsText.setText(BrisavoUtil.getInitials(profile.getNickname()));
                }
            }
        }

        // The listener captures this row's profile; taps are ignored unless the app is
        // authenticated.
        holder.layoutView.setOnClickListener(view -> {
            if (BrisavoApplication.isAutenticated) {
                BrisavoApplication.currentProfile = profile;
                navigateToPerfilAluno(context);
                // Sticky, so a subscriber that registers after the next screen starts still
                // receives the profile.
                EventBus.getDefault().postSticky(profile);
            }
        });

        // A null type leaves the star as the reused row last had it.
        if (profile.getType() != null) {
            if (profile.getType().equals("advisor")) {
                holder.starAdvisor.setVisibility(View.VISIBLE);
            } else {
                holder.starAdvisor.setVisibility(View.GONE);
            }
        }
        ClickGuard.guard(holder.layoutView);
    }


    /**
     * Picks the next screen: the PIN screen when a PIN is stored (neither "null" nor empty),
     * otherwise onboarding if the showTutorial preference is true (false when unset), otherwise
     * the main screen.
     */
    public static void navigateToPerfilAluno(Context context) {
        Intent intent;

        String pin = BrisavoUtil.getPin();
        if (!pin.equals("null") && !pin.equals("")) {
            intent = new Intent(context, PinAsusActivity.class);
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showTutorial", false)) {
                intent = new Intent(context, OnboardingActivity.class);
            } else {
                intent = new Intent(context, MainActivity.class);
            }
        }

        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {

        if (studentsList != null) {
            return studentsList.size();
        } else {
            return 0;
        }
    }

    private String getInitials(String name) {
        String initials = "";

        if (name == null) return initials;

        String[] array = name.split(" ");
        if (array.length == 1) {
            initials = array[0].substring(0, 2);
        } else {
            initials = array[0].substring(0, 1).concat(array[1].substring(0, 1)).toUpperCase();
        }

        return initials;
    }

    private void initializeColor() {
        for (Profile profile : studentsList) {
            // -1 marks a profile whose circle colour is not yet set; it is then parsed from the
            // colour string once and left alone afterwards.
            if (profile.getCircleColor() == -1) {
                profile.setCircleColor(Color.parseColor(profile.getColor()));
            }
        }
    }

    /**
     * Finds the row's views once per inflated row so later binds reuse them.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        CircleImageView perfilItemCircleImageViewPerfil;
        TextView perfilItemTextViewNome;
        ViewGroup layoutView;
        ImageView starAdvisor;
        TextView initialsText;

        public MViewHolder(View view) {
            super(view);
            perfilItemCircleImageViewPerfil = view.findViewById(R.id.perfilItemCircleImageViewPerfil);
            perfilItemTextViewNome = view.findViewById(R.id.perfilItemTextViewNome);
            layoutView = view.findViewById(R.id.layout_view);
            starAdvisor = view.findViewById(R.id.star_advisor);
            initialsText = view.findViewById(R.id.bookItemTextViewLabel);
        }
    }
}
