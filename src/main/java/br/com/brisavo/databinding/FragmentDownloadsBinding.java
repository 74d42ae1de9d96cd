package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import io.huannguyen.swipeablerv.view.SWRecyclerView;

/**
 * A view binding class for the layout file named {@code R.layout.fragment_downloads}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class FragmentDownloadsBinding implements ViewBinding {
  /**
   * This is the root as cast in bind; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadAssimilacaoContent;

  @NonNull
  public final LinearLayout downloadDiagnosticoContent;

  @NonNull
  public final LinearLayout downloadInglesContent;

  /**
   * download_items is typed as a NestedScrollView here; the layout must keep that type, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView downloadItems;

  @NonNull
  public final LinearLayout downloadJaponesContent;

  /**
   * This field is a RelativeLayout, distinct from the CircularProgressView progressView below;
   * bind requires both.
   */
  @NonNull
  public final RelativeLayout downloadProgress;

  @NonNull
  public final SWRecyclerView downloadsAssimilacaoRecyclerView;

  @NonNull
  public final SWRecyclerView downloadsDiagnosticoRecyclerView;

  @NonNull
  public final SWRecyclerView downloadsInglesRecyclerView;

  @NonNull
  public final SWRecyclerView downloadsJaponesRecyclerView;

  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final CircularProgressView progressView;

  /**
   * There are thirteen parameters: the root first, then the twelve children in the same order bind
   * looks them up, each assigned to its field.
   */
  private FragmentDownloadsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadAssimilacaoContent,
      @NonNull LinearLayout downloadDiagnosticoContent,
      @NonNull LinearLayout downloadInglesContent, @NonNull NestedScrollView downloadItems,
      @NonNull LinearLayout downloadJaponesContent, @NonNull RelativeLayout downloadProgress,
      @NonNull SWRecyclerView downloadsAssimilacaoRecyclerView,
      @NonNull SWRecyclerView downloadsDiagnosticoRecyclerView,
      @NonNull SWRecyclerView downloadsInglesRecyclerView,
      @NonNull SWRecyclerView downloadsJaponesRecyclerView, @NonNull LinearLayout emptyContent,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.downloadAssimilacaoContent = downloadAssimilacaoContent;
    this.downloadDiagnosticoContent = downloadDiagnosticoContent;
    this.downloadInglesContent = downloadInglesContent;
    this.downloadItems = downloadItems;
    this.downloadJaponesContent = downloadJaponesContent;
    this.downloadProgress = downloadProgress;
    this.downloadsAssimilacaoRecyclerView = downloadsAssimilacaoRecyclerView;
    this.downloadsDiagnosticoRecyclerView = downloadsDiagnosticoRecyclerView;
    this.downloadsInglesRecyclerView = downloadsInglesRecyclerView;
    this.downloadsJaponesRecyclerView = downloadsJaponesRecyclerView;
    this.emptyContent = emptyContent;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach; the root comes back detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    // Example: if downloadsInglesRecyclerView is missing, the six earlier ids plus
    // downloadsAssimilacaoRecyclerView and downloadsDiagnosticoRecyclerView resolve. id is then
    // set to R.id.downloadsInglesRecyclerView, the null check breaks out, and the message names
    // it. downloadsJaponesRecyclerView, empty_content and progress_view are never checked.
    missingId: {
      id = R.id.downloadAssimilacaoContent;
      LinearLayout downloadAssimilacaoContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadAssimilacaoContent == null) {
        break missingId;
      }

      id = R.id.downloadDiagnosticoContent;
      LinearLayout downloadDiagnosticoContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadDiagnosticoContent == null) {
        break missingId;
      }

      id = R.id.downloadInglesContent;
      LinearLayout downloadInglesContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadInglesContent == null) {
        break missingId;
      }

      id = R.id.download_items;
      NestedScrollView downloadItems = ViewBindings.findChildViewById(rootView, id);
      if (downloadItems == null) {
        break missingId;
      }

      id = R.id.downloadJaponesContent;
      LinearLayout downloadJaponesContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadJaponesContent == null) {
        break missingId;
      }

      id = R.id.download_progress;
      RelativeLayout downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadsAssimilacaoRecyclerView;
      SWRecyclerView downloadsAssimilacaoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsAssimilacaoRecyclerView == null) {
        break missingId;
      }

      id = R.id.downloadsDiagnosticoRecyclerView;
      SWRecyclerView downloadsDiagnosticoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsDiagnosticoRecyclerView == null) {
        break missingId;
      }

      id = R.id.downloadsInglesRecyclerView;
      SWRecyclerView downloadsInglesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsInglesRecyclerView == null) {
        break missingId;
      }

      id = R.id.downloadsJaponesRecyclerView;
      SWRecyclerView downloadsJaponesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsJaponesRecyclerView == null) {
        break missingId;
      }

      // empty_content and progress_view are checked last, after all the download views, so a
      // missing download view is reported before either of them.
      id = R.id.empty_content;
      LinearLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned views; the root cast still throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentDownloadsBinding((RelativeLayout) rootView, downloadAssimilacaoContent,
          downloadDiagnosticoContent, downloadInglesContent, downloadItems, downloadJaponesContent,
          downloadProgress, downloadsAssimilacaoRecyclerView, downloadsDiagnosticoRecyclerView,
          downloadsInglesRecyclerView, downloadsJaponesRecyclerView, emptyContent, progressView);
    }
    // id holds the lookup that broke out. getResourceName turns it into a readable name and throws
    // Resources.NotFoundException if it is not a resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
