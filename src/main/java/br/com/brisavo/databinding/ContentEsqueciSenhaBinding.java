/*
 * Wraps the content_esqueci_senha layout, whose root is a CoordinatorLayout, and exposes a
 * CircularProgressButton, an EditText and a TextView found beneath it. inflate creates the tree,
 * and bind looks up the three views in order, throwing a NullPointerException that names the first
 * missing id.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ContentEsqueciSenhaBinding implements ViewBinding {
  /**
   * No public field refers to the root; getRoot is the only way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressButton esqueciSenhaBtnRecuperar;

  @NonNull
  public final EditText esqueciSenhaEmail;

  @NonNull
  public final TextView esqueciSenhaTextViewVoltar;

  private ContentEsqueciSenhaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton esqueciSenhaBtnRecuperar,
      @NonNull EditText esqueciSenhaEmail, @NonNull TextView esqueciSenhaTextViewVoltar) {
    this.rootView = rootView;
    this.esqueciSenhaBtnRecuperar = esqueciSenhaBtnRecuperar;
    this.esqueciSenhaEmail = esqueciSenhaEmail;
    this.esqueciSenhaTextViewVoltar = esqueciSenhaTextViewVoltar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEsqueciSenhaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEsqueciSenhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent with a null parent throws
    // NullPointerException below.
    View root = inflater.inflate(R.layout.content_esqueci_senha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEsqueciSenhaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.esqueciSenhaBtnRecuperar;
      // A null return breaks to the throw with this id and skips the esqueciSenhaEmail and
      // esqueciSenhaTextViewVoltar lookups.
      CircularProgressButton esqueciSenhaBtnRecuperar = ViewBindings.findChildViewById(rootView, id);
      if (esqueciSenhaBtnRecuperar == null) {
        break missingId;
      }

      id = R.id.esqueciSenhaEmail;
      EditText esqueciSenhaEmail = ViewBindings.findChildViewById(rootView, id);
      if (esqueciSenhaEmail == null) {
        break missingId;
      }

      id = R.id.esqueciSenhaTextViewVoltar;
      TextView esqueciSenhaTextViewVoltar = ViewBindings.findChildViewById(rootView, id);
      if (esqueciSenhaTextViewVoltar == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups, so a missing child is reported before
      // a wrong root type raises ClassCastException.
      return new ContentEsqueciSenhaBinding((CoordinatorLayout) rootView, esqueciSenhaBtnRecuperar,
          esqueciSenhaEmail, esqueciSenhaTextViewVoltar);
    }
    // For example, a missing esqueciSenhaEmail gives a message ending in id/esqueciSenhaEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
