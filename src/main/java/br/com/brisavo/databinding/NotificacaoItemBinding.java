/*
 * Holds the views of notificacao_item: a FrameLayout root, two CoordinatorLayouts, three
 * ImageViews and two TextViews, each in a final public field. inflate builds the tree from the
 * layout resource, attaches it on request, and passes it to bind. bind looks up seven descendants
 * by ID in declaration order and builds a binding only when all seven are present; otherwise it
 * throws a NullPointerException naming the first ID not found. Holding the binding lets callers
 * reach these views again without repeating the lookups, since each reference is captured once in
 * bind.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class NotificacaoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both CoordinatorLayout fields are found by their own IDs, so neither is the root; the root is
   * the FrameLayout in rootView.
   */
  @NonNull
  public final CoordinatorLayout notificacaoItemExcluiLayout;

  @NonNull
  public final ImageView notificacaoItemImageView;

  /**
   * The two envelope images are separate required views; bind fails if either one is absent from
   * the layout.
   */
  @NonNull
  public final ImageView notificacaoItemImageViewEnvelopeAberto;

  @NonNull
  public final ImageView notificacaoItemImageViewEnvelopeFechado;

  @NonNull
  public final TextView notificacaoItemTextViewConteudo;

  @NonNull
  public final TextView notificacaoItemTextViewTitulo;

  @NonNull
  public final CoordinatorLayout notificacaoItemView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private NotificacaoItemBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout notificacaoItemExcluiLayout,
      @NonNull ImageView notificacaoItemImageView,
      @NonNull ImageView notificacaoItemImageViewEnvelopeAberto,
      @NonNull ImageView notificacaoItemImageViewEnvelopeFechado,
      @NonNull TextView notificacaoItemTextViewConteudo,
      @NonNull TextView notificacaoItemTextViewTitulo,
      @NonNull CoordinatorLayout notificacaoItemView) {
    this.rootView = rootView;
    this.notificacaoItemExcluiLayout = notificacaoItemExcluiLayout;
    this.notificacaoItemImageView = notificacaoItemImageView;
    this.notificacaoItemImageViewEnvelopeAberto = notificacaoItemImageViewEnvelopeAberto;
    this.notificacaoItemImageViewEnvelopeFechado = notificacaoItemImageViewEnvelopeFechado;
    this.notificacaoItemTextViewConteudo = notificacaoItemTextViewConteudo;
    this.notificacaoItemTextViewTitulo = notificacaoItemTextViewTitulo;
    this.notificacaoItemView = notificacaoItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root itself rather than the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.notificacao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificacaoItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks run in field order. If notificacaoItemTextViewTitulo is missing, the first five
    // succeeded, id equals R.id.notificacaoItemTextViewTitulo, and notificacaoItemView is never
    // checked.
    missingId: {
      id = R.id.notificacaoItemExcluiLayout;
      // The lookup searches descendants at any depth, so views nested inside either
      // CoordinatorLayout are still found from the root.
      CoordinatorLayout notificacaoItemExcluiLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemExcluiLayout == null) {
        break missingId;
      }

      id = R.id.notificacaoItemImageView;
      ImageView notificacaoItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemImageView == null) {
        break missingId;
      }

      id = R.id.notificacaoItemImageViewEnvelopeAberto;
      ImageView notificacaoItemImageViewEnvelopeAberto = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemImageViewEnvelopeAberto == null) {
        break missingId;
      }

      id = R.id.notificacaoItemImageViewEnvelopeFechado;
      ImageView notificacaoItemImageViewEnvelopeFechado = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemImageViewEnvelopeFechado == null) {
        break missingId;
      }

      id = R.id.notificacaoItemTextViewConteudo;
      TextView notificacaoItemTextViewConteudo = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemTextViewConteudo == null) {
        break missingId;
      }

      id = R.id.notificacaoItemTextViewTitulo;
      TextView notificacaoItemTextViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemTextViewTitulo == null) {
        break missingId;
      }

      id = R.id.notificacaoItemView;
      CoordinatorLayout notificacaoItemView = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoItemView == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires the root to be a FrameLayout.
      return new NotificacaoItemBinding((FrameLayout) rootView, notificacaoItemExcluiLayout,
          notificacaoItemImageView, notificacaoItemImageViewEnvelopeAberto,
          notificacaoItemImageViewEnvelopeFechado, notificacaoItemTextViewConteudo,
          notificacaoItemTextViewTitulo, notificacaoItemView);
    }
    // Reachable only through a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
