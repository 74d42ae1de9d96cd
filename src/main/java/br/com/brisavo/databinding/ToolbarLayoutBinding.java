/*
 * Binds the toolbar_layout tree, whose root is a Toolbar, to typed fields for its title text,
 * profile image, linear layout, update icon and update progress view. inflate builds the tree and
 * passes it to bind, or bind is called on an existing tree. bind looks up five children in field
 * order and throws naming the first one missing. The toolbar field is the root itself, shared with
 * getRoot.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView text4;

  /**
   * Same instance as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView toolbarCircleImageViewProfile;

  @NonNull
  public final LinearLayout toolbarLinearlayout;

  @NonNull
  public final ImageView toolbarUpdate;

  @NonNull
  public final CircularProgressView toolbarUpdateProgress;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull TextView text4,
      @NonNull Toolbar toolbar, @NonNull CircleImageView toolbarCircleImageViewProfile,
      @NonNull LinearLayout toolbarLinearlayout, @NonNull ImageView toolbarUpdate,
      @NonNull CircularProgressView toolbarUpdateProgress) {
    this.rootView = rootView;
    this.text4 = text4;
    this.toolbar = toolbar;
    this.toolbarCircleImageViewProfile = toolbarCircleImageViewProfile;
    this.toolbarLinearlayout = toolbarLinearlayout;
    this.toolbarUpdate = toolbarUpdate;
    this.toolbarUpdateProgress = toolbarUpdateProgress;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correctly typed layout params without adding the
    // view; the addView below needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the failed view; for
    // example, if toolbar_update is absent, the first three checks pass and the message names
    // toolbar_update.
    missingId: {
      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // No lookup is needed since the root is the toolbar; the cast fails with ClassCastException
      // for any other root type.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarCircleImageViewProfile;
      CircleImageView toolbarCircleImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCircleImageViewProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_linearlayout;
      LinearLayout toolbarLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLinearlayout == null) {
        break missingId;
      }

      id = R.id.toolbar_update;
      ImageView toolbarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar_update_progress;
      // Typed as CircularProgressView, so bind returns it only if that id resolves to a view of
      // that type.
      CircularProgressView toolbarUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpdateProgress == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((Toolbar) rootView, text4, toolbar,
          toolbarCircleImageViewProfile, toolbarLinearlayout, toolbarUpdate, toolbarUpdateProgress);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
