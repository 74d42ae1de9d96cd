/*
 * Binds the content_onboarding layout, a ConstraintLayout root with one ViewPager that bind finds
 * by id and keeps in a final field. The inflate overloads both produce their instance through
 * bind, which throws with the resource name if the pager is absent.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.brisavo.R;

public final class ContentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager onboardingViewPager;

  private ContentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager onboardingViewPager) {
    this.rootView = rootView;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ConstraintLayout root because attachToRoot is false; passing the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.content_onboarding, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOnboardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.onboarding_view_pager;
      // onboarding_view_pager must be a descendant of the root, since findChildViewById does not
      // match the root itself.
      ViewPager onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ContentOnboardingBinding((ConstraintLayout) rootView, onboardingViewPager);
    }
    // This line runs only after the pager lookup fails, so the message always names
    // onboarding_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
