/*
 * Wraps the content_edit_profile layout, whose root is a CollapsingToolbarLayout, and holds typed
 * references to that root and twelve views found beneath it, among them an EditText, a
 * RecyclerView and a Toolbar. inflate creates the tree, and bind resolves each view in a fixed
 * order. bind returns the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first missing id. Every field is final and is set once in
 * the private constructor, which only bind calls.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jgabrielfreitas.core.BlurImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentEditProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as CollapsingToolbarLayout; colapsingToolbar refers to
   * the same object.
   */
  @NonNull
  private final CollapsingToolbarLayout rootView;

  /**
   * Assigned from the root by a cast in bind, not by an id lookup, because findChildViewById never
   * examines rootView itself.
   */
  @NonNull
  public final CollapsingToolbarLayout colapsingToolbar;

  @NonNull
  public final LinearLayout editarPerfilBacgroundAlpha;

  @NonNull
  public final BlurImageView editarPerfilBackground;

  @NonNull
  public final ImageView editarPerfilCamera;

  @NonNull
  public final CircleImageView editarPerfilCircleImageView;

  @NonNull
  public final ImageView editarPerfilDeletarFoto;

  @NonNull
  public final ImageView editarPerfilPaletaCores;

  @NonNull
  public final TextView editarPerfilSave;

  /**
   * Declared as EditText, so the view with id editarPerfilTextView must be an EditText or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText editarPerfilTextView;

  @NonNull
  public final FrameLayout profileColorList;

  @NonNull
  public final RecyclerView profileColorRecyclerView;

  @NonNull
  public final Toolbar toolbarEditarPerfil;

  @NonNull
  public final TextView version;

  /**
   * Reached only from bind, after all twelve children were found, so no field is null.
   */
  private ContentEditProfileBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout colapsingToolbar,
      @NonNull LinearLayout editarPerfilBacgroundAlpha,
      @NonNull BlurImageView editarPerfilBackground, @NonNull ImageView editarPerfilCamera,
      @NonNull CircleImageView editarPerfilCircleImageView, @NonNull ImageView editarPerfilDeletarFoto,
      @NonNull ImageView editarPerfilPaletaCores, @NonNull TextView editarPerfilSave,
      @NonNull EditText editarPerfilTextView, @NonNull FrameLayout profileColorList,
      @NonNull RecyclerView profileColorRecyclerView, @NonNull Toolbar toolbarEditarPerfil,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.colapsingToolbar = colapsingToolbar;
    this.editarPerfilBacgroundAlpha = editarPerfilBacgroundAlpha;
    this.editarPerfilBackground = editarPerfilBackground;
    this.editarPerfilCamera = editarPerfilCamera;
    this.editarPerfilCircleImageView = editarPerfilCircleImageView;
    this.editarPerfilDeletarFoto = editarPerfilDeletarFoto;
    this.editarPerfilPaletaCores = editarPerfilPaletaCores;
    this.editarPerfilSave = editarPerfilSave;
    this.editarPerfilTextView = editarPerfilTextView;
    this.profileColorList = profileColorList;
    this.profileColorRecyclerView = profileColorRecyclerView;
    this.toolbarEditarPerfil = toolbarEditarPerfil;
    this.version = version;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Adding to parent happens below when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.content_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting first means a wrong root type fails with ClassCastException before any child
      // lookup runs.
      CollapsingToolbarLayout colapsingToolbar = (CollapsingToolbarLayout) rootView;

      id = R.id.editarPerfilBacgroundAlpha;
      // From here each of the twelve lookups must succeed in order; the first null breaks out with
      // id naming that view.
      LinearLayout editarPerfilBacgroundAlpha = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilBacgroundAlpha == null) {
        break missingId;
      }

      id = R.id.editarPerfilBackground;
      BlurImageView editarPerfilBackground = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilBackground == null) {
        break missingId;
      }

      id = R.id.editarPerfilCamera;
      ImageView editarPerfilCamera = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilCamera == null) {
        break missingId;
      }

      id = R.id.editarPerfilCircleImageView;
      CircleImageView editarPerfilCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilCircleImageView == null) {
        break missingId;
      }

      id = R.id.editarPerfilDeletarFoto;
      ImageView editarPerfilDeletarFoto = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilDeletarFoto == null) {
        break missingId;
      }

      id = R.id.editarPerfilPaletaCores;
      ImageView editarPerfilPaletaCores = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilPaletaCores == null) {
        break missingId;
      }

      id = R.id.editarPerfilSave;
      TextView editarPerfilSave = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilSave == null) {
        break missingId;
      }

      id = R.id.editarPerfilTextView;
      EditText editarPerfilTextView = ViewBindings.findChildViewById(rootView, id);
      if (editarPerfilTextView == null) {
        break missingId;
      }

      // profile_color_list and profile_color_recyclerView are looked up separately from the root,
      // so bind does not depend on how they are nested, only on both existing beneath it.
      id = R.id.profile_color_list;
      FrameLayout profileColorList = ViewBindings.findChildViewById(rootView, id);
      if (profileColorList == null) {
        break missingId;
      }

      id = R.id.profile_color_recyclerView;
      RecyclerView profileColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarEditarPerfil;
      Toolbar toolbarEditarPerfil = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditarPerfil == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twelve descendants exist and the constructor
      // receives no null.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as colapsingToolbar; the cast here repeats the
      // one at the top of the block.
      return new ContentEditProfileBinding((CollapsingToolbarLayout) rootView, colapsingToolbar,
          editarPerfilBacgroundAlpha, editarPerfilBackground, editarPerfilCamera,
          editarPerfilCircleImageView, editarPerfilDeletarFoto, editarPerfilPaletaCores,
          editarPerfilSave, editarPerfilTextView, profileColorList, profileColorRecyclerView,
          toolbarEditarPerfil, version);
    }
    // For example, if editarPerfilSave were absent, lookups stop there and id holds
    // R.id.editarPerfilSave. The message then ends in id/editarPerfilSave, even if later views
    // such as version are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
