/*
 * Butter Knife binding for PinAsusActivity: fills its title and passcode-view fields from a root
 * view and nulls them again on unbind.
 */
package br.com.brisavo.chooseprofile;

import android.view.View;
import android.widget.TextView;

import br.com.brisavo.R;
import br.com.brisavo.utils.PasscodeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PinAsusActivity_ViewBinding implements Unbinder {
  private PinAsusActivity target;

  public PinAsusActivity_ViewBinding(PinAsusActivity target) {
    // The decor view is used as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PinAsusActivity_ViewBinding(PinAsusActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.passcodeView, "field 'pinView'", PasscodeView.class);
  }

  @Override
  public void unbind() {
    PinAsusActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.pinView = null;
  }
}
