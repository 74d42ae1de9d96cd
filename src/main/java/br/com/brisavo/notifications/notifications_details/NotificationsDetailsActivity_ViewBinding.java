/*
 * Connects the activity's annotated view fields to views found by id, and clears them again on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which throws an exception naming the
 * field when the id is missing or the view has another type. The layout must therefore contain all
 * nine ids. The binding keeps hold of the activity until unbind, which nulls every field and
 * refuses a second call.
 */
package br.com.brisavo.notifications.notifications_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsDetailsActivity_ViewBinding implements Unbinder {
  private NotificationsDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public NotificationsDetailsActivity_ViewBinding(NotificationsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsDetailsActivity_ViewBinding(NotificationsDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field 'toolbarCircleImageViewProfile'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificacoesDetalhesTextViewDataHora = Utils.findRequiredViewAsType(source, R.id.notificacoesDetalhesTextViewDataHora, "field 'notificacoesDetalhesTextViewDataHora'", TextView.class);
    target.notificacaoDetalhesItemImageView = Utils.findRequiredViewAsType(source, R.id.notificacaoDetalhesItemImageView, "field 'notificacaoDetalhesItemImageView'", ImageView.class);
    target.notificacoesDetalhesTextViewTitle = Utils.findRequiredViewAsType(source, R.id.notificacoesDetalhesTextViewTitle, "field 'notificacoesDetalhesTextViewTitle'", TextView.class);
    target.notificacoDetalhesTextViewMessage = Utils.findRequiredViewAsType(source, R.id.notificacoDetalhesTextViewMessage, "field 'notificacoDetalhesTextViewMessage'", TextView.class);
    target.notificacoDetalhesTextViewLink = Utils.findRequiredViewAsType(source, R.id.notificacoDetalhesTextViewLink, "field 'notificacoDetalhesTextViewLink'", TextView.class);
    target.notificacaoDetalhesLayout = Utils.findRequiredViewAsType(source, R.id.notificacaoDetalhesLayout, "field 'notificacaoDetalhesLayout'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    NotificationsDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCircleImageViewProfile = null;
    target.toolbar = null;
    target.notificacoesDetalhesTextViewDataHora = null;
    target.notificacaoDetalhesItemImageView = null;
    target.notificacoesDetalhesTextViewTitle = null;
    target.notificacoDetalhesTextViewMessage = null;
    target.notificacoDetalhesTextViewLink = null;
    target.notificacaoDetalhesLayout = null;
    target.progressView = null;
  }
}
