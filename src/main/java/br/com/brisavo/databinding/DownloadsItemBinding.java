package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * A view binding class for the layout file named {@code R.layout.downloads_item}.
 * This class holds references to all views with ids in that layout file.
 *
 * @see ViewBinding
 */
public final class DownloadsItemBinding implements ViewBinding {
  /**
   * This is the root as cast in bind; getRoot returns it typed as MaterialRippleLayout, so call
   * sites need no cast.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final LinearLayout downloadItem;

  @NonNull
  public final ImageView downloadsItemImageViewDownload;

  @NonNull
  public final ProgressBar downloadsItemProgress;

  @NonNull
  public final TextView downloadsItemTextLessonNome;

  @NonNull
  public final TextView downloadsItemTextNome;

  @NonNull
  public final TextView downloadsItemTextViewProgress;

  @NonNull
  public final TextView downloadsItemTextViewTempo;

  @NonNull
  public final LinearLayout estudoItemLayoutProgress;

  /**
   * The nine parameters map one to one onto the final fields; only bind calls this, after checking
   * that each one is non-null.
   */
  private DownloadsItemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull LinearLayout downloadItem, @NonNull ImageView downloadsItemImageViewDownload,
      @NonNull ProgressBar downloadsItemProgress, @NonNull TextView downloadsItemTextLessonNome,
      @NonNull TextView downloadsItemTextNome, @NonNull TextView downloadsItemTextViewProgress,
      @NonNull TextView downloadsItemTextViewTempo,
      @NonNull LinearLayout estudoItemLayoutProgress) {
    this.rootView = rootView;
    this.downloadItem = downloadItem;
    this.downloadsItemImageViewDownload = downloadsItemImageViewDownload;
    this.downloadsItemProgress = downloadsItemProgress;
    this.downloadsItemTextLessonNome = downloadsItemTextLessonNome;
    this.downloadsItemTextNome = downloadsItemTextNome;
    this.downloadsItemTextViewProgress = downloadsItemTextViewProgress;
    this.downloadsItemTextViewTempo = downloadsItemTextViewTempo;
    this.estudoItemLayoutProgress = estudoItemLayoutProgress;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater never attaches; parent, when given,
    // only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.downloads_item, parent, false);
    // Attaching happens here instead, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsItemBinding bind(@NonNull View rootView) {
    // The labelled block keeps the id of the first missing view for the error message.
    int id;
    // Example: a layout lacking downloadsItemTextViewProgress passes the first five lookups, then
    // sets id to R.id.downloadsItemTextViewProgress, finds null and breaks. The error names that
    // id, and downloadsItemTextViewTempo and estudoItemLayoutProgress are never checked.
    missingId: {
      id = R.id.download_item;
      LinearLayout downloadItem = ViewBindings.findChildViewById(rootView, id);
      if (downloadItem == null) {
        break missingId;
      }

      id = R.id.downloadsItemImageViewDownload;
      ImageView downloadsItemImageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemImageViewDownload == null) {
        break missingId;
      }

      id = R.id.downloadsItemProgress;
      ProgressBar downloadsItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemProgress == null) {
        break missingId;
      }

      id = R.id.downloadsItemTextLessonNome;
      TextView downloadsItemTextLessonNome = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemTextLessonNome == null) {
        break missingId;
      }

      id = R.id.downloadsItemTextNome;
      TextView downloadsItemTextNome = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemTextNome == null) {
        break missingId;
      }

      id = R.id.downloadsItemTextViewProgress;
      TextView downloadsItemTextViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemTextViewProgress == null) {
        break missingId;
      }

      id = R.id.downloadsItemTextViewTempo;
      TextView downloadsItemTextViewTempo = ViewBindings.findChildViewById(rootView, id);
      if (downloadsItemTextViewTempo == null) {
        break missingId;
      }

      // This id is checked last, so when several ids are absent it is reported only if all the
      // others exist.
      id = R.id.estudoItemLayoutProgress;
      LinearLayout estudoItemLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemLayoutProgress == null) {
        break missingId;
      }

      // A root that is not a MaterialRippleLayout makes this cast throw ClassCastException even
      // though every child was found.
      return new DownloadsItemBinding((MaterialRippleLayout) rootView, downloadItem,
          downloadsItemImageViewDownload, downloadsItemProgress, downloadsItemTextLessonNome,
          downloadsItemTextNome, downloadsItemTextViewProgress, downloadsItemTextViewTempo,
          estudoItemLayoutProgress);
    }
    // This is reached only through a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
