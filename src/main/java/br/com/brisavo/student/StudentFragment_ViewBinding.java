/*
 * Connects the four subject rows to StudentFragment's fields and routes clicks on the two open
 * rows to onViewClicked through ButterKnife's DebouncingOnClickListener. The clickable views are
 * also kept here, so unbind can remove their listeners after nulling the fragment's fields. The
 * locked rows get no listener.
 */
package br.com.brisavo.student;

import android.view.View;
import android.widget.LinearLayout;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View perfilAlunoInglesView;
  private View perfilAlunoJaponesView;

  public StudentFragment_ViewBinding(final StudentFragment target, View source) {
    this.target = target;

    View view;
    // Looking up and casting in two steps keeps the raw view available both for the field and for
    // the listener. The locked rows use the combined lookup instead.
    view = Utils.findRequiredView(source, R.id.perfilAlunoIngles, "field 'perfilAlunoIngles' and method 'onViewClicked'");
    target.perfilAlunoIngles = Utils.castView(view, R.id.perfilAlunoIngles, "field 'perfilAlunoIngles'", LinearLayout.class);
    perfilAlunoInglesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.perfilAlunoInglesTrancado = Utils.findRequiredViewAsType(source, R.id.perfilAlunoInglesTrancado, "field 'perfilAlunoInglesTrancado'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.perfilAlunoJapones, "field 'perfilAlunoJapones' and method 'onViewClicked'");
    target.perfilAlunoJapones = Utils.castView(view, R.id.perfilAlunoJapones, "field 'perfilAlunoJapones'", LinearLayout.class);
    perfilAlunoJaponesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.perfilAlunoJaponesTrancado = Utils.findRequiredViewAsType(source, R.id.perfilAlunoJaponesTrancado, "field 'perfilAlunoJaponesTrancado'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentFragment target = this.target;
    // The fragment calls this once per onDestroyView, and a repeat call throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfilAlunoIngles = null;
    target.perfilAlunoInglesTrancado = null;
    target.perfilAlunoJapones = null;
    target.perfilAlunoJaponesTrancado = null;

    // Detaching the listeners stops a late click from reaching a fragment whose row fields are now
    // null.
    perfilAlunoInglesView.setOnClickListener(null);
    perfilAlunoInglesView = null;
    perfilAlunoJaponesView.setOnClickListener(null);
    perfilAlunoJaponesView = null;
  }
}
