/*
 * Wraps the content_choose_profile layout, whose root is a SwipeRefreshLayout. It exposes that
 * root and a RecyclerView and a CircularProgressView found beneath it. inflate creates the tree,
 * and bind looks up the two children in order, throwing a NullPointerException that names the
 * first one missing.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public final class ContentChooseProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView escolherPerfilRecyclerView;

  @NonNull
  public final CircularProgressView progressView;

  /**
   * The same object as rootView; bind assigns it from the root rather than searching for it by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainerLayout;

  private ContentChooseProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView escolherPerfilRecyclerView, @NonNull CircularProgressView progressView,
      @NonNull SwipeRefreshLayout swipeContainerLayout) {
    this.rootView = rootView;
    this.escolherPerfilRecyclerView = escolherPerfilRecyclerView;
    this.progressView = progressView;
    this.swipeContainerLayout = swipeContainerLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChooseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChooseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; adding the view waits for the check below, and a
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.content_choose_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChooseProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.escolherPerfilRecyclerView;
      RecyclerView escolherPerfilRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (escolherPerfilRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // If escolherPerfilRecyclerView was missing, this lookup never runs, and the error names
      // escolherPerfilRecyclerView instead.
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Here the cast comes after both lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      SwipeRefreshLayout swipeContainerLayout = (SwipeRefreshLayout) rootView;

      return new ContentChooseProfileBinding((SwipeRefreshLayout) rootView,
          escolherPerfilRecyclerView, progressView, swipeContainerLayout);
    }
    // For example, a missing progress_view gives a message ending in id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
