/*
 * Wraps the view tree of the content_login layout in an object whose final fields hold its root
 * and nine descendant widgets, so callers reach each one without looking it up themselves. Both
 * inflate overloads inflate the layout and pass the root to bind. Bind can also be called directly
 * on a view inflated elsewhere. It finds every required child by id, in field order, and only then
 * builds the instance through the private constructor. Fields are set once there and never
 * reassigned, so a binding stays tied to the tree it was built from.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ContentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton loginBtnEntrar;

  @NonNull
  public final EditText loginEditTextEmail;

  @NonNull
  public final EditText loginEditTextSenha;

  @NonNull
  public final TextView loginTextViewEsqueciSenha;

  @NonNull
  public final TextView loginTextViewPolicy;

  @NonNull
  public final TextView loginTextViewUserTerms;

  @NonNull
  public final Switch switchLogin;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView version;

  private ContentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton loginBtnEntrar, @NonNull EditText loginEditTextEmail,
      @NonNull EditText loginEditTextSenha, @NonNull TextView loginTextViewEsqueciSenha,
      @NonNull TextView loginTextViewPolicy, @NonNull TextView loginTextViewUserTerms,
      @NonNull Switch switchLogin, @NonNull TextView text, @NonNull TextView version) {
    this.rootView = rootView;
    this.loginBtnEntrar = loginBtnEntrar;
    this.loginEditTextEmail = loginEditTextEmail;
    this.loginEditTextSenha = loginEditTextSenha;
    this.loginTextViewEsqueciSenha = loginTextViewEsqueciSenha;
    this.loginTextViewPolicy = loginTextViewPolicy;
    this.loginTextViewUserTerms = loginTextViewUserTerms;
    this.switchLogin = switchLogin;
    this.text = text;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the root detached, and it gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root; with true
    // it would return parent, and bind would then search the wrong view. The parent is still
    // passed so the root's layout params are built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.loginBtnEntrar;
      // ViewBindings.findChildViewById searches below the given root, not the root itself, so each
      // of these ids must belong to a descendant.
      CircularProgressButton loginBtnEntrar = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnEntrar == null) {
        break missingId;
      }

      id = R.id.loginEditTextEmail;
      EditText loginEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEditTextEmail == null) {
        break missingId;
      }

      id = R.id.loginEditTextSenha;
      EditText loginEditTextSenha = ViewBindings.findChildViewById(rootView, id);
      if (loginEditTextSenha == null) {
        break missingId;
      }

      id = R.id.loginTextViewEsqueciSenha;
      TextView loginTextViewEsqueciSenha = ViewBindings.findChildViewById(rootView, id);
      if (loginTextViewEsqueciSenha == null) {
        break missingId;
      }

      id = R.id.loginTextViewPolicy;
      TextView loginTextViewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loginTextViewPolicy == null) {
        break missingId;
      }

      id = R.id.loginTextViewUserTerms;
      TextView loginTextViewUserTerms = ViewBindings.findChildViewById(rootView, id);
      if (loginTextViewUserTerms == null) {
        break missingId;
      }

      id = R.id.switch_login;
      Switch switchLogin = ViewBindings.findChildViewById(rootView, id);
      if (switchLogin == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // for example the root of a different layout.
      return new ContentLoginBinding((RelativeLayout) rootView, loginBtnEntrar, loginEditTextEmail,
          loginEditTextSenha, loginTextViewEsqueciSenha, loginTextViewPolicy, loginTextViewUserTerms,
          switchLogin, text, version);
    }
    // Example: if only switch_login is absent, the first six lookups succeed, id holds
    // R.id.switch_login, and its resource name goes into the message; text and version are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
