/*
 * Binds the content_player layout, a LinearLayout root holding a RecyclerView list, an ExoPlayer
 * PlayerControlView and a circular progress indicator. Both inflate overloads pass the inflated
 * root to bind. Bind looks up the three views in declaration order, builds the binding only when
 * all are found, and otherwise throws with the first missing resource name.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ContentPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView playerItemRecyclerView;

  /**
   * Typed as PlayerControlView from the ExoPlayer UI library; bind checks only that a view of this
   * class exists under the player_view id.
   */
  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final CircularProgressView progressView;

  private ContentPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView playerItemRecyclerView, @NonNull PlayerControlView playerView,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.playerItemRecyclerView = playerItemRecyclerView;
    this.playerView = playerView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root instead of parent, which bind
    // casts.
    View root = inflater.inflate(R.layout.content_player, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.playerItemRecyclerView;
      RecyclerView playerItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Example: if playerItemRecyclerView is found but player_view is not, id holds
      // R.id.player_view; progress_view is then never looked up, and the message names
      // player_view.
      PlayerControlView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind is given a root of another type.
      return new ContentPlayerBinding((LinearLayout) rootView, playerItemRecyclerView, playerView,
          progressView);
    }
    // getResourceName converts the failed id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
