/*
 * Lists news items under a category spinner whose first entry stands for all categories.
 * onCreateView gets a FastNewsViewModel, observes its news and category results, reads an optional
 * WNO argument, requests the first load, then wires the RecyclerView and the spinner. A successful
 * news result replaces AppDefine.newsList and the adapter, and when a WNO was given, that item's
 * detail opens once. The detail page reads categoryId from here when it has to reload the list
 * itself.
 */
package com.zenrenix.ppassas.fast_news;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.NewsBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.FastNewsFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.viewModel.FastNewsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * News list page; stores the loaded list in AppDefine.newsList, which the detail page reads by
 * index.
 */
public class FastNewsFrag extends BaseFrag {
    private FastNewsFragBinding binding = null;
    private FastNewsFragAdapter adapter = null;
    /**
     * Category chosen in the spinner, empty for all news; read by FastNewsDetailFrag.loadNews.
     */
    public String categoryId = "";
    /**
     * Item number to open automatically; cleared after the first match so it opens only once.
     */
    public String wNo = "";
    private FastNewsViewModel viewModel = null;

    /**
     * First load with a fixed code; results arrive through the LiveData observers set in
     * onCreateView.
     */
    private void loadData() {
        viewModel.loadNewsByCode( "MessagePhone");
    }

    private void filterByCategory(String categoryId) {
        viewModel.loadMessagesByType(categoryId);
    }

    //  新聞列表
    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getSafeContext());
        binding.rvNews.setLayoutManager(lm);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getSafeContext(),  // 取得當前的 Context
                1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.light_gray))
        );
        itemDecoration.setDividerHeight(2);
        binding.rvNews.addItemDecoration(itemDecoration);
    }

    /**
     * A result of "onFailed" keeps the existing shared list and shows it with a new adapter that
     * is not stored in the field, so selectByWNo does not run. Any other non-null result replaces
     * the shared list. The empty message shows whenever the shared list is null or empty,
     * including after a null response.
     */
    private void onNewsLoaded(BaseListResponse<NewsBean> response) {
        if (response != null && TextUtils.equals(response.getResult(), "onFailed")) {
            FastNewsFragAdapter adapter = new FastNewsFragAdapter(getSafeContext(), AppDefine.newsList, -1);
            binding.rvNews.setAdapter(adapter);
        } else if (response != null) {
            AppDefine.newsList = response.getDataList();
            adapter = new FastNewsFragAdapter(getSafeContext(), AppDefine.newsList, -1);
            binding.rvNews.setAdapter(adapter);
            selectByWNo();
        }
        binding.noResultMsgView.setVisibility(AppDefine.newsList == null || AppDefine.newsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts an all-news entry with an empty code id first, then the returned categories if any;
     * choosing index 0 therefore filters with an empty id.
     */
    private void onCategoriesLoaded(BaseListResponse<CodeTypeBean> response) {
        List<CodeTypeBean> list = new ArrayList<>();
        CodeTypeBean x = new CodeTypeBean();
        x.setCodeId("");
        x.setCodeName(getResources().getString(R.string.FastNews_AllNews));
        list.add(x);

        if (response != null && response.getDataList() != null) {
            list.addAll(response.getDataList());
        }

        binding.spNewType.setAdapter(new FastNewsFragSpinnerAdapter(getSafeContext(), list));
        binding.spNewType.setBackground(null);
    }

    /**
     * Linear search of the adapter's items for a matching WNo; since the adapter is built on
     * AppDefine.newsList, the index found also indexes that list for the detail page.
     */
    private void selectByWNo() {
        if (!TextUtils.isEmpty(wNo)) {
            List<NewsBean> list = adapter.getItems();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if ( list.get(i).getWNo().equals(wNo)) {
                        adapter.openDetail(i);
                        wNo = "";
                        break;
                    }
                }
            }
        }
    }

    /**
     * Also sets up the RecyclerView; a selection stores the category id in the field before asking
     * the view model to reload by type.
     */
    private void setupSpinner() {
        setupRecyclerView();
            // 下拉選單
            binding.spNewType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    FastNewsFragSpinnerAdapter adapter = (FastNewsFragSpinnerAdapter) binding.spNewType.getAdapter();
                    String categoryId = adapter.getCodeType(position).getCodeId();
                    FastNewsFrag.this.categoryId = categoryId;
                    filterByCategory(categoryId);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FastNewsFragBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(FastNewsViewModel.class);
        viewModel.getMessageTypeNews().observe(getViewLifecycleOwner(), it -> onNewsLoaded ((BaseListResponse<NewsBean>) it));
        viewModel.getCodeTypeNews().observe(getViewLifecycleOwner(), it -> onCategoriesLoaded((BaseListResponse<CodeTypeBean>) it));
        // 記錄是否有傳來的資料值
        if (getArguments() != null) {
            wNo = getArguments().getString("WNO");
        }
        loadData();
        // 設置下拉選單
        setupSpinner();
        return binding.getRoot();
    }

    /**
     * When the page is shown again and items are loaded, a WNO set meanwhile is opened before
     * scrolling to the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
           binding.rvNews.scrollTo(0,0);
        } else {
            if (adapter != null && adapter.getItems() != null) {
                selectByWNo();
                binding.rvNews.scrollTo(0,0);
            }
        }
    }
}
