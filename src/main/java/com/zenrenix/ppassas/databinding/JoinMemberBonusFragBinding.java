/*
 * Wraps the views of the join_member_bonus_frag layout in typed final fields so callers reach them
 * without their own id lookups. A caller either calls inflate, which inflates the layout and hands
 * the result to bind, or passes an already inflated root to bind directly. bind checks each
 * required child id in a fixed order, takes the root itself as the ScrollView, and passes every
 * view to the private constructor. The first id not found stops construction with a
 * NullPointerException that names it. A built instance only holds references, and getRoot returns
 * the root ScrollView.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomWebView;
import tool.common.jtool.SAutoBgButton;

/**
 * Every field is final and set once, so an instance always points at the views of the one
 * inflation it was built from; a fresh inflation needs a fresh binding.
 */
public final class JoinMemberBonusFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText EdBankName;

  @NonNull
  public final AppCompatEditText EdBranchName;

  @NonNull
  public final EditText aaaaa;

  @NonNull
  public final SAutoBgButton btnBackStep;

  @NonNull
  public final SAutoBgButton btnNextStep;

  @NonNull
  public final SAutoBgButton btnPassbook;

  /**
   * Declared as a plain TextView, so only TextView members are reachable through this field
   * without a cast.
   */
  @NonNull
  public final TextView etAccountName;

  @NonNull
  public final AppCompatEditText etBankAccount;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final LinearLayout llRegulation;

  /**
   * Never looked up by id: bind passes the cast root here, so this field, rootView and getRoot all
   * refer to the same ScrollView.
   */
  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final AppCompatSpinner spBankName;

  @NonNull
  public final SearchableSpinner spBranchName;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final CustomWebView wvRegulation;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor just stores the references.
   */
  private JoinMemberBonusFragBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText EdBankName, @NonNull AppCompatEditText EdBranchName,
      @NonNull EditText aaaaa, @NonNull SAutoBgButton btnBackStep, @NonNull SAutoBgButton btnNextStep,
      @NonNull SAutoBgButton btnPassbook, @NonNull TextView etAccountName,
      @NonNull AppCompatEditText etBankAccount, @NonNull ImageView ivBank,
      @NonNull LinearLayout llRegulation, @NonNull ScrollView mainScrollView,
      @NonNull AppCompatSpinner spBankName, @NonNull SearchableSpinner spBranchName,
      @NonNull TextView tvAccountName, @NonNull TextView tvBankAccount,
      @NonNull TextView tvBankName, @NonNull TextView tvBranchName, @NonNull TextView tvPageTitle,
      @NonNull CustomWebView wvRegulation) {
    this.rootView = rootView;
    this.EdBankName = EdBankName;
    this.EdBranchName = EdBranchName;
    this.aaaaa = aaaaa;
    this.btnBackStep = btnBackStep;
    this.btnNextStep = btnNextStep;
    this.btnPassbook = btnPassbook;
    this.etAccountName = etAccountName;
    this.etBankAccount = etBankAccount;
    this.ivBank = ivBank;
    this.llRegulation = llRegulation;
    this.mainScrollView = mainScrollView;
    this.spBankName = spBankName;
    this.spBranchName = spBranchName;
    this.tvAccountName = tvAccountName;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvPageTitle = tvPageTitle;
    this.wvRegulation = wvRegulation;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, which holds because bind casts the
   * root before building the instance.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the view by hand afterwards, while parent, if
   * given, still supplies layout params during inflation. When attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static JoinMemberBonusFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_member_bonus_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMemberBonusFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each search, so a break leaves it holding exactly the failing id, and
    // no later view is searched; with both EdBankName and wvRegulation absent, only EdBankName is
    // reported.
    missingId: {
      id = R.id.EdBankName;
      AppCompatEditText EdBankName = ViewBindings.findChildViewById(rootView, id);
      if (EdBankName == null) {
        break missingId;
      }

      id = R.id.EdBranchName;
      AppCompatEditText EdBranchName = ViewBindings.findChildViewById(rootView, id);
      if (EdBranchName == null) {
        break missingId;
      }

      id = R.id.aaaaa;
      EditText aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }

      id = R.id.btnBackStep;
      SAutoBgButton btnBackStep = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStep == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      SAutoBgButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btnPassbook;
      SAutoBgButton btnPassbook = ViewBindings.findChildViewById(rootView, id);
      if (btnPassbook == null) {
        break missingId;
      }

      id = R.id.etAccountName;
      TextView etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      AppCompatEditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.ivBank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.llRegulation;
      LinearLayout llRegulation = ViewBindings.findChildViewById(rootView, id);
      if (llRegulation == null) {
        break missingId;
      }

      // Cast instead of searched, since findChildViewById looks only below the root; a root of any
      // other type throws ClassCastException here, before the remaining lookups run.
      ScrollView mainScrollView = (ScrollView) rootView;

      id = R.id.spBankName;
      AppCompatSpinner spBankName = ViewBindings.findChildViewById(rootView, id);
      if (spBankName == null) {
        break missingId;
      }

      id = R.id.spBranchName;
      SearchableSpinner spBranchName = ViewBindings.findChildViewById(rootView, id);
      if (spBranchName == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.wvRegulation;
      CustomWebView wvRegulation = ViewBindings.findChildViewById(rootView, id);
      if (wvRegulation == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed.
      return new JoinMemberBonusFragBinding((ScrollView) rootView, EdBankName, EdBranchName, aaaaa,
          btnBackStep, btnNextStep, btnPassbook, etAccountName, etBankAccount, ivBank, llRegulation,
          mainScrollView, spBankName, spBranchName, tvAccountName, tvBankAccount, tvBankName,
          tvBranchName, tvPageTitle, wvRegulation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in, for example, id/spBranchName rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
