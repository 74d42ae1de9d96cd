package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * A view binding class for the layout file named {@code R.layout.fragment_disciplinas}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class FragmentDisciplinasBinding implements ViewBinding {
  /**
   * This is the same instance the caller passed to bind; it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView disciplinasRecyclerView;

  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final CircularProgressView progressView;

  private FragmentDisciplinasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView disciplinasRecyclerView, @NonNull LinearLayout emptyContent,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.disciplinasRecyclerView = disciplinasRecyclerView;
    this.emptyContent = emptyContent;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisciplinasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisciplinasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated layout itself rather than
    // parent, and that is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_disciplinas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisciplinasBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.disciplinasRecyclerView;
      RecyclerView disciplinasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (disciplinasRecyclerView == null) {
        break missingId;
      }

      // empty_content is looked up only once disciplinasRecyclerView has been found; if both are
      // absent, the error names disciplinasRecyclerView.
      id = R.id.empty_content;
      LinearLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new FragmentDisciplinasBinding((CoordinatorLayout) rootView, disciplinasRecyclerView,
          emptyContent, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
