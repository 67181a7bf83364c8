/*
 * Wraps the view tree of R.layout.salesorder_invoice_detail_frag and exposes its required
 * children, most of them TextViews, as final fields. Either inflate builds the tree and passes it
 * to bind, or a caller passes an existing tree to bind directly. bind resolves twenty-four IDs in
 * the order the fields are declared and builds the binding through the private constructor only if
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing ID,
 * so a returned binding never carries a null field.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class SalesorderInvoiceDetailFragBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as rootContainer, because bind fills both from the
   * one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.llDonation, a ConstraintLayout Group helper. Toggling a Group's visibility
   * applies to the views it references, and it must still exist in the layout for bind to succeed.
   */
  @NonNull
  public final Group llDonationGroup;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Bound from R.id.scrollView1. The TextViews below may sit inside this scroll view, because each
   * lookup searches all of rootView's descendants, not just its direct children.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The eleven numbered TextView fields keep the exact names of their layout IDs, so renaming one
   * in the layout also renames the field and breaks every caller that uses it.
   */
  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView58;

  /**
   * From here the fields drop the underscore of their IDs, so txtCarrierNo is looked up as
   * R.id.txt_CarrierNo. txtPrizeTypeName is the exception: its ID has no underscore.
   */
  @NonNull
  public final TextView txtCarrierNo;

  @NonNull
  public final TextView txtCarrierTypeName;

  @NonNull
  public final TextView txtCheckNumber;

  @NonNull
  public final TextView txtDonationName;

  @NonNull
  public final TextView txtDonationType;

  @NonNull
  public final TextView txtInvoiceDate;

  @NonNull
  public final TextView txtInvoiceMemberName;

  @NonNull
  public final TextView txtInvoiceNo;

  @NonNull
  public final TextView txtPrizeTypeName;

  @NonNull
  public final TextView txtSellerVatNo;

  @NonNull
  public final View topShadow;

  /**
   * Called only from bind after all twenty-four lookups succeed. It stores references without
   * further checks, so argument order must match bind's call exactly, or views silently land in
   * the wrong fields when two neighbours share a type.
   */
  private SalesorderInvoiceDetailFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group llDonationGroup, @NonNull ConstraintLayout rootContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView37,
      @NonNull TextView textView46, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView textView53,
      @NonNull TextView textView54, @NonNull TextView textView56, @NonNull TextView textView57,
      @NonNull TextView textView58, @NonNull TextView txtCarrierNo,
      @NonNull TextView txtCarrierTypeName, @NonNull TextView txtCheckNumber,
      @NonNull TextView txtDonationName, @NonNull TextView txtDonationType,
      @NonNull TextView txtInvoiceDate, @NonNull TextView txtInvoiceMemberName,
      @NonNull TextView txtInvoiceNo, @NonNull TextView txtPrizeTypeName,
      @NonNull TextView txtSellerVatNo, @NonNull View topShadow) {
    this.rootView = rootView;
    this.llDonationGroup = llDonationGroup;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.textView37 = textView37;
    this.textView46 = textView46;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.txtCarrierNo = txtCarrierNo;
    this.txtCarrierTypeName = txtCarrierTypeName;
    this.txtCheckNumber = txtCheckNumber;
    this.txtDonationName = txtDonationName;
    this.txtDonationType = txtDonationType;
    this.txtInvoiceDate = txtInvoiceDate;
    this.txtInvoiceMemberName = txtInvoiceMemberName;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtPrizeTypeName = txtPrizeTypeName;
    this.txtSellerVatNo = txtSellerVatNo;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only provides layout params, then adds the root
   * by hand when attachToParent is true. That case needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SalesorderInvoiceDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.salesorder_invoice_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure. For example, if textView37 and
   * textView46 are present but textView48 is not, id holds R.id.textView48 and none of the later
   * twenty-one lookups are tried.
   */
  @NonNull
  public static SalesorderInvoiceDetailFragBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, so any path that reaches its closing
    // brace has a missing view. The only way out on success is the return inside it.
    missingId: {
      id = R.id.llDonation;
      Group llDonationGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDonationGroup == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after llDonation has already been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scrollView1;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.txt_CarrierNo;
      TextView txtCarrierNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarrierNo == null) {
        break missingId;
      }

      id = R.id.txt_CarrierTypeName;
      TextView txtCarrierTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtCarrierTypeName == null) {
        break missingId;
      }

      id = R.id.txt_CheckNumber;
      TextView txtCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckNumber == null) {
        break missingId;
      }

      id = R.id.txt_DonationName;
      TextView txtDonationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDonationName == null) {
        break missingId;
      }

      id = R.id.txt_DonationType;
      TextView txtDonationType = ViewBindings.findChildViewById(rootView, id);
      if (txtDonationType == null) {
        break missingId;
      }

      id = R.id.txt_InvoiceDate;
      TextView txtInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDate == null) {
        break missingId;
      }

      id = R.id.txt_InvoiceMemberName;
      TextView txtInvoiceMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMemberName == null) {
        break missingId;
      }

      id = R.id.txt_InvoiceNo;
      TextView txtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNo == null) {
        break missingId;
      }

      id = R.id.txtPrizeTypeName;
      TextView txtPrizeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeTypeName == null) {
        break missingId;
      }

      id = R.id.txt_SellerVatNo;
      TextView txtSellerVatNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSellerVatNo == null) {
        break missingId;
      }

      // R.id.vTopShadow is also used by the other screen layouts' bindings. IDs are per view tree,
      // so each binding resolves its own view.
      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, yielding the same object as
      // rootContainer.
      return new SalesorderInvoiceDetailFragBinding((ConstraintLayout) rootView, llDonationGroup,
          rootContainer, scrollView, textView37, textView46, textView48, textView49, textView50,
          textView51, textView53, textView54, textView56, textView57, textView58, txtCarrierNo,
          txtCarrierTypeName, txtCheckNumber, txtDonationName, txtDonationType, txtInvoiceDate,
          txtInvoiceMemberName, txtInvoiceNo, txtPrizeTypeName, txtSellerVatNo, topShadow);
    }
    // The label and this local share the name missingId legally, since Java labels and variables
    // are separate namespaces. getResourceName yields the package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here gives one exception naming the missing ID, instead of a later failure at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
