/*
 * Binds EditProfileActivity's annotated fields to views found by ID in a source view and routes
 * clicks on the camera, palette and delete views to onViewClicked. Each of those three views is
 * also stored in a private field so unbind can remove its listener. The save view is bound as a
 * field only; its clicks are handled by the listener set in onCreate. unbind clears every field
 * and listener and may run only once.
 */
package br.com.brisavo.editprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jgabrielfreitas.core.BlurImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View view7f0a00ff;

  private View view7f0a0102;

  private View view7f0a0101;

  /**
   * With no explicit source, views are looked up in the window's decor view, so setContentView
   * must already have been called.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is not
    // found in the source view.
    target.editarPerfilBackground = Utils.findRequiredViewAsType(source, R.id.editarPerfilBackground, "field 'editarPerfilBackground'", BlurImageView.class);
    target.editarPerfilBacgroundAlpha = Utils.findRequiredViewAsType(source, R.id.editarPerfilBacgroundAlpha, "field 'editarPerfilBacgroundAlpha'", LinearLayout.class);
    // The view is looked up untyped first because it is needed both as the typed field and as the
    // click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.editarPerfilCamera, "field 'editarPerfilCamera' and method 'onViewClicked'");
    target.editarPerfilCamera = Utils.castView(view, R.id.editarPerfilCamera, "field 'editarPerfilCamera'", ImageView.class);
    view7f0a00ff = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editarPerfilCircleImageView = Utils.findRequiredViewAsType(source, R.id.editarPerfilCircleImageView, "field 'editarPerfilCircleImageView'", CircleImageView.class);
    target.editarPerfilTextView = Utils.findRequiredViewAsType(source, R.id.editarPerfilTextView, "field 'editarPerfilTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editarPerfilPaletaCores, "field 'editarPerfilPaletaCores' and method 'onViewClicked'");
    target.editarPerfilPaletaCores = Utils.castView(view, R.id.editarPerfilPaletaCores, "field 'editarPerfilPaletaCores'", ImageView.class);
    view7f0a0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerColors = Utils.findRequiredViewAsType(source, R.id.profile_color_recyclerView, "field 'recyclerColors'", RecyclerView.class);
    target.toolbarEditarPerfil = Utils.findRequiredViewAsType(source, R.id.toolbarEditarPerfil, "field 'toolbarEditarPerfil'", Toolbar.class);
    target.colapsingToolbar = Utils.findRequiredViewAsType(source, R.id.colapsingToolbar, "field 'colapsingToolbar'", CollapsingToolbarLayout.class);
    target.saveUser = Utils.findRequiredViewAsType(source, R.id.editarPerfilSave, "field 'saveUser'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.profileColorList = Utils.findRequiredViewAsType(source, R.id.profile_color_list, "field 'profileColorList'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.editarPerfilDeletarFoto, "field 'editarPerfilDeletarFoto' and method 'onViewClicked'");
    target.editarPerfilDeletarFoto = Utils.castView(view, R.id.editarPerfilDeletarFoto, "field 'editarPerfilDeletarFoto'", ImageView.class);
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editarPerfilBackground = null;
    target.editarPerfilBacgroundAlpha = null;
    target.editarPerfilCamera = null;
    target.editarPerfilCircleImageView = null;
    target.editarPerfilTextView = null;
    target.editarPerfilPaletaCores = null;
    target.recyclerColors = null;
    target.toolbarEditarPerfil = null;
    target.colapsingToolbar = null;
    target.saveUser = null;
    target.version = null;
    target.profileColorList = null;
    target.editarPerfilDeletarFoto = null;

    // The activity's fields were nulled above; the listeners still have to be removed from the
    // stored views, because each listener refers to the activity.
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
  }
}
