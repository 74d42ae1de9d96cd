/*
 * Links OnboardingActivity's three annotated fields to views found under a root view, failing with
 * an error that names the field if a view is missing or of the wrong type. It clears those fields
 * again on unbind.
 */
package br.com.brisavo.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Without a given root it searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    target.onboardingIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_indicator, "field 'onboardingIndicator'", ImageView.class);
    target.onboardingViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager, "field 'onboardingViewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingIndicator = null;
    target.onboardingViewPager = null;
    target.layout = null;
  }
}
