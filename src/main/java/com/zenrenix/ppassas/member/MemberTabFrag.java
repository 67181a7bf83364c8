/*
 * Builds the member-centre tab. It inflates the binding, connects three ViewModel results to the
 * member summary, the menu list and the maintenance banner, and starts the three queries plus an
 * unread-count read through reload. The static loginPending flag decides, each time the tab is
 * shown, whether to reload everything or only refresh the push count. The adapter holds menuItems
 * by reference, so the list is changed in place and the adapter is then notified.
 */
package com.zenrenix.ppassas.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.GetMenuCategoryBean;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.ppassas.databinding.MembercenterFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.viewModel.MemberTabViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The member centre: the member's summary, the maintenance notice and the menu rows the server
 * configures for the member centre. Each row opens its screen through onMessage
 * (MemberTabFragAdapter).
 */
public class MemberTabFrag extends BaseFrag {
    /** The member-centre group of GetMenuCategory. */
    static final String MENU_CATEGORY = "M";
    /**
     * Set after a login or a logout (WEUserManager.refreshViews), so the next time the tab shows it
     * loads the member and the menu again.
     */
    public static boolean loginPending = true;

    /**
     * This is null until onCreateView runs. onHiddenChanged checks it, so a show that arrives
     * before the view exists does nothing.
     */
    private MembercenterFragBinding binding;
    private MemberTabViewModel viewModel;
    /**
     * This is the same list instance the adapter holds. showMenu clears and refills it rather than
     * replacing it.
     */
    private final List<GetMenuCategoryBean.ListsBean> menuItems = new ArrayList<>();
    private MemberTabFragAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MembercenterFragBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(MemberTabViewModel.class);
        // The observers are bound to getViewLifecycleOwner, so they stop with the view. Each cast
        // expects its LiveData to carry that bean type, and a different type throws
        // ClassCastException.
        viewModel.getMemberInfoResult().observe(getViewLifecycleOwner(), bean -> showMember((QueryMemberBean) bean));
        viewModel.getTabContentResult().observe(getViewLifecycleOwner(), bean -> showMenu((GetMenuCategoryBean) bean));
        viewModel.getMemberTabsResult().observe(getViewLifecycleOwner(), response -> showMaintainMessage((BaseListResponse) response));

        adapter = new MemberTabFragAdapter(getSafeContext(), menuItems);
        binding.lvMemberTab.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        binding.lvMemberTab.setAdapter(adapter);
        binding.txtLogout.setOnClickListener(v -> WEUserManager.logoutToHome(getSafeContext()));
        // The first creation always loads, whatever loginPending says, and reload then clears the
        // flag.
        reload();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab does nothing; only becoming visible leads to a reload or a refresh.
        if (hidden || binding == null) return;
        // After a login or logout everything reloads. Otherwise only the push count is read again,
        // since messages may have arrived while the tab was hidden.
        if (loginPending) {
            reload();
        } else {
            subscribeUnreadCount();
        }
    }

    private void reload() {
        // The flag is cleared before the queries start. If it is set again during loading, the
        // next show still reloads.
        loginPending = false;
        viewModel.queryMemberInfo(DefaultA.memberId, "MemberTab");
        viewModel.queryTabContent(MENU_CATEGORY);
        viewModel.queryMemberTabs();
        subscribeUnreadCount();
    }

    /** Reads the unread push-message count and shows it on the push-message row. */
    public void subscribeUnreadCount() {
        // The count is posted to the UI thread before the adapter is touched. It is dropped if the
        // fragment is no longer attached to an activity.
        RoomHelper.Companion.getInstance().getUnreadCount().subscribe(new RxSingleObserver<Integer>() {
            @Override
            protected void onValue(Integer count) {
                if (isAdded() && getActivity() != null) {
                    requireActivity().runOnUiThread(() -> adapter.updatePushCount(count));
                }
            }
        });
    }

    private void showMember(QueryMemberBean bean) {
        // "1" is the success result. Any other result, or a null bean, leaves the previous values
        // on screen.
        if (bean == null || !TextUtils.equals(bean.getResult(), "1")) return;
        binding.txtMemberName.setText(bean.getMemberName());
        binding.txtMemberID.setText(bean.getMemberID());
        binding.txtRecommendName.setText(bean.getRecommendMemberName());
        binding.txtMemberMaturityDate.setText(bean.getMaturityDate());
        binding.txtDivisionClgDate.setText(bean.getDivisionClgDate());
        binding.txtPositionName.setText(bean.getPositionName());
    }

    private void showMenu(GetMenuCategoryBean bean) {
        // The list is cleared first, so a failed or empty response empties the menu instead of
        // keeping the old rows.
        menuItems.clear();
        if (bean != null && TextUtils.equals(bean.getResult(), "1") && bean.getLists() != null) {
            menuItems.addAll(bean.getLists());
        }
        adapter.notifyDataSetChanged();
    }

    private void showMaintainMessage(BaseListResponse response) {
        // Joins the content of the released notices with spaces. Two released items "A" and "B"
        // give "A B ", which is trimmed to "A B". With no released item the banner is hidden.
        StringBuilder message = new StringBuilder();
        if (response != null && TextUtils.equals(response.getResult(), "1") && response.getDataList() != null) {
            for (Object item : response.getDataList()) {
                MaintainMessageBean bean = (MaintainMessageBean) item;
                if ("Y".equals(bean.getIsRelease())) message.append(bean.getContent()).append(' ');
            }
        }
        binding.txtMaintainMessage.setVisibility(message.length() > 0 ? View.VISIBLE : View.GONE);
        binding.txtMaintainMessage.setText(message.toString().trim());
    }
}
