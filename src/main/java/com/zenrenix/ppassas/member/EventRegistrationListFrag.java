/*
 * Shows the market activities that match a year and a condition code, and opens one activity's
 * detail when its row is tapped. The search page writes the two static filter fields before
 * switching here, and loadList sends them to the server when the view is created and each time the
 * fragment is shown again. Fetched beans are copied into the items list that the adapter wraps,
 * and either the recycler or the empty text is shown. A tapped row fetches its detail, hands it to
 * the detail and finish pages through their static fields, and asks the host to switch to the
 * detail page.
 */
package com.zenrenix.ppassas.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.QueryMarketActivityBean;
import com.zenrenix.model.QueryMarketActivityDetailBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.ModelRecycleViewDivider;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventRegistrationListFrag extends BaseFrag {
    /**
     * Filter values read by every loadList call; they are static so another page can set them
     * before this one is shown.
     */
    public static String selectedYear = "";
    public static String selectedCodeId = "";
    private View rootView;
    private RecyclerView recyclerView;
    private EventRegistrationListAdapter adapter;
    private TextView emptyView;
    /**
     * The adapter is built over this list in setupRecyclerView, and loadList clears and refills it
     * in place before notifying the adapter.
     */
    private List<QueryMarketActivityBean> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.event_registration_list, container, false);
        initViews();
        setupContent();
        return rootView;
    }

    //查詢活動
    private void loadList() {
        // Without a login only a notice is shown and no request is made, so whatever the list
        // showed before stays on screen.
        if (!WEUserManager.isLoggedIn()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE_ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.app_not_login))
                    .create()
                    .show();
            return;
        }
        ApiClient.getInstance().getQueryMarketActivity(selectedYear, selectedCodeId)
                .subscribe(new ApiObserver<BaseListResponse<QueryMarketActivityBean>>() {
                    @Override
                    protected void onFailed(int responseCode, String atcSN) {
                        super.onFailed(responseCode, atcSN);

                    }

                    @Override
                    protected void onSuccess(BaseListResponse<QueryMarketActivityBean> response) {
                        // A server error shows its description, but the row check below still runs
                        // on the same response.
                        if (!response.isSuccess()) {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE_ERROR)
                                    .setMessage(response.getResultDesc())
                                    .create()
                                    .show();
                        }
                        // Returned rows replace the whole list, e.g. three earlier items and two
                        // returned leave two; an empty result keeps the old items in memory but
                        // hides them behind the empty text.
                        if (!response.getDataList().isEmpty()) {
                            items.clear();
                            items.addAll(response.getDataList());
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void openDetail(QueryMarketActivityBean data) {
        if (!WEUserManager.isLoggedIn()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE_ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.app_not_login))
                    .create()
                    .show();
            return;
        }
        // The member id from the shared member bean and the tapped row's activity number together
        // select this member's view of the activity.
        String memberID = DefaultA.memberBean.getMemberID();
        ApiClient.getInstance().getQueryMarketActivityDetail(memberID, data.getMarketActivityNo())
                .subscribe(new ApiObserver<QueryMarketActivityDetailBean>() {
                    @Override
                    protected void onFailed(int responseCode, String atcSN) {
                        super.onFailed(responseCode, atcSN);
                    }

                    @Override
                    protected void onSuccess(QueryMarketActivityDetailBean response) {
                        if (!response.isSuccess()) {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE_ERROR)
                                    .setMessage(response.getResultDesc())
                                    .create()
                                    .show();
                        } else {
                            // Both pages get the same response object, so a later change through
                            // one field, such as the apply number set after sign-up, is seen
                            // through the other.
                            EventRegistrationDetailFrag.activityDetail = response;
                            EventRegistrationFinishFrag.activityDetail = response;
                            // The host does the switch, keyed by the detail page's class name.
                            callBack.onMessage(EventRegistrationDetailFrag.class.getName(), getSafeContext());
                        }
                    }
                });
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.rvEventRegistration);
        emptyView = rootView.findViewById(R.id.txt_Event_empty);
        // The page starts in the empty state until loadList has rows to show.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void setupContent() {
        // The adapter has to exist before loadList, because the success callback calls
        // notifyDataSetChanged on it.
        setupRecyclerView();
        loadList();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new ModelRecycleViewDivider(getSafeContext(),
                LinearLayoutManager.VERTICAL, R.drawable.list_divider
        ));
        adapter = new EventRegistrationListAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            onItemChildClick(adapter, itemView, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
        // Only child clicks on the view with id itemView lead to openDetail; any other child id is
        // ignored.
        QueryMarketActivityBean item = (QueryMarketActivityBean) adapter.getItem(position);
        int itemId = itemView.getId();
        if (itemId == R.id.itemView) {
            openDetail(item);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on show picks up filter values the search page changed while this page was
        // hidden.
        if (!hidden) {
            loadList();
        }
    }
}
