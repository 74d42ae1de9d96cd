/*
 * Binds the splash screen's image view into its activity and clears it on unbind. The one-argument
 * constructor looks the view up under the window's decor view.
 */
package br.com.brisavo.splash_screen;

import android.view.View;
import android.widget.ImageView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.splashScreenImageView = Utils.findRequiredViewAsType(source, R.id.splashScreenImageView, "field 'splashScreenImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashScreenImageView = null;
  }
}
