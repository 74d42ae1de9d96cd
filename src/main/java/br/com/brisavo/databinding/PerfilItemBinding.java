/*
 * Holds direct references to the views of the perfil_item layout, so callers reach them through
 * fields instead of repeated lookups. Callers either inflate, which builds the view tree and then
 * hands it to bind, or call bind on a tree they already have. bind resolves each child id once and
 * passes the results to the private constructor, so every public field is set before an instance
 * is returned. The root is a MaterialRippleLayout and is returned by getRoot.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.balysv.materialripple.MaterialRippleLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PerfilItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView bookItemTextViewLabel;

  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final CircleImageView perfilItemCircleImageViewPerfil;

  @NonNull
  public final TextView perfilItemTextViewNome;

  @NonNull
  public final CircleImageView starAdvisor;

  /**
   * Private so that bind is the only way in, which means an instance never exists with a missing
   * view.
   */
  private PerfilItemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull TextView bookItemTextViewLabel, @NonNull LinearLayout layoutView,
      @NonNull CircleImageView perfilItemCircleImageViewPerfil,
      @NonNull TextView perfilItemTextViewNome, @NonNull CircleImageView starAdvisor) {
    this.rootView = rootView;
    this.bookItemTextViewLabel = bookItemTextViewLabel;
    this.layoutView = layoutView;
    this.perfilItemCircleImageViewPerfil = perfilItemCircleImageViewPerfil;
    this.perfilItemTextViewNome = perfilItemTextViewNome;
    this.starAdvisor = starAdvisor;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfilItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfilItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // fit that parent, while attaching stays under this method's control; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.perfil_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, and the lookups give the same result either way because
    // they search below the root.
    return bind(root);
  }

  @NonNull
  public static PerfilItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so when a lookup returns null and the block is left
    // early, id names the first view that is missing; for example, if layout_view and star_advisor
    // are both absent, only layout_view is reported.
    missingId: {
      id = R.id.bookItemTextViewLabel;
      TextView bookItemTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookItemTextViewLabel == null) {
        break missingId;
      }

      id = R.id.layout_view;
      LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.perfilItemCircleImageViewPerfil;
      CircleImageView perfilItemCircleImageViewPerfil = ViewBindings.findChildViewById(rootView, id);
      if (perfilItemCircleImageViewPerfil == null) {
        break missingId;
      }

      id = R.id.perfilItemTextViewNome;
      TextView perfilItemTextViewNome = ViewBindings.findChildViewById(rootView, id);
      if (perfilItemTextViewNome == null) {
        break missingId;
      }

      id = R.id.star_advisor;
      CircleImageView starAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (starAdvisor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialRippleLayout, for example
      // when bind is handed the root of a different layout.
      return new PerfilItemBinding((MaterialRippleLayout) rootView, bookItemTextViewLabel,
          layoutView, perfilItemCircleImageViewPerfil, perfilItemTextViewNome, starAdvisor);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
