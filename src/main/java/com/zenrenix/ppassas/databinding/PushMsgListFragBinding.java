/*
 * Binds the push_msg_list_frag layout: a RecyclerView, a TextView for when there are no results
 * and a top shadow view. inflate creates the layout and calls bind. bind looks up each view by id,
 * returns a binding once all three exist, and otherwise throws naming the first absent id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PushMsgListFragBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from id lv_question.
   */
  public final RecyclerView lvQuestion;

  public final TextView noResultMsgView;

  public final View vTopShadow;

  private PushMsgListFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lvQuestion, @NonNull TextView noResultMsgView,
      @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.lvQuestion = lvQuestion;
    this.noResultMsgView = noResultMsgView;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Adds the root to parent itself rather than letting the inflater attach it, so bind always
   * receives the layout's own root. Attaching requires a non-null parent.
   */
  @NonNull
  public static PushMsgListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_msg_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMsgListFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run lv_question, noResultMsgView, vTopShadow. findChildViewById searches below
    // rootView, not rootView itself.
    missingId: {
      id = R.id.lv_question;
      RecyclerView lvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lvQuestion == null) {
        break missingId;
      }

      id = R.id.noResultMsgView;
      TextView noResultMsgView = ViewBindings.findChildViewById(rootView, id);
      if (noResultMsgView == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three views are found.
      return new PushMsgListFragBinding((ConstraintLayout) rootView, lvQuestion, noResultMsgView,
          vTopShadow);
    }
    // For a missing noResultMsgView, the message ends in a name of the form
    // package:id/noResultMsgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
