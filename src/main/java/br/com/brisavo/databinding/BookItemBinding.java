/*
 * Inflates or wraps the book_item layout and holds typed references to its root and the nine views
 * found beneath it. The two inflate overloads build the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. All fields are final and are set
 * once in the private constructor, so an instance can only come from inflate or bind.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.balysv.materialripple.MaterialRippleLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type from View to
   * MaterialRippleLayout.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final CircleImageView bookItemCircleImageView;

  @NonNull
  public final ImageView bookItemDesbloqueado;

  @NonNull
  public final FrameLayout bookItemFrameLayout;

  @NonNull
  public final ImageView bookItemImageViewCadeado;

  @NonNull
  public final TextView bookItemTextNewViewLabel;

  @NonNull
  public final TextView bookItemTextViewLabel;

  @NonNull
  public final TextView bookItemTextViewNome;

  @NonNull
  public final TextView bookItemTextViewNumFaixas;

  /**
   * Found as a descendant of the root, not the root itself, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout bookItemView;

  private BookItemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull CircleImageView bookItemCircleImageView, @NonNull ImageView bookItemDesbloqueado,
      @NonNull FrameLayout bookItemFrameLayout, @NonNull ImageView bookItemImageViewCadeado,
      @NonNull TextView bookItemTextNewViewLabel, @NonNull TextView bookItemTextViewLabel,
      @NonNull TextView bookItemTextViewNome, @NonNull TextView bookItemTextViewNumFaixas,
      @NonNull CoordinatorLayout bookItemView) {
    this.rootView = rootView;
    this.bookItemCircleImageView = bookItemCircleImageView;
    this.bookItemDesbloqueado = bookItemDesbloqueado;
    this.bookItemFrameLayout = bookItemFrameLayout;
    this.bookItemImageViewCadeado = bookItemImageViewCadeado;
    this.bookItemTextNewViewLabel = bookItemTextNewViewLabel;
    this.bookItemTextViewLabel = bookItemTextViewLabel;
    this.bookItemTextViewNome = bookItemTextViewNome;
    this.bookItemTextViewNumFaixas = bookItemTextViewNumFaixas;
    this.bookItemView = bookItemView;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; adding happens below, and only when asked.
    View root = inflater.inflate(R.layout.book_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks straight out of this labelled block to the throw below. The
    // successful path ends in a return, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.bookItemCircleImageView;
      // findChildViewById searches the views below rootView, skips rootView itself, and returns
      // null when no descendant has the id.
      CircleImageView bookItemCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookItemCircleImageView == null) {
        break missingId;
      }

      id = R.id.bookItemDesbloqueado;
      ImageView bookItemDesbloqueado = ViewBindings.findChildViewById(rootView, id);
      if (bookItemDesbloqueado == null) {
        break missingId;
      }

      id = R.id.bookItemFrameLayout;
      FrameLayout bookItemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookItemFrameLayout == null) {
        break missingId;
      }

      id = R.id.bookItemImageViewCadeado;
      ImageView bookItemImageViewCadeado = ViewBindings.findChildViewById(rootView, id);
      if (bookItemImageViewCadeado == null) {
        break missingId;
      }

      id = R.id.bookItemTextNewViewLabel;
      TextView bookItemTextNewViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookItemTextNewViewLabel == null) {
        break missingId;
      }

      id = R.id.bookItemTextViewLabel;
      TextView bookItemTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookItemTextViewLabel == null) {
        break missingId;
      }

      id = R.id.bookItemTextViewNome;
      TextView bookItemTextViewNome = ViewBindings.findChildViewById(rootView, id);
      if (bookItemTextViewNome == null) {
        break missingId;
      }

      id = R.id.bookItemTextViewNumFaixas;
      TextView bookItemTextViewNumFaixas = ViewBindings.findChildViewById(rootView, id);
      if (bookItemTextViewNumFaixas == null) {
        break missingId;
      }

      id = R.id.bookItemView;
      // Every one of the nine views is required; a single absence makes bind throw.
      CoordinatorLayout bookItemView = ViewBindings.findChildViewById(rootView, id);
      if (bookItemView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // MaterialRippleLayout, for example a root from another layout.
      return new BookItemBinding((MaterialRippleLayout) rootView, bookItemCircleImageView,
          bookItemDesbloqueado, bookItemFrameLayout, bookItemImageViewCadeado, bookItemTextNewViewLabel,
          bookItemTextViewLabel, bookItemTextViewNome, bookItemTextViewNumFaixas, bookItemView);
    }
    // Lookups stop at the first failure, so only that id is reported. If bookItemTextViewLabel and
    // bookItemView were both absent, id would hold R.id.bookItemTextViewLabel, and getResourceName
    // would give a package:type/entry name ending in id/bookItemTextViewLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
