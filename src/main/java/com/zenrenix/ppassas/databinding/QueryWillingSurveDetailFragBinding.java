/*
 * Binds the views of query_willing_surve_detail_frag, whose root is a NestedScrollView, to typed
 * fields. inflate builds the layout and passes its root to bind; bind also accepts a root inflated
 * by other means. bind looks up eighteen children by ID and stops at the first one that is absent.
 * Only when every lookup succeeds does it call the private constructor, so each public field
 * refers to a view found in that hierarchy. There is no rootAlias field; the root is reachable
 * only through getRoot.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class QueryWillingSurveDetailFragBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to NestedScrollView in the constructor call and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by the ID etRemark; the field name differs from the layout ID.
   */
  @NonNull
  public final AppCompatEditText remarkInput;

  /**
   * Although named linearLayout, this is typed and assigned as a ConstraintLayout, so a view of
   * another class under that ID fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * A Group found under ID memoView; orgGroup below comes from orgView in the same way.
   */
  @NonNull
  public final Group memoGroup;

  @NonNull
  public final Group orgGroup;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final SAutoBgButton backButton;

  @NonNull
  public final SAutoBgButton nextStepButton;

  @NonNull
  public final AppCompatSpinner orgSpinner;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView willingsurveNameText;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view9;

  /**
   * Only bind calls this, once all eighteen references are known to be non-null.
   */
  private QueryWillingSurveDetailFragBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText remarkInput, @NonNull ConstraintLayout linearLayout,
      @NonNull Group memoGroup, @NonNull Group orgGroup,
      @NonNull RecyclerView detailRecyclerView, @NonNull SAutoBgButton backButton,
      @NonNull SAutoBgButton nextStepButton, @NonNull AppCompatSpinner orgSpinner,
      @NonNull TextView textView29, @NonNull TextView textView3, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView memoText,
      @NonNull TextView willingsurveNameText, @NonNull View view6, @NonNull View view7,
      @NonNull View view9) {
    this.rootView = rootView;
    this.remarkInput = remarkInput;
    this.linearLayout = linearLayout;
    this.memoGroup = memoGroup;
    this.orgGroup = orgGroup;
    this.detailRecyclerView = detailRecyclerView;
    this.backButton = backButton;
    this.nextStepButton = nextStepButton;
    this.orgSpinner = orgSpinner;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.memoText = memoText;
    this.willingsurveNameText = willingsurveNameText;
    this.view6 = view6;
    this.view7 = view7;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryWillingSurveDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the root take layout params from parent while its
    // attachment stays under the caller's control.
    View root = inflater.inflate(R.layout.query_willing_surve_detail_frag, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryWillingSurveDetailFragBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after an early exit it still identifies the child that
    // was not found.
    int id;
    // The first null lookup breaks out of this block, and none after it run. For example, if
    // etRemark through spOrg are found but textView29 is absent, control leaves with id equal to
    // R.id.textView29, and textView3 through view9 are never searched.
    missingId: {
      id = R.id.etRemark;
      AppCompatEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.memoView;
      Group memoGroup = ViewBindings.findChildViewById(rootView, id);
      if (memoGroup == null) {
        break missingId;
      }

      id = R.id.orgView;
      Group orgGroup = ViewBindings.findChildViewById(rootView, id);
      if (orgGroup == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.sBtnBack;
      SAutoBgButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sBtnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.spOrg;
      AppCompatSpinner orgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orgSpinner == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      id = R.id.tvMemo;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      id = R.id.tvWillingsurveName;
      TextView willingsurveNameText = ViewBindings.findChildViewById(rootView, id);
      if (willingsurveNameText == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every lookup, so a missing child is
      // reported before a wrong root type would be, and a wrong root type then fails with
      // ClassCastException.
      return new QueryWillingSurveDetailFragBinding((NestedScrollView) rootView, remarkInput,
          linearLayout, memoGroup, orgGroup, detailRecyclerView, backButton, nextStepButton,
          orgSpinner, textView29, textView3, textView30, textView31, textView32, memoText,
          willingsurveNameText, view6, view7, view9);
    }
    // Reached only through a break; the resource name of the failing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
