/*
 * Shows a product-browsing screen made of a category spinner, the selected category's picture and
 * a two-column product grid. On view creation it reads the optional category and series arguments,
 * wires the spinner and grid, and subscribes to two view-model results. It then asks for the
 * categories under mCurrentCategory. When categories arrive they are filtered and put into the
 * spinner, and a selection is made. A spinner selection asks the view model to search products for
 * that category's code, and each search result fills the grid and reloads the picture. Becoming
 * visible again repeats the category query.
 */
package com.zenrenix.ppassas.productBrowse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.ProductBean;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.model.ProductListResponse;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.ProductCategoryFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.viewModel.ProductViewModel;

import stream.ListStream;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * 商品瀏覽主頁面
 */
public class ProductCategoryFrag extends BaseFrag {
    /**
     * Set in onCreateView; every other method dereferences it and assumes the view exists.
     */
    private ProductCategoryFragBinding binding = null;
    /**
     * mCurrentCategory is the parent passed to queryCategoryProducts. A non-empty mCurrentSeries
     * names a category code to preselect once; it is cleared as soon as it is used.
     */
    public String mCurrentCategory = "", mCurrentSeries = "";
    /**
     * Raw list of ProductCategoryBean, replaced on each category load; it stays null until the
     * first load unless getCategories creates it.
     */
    private List categories;
    public List products;
    private ProductViewModel viewModel = null;
    private ProductCategorySpinnerAdapter categoryAdapter = null;
    public ProductListFragAdapterNew productAdapter;//產品列表
    /**
     * Read only when categories are reloaded into an existing adapter, and reset to false once
     * consumed.
     */
    public boolean selectFirstOnLoad = false;//瀏覽類別頁面預設自動選到第一項

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductCategoryFragBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            if (getArguments().containsKey("mCurrentCategory")) {
                mCurrentCategory = getArguments().getString("mCurrentCategory");
            }
            if (getArguments().containsKey("mCurrentSeries")) {
                mCurrentSeries = getArguments().getString("mCurrentSeries");
            }
        }
        // Also builds the product grid, so productAdapter exists before any search result reaches
        // updateProductAdapter.
        setupCategorySpinner();
        // Must be created before loadProducts on the next lines, which dereferences viewModel; the
        // spinner listener only uses it later, when a selection fires.
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // Category results drive the spinner, and search results drive the grid and picture.
        viewModel.getCategoryProductsResult().observe(getViewLifecycleOwner(), result -> onCategoriesLoaded((BaseListResponse) result));
        viewModel.getSearchResult().observe(getViewLifecycleOwner(), result -> showProducts((ProductListResponse) result));
        loadProducts();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each reshow re-queries categories; onCategoriesLoaded then re-applies a spinner
        // selection.
        if (hidden == false) {
            loadProducts();
        }
    }

    /**
     * Lazily creates an empty list so callers such as loadCategoryImage never receive null.
     */
    public List getCategories() {
        if (categories == null) {
            categories = new ArrayList();
        }
        return categories;
    }

    private void showProducts(ProductListResponse result) {
        // A null response and a zero total count are handled the same way: the grid gets an empty
        // list and the no-result message is shown.
        if (result != null && result.getTotalCount() > 0) {
            products = result.getDataList();
            binding.noResultMsgView.setVisibility(View.GONE);

        } else {
            products = new ArrayList<>();
            binding.noResultMsgView.setVisibility(View.VISIBLE);
        }
        loadCategoryImage();
        updateProductAdapter();
    }

    private void setupCategorySpinner() {
        binding.spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View thisView, int position, long rowId) {
                // Ignores positions outside the current list, for example a stale spinner position
                // after a reload returned fewer categories.
                if (position >= 0 && categories.size() > position) {
                    loadProductsByCategory(((ProductCategoryBean) categories.get(position)).getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setupProductGrid();
    }

    private void loadProducts() {
        viewModel.queryCategoryProducts(mCurrentCategory);
    }

    private void loadProductsByCategory(String id) {
        // Searches by the category's code; the result arrives through the getSearchResult observer
        // in showProducts.
        viewModel.searchProducts(id, "", 0, 9999);
    }

    /**
     * Returns the first index whose code matches, or 0 when none matches or the list is empty. For
     * codes [A, B, C], "B" gives 1 and "Z" gives 0, so an unknown code falls back to the first
     * category.
     */
    private int indexOfCategoryCode(List categories, String code) {
        for (int i = 0; i < categories.size(); i++) {
            if (((ProductCategoryBean) categories.get(i)).getCode().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    private void setupProductGrid() {
        RecyclerView recyclerView = binding.rvProduct;
        recyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 2));
        productAdapter = new ProductListFragAdapterNew(new ArrayList<>());
        // Fires only for child views the adapter registered for clicks.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> onProductChildClick(adapter, view, position));
        recyclerView.setAdapter(productAdapter);
    }

    private void onProductChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Proceeds only while the fragment manager still holds a fragment under this class's
            // name tag.
            ProductCategoryFrag targetFrag = (ProductCategoryFrag) DefaultA.fragmentManager.findFragmentByTag(ProductCategoryFrag.class.getName());//若 [瀏覽商品]頁面還存在
            if (targetFrag != null) {
                // Sends a semicolon-joined message of the detail class name, "0", the product
                // number, the spinner position and the category name, e.g.
                // "...ProductDetailFrag;0;P123;2;Shoes". A bad index or cast is caught below and
                // only logged.
                BaseFrag.callBack.onMessage(ProductDetailFrag.class.getName() + ";0;" + ((ProductBean) products.get(position)).getProductNo() + ";" + binding.spCategory.getSelectedItemPosition() + ";" + ((ProductCategoryBean) categories.get(binding.spCategory.getSelectedItemPosition())).getName(), getSafeContext());
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        }
    }

    private static boolean isNotRootCategory(final ProductCategoryBean item) {
        // The parent id is compared with "ROOT" ignoring case, so top-level entries are dropped
        // from the spinner.
        return !item.getParentCategoryID().equalsIgnoreCase("ROOT");
    }

    /**
     * 點擊瀏覽商品>>加載其下各個商品類別時
     */
    private void onCategoriesLoaded(BaseListResponse response) {
        // A null response leaves an empty list, so the spinner shows no items.
        categories = new ArrayList<>();
        if (response != null) {
            categories = response.getDataList();
        } else {
            categories = new ArrayList<>(); // No categories available
        }
        try {
            // If filtering throws, categories keep the unfiltered list from the response.
            categories = ListStream.of(categories)//過濾掉不需要的項
                    .filter(item -> isNotRootCategory((ProductCategoryBean) item))
                    .toList();
        } catch (Exception e) {
            logger.log(Level.WARNING, "過濾商品類別時發生異常", e);
        }
        binding.spCategory.setBackground(null);
        // The first load creates the adapter and applies a one-time series preselect; later loads
        // swap the list into the existing adapter.
        if (categoryAdapter == null) {//初始狀態
            categoryAdapter = new ProductCategorySpinnerAdapter(getSafeContext(), categories);
            binding.spCategory.setAdapter(categoryAdapter);
            if (!mCurrentSeries.isEmpty()) {
                int index = indexOfCategoryCode(categories, mCurrentSeries);
                // Cleared before setSelection so the preselect happens only once.
                mCurrentSeries = "";
                binding.spCategory.setSelection(index);
            }
        } else {//從其他頁面返回 商品瀏覽頁
            // The adapter keeps its own reference, so it must be given the new list object before
            // notifying.
            categoryAdapter.setCategories(categories);//更新CategoriesAdapter中的類別清單(畫面中仍是舊的類別清單)
            categoryAdapter.notifyDataSetChanged();
            if (!mCurrentSeries.isEmpty()) {
                int index = indexOfCategoryCode(categories, mCurrentSeries);
                mCurrentSeries = "";
                // A series preselect takes priority and also cancels any pending select-first
                // request.
                selectFirstOnLoad = false;
                binding.spCategory.setSelection(index);
            } else if (selectFirstOnLoad) {
                selectFirstOnLoad = false;
                binding.spCategory.setSelection(0);
            } else {
                // Re-applies the current position so a reload keeps the user's place.
                int index = binding.spCategory.getSelectedItemPosition();
                binding.spCategory.setSelection(index);
            }
        }
    }

    public void reloadSelectedCategory() {
        // Runs only once categories exist and the selected position is below their count.
        if (categories != null && categories.size() > binding.spCategory.getSelectedItemPosition()) {
            loadProductsByCategory(((ProductCategoryBean) categories.get(binding.spCategory.getSelectedItemPosition())).getCode());
        }
    }

    public void updateProductAdapter() {
        if (productAdapter != null) {
            // Replaces the grid contents with the current products list.
            productAdapter.setList(products);
        }
    }

    public void loadCategoryImage() {
        // Reads categories from the fragment registered under this class's tag, which may be a
        // different instance from this one.
        ProductCategoryFrag targetFrag = (ProductCategoryFrag) DefaultA.fragmentManager.findFragmentByTag(ProductCategoryFrag.class.getName());
        if (targetFrag != null) {
            List cats = targetFrag.getCategories();
            int index = binding.spCategory.getSelectedItemPosition();
            if (index >= 0 && cats.size() > index) {
                ProductCategoryBean sel = (ProductCategoryBean) cats.get(index);
                // Shows a placeholder while loading and skips the disk cache, while the memory
                // cache stays enabled.
                Glide.with(getSafeContext()).load(sel.getPicture()).placeholder(R.drawable.file_empty).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivPic);
            }
        }
    }
}
