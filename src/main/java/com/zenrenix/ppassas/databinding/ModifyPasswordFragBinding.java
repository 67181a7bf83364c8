/*
 * Holds typed references to the views of the modify_password_frag layout so callers can reach them
 * without their own lookups. inflate builds the layout from R.layout.modify_password_frag,
 * optionally adds it to a parent, and then passes the root to bind. bind resolves each child id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The root must be a ConstraintLayout, and contentLayout is that same root object rather than a
 * separate child.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

/**
 * Each instance is tied to the one view tree given to bind, so a new tree needs a new binding.
 */
public final class ModifyPasswordFragBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etNpw;

  @NonNull
  public final EditText etNpw2;

  @NonNull
  public final EditText etOpw;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivShowNpw;

  @NonNull
  public final ImageView ivShowNpw2;

  @NonNull
  public final ImageView ivShowOpw;

  @NonNull
  public final LinearLayout llNpw;

  @NonNull
  public final LinearLayout llNpw2;

  @NonNull
  public final LinearLayout llOpw;

  @NonNull
  public final LinearLayout llShowNpw;

  @NonNull
  public final LinearLayout llShowNpw2;

  @NonNull
  public final LinearLayout llShowOpw;

  @NonNull
  public final SAutoBgButton sBtnClear;

  @NonNull
  public final SAutoBgButton sBtnSend;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final View vTopShadow;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null before
   * calling it.
   */
  private ModifyPasswordFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull EditText etNpw, @NonNull EditText etNpw2, @NonNull EditText etOpw,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ImageView ivShowNpw,
      @NonNull ImageView ivShowNpw2, @NonNull ImageView ivShowOpw, @NonNull LinearLayout llNpw,
      @NonNull LinearLayout llNpw2, @NonNull LinearLayout llOpw, @NonNull LinearLayout llShowNpw,
      @NonNull LinearLayout llShowNpw2, @NonNull LinearLayout llShowOpw,
      @NonNull SAutoBgButton sBtnClear, @NonNull SAutoBgButton sBtnSend,
      @NonNull NestedScrollView scrollview, @NonNull TextView textView25,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etNpw = etNpw;
    this.etNpw2 = etNpw2;
    this.etOpw = etOpw;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivShowNpw = ivShowNpw;
    this.ivShowNpw2 = ivShowNpw2;
    this.ivShowOpw = ivShowOpw;
    this.llNpw = llNpw;
    this.llNpw2 = llNpw2;
    this.llOpw = llOpw;
    this.llShowNpw = llShowNpw;
    this.llShowNpw2 = llShowNpw2;
    this.llShowOpw = llShowOpw;
    this.sBtnClear = sBtnClear;
    this.sBtnSend = sBtnSend;
    this.scrollview = scrollview;
    this.textView25 = textView25;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.vTopShadow = vTopShadow;
  }

  /**
   * Satisfies ViewBinding, and the narrower ConstraintLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent but leaves adding the view to the branch below.
    View root = inflater.inflate(R.layout.modify_password_frag, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only once the view is already inside
    // parent.
    return bind(root);
  }

  /**
   * Signals a missing required child by throwing NullPointerException and never returns null.
   */
  @NonNull
  public static ModifyPasswordFragBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block can still read the
    // last id tried.
    int id;
    // Every lookup breaks out of this block at the first null. For example, if etNpw exists but
    // etNpw2 does not, id holds R.id.etNpw2 at the break and only that name is reported, even when
    // later ids are also absent.
    missingId: {
      id = R.id.etNpw;
      EditText etNpw = ViewBindings.findChildViewById(rootView, id);
      if (etNpw == null) {
        break missingId;
      }

      id = R.id.etNpw2;
      EditText etNpw2 = ViewBindings.findChildViewById(rootView, id);
      if (etNpw2 == null) {
        break missingId;
      }

      id = R.id.etOpw;
      EditText etOpw = ViewBindings.findChildViewById(rootView, id);
      if (etOpw == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.ivShowNpw;
      ImageView ivShowNpw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNpw == null) {
        break missingId;
      }

      id = R.id.ivShowNpw2;
      ImageView ivShowNpw2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNpw2 == null) {
        break missingId;
      }

      id = R.id.ivShowOpw;
      ImageView ivShowOpw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOpw == null) {
        break missingId;
      }

      id = R.id.llNpw;
      LinearLayout llNpw = ViewBindings.findChildViewById(rootView, id);
      if (llNpw == null) {
        break missingId;
      }

      id = R.id.llNpw2;
      LinearLayout llNpw2 = ViewBindings.findChildViewById(rootView, id);
      if (llNpw2 == null) {
        break missingId;
      }

      id = R.id.llOpw;
      LinearLayout llOpw = ViewBindings.findChildViewById(rootView, id);
      if (llOpw == null) {
        break missingId;
      }

      id = R.id.llShowNpw;
      LinearLayout llShowNpw = ViewBindings.findChildViewById(rootView, id);
      if (llShowNpw == null) {
        break missingId;
      }

      id = R.id.llShowNpw2;
      LinearLayout llShowNpw2 = ViewBindings.findChildViewById(rootView, id);
      if (llShowNpw2 == null) {
        break missingId;
      }

      id = R.id.llShowOpw;
      LinearLayout llShowOpw = ViewBindings.findChildViewById(rootView, id);
      if (llShowOpw == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is cast. A root of another view type therefore
      // throws ClassCastException rather than the missing-id error, and this line is reached only
      // after the fourteen lookups above succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sBtnClear;
      SAutoBgButton sBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (sBtnClear == null) {
        break missingId;
      }

      id = R.id.sBtnSend;
      SAutoBgButton sBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSend == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, and the root cast cannot fail here
      // because the same cast already succeeded above.
      return new ModifyPasswordFragBinding((ConstraintLayout) rootView, contentLayout,
          etNpw, etNpw2, etOpw, guideline7, guideline8, ivShowNpw, ivShowNpw2, ivShowOpw, llNpw,
          llNpw2, llOpw, llShowNpw, llShowNpw2, llShowOpw, sBtnClear, sBtnSend, scrollview,
          textView25, textView30, textView31, textView32, textView33, vTopShadow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. The local can share the label's name because Java keeps labels and variables
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
