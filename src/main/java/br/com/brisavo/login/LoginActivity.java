/*
 * Login screen that collects an email and password, passes them to a LoginPresenterImp and reacts
 * to the LoginView callbacks it gets back. A tap on the enter button disables the inputs and
 * starts the attempt. Each error callback re-enables the inputs, and most also revert the button's
 * progress animation and restore its background. On success it sets preference and session flags,
 * then routes by profile count: several profiles open ChooseProfileActivity, a single one opens
 * the onboarding or main screen. A switch mirrors its state into BrisavoUtil's save-session flag,
 * and the terms and policy links open one shared web view screen.
 */
package br.com.brisavo.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.forgot_password.ForgotPasswordActivity;
import br.com.brisavo.login.web_view.WebViewTermsActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import br.com.brisavo.push_notification.FirebaseServiceId;
import br.com.brisavo.utils.ClickGuard;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * A login screen that offers login via email/password.
 */

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Filled by ButterKnife.bind in onCreate; every bound field below is null until then and again
     * after unbind.
     */
    @BindView(R.id.loginEditTextEmail)
    EditText loginEditTextEmail;
    @BindView(R.id.loginEditTextSenha)
    EditText loginEditTextSenha;
    @BindView(R.id.loginBtnEntrar)
    CircularProgressButton loginBtnEntrar;
    @BindView(R.id.loginTextViewEsqueciSenha)
    TextView loginTextViewEsqueciSenha;
    @BindView(R.id.loginTextViewUserTerms)
    TextView loginTextViewUserTerms;
    @BindView(R.id.loginTextViewPolicy)
    TextView loginTextViewPolicy;

    @BindView(R.id.switch_login)
    Switch switchLogin;

    @BindView(R.id.version)
    TextView version;

    /**
     * Created in onCreate; it creates the interactor itself and calls this activity back through
     * the LoginView methods.
     */
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        version.setText("v 2.6.1");

        presenter = new LoginPresenterImp(this);

        ClickGuard.guard(loginBtnEntrar);
        ClickGuard.guard(loginTextViewEsqueciSenha);

        // Resets the flag on every creation, before any switch change; afterwards the listener
        // keeps it equal to the switch's checked state.
        BrisavoUtil.setSaveSession(false);
        switchLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrisavoUtil.setSaveSession(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        // Registers this screen as the application's current activity on each resume; the cast
        // requires the application context to be a BrisavoApplication.
        super.onResume();

        ((BrisavoApplication) this.getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    public void navigateToEscolherPerfil() {
        // Ends the button's progress animation with a check icon on the login color before leaving
        // the screen.
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_check_white_48dp);
        loginBtnEntrar.doneLoadingAnimation(this.getResources().getColor(R.color.colorButtonLogin), icon);
        Intent intentHome = new Intent(this, ChooseProfileActivity.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish only schedules destruction, so startActivity still works when called after it
        // from this activity.
        finish ();
        startActivity(intentHome);


    }

    @Override
    public void navigateToEsqueciSenha() {
        Intent forgotIntent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(forgotIntent);
    }

    @Override
    public void navigateToMainActivity() {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_check_white_48dp);
        loginBtnEntrar.doneLoadingAnimation(this.getResources().getColor(R.color.colorButtonLogin), icon);
        // Starts the profile chooser without a transition and then MainActivity with SINGLE_TOP,
        // in that order.
        Intent chooserIntent = new Intent(this, ChooseProfileActivity.class);
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(chooserIntent);

        Intent intentHome = new Intent(this, MainActivity.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish ();
        startActivity(intentHome);
    }

    @Override
    public void showProgress() {
        // Swaps in the white background for the progress animation; the error callbacks that
        // revert the animation put the default background back.
        loginBtnEntrar.setBackground(getResources().getDrawable(R.drawable.shape_button_default_white));
        loginBtnEntrar.startAnimation();
    }

    @Override
    public void showErrorInvalidFields() {

        this.enableFields();
        Toasty.error(this, this.getResources().getString(R.string.erro_login), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showLoginError() {
        this.enableFields();
        // Stopping and reverting returns the button from its progress state to its normal shape so
        // it can be tapped again.
        loginBtnEntrar.stopAnimation();
        loginBtnEntrar.revertAnimation();
        loginBtnEntrar.setBackground(getResources().getDrawable(R.drawable.shape_button_default));
        Toasty.error(this, this.getResources().getString(R.string.erro_invalid), Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Undoes the disabling done on the enter tap; every error callback calls it first so the user
     * can edit the fields and retry.
     */
    public void enableFields() {
        loginEditTextEmail.setEnabled(true);
        loginEditTextSenha.setEnabled(true);
        loginTextViewEsqueciSenha.setEnabled(true);
    }

    @Override
    public void errorMissingFields() {
        this.enableFields();
        loginBtnEntrar.stopAnimation();
        loginBtnEntrar.revertAnimation();
        loginBtnEntrar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_default));
        Toasty.error(this, this.getResources().getString(R.string.erro_missing), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void errorNetwork() {
        this.enableFields();
        loginBtnEntrar.stopAnimation();
        loginBtnEntrar.revertAnimation();
        loginBtnEntrar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_default));
        Toasty.error(this, this.getResources().getString(R.string.erro_internet), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showLoginSuccess(List<Profile> profiles) {
        // apply updates the in-memory preferences at once, so navigateToPerfilAluno, reading this
        // key further down, finds true and opens OnboardingActivity.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putBoolean("showTutorial", true).apply();

        FirebaseServiceId firebase = new FirebaseServiceId();
        firebase.onNewToken("s");

        BrisavoUtil.setJustLogged(true);

        // The interactor sets onlyOne while building profiles: true when the server returned
        // exactly one profile, which it also makes the current profile; with two or more, the
        // chooser opens.
        if (!BrisavoUtil.getOnlyOne()) {
            navigateToEscolherPerfil();
        } else {
            navigateToPerfilAluno();
        }

        Toasty.success(this, this.getResources().getString(R.string.sucesso_login), Toast.LENGTH_SHORT, true).show();
    }

    @OnClick({R.id.loginBtnEntrar, R.id.loginTextViewEsqueciSenha, R.id.loginTextViewPolicy, R.id.loginTextViewUserTerms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBtnEntrar:
                loginEditTextEmail.setEnabled(false);
                loginEditTextSenha.setEnabled(false);
                loginTextViewEsqueciSenha.setEnabled(false);
                presenter.login(loginEditTextEmail.getText().toString().trim().toLowerCase(), loginEditTextSenha.getText().toString());
                break;
            case R.id.loginTextViewEsqueciSenha:
                navigateToEsqueciSenha();
                break;
            case R.id.loginTextViewPolicy:
                navigateToPolicy();
                break;
            case R.id.loginTextViewUserTerms:
                navigateToUserTerms();
                break;
        }
    }

    private void navigateToUserTerms(){
        Intent intent = new Intent(this, WebViewTermsActivity.class);
        // Both legal links open WebViewTermsActivity, and this extra picks the document: true for
        // the user terms, false for the policy.
        intent.putExtra("isUserTerms", true);
        startActivity(intent);
    }

    private void navigateToPolicy(){
        Intent intent = new Intent(this, WebViewTermsActivity.class);
        intent.putExtra("isUserTerms", false);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void navigateToPerfilAluno() {
        Intent intent;
        // Defaults to false when the key is absent; on the success path it has just been set to
        // true.
        boolean showTutorial = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("showTutorial", false);

        if (showTutorial) {
            intent = new Intent(this, OnboardingActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
