/*
 * Binds the content_notificacoes_detalhes_actitivity layout, a ScrollView whose descendants show
 * one notification's image, title, date and time, message, link, and a circular progress
 * indicator. Both inflate overloads end in bind. Bind finds the seven children by id in the order
 * the fields are declared, and constructs the binding only when all are present. Otherwise it
 * throws NullPointerException naming the first id it failed to find. Callers receive the typed
 * views directly and read the ScrollView through getRoot.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public final class ContentNotificacoesDetalhesActitivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView notificacaoDetalhesItemImageView;

  @NonNull
  public final LinearLayout notificacaoDetalhesLayout;

  @NonNull
  public final TextView notificacoDetalhesTextViewLink;

  @NonNull
  public final TextView notificacoDetalhesTextViewMessage;

  @NonNull
  public final TextView notificacoesDetalhesTextViewDataHora;

  @NonNull
  public final TextView notificacoesDetalhesTextViewTitle;

  /**
   * Typed as the library's CircularProgressView here. The same progress_view id is typed
   * differently in other layouts, and each binding searches only inside its own root.
   */
  @NonNull
  public final CircularProgressView progressView;

  private ContentNotificacoesDetalhesActitivityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView notificacaoDetalhesItemImageView,
      @NonNull LinearLayout notificacaoDetalhesLayout,
      @NonNull TextView notificacoDetalhesTextViewLink,
      @NonNull TextView notificacoDetalhesTextViewMessage,
      @NonNull TextView notificacoesDetalhesTextViewDataHora,
      @NonNull TextView notificacoesDetalhesTextViewTitle,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.notificacaoDetalhesItemImageView = notificacaoDetalhesItemImageView;
    this.notificacaoDetalhesLayout = notificacaoDetalhesLayout;
    this.notificacoDetalhesTextViewLink = notificacoDetalhesTextViewLink;
    this.notificacoDetalhesTextViewMessage = notificacoDetalhesTextViewMessage;
    this.notificacoesDetalhesTextViewDataHora = notificacoesDetalhesTextViewDataHora;
    this.notificacoesDetalhesTextViewTitle = notificacoesDetalhesTextViewTitle;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificacoesDetalhesActitivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached root without parent-based layout params; the caller adds it to a hierarchy
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificacoesDetalhesActitivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView root instead of parent, and
    // the cast in bind succeeds.
    View root = inflater.inflate(R.layout.content_notificacoes_detalhes_actitivity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificacoesDetalhesActitivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.notificacaoDetalhesItemImageView;
      // Each lookup searches the descendants of rootView; a view with a matching id but a
      // different class would fail at the assignment with ClassCastException rather than fall
      // through to the missing-id error.
      ImageView notificacaoDetalhesItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoDetalhesItemImageView == null) {
        break missingId;
      }

      id = R.id.notificacaoDetalhesLayout;
      LinearLayout notificacaoDetalhesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificacaoDetalhesLayout == null) {
        break missingId;
      }

      id = R.id.notificacoDetalhesTextViewLink;
      TextView notificacoDetalhesTextViewLink = ViewBindings.findChildViewById(rootView, id);
      if (notificacoDetalhesTextViewLink == null) {
        break missingId;
      }

      id = R.id.notificacoDetalhesTextViewMessage;
      TextView notificacoDetalhesTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificacoDetalhesTextViewMessage == null) {
        break missingId;
      }

      id = R.id.notificacoesDetalhesTextViewDataHora;
      TextView notificacoesDetalhesTextViewDataHora = ViewBindings.findChildViewById(rootView, id);
      if (notificacoesDetalhesTextViewDataHora == null) {
        break missingId;
      }

      id = R.id.notificacoesDetalhesTextViewTitle;
      TextView notificacoesDetalhesTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificacoesDetalhesTextViewTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Example: if the image and the four text views are found but progress_view is absent, the
      // first six lookups succeed, id holds R.id.progress_view, and the thrown message names that
      // resource.
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only once all seven lookups are non-null. The ScrollView cast throws
      // ClassCastException for a root of another type.
      return new ContentNotificacoesDetalhesActitivityBinding((ScrollView) rootView,
          notificacaoDetalhesItemImageView, notificacaoDetalhesLayout, notificacoDetalhesTextViewLink,
          notificacoDetalhesTextViewMessage, notificacoesDetalhesTextViewDataHora,
          notificacoesDetalhesTextViewTitle, progressView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the error
    // names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
