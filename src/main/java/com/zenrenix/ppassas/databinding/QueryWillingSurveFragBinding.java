/*
 * Binds the query_willing_surve_frag layout, a ConstraintLayout root holding one required
 * RecyclerView under ID rvWillingsurveA. bind casts the root, checks that single child and passes
 * the root twice to the constructor, so rootView and rootAlias are the same object.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QueryWillingSurveFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final RecyclerView willingsurveRecyclerView;

  private QueryWillingSurveFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAlias, @NonNull RecyclerView willingsurveRecyclerView) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.willingsurveRecyclerView = willingsurveRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryWillingSurveFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.query_willing_surve_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryWillingSurveFragBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // RecyclerView lookup is attempted.
    ConstraintLayout rootAlias = (ConstraintLayout) rootView;

    int id = R.id.rvWillingsurveA;
    RecyclerView willingsurveRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, no labeled block is used; a null lookup throws at once, with a
    // message naming rvWillingsurveA.
    if (willingsurveRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
    }

    return new QueryWillingSurveFragBinding(rootAlias, rootAlias,
        willingsurveRecyclerView);
  }
}
