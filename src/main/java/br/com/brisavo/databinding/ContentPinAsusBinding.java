/*
 * Binds the content_pin_asus layout, a LinearLayout root holding a PasscodeView from this app's
 * utils package and a title TextView. Both inflate overloads pass the inflated root to bind. Bind
 * looks up the passcode view first and the title second, and builds the binding only if both
 * exist.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;
import br.com.brisavo.utils.PasscodeView;

public final class ContentPinAsusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasscodeView passcodeView;

  @NonNull
  public final TextView titleText;

  private ContentPinAsusBinding(@NonNull LinearLayout rootView,
      @NonNull PasscodeView passcodeView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.passcodeView = passcodeView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPinAsusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPinAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout root; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.content_pin_asus, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPinAsusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.passcodeView;
      // If passcodeView is missing, the method breaks out here, and title_text is never looked up
      // or reported.
      PasscodeView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      id = R.id.title_text;
      // title_text is looked up only after the passcode view has been found, so a message naming
      // it means the passcode view was present.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentPinAsusBinding((LinearLayout) rootView, passcodeView, titleText);
    }
    // id holds whichever of the two lookups failed first, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
