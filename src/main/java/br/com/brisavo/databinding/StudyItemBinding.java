/*
 * Gives typed access to the thirteen child views of the study_item layout, whose root is a
 * MaterialRippleLayout. Both inflate overloads build the tree from study_item and end in bind.
 * bind looks up each child in a fixed order and stops at the first one it cannot find, throwing
 * with that view's resource name. A returned instance therefore holds a non-null reference in
 * every public field, each pointing into the tree returned by getRoot.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.balysv.materialripple.MaterialRippleLayout;

public final class StudyItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView bookItemImageViewLocked;

  @NonNull
  public final ImageView dontPlayImg;

  @NonNull
  public final TextView downloadItemTextViewProgress;

  @NonNull
  public final RelativeLayout downloadProgress;

  @NonNull
  public final ImageView estudoItemImageViewDownload;

  @NonNull
  public final LinearLayout estudoItemLayoutProgress;

  @NonNull
  public final ProgressBar estudoItemProgress;

  @NonNull
  public final TextView estudoItemTextViewNome;

  @NonNull
  public final TextView estudoItemTextViewProgress;

  @NonNull
  public final TextView estudoItemTextViewTempo;

  /**
   * A ConstraintLayout found as a child by id, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout estudoItemView;

  @NonNull
  public final ImageView lampada;

  /**
   * Typed as plain View, so bind accepts whatever view type carries view_block in the layout.
   */
  @NonNull
  public final View viewBlock;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * matches the order of the lookups in bind.
   */
  private StudyItemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView bookItemImageViewLocked, @NonNull ImageView dontPlayImg,
      @NonNull TextView downloadItemTextViewProgress, @NonNull RelativeLayout downloadProgress,
      @NonNull ImageView estudoItemImageViewDownload,
      @NonNull LinearLayout estudoItemLayoutProgress, @NonNull ProgressBar estudoItemProgress,
      @NonNull TextView estudoItemTextViewNome, @NonNull TextView estudoItemTextViewProgress,
      @NonNull TextView estudoItemTextViewTempo, @NonNull ConstraintLayout estudoItemView,
      @NonNull ImageView lampada, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.bookItemImageViewLocked = bookItemImageViewLocked;
    this.dontPlayImg = dontPlayImg;
    this.downloadItemTextViewProgress = downloadItemTextViewProgress;
    this.downloadProgress = downloadProgress;
    this.estudoItemImageViewDownload = estudoItemImageViewDownload;
    this.estudoItemLayoutProgress = estudoItemLayoutProgress;
    this.estudoItemProgress = estudoItemProgress;
    this.estudoItemTextViewNome = estudoItemTextViewNome;
    this.estudoItemTextViewProgress = estudoItemTextViewProgress;
    this.estudoItemTextViewTempo = estudoItemTextViewTempo;
    this.estudoItemView = estudoItemView;
    this.lampada = lampada;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from that parent
    // without adding the view; the explicit addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.study_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound whether or not it was attached, so the caller gets the same field set in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static StudyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after an early break id still names the view
    // that failed; for example, if estudoItemProgress is absent, the loop stops at the seventh
    // step and the message names estudoItemProgress, even if later views are missing too.
    missingId: {
      id = R.id.bookItemImageViewLocked;
      // Searches below rootView, so a null result means this id is not present in the inflated
      // tree.
      ImageView bookItemImageViewLocked = ViewBindings.findChildViewById(rootView, id);
      if (bookItemImageViewLocked == null) {
        break missingId;
      }

      id = R.id.dont_play_img;
      ImageView dontPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (dontPlayImg == null) {
        break missingId;
      }

      id = R.id.downloadItemTextViewProgress;
      TextView downloadItemTextViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemTextViewProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      RelativeLayout downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.estudoItemImageViewDownload;
      ImageView estudoItemImageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemImageViewDownload == null) {
        break missingId;
      }

      id = R.id.estudoItemLayoutProgress;
      LinearLayout estudoItemLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemLayoutProgress == null) {
        break missingId;
      }

      id = R.id.estudoItemProgress;
      ProgressBar estudoItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemProgress == null) {
        break missingId;
      }

      id = R.id.estudoItemTextViewNome;
      TextView estudoItemTextViewNome = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemTextViewNome == null) {
        break missingId;
      }

      id = R.id.estudoItemTextViewProgress;
      TextView estudoItemTextViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemTextViewProgress == null) {
        break missingId;
      }

      id = R.id.estudoItemTextViewTempo;
      TextView estudoItemTextViewTempo = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemTextViewTempo == null) {
        break missingId;
      }

      id = R.id.estudoItemView;
      ConstraintLayout estudoItemView = ViewBindings.findChildViewById(rootView, id);
      if (estudoItemView == null) {
        break missingId;
      }

      id = R.id.lampada;
      ImageView lampada = ViewBindings.findChildViewById(rootView, id);
      if (lampada == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a MaterialRippleLayout.
      return new StudyItemBinding((MaterialRippleLayout) rootView, bookItemImageViewLocked,
          dontPlayImg, downloadItemTextViewProgress, downloadProgress, estudoItemImageViewDownload,
          estudoItemLayoutProgress, estudoItemProgress, estudoItemTextViewNome,
          estudoItemTextViewProgress, estudoItemTextViewTempo, estudoItemView, lampada, viewBlock);
    }
    // Runs only after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
