/*
 * View binding for area_region_lang_dialog. bind takes a LinearLayout root and finds a
 * RecyclerView under lv_type and a ScrollView under scroll. It throws NullPointerException with
 * the resource name of the first id that is absent.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AreaRegionLangDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final ScrollView scrollView;

  private AreaRegionLangDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView typeList,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.typeList = typeList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaRegionLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaRegionLangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_region_lang_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaRegionLangDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any id
      // lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The field name typeList differs from the id lv_type, and scrollView differs from scroll,
      // so searches of the layout file should use the ids.
      id = R.id.lv_type;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new AreaRegionLangDialogBinding((LinearLayout) rootView, rootLayout, typeList,
          scrollView);
    }
    // Reached only by a break; id still holds the lookup that failed, either lv_type or scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
