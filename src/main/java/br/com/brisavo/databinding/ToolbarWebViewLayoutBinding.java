/*
 * Binds the toolbar_web_view_layout tree, a Toolbar root holding a profile image, to typed fields.
 * inflate builds the tree and hands it to bind, or bind is called on an existing tree. bind takes
 * the toolbar from the root by a cast and looks up only the profile image, so the exception for a
 * missing view can only name that one id.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView toolbarCircleImageViewProfile;

  /**
   * Private, so only bind creates instances, after the profile image has been found.
   */
  private ToolbarWebViewLayoutBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull CircleImageView toolbarCircleImageViewProfile) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarCircleImageViewProfile = toolbarCircleImageViewProfile;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, since attach is false here; attachToParent
    // true then requires a non-null parent at addView.
    View root = inflater.inflate(R.layout.toolbar_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before id is assigned, but it throws ClassCastException rather than
      // breaking, so the only break happens after id is set.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarCircleImageViewProfile;
      CircleImageView toolbarCircleImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCircleImageViewProfile == null) {
        break missingId;
      }

      return new ToolbarWebViewLayoutBinding((Toolbar) rootView, toolbar,
          toolbarCircleImageViewProfile);
    }
    // The single break follows the profile image lookup, so id here is always that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
