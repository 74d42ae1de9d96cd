/*
 * Butter Knife binding for PinActivity: the constructor finds five views by id under a root view
 * and writes them into the activity's fields, and unbind sets those fields back to null.
 */
package br.com.brisavo.chooseprofile;

import android.view.View;
import android.widget.TextView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telritro.passcodeview.PinView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  public PinActivity_ViewBinding(PinActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PinActivity_ViewBinding(PinActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted name
    // appears in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", PinView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  @Override
  public void unbind() {
    PinActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.profileImage = null;
    target.pinView = null;
    target.nameText = null;
    target.text4 = null;
  }
}
