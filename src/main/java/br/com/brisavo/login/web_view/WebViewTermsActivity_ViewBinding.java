/*
 * Binds the single profile image of a WebViewTermsActivity from its window and clears that field
 * again on unbind. A second unbind throws IllegalStateException.
 */
package br.com.brisavo.login.web_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WebViewTermsActivity_ViewBinding implements Unbinder {
  private WebViewTermsActivity target;

  @UiThread
  public WebViewTermsActivity_ViewBinding(WebViewTermsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewTermsActivity_ViewBinding(WebViewTermsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a CircleImageView, and the quoted text names
    // the field.
    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field 'toolbarCircleImageViewProfile'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCircleImageViewProfile = null;
  }
}
