/*
 * Wraps an existing view tree whose top-level view is a ConstraintLayout holding a set of
 * AppCompatEditText inputs, labels, guidelines and a NestedScrollView. The static bind method
 * looks up each required child by id under the given root and builds an instance only when all are
 * present, so every public field of a constructed object is non-null. The root is not looked up
 * but cast, and stored both as the value of getRoot and as the public parent field. The class
 * offers only bind, so the caller inflates the view tree first and passes its root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and assigned only by the private constructor.
 */
public final class ModifyBankFragBinding implements ViewBinding {
    /**
     * Same object as parent; both come from the single cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClear;

    /**
     * Each of the five AppCompatEditText fields needs that class, or a subclass, in the layout for
     * its id, otherwise the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etBankAccount;

    @NonNull
    public final AppCompatEditText etBankAccountName;

    @NonNull
    public final AppCompatEditText etBankNo;

    @NonNull
    public final AppCompatEditText etBonusRemitachBankno;

    @NonNull
    public final AppCompatEditText etUpdateTime;

    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final Guideline guideline8;

    /**
     * Not a child lookup: this is the root view itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parent;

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
    public final TextView textView34;

    @NonNull
    public final TextView txtAccountNotice;

    @NonNull
    public final View vTopShadow;

    /**
     * Private so that instances exist only after bind has found every argument; each argument is
     * copied into the field of the same name.
     */
    private ModifyBankFragBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear, @NonNull AppCompatEditText etBankAccount, @NonNull AppCompatEditText etBankAccountName, @NonNull AppCompatEditText etBankNo, @NonNull AppCompatEditText etBonusRemitachBankno, @NonNull AppCompatEditText etUpdateTime, @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ConstraintLayout parent, @NonNull NestedScrollView scrollview, @NonNull TextView textView25, @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView txtAccountNotice, @NonNull View vTopShadow) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.etBankAccount = etBankAccount;
        this.etBankAccountName = etBankAccountName;
        this.etBankNo = etBankNo;
        this.etBonusRemitachBankno = etBonusRemitachBankno;
        this.etUpdateTime = etUpdateTime;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.parent = parent;
        this.scrollview = scrollview;
        this.textView25 = textView25;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.txtAccountNotice = txtAccountNotice;
        this.vTopShadow = vTopShadow;
    }

    /**
     * Returns the ConstraintLayout type rather than plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the top-level ConstraintLayout of the expected layout, since the cast below
     * throws ClassCastException otherwise, and only its descendants are searched for the ids.
     */
    @NonNull
    public static ModifyBankFragBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this block to the throw below with id still set to the
        // failing id; only a pass where every lookup succeeds reaches the return.
        missingId: {
            id = R.id.btnClear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.et_bank_account;
            AppCompatEditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (etBankAccount == null) {
                break missingId;
            }

            id = R.id.et_bank_account_name;
            AppCompatEditText etBankAccountName = ViewBindings.findChildViewById(rootView, id);
            if (etBankAccountName == null) {
                break missingId;
            }

            id = R.id.et_bank_no;
            AppCompatEditText etBankNo = ViewBindings.findChildViewById(rootView, id);
            if (etBankNo == null) {
                break missingId;
            }

            id = R.id.et_bonus_remitach_bankno;
            AppCompatEditText etBonusRemitachBankno = ViewBindings.findChildViewById(rootView, id);
            if (etBonusRemitachBankno == null) {
                break missingId;
            }

            id = R.id.et_update_time;
            AppCompatEditText etUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (etUpdateTime == null) {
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

            // The root is taken by cast, not by id, so this step never reaches the missing-id
            // path.
            ConstraintLayout parent = (ConstraintLayout) rootView;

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

            id = R.id.textView34;
            TextView textView34 = ViewBindings.findChildViewById(rootView, id);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.txtAccountNotice;
            TextView txtAccountNotice = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountNotice == null) {
                break missingId;
            }

            // The last required lookup; the message names vTopShadow only when every earlier
            // lookup succeeded, because the checks run in this fixed order.
            id = R.id.vTopShadow;
            View vTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (vTopShadow == null) {
                break missingId;
            }

            // parent is passed twice, once as the root for getRoot and once as the public parent
            // field.
            return new ModifyBankFragBinding(parent, btnClear, etBankAccount,
                    etBankAccountName, etBankNo, etBonusRemitachBankno, etUpdateTime, guideline7,
                    guideline8, parent, scrollview, textView25, textView30, textView31, textView32,
                    textView33, textView34, txtAccountNotice, vTopShadow);
        }
        // id holds the failing lookup's id, so the name comes out as package:type/entry, for
        // example com.zenrenix.ppassas:id/et_bank_no when that input is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing view; others further down the sequence show up only after
        // it is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
