/*
 * Binds the content_pin layout, a RelativeLayout root with a frame, a circular profile image, name
 * and title texts, a text4 TextView, and a library PinView. Both inflate overloads end in bind.
 * Bind looks up the six children by id in declaration order, stops at the first one missing, and
 * reports it by resource name. The finished binding keeps each view in a final field, and getRoot
 * returns the RelativeLayout.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.telritro.passcodeview.PinView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView titleText;

  private ContentPinBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView nameText, @NonNull PinView pinView, @NonNull CircleImageView profileImage,
      @NonNull TextView text4, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.nameText = nameText;
    this.pinView = pinView;
    this.profileImage = profileImage;
    this.text4 = text4;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the RelativeLayout root itself; with
    // attachToRoot true it would return parent instead.
    View root = inflater.inflate(R.layout.content_pin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frame;
      // frame is checked first, so when it is absent the error names frame even if other views are
      // missing too.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pin_view;
      // PinView here comes from an external library, unlike the PasscodeView in the pin_asus
      // binding; only the class and id are checked.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.text4;
      // Example: if the root has frame, name_text, pin_view and profile_image but no text4, id
      // becomes R.id.text4, the break skips title_text, and the message names text4.
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ContentPinBinding((RelativeLayout) rootView, frame, nameText, pinView,
          profileImage, text4, titleText);
    }
    // Reached only through a break; id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
