/*
 * ButterKnife binding that copies the seven @BindView views of NotificationsActivity into its
 * fields and clears them again. The one-argument constructor searches the activity's decor view,
 * so it must run after setContentView. Each lookup throws, naming the field, if the id is missing
 * or the view has the wrong type. unbind nulls every field and may run only once; a second call
 * throws because target has already been cleared.
 */
package br.com.brisavo.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field 'toolbarCircleImageViewProfile'", CircleImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", ViewGroup.class);
    target.notificaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificaoRecyclerView, "field 'notificaoRecyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.notificacaoLayout = Utils.findRequiredViewAsType(source, R.id.notificacaoViewLayout, "field 'notificacaoLayout'", LinearLayout.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above instead of touching the activity
    // again.
    this.target = null;

    target.toolbarCircleImageViewProfile = null;
    target.emptyContent = null;
    target.notificaoRecyclerView = null;
    target.progressView = null;
    target.refreshLayout = null;
    target.notificacaoLayout = null;
    target.text4 = null;
  }
}
