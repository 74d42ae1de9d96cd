/*
 * Binds the single colour swatch view of a ColorAdapter.ColorHolder by its id and clears it again
 * on unbind.
 */
package br.com.brisavo.editprofile;

import android.view.View;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ColorAdapter$ColorHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorHolder target;

  public ColorAdapter$ColorHolder_ViewBinding(ColorAdapter.ColorHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id; no type check is made because the field is a plain View.
    target.colorItem = Utils.findRequiredView(source, R.id.profile_color_list_item, "field 'colorItem'");
  }

  @Override
  public void unbind() {
    ColorAdapter.ColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorItem = null;
  }
}
