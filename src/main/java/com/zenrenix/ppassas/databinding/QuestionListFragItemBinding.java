/*
 * Binds the six children of question_list_frag_item, under a RelativeLayout root, to typed fields:
 * an image, a nested RelativeLayout, a button and three text views. bind looks them up in order
 * and throws on the first missing ID. inflate builds the layout and hands its root to bind. There
 * is no rootAlias field; the root is reached only through getRoot.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class QuestionListFragItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeImage;

  /**
   * A nested RelativeLayout from ID rl_new_count. It is a child of the root, distinct from
   * rootView, though of the same class.
   */
  @NonNull
  public final RelativeLayout newCountLayout;

  /**
   * Found under ID sBtnDel; nameText, newCountText and typeText come from txtName, txtNewCount and
   * txtType.
   */
  @NonNull
  public final SAutoBgButton deleteButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView newCountText;

  @NonNull
  public final TextView typeText;

  private QuestionListFragItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView typeImage, @NonNull RelativeLayout newCountLayout,
      @NonNull SAutoBgButton deleteButton, @NonNull TextView nameText,
      @NonNull TextView newCountText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.typeImage = typeImage;
    this.newCountLayout = newCountLayout;
    this.deleteButton = deleteButton;
    this.nameText = nameText;
    this.newCountText = newCountText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_list_frag_item, parent, false);
    // parent must be non-null here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListFragItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception after the block names the one that
    // failed.
    int id;
    // Lookups stop at the first null result. For example, with iv_type, rl_new_count and sBtnDel
    // present but txtName absent, control leaves with id set to R.id.txtName, and txtNewCount and
    // txtType are never searched.
    missingId: {
      id = R.id.iv_type;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.rl_new_count;
      RelativeLayout newCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCountLayout == null) {
        break missingId;
      }

      id = R.id.sBtnDel;
      SAutoBgButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txtNewCount;
      TextView newCountText = ViewBindings.findChildViewById(rootView, id);
      if (newCountText == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a missing child is reported before a
      // wrong root type, which would then fail with ClassCastException.
      return new QuestionListFragItemBinding((RelativeLayout) rootView, typeImage, newCountLayout,
          deleteButton, nameText, newCountText, typeText);
    }
    // Runs only after a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
