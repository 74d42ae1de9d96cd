/*
 * Lets the user ask for a password recovery. The typed address is trimmed, lowercased and checked,
 * then sent with the app's language string to the Parse cloud function "recoverPassword".
 * ButterKnife fills the view fields in onCreate and sends both clicks to onViewClicked. The
 * recover button first enters showProgress, and the callback's outcome then picks showSuccess,
 * which closes the screen, or showError, which restores the button for another try. showProgress
 * must run before either of them, because both end or revert the button's loading animation.
 */
package br.com.brisavo.login.forgot_password;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brisavo.R;
import br.com.brisavo.utils.ClickGuard;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class ForgotPasswordActivity extends AppCompatActivity
{
    // Bind the View
    @BindView(R.id.esqueciSenhaEmail) EditText esqueciSenhaEmail;
    /**
     * This button also shows the request's state: showProgress, showSuccess and showError each
     * change its animation and background.
     */
    @BindView(R.id.esqueciSenhaBtnRecuperar) CircularProgressButton esqueciSenhaBtnRecuperar;
    @BindView(R.id.esqueciSenhaTextViewVoltar) TextView esqueciSenhaTextViewVoltar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, because the views are looked up in the layout just inflated;
        // until then all three fields are null.
        ButterKnife.bind(this);

        ClickGuard.guard(esqueciSenhaTextViewVoltar);
        ClickGuard.guard(esqueciSenhaBtnRecuperar);
    }



    public void showProgress()
    {
        // The white background goes with the loading state, and showError sets the dark one back.
        esqueciSenhaBtnRecuperar.setBackground(getResources().getDrawable(R.drawable.shape_button_default_white));
        esqueciSenhaBtnRecuperar.startAnimation();
    }

    public void showSuccess()
    {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_check_white_48dp);
        try {
            // Ends the loading animation with the check icon on the given colour. An exception is
            // only printed, so finish() below still runs either way.
            esqueciSenhaBtnRecuperar.doneLoadingAnimation(getResources().getColor(R.color.colorEsqueciASenha), icon);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Closes the screen as soon as recovery succeeds, with no further step.
        finish();
    }

    public void showError()
    {
        // Returns the button from its loading state to its normal shape and dark background so the
        // user can submit again.
        esqueciSenhaBtnRecuperar.revertAnimation();
        esqueciSenhaBtnRecuperar.setBackground(getResources().getDrawable(R.drawable.shape_button_default_dark));
    }


    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick({R.id.esqueciSenhaBtnRecuperar, R.id.esqueciSenhaTextViewVoltar})
    public void onViewClicked(View view)
    {
        // Both bound views share this handler, and the id of the clicked view picks the branch.
        switch (view.getId())
        {
            case R.id.esqueciSenhaTextViewVoltar:
                finish();
                break;

            case R.id.esqueciSenhaBtnRecuperar:
                // The input is normalised before both checks and before it is sent. For example, "
                // AbC " becomes "abc".
                final String email = esqueciSenhaEmail.getText().toString().trim().toLowerCase();
                Boolean emailMissing;

                // The flag is true when the trimmed address is empty, and that stops the request
                // with the incomplete-email toast.
                emailMissing = email.isEmpty() || email == null;

                if (emailMissing)
                {
                    Toasty.error(ForgotPasswordActivity.this, getResources().getString(R.string.erro_incomplete_email), Toast.LENGTH_SHORT, true).show();
                    return;
                }

                // REGULAR EXPRESSIONS
                if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                {
                    // matches() requires the whole string to fit the pattern, so "abc" from the
                    // example above is rejected here because it has no "@".
                    Toasty.error(ForgotPasswordActivity.this, getResources().getString(R.string.erro_invalid_email), Toast.LENGTH_SHORT, true).show();
                    return;
                }


                // Reached only after both checks pass, so invalid input never starts the animation
                // or a network call.
                showProgress();

                HashMap<String, Object> params = new HashMap<>();
                params.put("email", email);
                // The language value comes from the string resources, so it follows the device
                // locale's resource selection.
                params.put("language", getResources().getString(R.string.language));

                // The call runs in the background. Only whether an exception arrived decides the
                // outcome, and the returned object is ignored.
                ParseCloud.callFunctionInBackground("recoverPassword", params, new FunctionCallback<Object>() {
                    public void done(Object result, ParseException exception) {
                        if(exception == null){
                            showSuccess();
                            Toasty.success(ForgotPasswordActivity.this, getResources().getString(R.string.sucesso_recuperar_senha), Toast.LENGTH_SHORT, true).show();
                        }else{
                            // On failure the button is restored rather than the screen closed, so
                            // the typed address stays for a retry.
                            showError();
                            Toasty.error(ForgotPasswordActivity.this, getString(R.string.erro_recuperar_senha), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });
                break;
        }
    }
}
