/*
 * Holds the views of item_profile_color: a LinearLayout root with one required child, stored as a
 * plain View. With just one lookup, bind needs no labelled block and throws directly when the
 * child is missing.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class ItemProfileColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind does not check the child's widget type; callers that need widget
   * methods must cast it themselves.
   */
  @NonNull
  public final View profileColorListItem;

  private ItemProfileColorBinding(@NonNull LinearLayout rootView,
      @NonNull View profileColorListItem) {
    this.rootView = rootView;
    this.profileColorListItem = profileColorListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root; addView below attaches it only on request
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.item_profile_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileColorBinding bind(@NonNull View rootView) {
    View profileColorListItem = ViewBindings.findChildViewById(rootView, R.id.profile_color_list_item);
    if (profileColorListItem == null) {
      // The ID is resolved to its resource name only on failure, so a successful bind does no
      // resource lookup.
      String missingId = rootView.getResources().getResourceName(R.id.profile_color_list_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemProfileColorBinding((LinearLayout) rootView, profileColorListItem);
  }
}
