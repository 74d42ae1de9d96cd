/*
 * Shows a student's profile with an English row and a Japanese row, each in an open or a locked
 * variant. On view creation it binds the views, hides all four rows, registers with EventBus and
 * calls onEvent once directly, so the rows reflect MainActivity.profile at once; later
 * PassRefreshStudent posts repeat that on the main thread. Tapping an open row hands a
 * PassClassSubjectInfo to MainActivity. The settings action opens a popup that leads to profile
 * editing or onboarding help. EventBus registration and the view bindings are both released in
 * onDestroyView.
 */
package br.com.brisavo.student;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.editprofile.EditProfileActivity;
import br.com.brisavo.editprofile.PassRefreshStudent;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassClassSubjectInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentFragment extends Fragment implements StudentView {

  /**
   * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
   * views.
   */
  Unbinder unbinder;
  private StudentPresenter presenter;
  /**
   * Taken from BrisavoApplication.currentProfile at view creation, while the subject rows read
   * MainActivity.profile instead.
   */
  private Profile profile;
  private Realm realm;
  /**
   * Set at the end of onCreateView so onCreateOptionsMenu can reach the inflated root.
   */
  View view;

  @BindView(R.id.perfilAlunoIngles)
  LinearLayout perfilAlunoIngles;
  @BindView(R.id.perfilAlunoInglesTrancado)
  LinearLayout perfilAlunoInglesTrancado;
  @BindView(R.id.perfilAlunoJapones)
  LinearLayout perfilAlunoJapones;
  @BindView(R.id.perfilAlunoJaponesTrancado)
  LinearLayout perfilAlunoJaponesTrancado;

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_perfil_aluno, container, false);
    unbinder = ButterKnife.bind(this, view);

    presenter = new StudentPresenterImp(this);
    profile = BrisavoApplication.currentProfile;

    setHasOptionsMenu(true);

    // All rows start hidden, and onEvent then picks which variant of each open/locked pair to
    // show.
    perfilAlunoIngles.setVisibility(View.GONE);
    perfilAlunoInglesTrancado.setVisibility(View.GONE);
    perfilAlunoJapones.setVisibility(View.GONE);
    perfilAlunoJaponesTrancado.setVisibility(View.GONE);

    // Only the open rows are passed here, because the locked rows have no click handler.
    ClickGuard.guard(perfilAlunoIngles, perfilAlunoJapones);

    // The check keeps the fragment from being registered twice with the default bus.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);

    // Calls the subscriber directly with a non-null event, so the rows are filled now rather than
    // on the next post.
    onEvent(new PassRefreshStudent(true));
    this.view = view;

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((MainActivity) getActivity()).setToolbarStudent(MainActivity.profile);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering before unbind means no later event can reach onEvent after the row fields are
    // nulled.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.menu_configuracoes, menu);
    // The settings item starts hidden and is shown only when the current profile's type equals
    // "student". A null profile or null type leaves it hidden.
    menu.findItem(R.id.menuConfiguracoes).setVisible(false);
    if (BrisavoApplication.currentProfile != null) {
      if (BrisavoApplication.currentProfile.getType() != null) {
        if (BrisavoApplication.currentProfile.getType().equals("student"))
          menu.findItem(R.id.menuConfiguracoes).setVisible(true);
      }
    }
    // menu_configuracoes must give this item an ImageView action view, or the cast fails.
    ImageView imageButton = (ImageView) menu.findItem(R.id.menuConfiguracoes).getActionView();
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

    imageButton.setPaddingRelative(0, 0, 20, 0);
    imageButton.setImageResource(R.drawable.ic_settings);
    imageButton.setBackgroundColor(Color.TRANSPARENT);
    imageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Every click builds a new popup anchored to the settings icon.
        PopupMenu popup = new PopupMenu(getActivity(), imageButton);
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.menu_profile, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.edit_profile:
                navigateToEditarPerfil();
                break;
              case R.id.help:
                Intent intent = new Intent(getActivity(), OnboardingActivity.class);
                // The onboarding screen receives fromProfile set to true.
                intent.putExtra("fromProfile", true);
                startActivity(intent);
                break;
              default:
                break;
            }
            // Returns true for every item, unmatched ones included, so each click counts as
            // handled.
            return true;
          }
        });
        popup.show();
      }
    });
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.menuConfiguracoes:
        // The selection is consumed with no action, because the action view's own listener drives
        // the popup.
        return true;
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      default:
        // Returning false leaves any other item to the activity or other handlers.
        return false;
    }
  }

  @Override
  public void navigateToEditarPerfil() {
    // All three views are looked up in the host activity, and the shared-element transition is
    // used only when every one of them is found.
    View profileView = getActivity().findViewById(R.id.collapsingToolbarCircleImageView);
    View statusBar = getActivity().findViewById(android.R.id.statusBarBackground);
    View frameLayout = getActivity().findViewById(R.id.frameLayout);

    if (statusBar != null && profileView != null && frameLayout != null) {
      Pair<View, String> profileImagePair = Pair.create(profileView, "profileImage");
      // The status bar background is shared under the platform's transition name, so it stays in
      // place during the animation.
      Pair<View, String> statusBarBackgroundPair = Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME);
      Pair<View, String> frameLayoutPair = Pair.create(frameLayout, "frameLayout");

      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), profileImagePair, statusBarBackgroundPair, frameLayoutPair);
      Bundle bundle = options.toBundle();

      Intent intent = new Intent(getActivity(), EditProfileActivity.class);
      startActivity(intent, bundle);
    } else {
      // If any view is missing, the edit screen starts without a transition.
      Intent intent = new Intent(getActivity(), EditProfileActivity.class);
      startActivity(intent);

    }
  }

  @OnClick({R.id.perfilAlunoIngles, R.id.perfilAlunoJapones})
  public void onViewClicked(View view) {
    // Reads the static MainActivity.profile, not the profile field set in onCreateView.
    Profile profile = MainActivity.profile;

    switch (view.getId()) {
      case R.id.perfilAlunoIngles:
        // English passes true and index 0, while Japanese passes false and 1. Each subject id
        // comes from BrisavoUtil.getClassSubjectId, given the subject's name.
        PassClassSubjectInfo passClassSubjectInfoEnglish = new PassClassSubjectInfo(
                true,
                false,
                0,
                profile.getObjectId(),
                BrisavoUtil.getClassSubjectId(profile.getClassSubjects(), "Inglês"));
        ((MainActivity) getActivity()).showSelectedSubject(passClassSubjectInfoEnglish);
        break;
      case R.id.perfilAlunoJapones:
        PassClassSubjectInfo passClassSubjectInfoJapanese = new PassClassSubjectInfo(
                false,
                false,
                1,
                profile.getObjectId(),
                BrisavoUtil.getClassSubjectId(profile.getClassSubjects(), "Japonês"));
        ((MainActivity) getActivity()).showSelectedSubject(passClassSubjectInfoJapanese);

        break;
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PassRefreshStudent passRefreshStudent) {
    // Any non-null event triggers a full refresh, and its payload is never read.
    if (passRefreshStudent != null) {
      // Resetting all four rows first keeps a stale variant from staying visible after a status
      // change.
      perfilAlunoIngles.setVisibility(View.GONE);
      perfilAlunoInglesTrancado.setVisibility(View.GONE);
      perfilAlunoJapones.setVisibility(View.GONE);
      perfilAlunoJaponesTrancado.setVisibility(View.GONE);

      ((MainActivity) getActivity()).setToolbarStudent(MainActivity.profile);
      // With no profile, every row stays hidden from the reset above.
      if (MainActivity.profile != null) {
        List classSubjects = MainActivity.profile.getClassSubjects();

        // Whenever a profile exists, the English row always shows in exactly one variant.
        if (!BrisavoUtil.isEnglishBlocked(classSubjects)) {
          perfilAlunoIngles.setVisibility(View.VISIBLE);
          perfilAlunoInglesTrancado.setVisibility(View.GONE);
        } else {
          perfilAlunoIngles.setVisibility(View.GONE);
          perfilAlunoInglesTrancado.setVisibility(View.VISIBLE);
        }

        // Japanese is considered only with two or more class subjects. With a single subject, size
        // 1 fails this test and both Japanese rows stay GONE.
        if (classSubjects.size() > 1) {
          if (!BrisavoUtil.isJapaneseBlocked(classSubjects)) {
            perfilAlunoJapones.setVisibility(View.VISIBLE);
            perfilAlunoJaponesTrancado.setVisibility(View.GONE);
          } else {
            perfilAlunoJapones.setVisibility(View.GONE);
            perfilAlunoJaponesTrancado.setVisibility(View.VISIBLE);
          }
        }

      }

    }
  }
}
