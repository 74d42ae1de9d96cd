/*
 * Connects LoginActivity's annotated fields and click handler to views in a layout, and
 * disconnects them again. The constructor looks up each view by id in the source tree, casts it to
 * the field's type and stores it in the activity. The four clickable views also get a debouncing
 * listener that forwards to onViewClicked. They are kept here so unbind can detach those
 * listeners. unbind clears every bound field and listener and may run only once.
 */
package br.com.brisavo.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import br.com.brisavo.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnEntrarView;

  private View loginTextViewEsqueciSenhaView;

  private View loginTextViewUserTermsView;

  private View loginTextViewPolicyView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType and castView fail with a message that names the field when the id is
    // absent or the view has another type, so the layout and the fields must agree.
    target.loginEditTextEmail = Utils.findRequiredViewAsType(source, R.id.loginEditTextEmail, "field 'loginEditTextEmail'", EditText.class);
    target.loginEditTextSenha = Utils.findRequiredViewAsType(source, R.id.loginEditTextSenha, "field 'loginEditTextSenha'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginBtnEntrar, "field 'loginBtnEntrar' and method 'onViewClicked'");
    target.loginBtnEntrar = Utils.castView(view, R.id.loginBtnEntrar, "field 'loginBtnEntrar'", CircularProgressButton.class);
    loginBtnEntrarView = view;
    // All four clickable views forward to the same onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextViewEsqueciSenha, "field 'loginTextViewEsqueciSenha' and method 'onViewClicked'");
    target.loginTextViewEsqueciSenha = Utils.castView(view, R.id.loginTextViewEsqueciSenha, "field 'loginTextViewEsqueciSenha'", TextView.class);
    loginTextViewEsqueciSenhaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextViewUserTerms, "field 'loginTextViewUserTerms' and method 'onViewClicked'");
    target.loginTextViewUserTerms = Utils.castView(view, R.id.loginTextViewUserTerms, "field 'loginTextViewUserTerms'", TextView.class);
    loginTextViewUserTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextViewPolicy, "field 'loginTextViewPolicy' and method 'onViewClicked'");
    target.loginTextViewPolicy = Utils.castView(view, R.id.loginTextViewPolicy, "field 'loginTextViewPolicy'", TextView.class);
    loginTextViewPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.switchLogin = Utils.findRequiredViewAsType(source, R.id.switch_login, "field 'switchLogin'", Switch.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target also marks whether the bindings are live: a second unbind throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEditTextEmail = null;
    target.loginEditTextSenha = null;
    target.loginBtnEntrar = null;
    target.loginTextViewEsqueciSenha = null;
    target.loginTextViewUserTerms = null;
    target.loginTextViewPolicy = null;
    target.switchLogin = null;
    target.version = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it through them.
    loginBtnEntrarView.setOnClickListener(null);
    loginBtnEntrarView = null;
    loginTextViewEsqueciSenhaView.setOnClickListener(null);
    loginTextViewEsqueciSenhaView = null;
    loginTextViewUserTermsView.setOnClickListener(null);
    loginTextViewUserTermsView = null;
    loginTextViewPolicyView.setOnClickListener(null);
    loginTextViewPolicyView = null;
  }
}
