package br.com.brisavo.utils;

import android.view.View;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the toolbar profile image of a BrisavoWebView; unbind clears it so the view is no longer
 * held after the screen ends.
 */
public class BrisavoWebView_ViewBinding implements Unbinder {
  private BrisavoWebView target;

  public BrisavoWebView_ViewBinding(BrisavoWebView target) {
    // Looks views up under the window's decor view, so target must already have a window with its
    // content set.
    this(target, target.getWindow().getDecorView());
  }

  public BrisavoWebView_ViewBinding(BrisavoWebView target, View source) {
    this.target = target;

    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field 'toolbarCircleImageViewProfile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    BrisavoWebView target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCircleImageViewProfile = null;
  }
}
