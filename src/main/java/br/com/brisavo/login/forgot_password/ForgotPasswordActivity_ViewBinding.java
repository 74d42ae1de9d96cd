/*
 * Connects a ForgotPasswordActivity to its layout. The constructor finds the email field, the
 * recover button and the back text by id, stores them in the activity's fields and gives the two
 * clickable views listeners that forward to onViewClicked. It also keeps its own references to
 * those two views so that unbind can detach their listeners. unbind then nulls every field and may
 * run only once.
 */
package br.com.brisavo.login.forgot_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.brisavo.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as already cleared.
   */
  private ForgotPasswordActivity target;

  private View esqueciSenhaBtnRecuperarView;

  private View esqueciSenhaTextViewVoltarView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws, and the quoted
    // description names the field in the message.
    target.esqueciSenhaEmail = Utils.findRequiredViewAsType(source, R.id.esqueciSenhaEmail, "field 'esqueciSenhaEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.esqueciSenhaBtnRecuperar, "field 'esqueciSenhaBtnRecuperar' and method 'onViewClicked'");
    target.esqueciSenhaBtnRecuperar = Utils.castView(view, R.id.esqueciSenhaBtnRecuperar, "field 'esqueciSenhaBtnRecuperar'", CircularProgressButton.class);
    esqueciSenhaBtnRecuperarView = view;
    // A DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.esqueciSenhaTextViewVoltar, "field 'esqueciSenhaTextViewVoltar' and method 'onViewClicked'");
    target.esqueciSenhaTextViewVoltar = Utils.castView(view, R.id.esqueciSenhaTextViewVoltar, "field 'esqueciSenhaTextViewVoltar'", TextView.class);
    esqueciSenhaTextViewVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.esqueciSenhaEmail = null;
    target.esqueciSenhaBtnRecuperar = null;
    target.esqueciSenhaTextViewVoltar = null;

    // Removing the listeners drops the views' references to these anonymous classes, which hold
    // the activity as target.
    esqueciSenhaBtnRecuperarView.setOnClickListener(null);
    esqueciSenhaBtnRecuperarView = null;
    esqueciSenhaTextViewVoltarView.setOnClickListener(null);
    esqueciSenhaTextViewVoltarView = null;
  }
}
