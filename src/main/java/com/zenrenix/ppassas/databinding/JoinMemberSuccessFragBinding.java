/*
 * Holds direct references to the widgets of the join-member success layout so callers can read and
 * update them without repeated lookups. A caller either calls inflate, which builds the tree and
 * hands it to bind, or passes an existing tree straight to bind. bind looks up each required child
 * by resource id in a fixed order and throws on the first one that is absent, so it never returns
 * a partly filled binding. The root view itself also serves as the scrollView field.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * views of the one tree it was built from.
 */
public final class JoinMemberSuccessFragBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the same object that is stored in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SAutoBgButton btnHome;

  @NonNull
  public final LinearLayout llShipmentPickUp;

  @NonNull
  public final LinearLayout llShipmentType;

  /**
   * Not looked up by id: bind casts the root to ScrollView and stores it here, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvJoinBagShipment;

  @NonNull
  public final TextView tvJoinBagShipmentTitle;

  @NonNull
  public final TextView tvJoinMemberId;

  @NonNull
  public final TextView tvJoinMemberIdTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvRecommendId;

  @NonNull
  public final TextView tvRecommendIdTitle;

  @NonNull
  public final TextView tvShipmentDelivery;

  /**
   * Typed ImageView rather than TextView, so only image setters apply; tvShipmentPickUpQRCode is
   * typed the same way.
   */
  @NonNull
  public final ImageView tvShipmentPickUpBarCode;

  @NonNull
  public final TextView tvShipmentPickUpNotice;

  @NonNull
  public final ImageView tvShipmentPickUpQRCode;

  @NonNull
  public final TextView tvShipmentPickUpTitle;

  @NonNull
  public final CustomWebView2 wvRegulation;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * constructor stores the values and does no checks of its own.
   */
  private JoinMemberSuccessFragBinding(@NonNull ScrollView rootView, @NonNull SAutoBgButton btnHome,
      @NonNull LinearLayout llShipmentPickUp, @NonNull LinearLayout llShipmentType,
      @NonNull ScrollView scrollView, @NonNull TextView tvJoinBagShipment,
      @NonNull TextView tvJoinBagShipmentTitle, @NonNull TextView tvJoinMemberId,
      @NonNull TextView tvJoinMemberIdTitle, @NonNull TextView tvPageTitle,
      @NonNull TextView tvRecommendId, @NonNull TextView tvRecommendIdTitle,
      @NonNull TextView tvShipmentDelivery, @NonNull ImageView tvShipmentPickUpBarCode,
      @NonNull TextView tvShipmentPickUpNotice, @NonNull ImageView tvShipmentPickUpQRCode,
      @NonNull TextView tvShipmentPickUpTitle, @NonNull CustomWebView2 wvRegulation) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.llShipmentPickUp = llShipmentPickUp;
    this.llShipmentType = llShipmentType;
    this.scrollView = scrollView;
    this.tvJoinBagShipment = tvJoinBagShipment;
    this.tvJoinBagShipmentTitle = tvJoinBagShipmentTitle;
    this.tvJoinMemberId = tvJoinMemberId;
    this.tvJoinMemberIdTitle = tvJoinMemberIdTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvRecommendId = tvRecommendId;
    this.tvRecommendIdTitle = tvRecommendIdTitle;
    this.tvShipmentDelivery = tvShipmentDelivery;
    this.tvShipmentPickUpBarCode = tvShipmentPickUpBarCode;
    this.tvShipmentPickUpNotice = tvShipmentPickUpNotice;
    this.tvShipmentPickUpQRCode = tvShipmentPickUpQRCode;
    this.tvShipmentPickUpTitle = tvShipmentPickUpTitle;
    this.wvRegulation = wvRegulation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMemberSuccessFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it. A true attachToParent then adds the root by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.join_member_success_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a child is missing and bind throws, the root
    // is already in parent.
    return bind(root);
  }

  @NonNull
  public static JoinMemberSuccessFragBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the throw below while id still holds the
    // resource being sought; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnHome;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when no view has this id. The target type is inferred from the
      // variable, so a view of another class fails with ClassCastException instead.
      SAutoBgButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.llShipmentPickUp;
      LinearLayout llShipmentPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llShipmentPickUp == null) {
        break missingId;
      }

      id = R.id.llShipmentType;
      LinearLayout llShipmentType = ViewBindings.findChildViewById(rootView, id);
      if (llShipmentType == null) {
        break missingId;
      }

      // The root itself is the ScrollView, so it is cast rather than searched for. If the layout's
      // root is another class, this throws ClassCastException, not the missing-view error, and
      // only after the first three lookups have passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvJoinBagShipment;
      TextView tvJoinBagShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinBagShipment == null) {
        break missingId;
      }

      id = R.id.tvJoinBagShipmentTitle;
      TextView tvJoinBagShipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinBagShipmentTitle == null) {
        break missingId;
      }

      id = R.id.tvJoinMemberId;
      TextView tvJoinMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMemberId == null) {
        break missingId;
      }

      id = R.id.tvJoinMemberIdTitle;
      TextView tvJoinMemberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMemberIdTitle == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendId;
      TextView tvRecommendId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendId == null) {
        break missingId;
      }

      id = R.id.tvRecommendIdTitle;
      TextView tvRecommendIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendIdTitle == null) {
        break missingId;
      }

      id = R.id.tvShipmentDelivery;
      TextView tvShipmentDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentDelivery == null) {
        break missingId;
      }

      id = R.id.tvShipmentPickUpBarCode;
      ImageView tvShipmentPickUpBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPickUpBarCode == null) {
        break missingId;
      }

      id = R.id.tvShipmentPickUpNotice;
      TextView tvShipmentPickUpNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPickUpNotice == null) {
        break missingId;
      }

      id = R.id.tvShipmentPickUpQRCode;
      ImageView tvShipmentPickUpQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPickUpQRCode == null) {
        break missingId;
      }

      id = R.id.tvShipmentPickUpTitle;
      TextView tvShipmentPickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPickUpTitle == null) {
        break missingId;
      }

      id = R.id.wvRegulation;
      CustomWebView2 wvRegulation = ViewBindings.findChildViewById(rootView, id);
      if (wvRegulation == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, which gives the same object as
      // scrollView.
      return new JoinMemberSuccessFragBinding((ScrollView) rootView, btnHome, llShipmentPickUp,
          llShipmentType, scrollView, tvJoinBagShipment, tvJoinBagShipmentTitle, tvJoinMemberId,
          tvJoinMemberIdTitle, tvPageTitle, tvRecommendId, tvRecommendIdTitle, tvShipmentDelivery,
          tvShipmentPickUpBarCode, tvShipmentPickUpNotice, tvShipmentPickUpQRCode,
          tvShipmentPickUpTitle, wvRegulation);
    }
    // getResourceName returns the full package:type/entry form, so a missing btnHome gives
    // "Missing required view with ID: com.zenrenix.ppassas:id/btnHome".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is reported; the later ids are not checked in that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
