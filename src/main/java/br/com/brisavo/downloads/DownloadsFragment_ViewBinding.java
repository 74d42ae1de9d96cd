/*
 * Connects a DownloadsFragment to the views of its inflated layout and later releases them. The
 * constructor looks up eleven views under source by resource id and stores each in a field of the
 * fragment: four ViewGroup sections with one SWRecyclerView list each, a NestedScrollView for the
 * items, a progress group and an empty-content group. unbind clears the same fields, so the
 * fragment must not use them after unbinding.
 */
package br.com.brisavo.downloads;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.huannguyen.swipeablerv.view.SWRecyclerView;

public class DownloadsFragment_ViewBinding implements Unbinder {
  private DownloadsFragment target;

  /**
   * Each lookup checks that the view exists under source and has the requested class, and throws
   * if not. The quoted field text names the binding that failed, so a layout missing any of these
   * ids fails here rather than at first use.
   */
  public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
    this.target = target;

    target.inglesContent = Utils.findRequiredViewAsType(source, R.id.downloadInglesContent, "field 'inglesContent'", ViewGroup.class);
    target.japonesContent = Utils.findRequiredViewAsType(source, R.id.downloadJaponesContent, "field 'japonesContent'", ViewGroup.class);
    target.diagnosticoContent = Utils.findRequiredViewAsType(source, R.id.downloadDiagnosticoContent, "field 'diagnosticoContent'", ViewGroup.class);
    target.assimilacaoContent = Utils.findRequiredViewAsType(source, R.id.downloadAssimilacaoContent, "field 'assimilacaoContent'", ViewGroup.class);
    target.downloadsInglesRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadsInglesRecyclerView, "field 'downloadsInglesRecyclerView'", SWRecyclerView.class);
    target.downloadsJaponesRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadsJaponesRecyclerView, "field 'downloadsJaponesRecyclerView'", SWRecyclerView.class);
    target.downloadsDiagnosticoRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadsDiagnosticoRecyclerView, "field 'downloadsDiagnosticoRecyclerView'", SWRecyclerView.class);
    target.downloadsAssimilacaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloadsAssimilacaoRecyclerView, "field 'downloadsAssimilacaoRecyclerView'", SWRecyclerView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.download_items, "field 'items'", NestedScrollView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'progress'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second call hits the null check and throws instead of repeating the work.
    DownloadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inglesContent = null;
    target.japonesContent = null;
    target.diagnosticoContent = null;
    target.assimilacaoContent = null;
    target.downloadsInglesRecyclerView = null;
    target.downloadsJaponesRecyclerView = null;
    target.downloadsDiagnosticoRecyclerView = null;
    target.downloadsAssimilacaoRecyclerView = null;
    target.items = null;
    target.progress = null;
    target.emptyView = null;
  }
}
