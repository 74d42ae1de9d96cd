/*
 * Builds the screen in code: a vertical LinearLayout gets the toolbar binding, then the content
 * binding sized to fill the rest. ButterKnife is bound only after setContentView, so the profile
 * picture field can be found. contentBinding is the state shared by onCreate, the WebViewClient
 * callbacks, onBackPressed and onDestroy. Only after a non-blank URL is read and given a scheme
 * does onCreate configure the WebView and load it. The client keeps every link in the view and
 * shows the progress bar from page start to page finish.
 */
package br.com.brisavo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.databinding.ContentWebViewBinding;
import br.com.brisavo.databinding.ToolbarWebViewLayoutBinding;
import br.com.brisavo.model.entity.Profile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the page of the WEB_VIEW_URL extra (a notification's link) inside the app, under a toolbar
 * with a back arrow and the current profile's picture. Links open in the same view; back goes to
 * the previous page first, then closes the screen. Without a URL the screen closes at once.
 */
public class BrisavoWebView extends BaseActivity {

    public static final String WEB_VIEW_URL = "WEB_VIEW_URL";

    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;

    /**
     * Null until onCreate sets it, which is why the back and destroy handlers test it.
     */
    private ContentWebViewBinding contentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar above the content, which fills the rest of the screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Attached at once as the first child. The content is inflated unattached so it can be
        // added below it with its own layout params.
        ToolbarWebViewLayoutBinding toolbarBinding = ToolbarWebViewLayoutBinding.inflate(getLayoutInflater(), root, true);
        contentBinding = ContentWebViewBinding.inflate(getLayoutInflater(), root, false);
        // Height 0 with weight 1 gives the content all the height the toolbar leaves.
        root.addView(contentBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Must come after setContentView, since the bound view is looked up in the content
        // hierarchy. Earlier, toolbarCircleImageViewProfile would stay null and the click listener
        // line would throw.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        setToolbarProfile(BrisavoApplication.currentProfile);
        toolbarCircleImageViewProfile.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra(WEB_VIEW_URL);
        // A URL of "  " passes the first test but is empty once trimmed, so the screen closes
        // before any WebView setup.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            finish();
            return;
        }
        url = url.trim();
        // Links typed as "www.site.com" have no scheme, which the WebView would not load.
        if (!url.contains("://")) {
            url = "http://" + url;
        }

        WebView webView = contentBinding.brisavoWebview;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lays the page out at its own viewport width and zooms out so it fits the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links stay in this view.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page, so the bar also shows while a followed link loads.
                contentBinding.webViewProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                contentBinding.webViewProgressBar.setVisibility(View.GONE);
            }
        });

        // Shown before loadUrl so the bar is visible even before onPageStarted fires.
        contentBinding.webViewProgressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * The profile's photo when it has one, else its colour circle (non-student profiles), else
     * the anonymous picture.
     */
    private void setToolbarProfile(Profile profile) {
        if (profile == null) {
            return;
        }
        if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
            Picasso.get().load(profile.getPhoto())
                    .placeholder(R.drawable.perfil_anonimo)
                    .error(R.drawable.perfil_anonimo)
                    .into(toolbarCircleImageViewProfile);
        } else if (profile.getType() != null && !profile.getType().equals("student") && profile.getColor() != null) {
            int color;
            try {
                // -1 means no circle colour was stored, so the colour text is parsed. An
                // unparsable text throws, and the picture is then left unchanged.
                color = profile.getCircleColor() != -1 ? profile.getCircleColor() : Color.parseColor(profile.getColor());
            } catch (IllegalArgumentException e) {
                return;
            }
            toolbarCircleImageViewProfile.setImageDrawable(BrisavoUtil.drawCircle(100, 100, color));
        } else {
            toolbarCircleImageViewProfile.setImageResource(R.drawable.perfil_anonimo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate, which closes the screen without walking back through
        // the page history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (contentBinding != null && contentBinding.brisavoWebview.canGoBack()) {
            contentBinding.brisavoWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (contentBinding != null) {
            // Releases the WebView before the activity is torn down.
            contentBinding.brisavoWebview.destroy();
        }
        super.onDestroy();
    }
}
