/*
 * Binds the toolbar_estudo_layout tree, whose root is a Toolbar, to three typed fields. inflate
 * builds the tree and passes it to bind; bind can also be called on an existing tree. bind finds
 * text3 and the profile image as children and takes the toolbar field directly from the root, so
 * toolbarEstudo and getRoot refer to the same object.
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

public final class ToolbarEstudoLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView text3;

  /**
   * Alias of rootView rather than a separate child view.
   */
  @NonNull
  public final Toolbar toolbarEstudo;

  @NonNull
  public final CircleImageView toolbarEstudoCircleImageViewProfile;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ToolbarEstudoLayoutBinding(@NonNull Toolbar rootView, @NonNull TextView text3,
      @NonNull Toolbar toolbarEstudo,
      @NonNull CircleImageView toolbarEstudoCircleImageViewProfile) {
    this.rootView = rootView;
    this.text3 = text3;
    this.toolbarEstudo = toolbarEstudo;
    this.toolbarEstudoCircleImageViewProfile = toolbarEstudoCircleImageViewProfile;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEstudoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarEstudoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is false in this call; attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_estudo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarEstudoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break after a failed lookup leaves id naming the view that was not found; for example,
    // with text3 missing, the method stops at the first step and reports text3.
    missingId: {
      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Cast instead of looked up because the root is the toolbar itself; a root of another type
      // throws ClassCastException here.
      Toolbar toolbarEstudo = (Toolbar) rootView;

      id = R.id.toolbarEstudoCircleImageViewProfile;
      CircleImageView toolbarEstudoCircleImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEstudoCircleImageViewProfile == null) {
        break missingId;
      }

      return new ToolbarEstudoLayoutBinding((Toolbar) rootView, text3, toolbarEstudo,
          toolbarEstudoCircleImageViewProfile);
    }
    // Only reached after a break, so id is always the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
