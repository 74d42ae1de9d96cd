/*
 * Holds the views of last_fragment_layout: a Button and two TextViews under a LinearLayout root.
 * The methods form one chain: the one-argument inflate supplies no parent, the three-argument
 * inflate builds the tree and attaches it if asked, and bind checks the children and constructs
 * the binding. A missing child ends the chain with a NullPointerException naming its ID.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

public final class LastFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButtonLast;

  @NonNull
  public final TextView contentLast;

  @NonNull
  public final TextView titleLast;

  private LastFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButtonLast, @NonNull TextView contentLast,
      @NonNull TextView titleLast) {
    this.rootView = rootView;
    this.acceptButtonLast = acceptButtonLast;
    this.contentLast = contentLast;
    this.titleLast = titleLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching happens below and
    // requires parent non-null.
    View root = inflater.inflate(R.layout.last_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run accept_button_last, content_last, title_last; the first one missing is the one
    // the exception names.
    missingId: {
      id = R.id.accept_button_last;
      Button acceptButtonLast = ViewBindings.findChildViewById(rootView, id);
      if (acceptButtonLast == null) {
        break missingId;
      }

      id = R.id.content_last;
      TextView contentLast = ViewBindings.findChildViewById(rootView, id);
      if (contentLast == null) {
        break missingId;
      }

      id = R.id.title_last;
      TextView titleLast = ViewBindings.findChildViewById(rootView, id);
      if (titleLast == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all three views were found.
      return new LastFragmentLayoutBinding((LinearLayout) rootView, acceptButtonLast, contentLast,
          titleLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
