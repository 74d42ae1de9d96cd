/*
 * Gives typed access to the general_onboarding_layout tree: a LinearLayout root, an ImageView and
 * two TextViews. inflate builds the tree from the layout resource, adds it to a parent if asked,
 * and hands it to bind. bind resolves the three children in a fixed order and returns a binding
 * only if all of them exist; otherwise it throws a NullPointerException naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class GeneralOnboardingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentImage;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final TextView tipText;

  private GeneralOnboardingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentImage, @NonNull TextView fragmentTitle,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.fragmentImage = fragmentImage;
    this.fragmentTitle = fragmentTitle;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of the parent; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.general_onboarding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralOnboardingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, title, tip text. The first null breaks out with id set to that child's
    // ID, so a missing tip_text is reported even when the image and title are present.
    missingId: {
      id = R.id.fragment_image;
      ImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImage == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
      return new GeneralOnboardingLayoutBinding((LinearLayout) rootView, fragmentImage, fragmentTitle,
          tipText);
    }
    // This is reachable only through a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
