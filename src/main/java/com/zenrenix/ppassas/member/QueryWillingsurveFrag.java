/*
 * Lists the surveys open to the logged-in member's position. The list is requested when the view
 * is created and each time the fragment is shown again, and the answer fills the adapter. After a
 * load, a hint dialog appears while the host DefaultA's joinEnabledFlag is set. Hiding the
 * fragment clears that flag, so later loads show no hint until it is set again.
 */
package com.zenrenix.ppassas.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryWillingSurveFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.ModelRecycleViewDivider;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.QueryWillingsurveViewModel;

public class QueryWillingsurveFrag extends BaseFrag {
    private QueryWillingSurveFragBinding binding = null;
    private QueryWillingsurveViewModel viewModel = null;
    private QueryWillingsurveAAdapter adapter;

    /**
     * Queries by the position from memberBean but passes the member ID from DefaultA.memberId.
     */
    private void loadData() {
        // This passes only when both memberBean and memberId are set, since the next lines read
        // memberBean.
        if (!WEUserManager.isLoggedIn() ||
                (DefaultA.memberBean == null || TextUtils.isEmpty(DefaultA.memberId))) {
            //未登錄
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.app_not_login))
                    .create()
                    .show();
            return;
        }

        String position = DefaultA.memberBean.getPosition();
        String memberID = DefaultA.memberId;
        viewModel.queryWillingsurveByPosition(position, memberID);
    }

    private void setupRecycler() {
        binding.willingsurveRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Draws the list_divider drawable between rows.
        binding.willingsurveRecyclerView.addItemDecoration(new ModelRecycleViewDivider(getSafeContext(), LinearLayoutManager.VERTICAL, R.drawable.list_divider));
        adapter = new QueryWillingsurveAAdapter(getSafeContext());
        binding.willingsurveRecyclerView.setAdapter(adapter);
    }

    private void onListLoaded(BaseListResponse list) {
        // Shows the error when the call failed or gave no list.
        if (!list.isSuccess()||list.getDataList()==null) {//返回結果異常
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(list.getResultDesc())
                    .create()
                    .show();
            return;
        }

        // Only a successful answer with a list replaces the rows, and only then can the hint
        // dialog show.
        adapter.setItems(list.getDataList());
        showEmptyTip();
    }

    private void setupViews() {
        setupRecycler();
        loadData();
    }

    /**
     * Runs only when the host is a DefaultA with joinEnabledFlag set. An empty list shows the
     * no-data tip in black without a title; otherwise the survey-only note shows in blue with its
     * title.
     */
    private void showEmptyTip() {
        if (!(getSafeContext() instanceof DefaultA) || !((DefaultA) getSafeContext()).joinEnabledFlag) return;
        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.SYSTEM_HINT)
                .setMessage(adapter.getItemCount() == 0 ?
                        MyApplication.getInstance().getString(R.string.QueryWillingsurveA_No_Data_Tip) :
                        MyApplication.getInstance().getString(R.string.only_for_survey)
                )
                .setTextColor(adapter.getItemCount() == 0 ? Color.BLACK : Color.BLUE)
                .setTitleVisible(adapter.getItemCount() != 0)
                .create()
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer follows the view lifecycle, and setupViews makes the first request after it
        // is registered.
        binding = QueryWillingSurveFragBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(QueryWillingsurveViewModel.class);
        viewModel.getWillingsurveByPositionResult().observe(getViewLifecycleOwner(), list -> onListLoaded((BaseListResponse) list));
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: reload the list. Hidden: clear the host's flag so the hint does not show on
        // later loads.
        if (!hidden) {
            loadData();
        } else {
            if (getSafeContext() instanceof DefaultA) {
                ((DefaultA) getSafeContext()).joinEnabledFlag = false;
            }
        }
    }

}
