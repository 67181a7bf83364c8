/*
 * Shows the checkout-complete screen. Its one wired button, sBtnQuery, passes the MemberTabFrag
 * class name and the context to the inherited callBack. The lifecycle overrides add nothing beyond
 * calling super.
 */
package com.zenrenix.ppassas.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutCompleteResultBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.member.MemberTabFrag;

public class CheckOutCompleteResult extends BaseFrag implements View.OnClickListener {
    private CheckOutCompleteResultBinding binding=null;

    private void initClickListeners() {
        binding.sBtnQuery.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container, because the fragment
        // framework attaches the returned root. initClickListeners reads binding, so it must run
        // after this line.
        binding = CheckOutCompleteResultBinding.inflate(inflater, container, false);
        initClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sBtnQuery) {
            // Any other clicked id is ignored. Only the query button forwards a page name.
            callBack.onMessage(MemberTabFrag.class.getName(), getSafeContext());
        }

    }
}
