/*
 * Binds the toolbar_discplinas_layout tree, whose root is itself a Toolbar, to typed fields.
 * inflate builds the tree and passes it to bind, or bind is used directly on an existing tree.
 * bind looks up the two radio buttons, text2, the profile image and the radio group as children.
 * The toolbarDisciplinas field is not looked up: it is the root itself, so it and getRoot refer to
 * the same object.
 */
package br.com.brisavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brisavo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarDiscplinasLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Found by id on its own, so bind does not check that the two radio buttons sit inside
   * toolbarDisciplinasRadioGroup.
   */
  @NonNull
  public final RadioButton radioButtonIngles;

  @NonNull
  public final RadioButton radioButtonJapones;

  @NonNull
  public final TextView text2;

  /**
   * Same object as rootView; kept as its own field so the toolbar can be reached by its layout
   * name.
   */
  @NonNull
  public final Toolbar toolbarDisciplinas;

  @NonNull
  public final CircleImageView toolbarDisciplinasCircleImageViewProfile;

  @NonNull
  public final RadioGroup toolbarDisciplinasRadioGroup;

  /**
   * Private, so only bind builds instances, and only after all five lookups have succeeded.
   */
  private ToolbarDiscplinasLayoutBinding(@NonNull Toolbar rootView,
      @NonNull RadioButton radioButtonIngles, @NonNull RadioButton radioButtonJapones,
      @NonNull TextView text2, @NonNull Toolbar toolbarDisciplinas,
      @NonNull CircleImageView toolbarDisciplinasCircleImageViewProfile,
      @NonNull RadioGroup toolbarDisciplinasRadioGroup) {
    this.rootView = rootView;
    this.radioButtonIngles = radioButtonIngles;
    this.radioButtonJapones = radioButtonJapones;
    this.text2 = text2;
    this.toolbarDisciplinas = toolbarDisciplinas;
    this.toolbarDisciplinasCircleImageViewProfile = toolbarDisciplinasCircleImageViewProfile;
    this.toolbarDisciplinasRadioGroup = toolbarDisciplinasRadioGroup;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDiscplinasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDiscplinasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses the parent for layout params; a true
    // attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_discplinas_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDiscplinasLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break reports the first missing id in field order;
    // for example, with radioButtonJapones absent the message names radioButtonJapones, not any
    // later view.
    missingId: {
      id = R.id.radioButtonIngles;
      RadioButton radioButtonIngles = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIngles == null) {
        break missingId;
      }

      id = R.id.radioButtonJapones;
      RadioButton radioButtonJapones = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonJapones == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root is the toolbar itself, so there is no lookup and no null check; the cast throws
      // ClassCastException if the root is not a Toolbar, and id is left unchanged.
      Toolbar toolbarDisciplinas = (Toolbar) rootView;

      id = R.id.toolbarDisciplinasCircleImageViewProfile;
      CircleImageView toolbarDisciplinasCircleImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDisciplinasCircleImageViewProfile == null) {
        break missingId;
      }

      id = R.id.toolbarDisciplinasRadioGroup;
      RadioGroup toolbarDisciplinasRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDisciplinasRadioGroup == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so two constructor arguments
      // reference the same Toolbar.
      return new ToolbarDiscplinasLayoutBinding((Toolbar) rootView, radioButtonIngles,
          radioButtonJapones, text2, toolbarDisciplinas, toolbarDisciplinasCircleImageViewProfile,
          toolbarDisciplinasRadioGroup);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
