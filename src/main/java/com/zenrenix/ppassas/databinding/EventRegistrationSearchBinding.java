/*
 * Holds typed references to the views of the event_registration_search layout, whose root is a
 * LinearLayout. It binds an order-number text field, date and product-name spinners, a query
 * button, their label text views and enclosing linear layouts, a scroll view and a shadow view.
 * inflate builds the view tree and delegates to bind. bind resolves each child by id, returns the
 * populated binding, or throws naming the first missing id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

/**
 * Implements ViewBinding with a LinearLayout root, so getRoot returns the LinearLayout type rather
 * than a plain View.
 */
public final class EventRegistrationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText queryOrderNoEdit;

  @NonNull
  public final LinearLayout queryConditionLayout;

  @NonNull
  public final LinearLayout queryCondition2Layout;

  @NonNull
  public final LinearLayout queryOrderNoLayout;

  @NonNull
  public final SAutoBgButton queryButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from sp_QueryDate. Its type is the AppCompat spinner, so the layout must declare a view
   * assignable to AppCompatSpinner under that id.
   */
  @NonNull
  public final AppCompatSpinner queryDateSpinner;

  @NonNull
  public final AppCompatSpinner queryProductNameSpinner;

  @NonNull
  public final TextView queryConditionText;

  @NonNull
  public final TextView queryCondition2Text;

  @NonNull
  public final TextView queryOrderNoText;

  /**
   * Declared as plain View, so whatever view class carries vTopShadow in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View topShadow;

  private EventRegistrationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText queryOrderNoEdit, @NonNull LinearLayout queryConditionLayout,
      @NonNull LinearLayout queryCondition2Layout, @NonNull LinearLayout queryOrderNoLayout,
      @NonNull SAutoBgButton queryButton, @NonNull ScrollView scrollView,
      @NonNull AppCompatSpinner queryDateSpinner,
      @NonNull AppCompatSpinner queryProductNameSpinner, @NonNull TextView queryConditionText,
      @NonNull TextView queryCondition2Text, @NonNull TextView queryOrderNoText,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.queryOrderNoEdit = queryOrderNoEdit;
    this.queryConditionLayout = queryConditionLayout;
    this.queryCondition2Layout = queryCondition2Layout;
    this.queryOrderNoLayout = queryOrderNoLayout;
    this.queryButton = queryButton;
    this.scrollView = scrollView;
    this.queryDateSpinner = queryDateSpinner;
    this.queryProductNameSpinner = queryProductNameSpinner;
    this.queryConditionText = queryConditionText;
    this.queryCondition2Text = queryCondition2Text;
    this.queryOrderNoText = queryOrderNoText;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRegistrationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root receive layout parameters that suit parent
    // while the adding is done explicitly below.
    View root = inflater.inflate(R.layout.event_registration_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRegistrationSearchBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first null. Because id is assigned before each
    // search, the id reported after the block is the earliest missing one in this sequence.
    missingId: {
      id = R.id.etxtQueryOrderNo;
      // The lookup searches below rootView and casts to EditText on assignment, so a view of
      // another class under this id throws ClassCastException.
      EditText queryOrderNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoEdit == null) {
        break missingId;
      }

      id = R.id.ll_QueryCondition;
      LinearLayout queryConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionLayout == null) {
        break missingId;
      }

      id = R.id.ll_QueryCondition2;
      LinearLayout queryCondition2Layout = ViewBindings.findChildViewById(rootView, id);
      if (queryCondition2Layout == null) {
        break missingId;
      }

      id = R.id.ll_QueryOrderNo;
      LinearLayout queryOrderNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoLayout == null) {
        break missingId;
      }

      id = R.id.sBtnQuery;
      SAutoBgButton queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      // scrollView1 is also looked up by the signup list binding. The id integer is the same
      // across layouts, but each bind searches only its own root.
      id = R.id.scrollView1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sp_QueryDate;
      AppCompatSpinner queryDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (queryDateSpinner == null) {
        break missingId;
      }

      id = R.id.sp_QueryProductName;
      AppCompatSpinner queryProductNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (queryProductNameSpinner == null) {
        break missingId;
      }

      id = R.id.txtQueryCondition;
      TextView queryConditionText = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionText == null) {
        break missingId;
      }

      id = R.id.txtQueryCondition2;
      TextView queryCondition2Text = ViewBindings.findChildViewById(rootView, id);
      if (queryCondition2Text == null) {
        break missingId;
      }

      id = R.id.txtQueryOrderNo;
      TextView queryOrderNoText = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoText == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException only when all children exist.
      return new EventRegistrationSearchBinding((LinearLayout) rootView, queryOrderNoEdit,
          queryConditionLayout, queryCondition2Layout, queryOrderNoLayout, queryButton, scrollView,
          queryDateSpinner, queryProductNameSpinner, queryConditionText, queryCondition2Text,
          queryOrderNoText, topShadow);
    }
    // Converts the numeric id into its resource name. For example, a missing sp_QueryProductName
    // produces a message ending in id/sp_QueryProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
