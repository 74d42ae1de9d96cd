/*
 * Binds the content_web_view layout, a CoordinatorLayout root holding a WebView and a ProgressBar.
 * Both inflate overloads pass the inflated root to bind. Bind looks up the WebView first and the
 * progress bar second, and fails with the first missing resource name.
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

public final class ContentWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView brisavoWebview;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private ContentWebViewBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView brisavoWebview,
      @NonNull ProgressBar webViewProgressBar) {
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
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding whose root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the CoordinatorLayout root rather than parent,
    // keeping the cast in bind valid.
    View root = inflater.inflate(R.layout.content_web_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.brisavo_webview;
      WebView brisavoWebview = ViewBindings.findChildViewById(rootView, id);
      if (brisavoWebview == null) {
        break missingId;
      }

      id = R.id.web_view_progressBar;
      // Checked only after brisavo_webview has been found, so an error naming web_view_progressBar
      // means the WebView exists.
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ContentWebViewBinding((CoordinatorLayout) rootView, brisavoWebview,
          webViewProgressBar);
    }
    // id is the lookup that just failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
