/*
 * Holds the views of notificacao_item_header: a CoordinatorLayout root and one required TextView.
 * bind uses the labelled-block form even though it makes a single lookup, so a failure still
 * leaves id set for the error message. Both inflate overloads end in bind.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class NotificacaoItemHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView notificacaoItemHeaderTextView;

  /**
   * Private, so the only way to get an instance is through bind, after the TextView has been
   * found.
   */
  private NotificacaoItemHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView notificacaoItemHeaderTextView) {
    this.rootView = rootView;
    this.notificacaoItemHeaderTextView = notificacaoItemHeaderTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacaoItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacaoItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; addView below attaches it only on request
    // and requires parent non-null.
    View root = inflater.inflate(R.layout.notificacao_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificacaoItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to R.id.notificacaoItemHeaderTextView, the only ID this
    // block checks.
    missingId: {
      id = R.id.notificacaoItemHeaderTextView;
      TextView notificacaoItemHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemHeaderTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new NotificacaoItemHeaderBinding((CoordinatorLayout) rootView,
          notificacaoItemHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
