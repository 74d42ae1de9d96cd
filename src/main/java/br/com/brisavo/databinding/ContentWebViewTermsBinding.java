/*
 * Holds typed references to the CoordinatorLayout root of R.layout.content_web_view_terms and to
 * its WebView and ProgressBar children. Both inflate overloads end in bind. bind looks up each
 * child id in a fixed order and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. Callers keep the returned object and read its
 * public fields or getRoot.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

/**
 * A view binding class for the layout file named {@code R.layout.content_web_view_terms}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class ContentWebViewTermsBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to CoordinatorLayout; getRoot returns this same
   * instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView brisavoWebview;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have passed.
   */
  private ContentWebViewTermsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView brisavoWebview, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.brisavoWebview = brisavoWebview;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWebViewTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWebViewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching is
    // done below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_web_view_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWebViewTermsBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.brisavo_webview;
      WebView brisavoWebview = ViewBindings.findChildViewById(rootView, id);
      if (brisavoWebview == null) {
        break missingId;
      }

      id = R.id.web_view_progressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new ContentWebViewTermsBinding((CoordinatorLayout) rootView, brisavoWebview,
          webViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
