package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

/**
 * A view binding class for the layout file named {@code R.layout.dialog_feedback}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogFeedbackImageDown;

  @NonNull
  public final ImageView dialogFeedbackImageUp;

  @NonNull
  public final TextView dialogFeedbackTextEvaluateLater;

  @NonNull
  public final TextView dialogFeedbackTextView;

  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogFeedbackImageDown, @NonNull ImageView dialogFeedbackImageUp,
      @NonNull TextView dialogFeedbackTextEvaluateLater, @NonNull TextView dialogFeedbackTextView) {
    this.rootView = rootView;
    this.dialogFeedbackImageDown = dialogFeedbackImageDown;
    this.dialogFeedbackImageUp = dialogFeedbackImageUp;
    this.dialogFeedbackTextEvaluateLater = dialogFeedbackTextEvaluateLater;
    this.dialogFeedbackTextView = dialogFeedbackTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.dialog_feedback_image_down;
      ImageView dialogFeedbackImageDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackImageDown == null) {
        break missingId;
      }

      // If dialog_feedback_image_up is absent, id still holds R.id.dialog_feedback_image_up when
      // the break runs. The message then names that id, and the two TextView ids are never looked
      // up.
      id = R.id.dialog_feedback_image_up;
      ImageView dialogFeedbackImageUp = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackImageUp == null) {
        break missingId;
      }

      id = R.id.dialog_feedback_text_evaluate_later;
      TextView dialogFeedbackTextEvaluateLater = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackTextEvaluateLater == null) {
        break missingId;
      }

      id = R.id.dialog_feedback_text_view;
      TextView dialogFeedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all children are found.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, dialogFeedbackImageDown,
          dialogFeedbackImageUp, dialogFeedbackTextEvaluateLater, dialogFeedbackTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
