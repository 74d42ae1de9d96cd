/*
 * Holds the views of layout_player_controll_view: a ConstraintLayout root containing exoPlay,
 * exoPause, exoAddTime and exoSubTime images, a SeekBar, three TextViews, a nested progress-info
 * ConstraintLayout and a Guideline. inflate builds the tree and passes it to bind, which resolves
 * ten descendants in a fixed order and stops at the first one absent. constraintlayoutPlayerview
 * is not looked up; bind takes it from the root, so that field and getRoot() return the same
 * object. Fields are final, so each binding stays tied to the one view tree it was built from.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class LayoutPlayerControllViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken directly from the root in bind, so it can never cause the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutPlayerview;

  @NonNull
  public final ConstraintLayout constraintlayoutProgressInfo;

  @NonNull
  public final ImageView exoAddTime;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoSubTime;

  /**
   * A Guideline only provides a position for constraints and draws nothing, yet bind still
   * requires it and fails if its ID is absent.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final SeekBar playerProgress;

  @NonNull
  public final TextView textviewExoPosition;

  @NonNull
  public final TextView textviewTrackname;

  private LayoutPlayerControllViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutPlayerview,
      @NonNull ConstraintLayout constraintlayoutProgressInfo, @NonNull ImageView exoAddTime,
      @NonNull TextView exoDuration, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull ImageView exoSubTime, @NonNull Guideline guidelineVertical,
      @NonNull SeekBar playerProgress, @NonNull TextView textviewExoPosition,
      @NonNull TextView textviewTrackname) {
    this.rootView = rootView;
    this.constraintlayoutPlayerview = constraintlayoutPlayerview;
    this.constraintlayoutProgressInfo = constraintlayoutProgressInfo;
    this.exoAddTime = exoAddTime;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoSubTime = exoSubTime;
    this.guidelineVertical = guidelineVertical;
    this.playerProgress = playerProgress;
    this.textviewExoPosition = textviewExoPosition;
    this.textviewTrackname = textviewTrackname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerControllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own ConstraintLayout root; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_controll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerControllViewBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any ID is checked. After that, each null lookup breaks out with id
    // set: if exo_pause is missing, the three earlier lookups succeeded, id equals R.id.exo_pause,
    // and exo_play through textview_trackname are never checked.
    missingId: {
      // The root layout itself is the player view container
      ConstraintLayout constraintlayoutPlayerview = (ConstraintLayout) rootView;

      id = R.id.constraintlayout_progress_info;
      // findChildViewById searches the root's descendants at any depth, so children inside the
      // nested progress-info layout are found by the same call.
      ConstraintLayout constraintlayoutProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutProgressInfo == null) {
        break missingId;
      }

      id = R.id.exo_add_time;
      ImageView exoAddTime = ViewBindings.findChildViewById(rootView, id);
      if (exoAddTime == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_sub_time;
      ImageView exoSubTime = ViewBindings.findChildViewById(rootView, id);
      if (exoSubTime == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      // The Guideline is looked up by ID like any visible child.
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.player_progress;
      SeekBar playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.textview_exo_position;
      TextView textviewExoPosition = ViewBindings.findChildViewById(rootView, id);
      if (textviewExoPosition == null) {
        break missingId;
      }

      id = R.id.textview_trackname;
      TextView textviewTrackname = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrackname == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root is cast again here, giving the same
      // object already stored in constraintlayoutPlayerview.
      return new LayoutPlayerControllViewBinding((ConstraintLayout) rootView,
          constraintlayoutPlayerview, constraintlayoutProgressInfo, exoAddTime, exoDuration,
          exoPause, exoPlay, exoSubTime, guidelineVertical, playerProgress, textviewExoPosition,
          textviewTrackname);
    }
    // id holds the first ID in the sequence whose lookup returned null; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
