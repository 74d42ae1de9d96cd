/*
 * Binds the fragment's recycler view, progress spinner and empty panel by id from the inflated
 * root. The lookup fails if any of them is missing or of another type. On unbind it sets those
 * fields back to null.
 */
package br.com.brisavo.kumongradelevel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class BrisavoGradeLevelFragment_ViewBinding implements Unbinder {
  private BrisavoGradeLevelFragment target;

  @UiThread
  public BrisavoGradeLevelFragment_ViewBinding(BrisavoGradeLevelFragment target, View source) {
    this.target = target;

    target.disciplinasRecyclerView = Utils.findRequiredViewAsType(source, R.id.disciplinasRecyclerView, "field 'disciplinasRecyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrisavoGradeLevelFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disciplinasRecyclerView = null;
    target.progressView = null;
    target.emptyContent = null;
  }
}
