/*
 * Binds the content_notificacao layout, whose root is a SwipeRefreshLayout holding a list, an
 * empty-state container, a progress container and a wrapping layout. Both inflate overloads pass
 * the inflated root to bind. Bind looks up the four child views by id, in field order, and reuses
 * the root itself as refreshLayout. As a result, getRoot and refreshLayout return the same object,
 * and either can be used to control the refresh indicator.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class ContentNotificacaoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final LinearLayout notificacaoViewLayout;

  @NonNull
  public final RecyclerView notificaoRecyclerView;

  @NonNull
  public final CoordinatorLayout progressView;

  /**
   * Not looked up by id; bind fills it with the root view, so it has no separate entry in the
   * layout's children.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ContentNotificacaoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyContent, @NonNull LinearLayout notificacaoViewLayout,
      @NonNull RecyclerView notificaoRecyclerView, @NonNull CoordinatorLayout progressView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.notificacaoViewLayout = notificacaoViewLayout;
    this.notificaoRecyclerView = notificaoRecyclerView;
    this.progressView = progressView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which bind
    // needs in order to cast it to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.content_notificacao, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificacaoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_content;
      // The lookups run in field order and stop at the first miss. If empty_content is absent, the
      // message names it even when later views are missing too.
      LinearLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.notificacaoViewLayout;
      LinearLayout notificacaoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoViewLayout == null) {
        break missingId;
      }

      id = R.id.notificaoRecyclerView;
      RecyclerView notificaoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificaoRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CoordinatorLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout because ViewBindings.findChildViewById skips the
      // root itself, so searching by id could not return it.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Both casts of rootView throw ClassCastException if the root is not a SwipeRefreshLayout.
      return new ContentNotificacaoBinding((SwipeRefreshLayout) rootView, emptyContent,
          notificacaoViewLayout, notificaoRecyclerView, progressView, refreshLayout);
    }
    // This is reached only after a break, with id set to the first child view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
