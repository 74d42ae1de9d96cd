/*
 * Wraps the colapsing_toolbar layout, whose root is a RelativeLayout, and holds typed references
 * to that root and seven views found beneath it. inflate builds the tree and passes it to bind.
 * bind casts the root, then looks up each descendant in order and either returns the holder or
 * throws a NullPointerException naming the first id not found. All fields are final and set once,
 * so instances come only from inflate or bind.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.jgabrielfreitas.core.BlurImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ColapsingToolbarBinding implements ViewBinding {
  /**
   * rootView and colapsingToolbar point at the same RelativeLayout, so the root can be reached
   * either through getRoot or through that public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns it the root itself, since a findChildViewById lookup skips
   * rootView and could not return this view.
   */
  @NonNull
  public final RelativeLayout colapsingToolbar;

  @NonNull
  public final LinearLayout collapsingToolbarBacgroundAlpha;

  @NonNull
  public final BlurImageView collapsingToolbarBackground;

  @NonNull
  public final CircleImageView collapsingToolbarCircleImageView;

  @NonNull
  public final TextView collapsingToolbarTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final Toolbar toolbarCollapsing;

  private ColapsingToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout colapsingToolbar,
      @NonNull LinearLayout collapsingToolbarBacgroundAlpha,
      @NonNull BlurImageView collapsingToolbarBackground,
      @NonNull CircleImageView collapsingToolbarCircleImageView,
      @NonNull TextView collapsingToolbarTextView, @NonNull FrameLayout frameLayout,
      @NonNull TextView text1, @NonNull Toolbar toolbarCollapsing) {
    this.rootView = rootView;
    this.colapsingToolbar = colapsingToolbar;
    this.collapsingToolbarBacgroundAlpha = collapsingToolbarBacgroundAlpha;
    this.collapsingToolbarBackground = collapsingToolbarBackground;
    this.collapsingToolbarCircleImageView = collapsingToolbarCircleImageView;
    this.collapsingToolbarTextView = collapsingToolbarTextView;
    this.frameLayout = frameLayout;
    this.text1 = text1;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params from parent;
    // whether to add the view is left to the check below.
    View root = inflater.inflate(R.layout.colapsing_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColapsingToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      RelativeLayout colapsingToolbar = (RelativeLayout) rootView;

      id = R.id.collapsingToolbarBacgroundAlpha;
      // A null result breaks out of the block with id still set to this view's id, and all later
      // lookups are skipped.
      LinearLayout collapsingToolbarBacgroundAlpha = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarBacgroundAlpha == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarBackground;
      BlurImageView collapsingToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarBackground == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarCircleImageView;
      CircleImageView collapsingToolbarCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarCircleImageView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarTextView;
      TextView collapsingToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarTextView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      // This is the last lookup; reaching the return below means all seven descendants were found.
      Toolbar toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as colapsingToolbar.
      return new ColapsingToolbarBinding((RelativeLayout) rootView, colapsingToolbar,
          collapsingToolbarBacgroundAlpha, collapsingToolbarBackground,
          collapsingToolbarCircleImageView, collapsingToolbarTextView, frameLayout, text1,
          toolbarCollapsing);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a missing
    // text1 yields a message ending in id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
