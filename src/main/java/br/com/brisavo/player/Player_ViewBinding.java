/*
 * Binds the player screen's views to fields of the Player target and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Every lookup is required, so a missing id or a wrong type fails during binding
 * rather than later. unbind drops the target reference first and then nulls every bound field, so
 * a second call throws.
 */
package br.com.brisavo.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.PlayerControlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Player_ViewBinding implements Unbinder {
  private Player target;

  public Player_ViewBinding(Player target) {
    // The whole window hierarchy is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public Player_ViewBinding(Player target, View source) {
    this.target = target;

    // Each view is found by id and cast to the field's type; the quoted name only labels the
    // failure message.
    target.toolbarCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbarCircleImageViewProfile, "field \'toolbarCircleImageViewProfile\'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.playerItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.playerItemRecyclerView, "field \'playerItemRecyclerView\'", RecyclerView.class);
    // Field and id names differ here: playerNomeTextView comes from textview_trackname. Renaming
    // an id therefore means updating this line.
    target.playerNomeTextView = Utils.findRequiredViewAsType(source, R.id.textview_trackname, "field \'playerNomeTextView\'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field \'playerView\'", PlayerControlView.class);
    target.constraintLayoutPlayerView = Utils.findRequiredViewAsType(source, R.id.constraintlayout_playerview, "field \'constraintLayoutPlayerView\'", ConstraintLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field \'text1\'", TextView.class);
    target.textViewExoPosition = Utils.findRequiredViewAsType(source, R.id.textview_exo_position, "field \'textViewExoPosition\'", TextView.class);
    target.textViewExoDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration, "field \'textViewExoDuration\'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field \'progressView\'", CircularProgressView.class);
    target.cordinatorLayout = Utils.findRequiredViewAsType(source, R.id.corditanorLayout, "field \'cordinatorLayout\'", ViewGroup.class);
    target.playerProgress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field \'playerProgress\'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Player target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as spent.
    this.target = null;

    target.toolbarCircleImageViewProfile = null;
    target.toolbar = null;
    target.playerItemRecyclerView = null;
    target.playerNomeTextView = null;
    target.playerView = null;
    target.constraintLayoutPlayerView = null;
    target.text1 = null;
    target.textViewExoPosition = null;
    target.textViewExoDuration = null;
    target.progressView = null;
    target.cordinatorLayout = null;
    target.playerProgress = null;
  }
}
