/*
 * Binds nineteen views of a MainActivity's layout into the activity's fields and clears them
 * again. The constructor finds each id under the given root and casts it to the field's declared
 * type, so every id must exist in the inflated layout and match that class. unbind nulls the same
 * fields so the activity no longer references those views, and it may run only once. No click
 * listeners are attached here, so unbind has none to remove.
 */
package br.com.brisavo.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jgabrielfreitas.core.BlurImageView;
import com.roughike.bottombar.BottomBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind uses that null to detect a second call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent,
    // and fails the cast when the view has another class. Binding therefore stops at the first
    // mismatch, and later fields stay unset.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.collapsingToolbarBackground = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarBackground, "field 'collapsingToolbarBackground'", BlurImageView.class);
    target.collapsingToolbarBacgroundAlpha = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarBacgroundAlpha, "field 'collapsingToolbarBacgroundAlpha'", LinearLayout.class);
    target.collapsingToolbarCircleImageView = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarCircleImageView, "field 'collapsingToolbarCircleImageView'", CircleImageView.class);
    target.collapsingToolbarTextView = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarTextView, "field 'collapsingToolbarTextView'", TextView.class);
    // The field names are copied exactly into the error text, so a renamed field needs its
    // description string renamed as well.
    target.colapsingToolbar = Utils.findRequiredViewAsType(source, R.id.colapsingToolbar, "field 'colapsingToolbar'", RelativeLayout.class);
    // Three separate toolbars are bound from three ids, so each must be a distinct androidx
    // Toolbar in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarDisciplinas = Utils.findRequiredViewAsType(source, R.id.toolbar_disciplinas, "field 'toolbarDisciplinas'", Toolbar.class);
    target.toolbarCollapsing = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'toolbarCollapsing'", Toolbar.class);
    target.toolbarDisciplinasCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarDisciplinasCircleImageViewProfile, "field 'toolbarDisciplinasCircleImageViewProfile'", CircleImageView.class);
    // Both radio buttons are bound only as fields; no checked-change or click listener is set
    // here.
    target.radioButtonIngles = Utils.findRequiredViewAsType(source, R.id.radioButtonIngles, "field 'radioButtonIngles'", RadioButton.class);
    target.radioButtonJapones = Utils.findRequiredViewAsType(source, R.id.radioButtonJapones, "field 'radioButtonJapones'", RadioButton.class);
    // Several CircleImageView fields come from different ids, and each is looked up and cast on
    // its own.
    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field 'toolbarCircleImageViewProfile'", CircleImageView.class);
    target.toolbarEstudoCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarEstudoCircleImageViewProfile, "field 'toolbarEstudoCircleImageViewProfile'", CircleImageView.class);
    target.toolbarEstudo = Utils.findRequiredViewAsType(source, R.id.toolbarEstudo, "field 'toolbarEstudo'", Toolbar.class);
    // These four TextViews are bound in order from the ids text1 through text4.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local first lets this check and the clearing below use one consistent
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared in this list.
    target.bottomBar = null;
    target.collapsingToolbarBackground = null;
    target.collapsingToolbarBacgroundAlpha = null;
    target.collapsingToolbarCircleImageView = null;
    target.collapsingToolbarTextView = null;
    target.colapsingToolbar = null;
    target.toolbar = null;
    target.toolbarDisciplinas = null;
    target.toolbarCollapsing = null;
    target.toolbarDisciplinasCircleImageViewProfile = null;
    target.radioButtonIngles = null;
    target.radioButtonJapones = null;
    target.toolbarCircleImageViewProfile = null;
    target.toolbarEstudoCircleImageViewProfile = null;
    target.toolbarEstudo = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
  }
}
