/*
 * Holds the views of fragment_perfil_aluno: a LinearLayout root and four LinearLayout children
 * kept as final public fields. Callers either inflate a new tree through the inflate overloads or
 * pass an existing tree to bind; both paths end in bind. bind looks up each child by ID in a fixed
 * order and throws a NullPointerException that names the first ID it does not find, so an instance
 * exists only when all four children are present.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class FragmentPerfilAlunoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout perfilAlunoIngles;

  @NonNull
  public final LinearLayout perfilAlunoInglesTrancado;

  @NonNull
  public final LinearLayout perfilAlunoJapones;

  @NonNull
  public final LinearLayout perfilAlunoJaponesTrancado;

  private FragmentPerfilAlunoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout perfilAlunoIngles, @NonNull LinearLayout perfilAlunoInglesTrancado,
      @NonNull LinearLayout perfilAlunoJapones, @NonNull LinearLayout perfilAlunoJaponesTrancado) {
    this.rootView = rootView;
    this.perfilAlunoIngles = perfilAlunoIngles;
    this.perfilAlunoInglesTrancado = perfilAlunoInglesTrancado;
    this.perfilAlunoJapones = perfilAlunoJapones;
    this.perfilAlunoJaponesTrancado = perfilAlunoJaponesTrancado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfilAlunoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerfilAlunoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the inflated layout itself; the explicit
    // addView below attaches it when requested and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_perfil_aluno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerfilAlunoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: Ingles, InglesTrancado, Japones, JaponesTrancado. If the first
    // two are found but perfilAlunoJapones is absent, id is left at R.id.perfilAlunoJapones, the
    // error names that ID, and the last child is never checked.
    missingId: {
      id = R.id.perfilAlunoIngles;
      LinearLayout perfilAlunoIngles = ViewBindings.findChildViewById(rootView, id);
      if (perfilAlunoIngles == null) {
        break missingId;
      }

      id = R.id.perfilAlunoInglesTrancado;
      LinearLayout perfilAlunoInglesTrancado = ViewBindings.findChildViewById(rootView, id);
      if (perfilAlunoInglesTrancado == null) {
        break missingId;
      }

      id = R.id.perfilAlunoJapones;
      LinearLayout perfilAlunoJapones = ViewBindings.findChildViewById(rootView, id);
      if (perfilAlunoJapones == null) {
        break missingId;
      }

      id = R.id.perfilAlunoJaponesTrancado;
      LinearLayout perfilAlunoJaponesTrancado = ViewBindings.findChildViewById(rootView, id);
      if (perfilAlunoJaponesTrancado == null) {
        break missingId;
      }

      // This line runs only when all four lookups returned non-null, which is what the @NonNull
      // fields rely on; the root must be a LinearLayout or the cast throws.
      return new FragmentPerfilAlunoBinding((LinearLayout) rootView, perfilAlunoIngles,
          perfilAlunoInglesTrancado, perfilAlunoJapones, perfilAlunoJaponesTrancado);
    }
    // getResourceName turns the numeric ID into its full resource name so the message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
