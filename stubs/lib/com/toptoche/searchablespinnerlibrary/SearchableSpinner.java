/*
 * Tapping it shows the plain spinner dropdown, not the library's searchable list dialog.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Stand-in for SearchableSpinner of the searchablespinnerlibrary (not served by the registry): the
 * app only binds it (JoinMemberBonusFragBinding.spBranchName) and uses it as a plain spinner, so it
 * is an AppCompatSpinner.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
