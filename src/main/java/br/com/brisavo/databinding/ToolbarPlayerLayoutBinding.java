/*
 * Binds the toolbar_player_layout tree, a Toolbar root with a text view and a profile image, to
 * typed fields. inflate builds the tree and passes it to bind; bind can also be applied to an
 * existing tree. bind finds the two children by id and uses the root itself as the toolbar field,
 * throwing with the resource name of the first child it cannot find.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView text1;

  /**
   * The same Toolbar as rootView, exposed under its layout name.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView toolbarCircleImageViewProfile;

  /**
   * Private, so instances exist only after bind finds both children.
   */
  private ToolbarPlayerLayoutBinding(@NonNull Toolbar rootView, @NonNull TextView text1,
      @NonNull Toolbar toolbar, @NonNull CircleImageView toolbarCircleImageViewProfile) {
    this.rootView = rootView;
    this.text1 = text1;
    this.toolbar = toolbar;
    this.toolbarCircleImageViewProfile = toolbarCircleImageViewProfile;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the parent only shapes layout params; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.toolbar_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPlayerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With text1 missing, the break happens at the first step and id still holds text1, which the
    // message then reports.
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup; a non-Toolbar root throws
      // ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarCircleImageViewProfile;
      CircleImageView toolbarCircleImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCircleImageViewProfile == null) {
        break missingId;
      }

      return new ToolbarPlayerLayoutBinding((Toolbar) rootView, text1, toolbar,
          toolbarCircleImageViewProfile);
    }
    // Only reached via a break, so id holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
