/*
 * Gives typed access to a ConstraintLayout tree holding three RecyclerViews, a SwipeRefreshLayout,
 * an inner ConstraintLayout and several TextViews from the pick_up_status layout. inflate creates
 * the layout, optionally adds it to a parent, and hands the root to bind, which resolves eleven
 * ids in order and throws on the first one missing. No adapters, listeners or text are set here;
 * callers wire those up through the public fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PickUpStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appRecycler;

  /**
   * Unlike contentLayout in the other bindings, this is a real child found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final RecyclerView errorRecycler;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textTitle3;

  @NonNull
  public final TextView textTitle4;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textWaitCount;

  @NonNull
  public final RecyclerView tvRecycler;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private PickUpStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appRecycler, @NonNull ConstraintLayout constraintLayout4,
      @NonNull RecyclerView errorRecycler,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull TextView textEmpty,
      @NonNull TextView textTitle2, @NonNull TextView textTitle3, @NonNull TextView textTitle4,
      @NonNull TextView textView47, @NonNull TextView textWaitCount,
      @NonNull RecyclerView tvRecycler) {
    this.rootView = rootView;
    this.appRecycler = appRecycler;
    this.constraintLayout4 = constraintLayout4;
    this.errorRecycler = errorRecycler;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.textEmpty = textEmpty;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.textTitle4 = textTitle4;
    this.textView47 = textView47;
    this.textWaitCount = textWaitCount;
    this.tvRecycler = tvRecycler;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickUpStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and keeps attach false, so the add happens once, in the
    // branch below.
    View root = inflater.inflate(R.layout.pick_up_status, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws while the view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PickUpStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves this block at the first null. For example, if appRecycler and
    // errorRecycler are present but textEmpty is missing, id is R.id.textEmpty and only that name
    // reaches the message.
    missingId: {
      id = R.id.appRecycler;
      RecyclerView appRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appRecycler == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.errorRecycler;
      RecyclerView errorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (errorRecycler == null) {
        break missingId;
      }

      // Looked up like any other child, and bind expects to find it under rootView rather than to
      // be the root itself.
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textTitle2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.textTitle3;
      TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.textTitle4;
      TextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textWaitCount;
      TextView textWaitCount = ViewBindings.findChildViewById(rootView, id);
      if (textWaitCount == null) {
        break missingId;
      }

      id = R.id.tvRecycler;
      RecyclerView tvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycler == null) {
        break missingId;
      }

      // The root is first cast here, so a non-ConstraintLayout root is detected only after all
      // eleven lookups succeed, and it surfaces as ClassCastException.
      return new PickUpStatusBinding((ConstraintLayout) rootView, appRecycler, constraintLayout4,
          errorRecycler, mSwipeRefreshLayout, textEmpty, textTitle2, textTitle3, textTitle4,
          textView47, textWaitCount, tvRecycler);
    }
    // Builds the full resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
