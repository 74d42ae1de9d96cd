/*
 * One boolean extra is read once and chooses both the toolbar title and the URL string resource,
 * so the two always match. The web view client shows the progress bar when a page starts and hides
 * it when the page finishes. Between those points the chrome client sets the load percentage on
 * the bar. The up arrow only acts as the back button.
 */
package br.com.brisavo.login.web_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.brisavo.R;
import br.com.brisavo.databinding.ContentWebViewTermsBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the terms of use (extra isUserTerms true) or the privacy policy (false, the default) in a
 * web view, with a progress bar while the page loads. Opened from the login screen, so there is no
 * profile to show in the toolbar.
 */
public class WebViewTermsActivity extends AppCompatActivity {

    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;

    private ContentWebViewTermsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_terms);
        // Must come after setContentView so that the toolbar avatar field can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        binding = ContentWebViewTermsBinding.bind(findViewById(R.id.content_web_view_terms));

        // A missing extra gives false, which opens the privacy policy.
        boolean isUserTerms = getIntent().getBooleanExtra("isUserTerms", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setTitle(isUserTerms ? R.string.terms_of_use : R.string.privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        // With no profile to show, the avatar is hidden.
        toolbarCircleImageViewProfile.setVisibility(View.GONE);

        WebView webView = binding.brisavoWebview;
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this view instead of an
        // outside browser. Each of those loads shows and hides the bar again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.webViewProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webViewProgressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100.
                binding.webViewProgressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(getString(isUserTerms ? R.string.terms_of_use_url : R.string.privacy_policy_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow pops this screen just as the back key does.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
