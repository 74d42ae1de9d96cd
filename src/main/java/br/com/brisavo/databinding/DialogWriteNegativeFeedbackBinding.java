package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

/**
 * A view binding class for the layout file named {@code R.layout.dialog_write_negative_feedback}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class DialogWriteNegativeFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText dialogWriteEditFeedback;

  @NonNull
  public final TextView dialogWriteTextCancel;

  @NonNull
  public final TextView dialogWriteTextQuestionFeedback;

  @NonNull
  public final TextView dialogWriteTextSend;

  /**
   * Only bind calls this, after every lookup has returned a view, which is what makes the NonNull
   * field annotations hold.
   */
  private DialogWriteNegativeFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dialogWriteEditFeedback, @NonNull TextView dialogWriteTextCancel,
      @NonNull TextView dialogWriteTextQuestionFeedback, @NonNull TextView dialogWriteTextSend) {
    this.rootView = rootView;
    this.dialogWriteEditFeedback = dialogWriteEditFeedback;
    this.dialogWriteTextCancel = dialogWriteTextCancel;
    this.dialogWriteTextQuestionFeedback = dialogWriteTextQuestionFeedback;
    this.dialogWriteTextSend = dialogWriteTextSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_negative_feedback, parent, false);
    // addView is reached only when attachToParent is true. parent is Nullable, so a caller that
    // asks for attaching must pass a non-null parent or this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteNegativeFeedbackBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.dialog_write_edit_feedback;
      EditText dialogWriteEditFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteEditFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_write_text_cancel;
      TextView dialogWriteTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteTextCancel == null) {
        break missingId;
      }

      id = R.id.dialog_write_text_question_feedback;
      TextView dialogWriteTextQuestionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteTextQuestionFeedback == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means the four ids were found in the
      // order edit, cancel, question, send.
      id = R.id.dialog_write_text_send;
      TextView dialogWriteTextSend = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteTextSend == null) {
        break missingId;
      }

      return new DialogWriteNegativeFeedbackBinding((ConstraintLayout) rootView,
          dialogWriteEditFeedback, dialogWriteTextCancel, dialogWriteTextQuestionFeedback,
          dialogWriteTextSend);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
