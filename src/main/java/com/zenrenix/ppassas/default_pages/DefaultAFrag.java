/*
 * Builds the home page: on view creation it starts several requests (the shopping quantity limit,
 * addresses, the checkout regulation, maintenance messages and the regulation banner) and fills
 * each section from app-wide AppDefine data: the category pager, fast news list, ad banner and
 * popular-products grid. The category pager pairs each filtered category with the first matching
 * product in AppDefine.allProducts and keeps the two lists index-aligned, so one pager position
 * picks both the product shown and its category's title and description. Several fields are static
 * and therefore shared by every instance: pageHidden, selectedIndex and the hot-product and
 * category adapters. onHiddenChanged flips pageHidden and re-attaches or refreshes the shared
 * adapters when the page comes back.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.ProductBean;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutConfirm;
import com.zenrenix.ppassas.databinding.DefaultAFragBinding;
import com.zenrenix.ppassas.fast_news.FastNewsFragAdapter;
import com.zenrenix.ppassas.productBrowse.ProductCategoryFrag;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.util.Utils;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.tool.SharedPreferencesUtil;
import com.zenrenix.viewModel.CheckOutViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click listener; onClick handles only the more button, which opens the category
 * list for the category on the current pager page.
 */
public class DefaultAFrag extends BaseFrag implements View.OnClickListener {
    public final static Logger logger3 = Logger.getLogger(DefaultAFrag.class.getName());

    /**
     * Static, so every instance and any other class reading it see one flag; it is set true when
     * this fragment is hidden and false when it is shown again.
     */
    public static Boolean pageHidden = false;
    private Context hostContext;
    private DefaultAFragBinding binding = null;
    public static int selectedIndex = -1;

    //返回鍵(非重複)判斷
    private static final DialogInterface.OnKeyListener backKeyListener = DefaultAFrag::isBackKey;

    /**
     * 列表商品分類(圖片 + 名稱)
     */
    private List<ProductCategoryBean> categories = new ArrayList<>();
    /**
     * After setupCategoryPager this list is index-aligned with categories: products.get(i) is the
     * first product found for categories.get(i).
     */
    private List<ProductBean> products = new ArrayList();

    /**
     * Built in setupBannerAdapter only when the ads are ready; the ad pager's page callback calls
     * it to move the indicator dots.
     */
    private DefaultAFragVPADAdapter bannerAdapter;
    /**
     * Static, so the adapter outlives this instance; onHiddenChanged re-attaches it to the grid
     * each time the page becomes visible.
     */
    public static DefaultAFragGridProductHotAdapter hotProductAdapter;
    /**
     * Static; setupCategoryPager decides whether to reuse it or build a new one, and showProduct
     * uses it to highlight the indicator for a position.
     */
    public static DefaultAFragVPProductCategoryAdapter categoryPagerAdapter;

    /**
     * Scoped to this fragment; onCreateView observes its BWEX data with applyQtyLimitResponse
     * before loadBwexConfig sends the request.
     */
    private CheckOutViewModel checkOutViewModel;

    /**
     * 過濾商品分類
     * parentCategoryId 為 ROOT 者略過
     * 以 "ROOT"、"O"、"L" 開頭者略過
     * 在 DefaultA 中只取 parentCategoryId 屬於篩選後第一層分類者
     *
     * @param categories 商品分類列表
     */
    private List<ProductCategoryBean> filterCategories(List<ProductCategoryBean> categories) {
        List<ProductCategoryBean> filteredCategories = new ArrayList<>();
        Set<String> parentCategoryIds = new HashSet<>();
        //只取符合的parentCategoryId
        if (getSafeContext() instanceof DefaultA) {
            List<ProductCategoryBean> parentCategories = ((DefaultA) getSafeContext()).filterRootCategories(categories);
            for (ProductCategoryBean parentCategory : parentCategories) {
                parentCategoryIds.add(parentCategory.getCode());
            }
        }
        //只取下一階層categories
        for (ProductCategoryBean category : categories) {
            String id = category.getCode();
            String parentCategoryId = category.getParentCategoryID();
            // Skip ROOT categories by ID or parentCategoryId.
            if (parentCategoryId.equals("ROOT") || id.startsWith("L") || id.startsWith("O") || id.startsWith("ROOT")) {
                continue;
            }
            if (getSafeContext() instanceof DefaultA) {
                if (parentCategoryIds.contains(parentCategoryId)) {
                    //只取符合的parentCategoryId
                    filteredCategories.add(category);
                }
            } else filteredCategories.add(category);
        }
        return filteredCategories;
    }

    private void loadBwexConfig() {
        // BwexHelper sends the request with addStoreQtyLimitParam adding its extra key; the reply
        // is handled by applyQtyLimitResponse, which onCreateView registers on the view model's
        // BWEX data.
        BwexHelper.requestBwexWith(checkOutViewModel, DefaultAFrag::addStoreQtyLimitParam);
    }

    /**
     * Adds the Store/WebShoppingQtyLimit key only while AppDefine.shoppingQtyLimit is -1 or lower.
     * Once a reply sets the limit to 0 or more, later requests leave the key out.
     */
    private static void addStoreQtyLimitParam(GetBWEXRequest req) {
        if (AppDefine.shoppingQtyLimit <= -1) {
            String programKey = "Store";
            String paraKey = "WebShoppingQtyLimit";
            req.add(programKey, paraKey);
        }
    }

    private static void setCheckOutRegulation(RegulationBean r) {
        CheckOutConfirm.regulation = r;
    }

    /**
     * Runs for each BWEX value the view model publishes, after BwexHelper's shared handling. When
     * the result is "1" and the Store/WebShoppingQtyLimit entry exists, its BSNAM text becomes the
     * limit, so "5" gives 5. A missing entry or any other result leaves the limit unchanged.
     */
    private static void applyQtyLimitResponse(GetBWEXResponse response) {
        BwexHelper.handleBwexResponse(response);
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            BwexBean bwexBean = response.getBwexBean("Store", "WebShoppingQtyLimit");
            if (bwexBean != null) {
                try {
                    AppDefine.shoppingQtyLimit = Integer.parseInt(bwexBean.getBSNAM());
                } catch (NumberFormatException e) {
                    logger3.log(Level.WARNING, "發生異常", e);
                    // Text that is not an integer is stored as 0, which also stops
                    // addStoreQtyLimitParam from asking for the key again.
                    AppDefine.shoppingQtyLimit = 0;
                }
            }
        }
    }

    /**
     * Runs on a BackgroundThread built from the given context, which must be an Activity for the
     * cast. doInBackground either fetches the addresses and stores them or parses the stored JSON.
     * onPostExecute then keeps only the first entry in DefaultA.cachedLists and passes the array
     * to listener when one is given.
     */
    public static void loadAddressList(Context context, MutableLiveData listener) {
        new BackgroundThread((Activity) context) {
            MutableLiveData resultListener = null;
            JSONArray ja;

            @Override
            public void doInBackground() {
                try {
                    if (listener != null)
                        resultListener = listener;
                    // Fetches afresh when the stored addresses are stale or a one-time preference
                    // flag is still true (its default is true). The flag is then set false, so
                    // later calls read the stored copy until it goes stale.
                    if (WEUserManager.isAddressStale() || SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", true)) { // 強制重新抓取一次地址
                        ja = WebService.getAddresses(WebService.lang, WebService.regionNo);
                        // A null reply is not saved and leaves ja null, so onPostExecute leaves
                        // DefaultA.cachedLists as it was.
                        if (ja != null)
                            WEUserManager.saveAddress(ja.toString());
                        if (SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", true))
                            SharedPreferencesUtil.putBoolean2("ForceUpdateAddressStorage20221109", false);
                    } else {
                        String address = WEUserManager.getAddress();
                        // If the stored text does not parse, the catch below logs it and ja stays
                        // null.
                        ja = new JSONArray(address);
                    }
                } catch (Exception e) {
                    logger3.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (ja != null) {
                    ArrayList<AddressBean> cachedLists = new ArrayList<>();
                    //多個配送地址只取第一個
                    if (ja.length() > 0) {
                        try {
                            AddressBean defaultAddressBean = new Gson().fromJson(ja.getJSONObject(0).toString(), AddressBean.class);
                            cachedLists.add(defaultAddressBean);
                            DefaultA.cachedLists = cachedLists;
                        } catch (JSONException e) {
                            logger3.log(Level.WARNING, "發生異常", e);
                        }
                    }
                }

                // The listener gets ja even when it is null, so its observers must accept a null
                // value.
                if (resultListener != null)
                    resultListener.setValue(ja);
            }
        }.execute();
    }

    //更新公告
    private void loadRegulationBanner() {
        // When DefaultA.pendingItems already holds a list, the code subscribes to a ready response
        // built from it with result "1" instead of the getRegulation call. This reuses the data
        // stored by the first successful load.
        Observable<BaseListResponse<RegulationBean>> ob =
                ApiClient.getInstance().getRegulation("");
        if (DefaultA.pendingItems != null) {
            BaseListResponse<RegulationBean> rs = new BaseListResponse<>();
            rs.setResult("1");
            rs.setData(DefaultA.pendingItems);
            ob = Observable.just(rs);
        }
        ob
                .subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<RegulationBean> response) {
                        // A failed or empty reply hides the intro title, text and image together.
                        if (!response.isSuccess() || response.getDataList().isEmpty()) {
                            binding.txtIntroTitle.setVisibility(View.GONE);
                            binding.txtIntro.setVisibility(View.GONE);
                            binding.ivAbout.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            // Stores the list so the next call of this method can reuse it.
                            DefaultA.pendingItems = response.getDataList();
                        } catch (Exception e) {
                            logger3.log(Level.WARNING, "發生異常", e);
                        }

                        RegulationBean regulation = null;
                        // Only the first regulation of type "14" is shown. If none matches, the
                        // method returns and the views keep their layout defaults.
                        for (RegulationBean r : response.getDataList()) {
                            String type = "14";
                            if (r.getType().equals(type)) {
                                regulation = r;
                                break;
                            }
                        }
                        if (regulation == null) return;
                        binding.txtIntroTitle.setText(regulation.getCaption());
                        // Compact mode separates block elements with single line breaks instead of
                        // blank lines.
                        Spanned htmlAsSpanned = Html.fromHtml(
                                regulation.getContent(),
                                Html.FROM_HTML_MODE_COMPACT
                                );
                        binding.txtIntro.setText(htmlAsSpanned);
                        //set regulation image
                        if (isAdded() && getActivity() != null) {
                            if (!requireActivity().isDestroyed() && !requireActivity().isFinishing()) {
                                // Nothing goes to Glide's disk cache, so each load reads the URL
                                // again, while the memory cache is still used.
                                Glide.with(getSafeContext())
                                        .load(regulation.getFileURL())
                                        .placeholder(R.drawable.file_empty)
                                        .skipMemoryCache(false)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(binding.ivAbout);
                            }
                        }
                    }
                });
    }

    /**
     * Asks WEUserManager for regulation "2" and passes the callback value, cast to RegulationBean,
     * to setCheckOutRegulation, which stores it in CheckOutConfirm.regulation.
     */
    public static void loadRegulations() {
        WEUserManager.fetchRegulation("2", t -> {
            setCheckOutRegulation((RegulationBean) t);
        });
    }

    private void setupRecyclerView() {
        // LinearLayoutManager lays the news out in one vertical list by default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext());
        binding.rvNews.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.light_gray)));
        itemDecoration.setDividerHeight(2);
        binding.rvNews.addItemDecoration(itemDecoration);
    }

    //清空名稱
    private void clearName() {
        binding.txtCatTitle.setText("");
    }

    //清空描述
    private void clearDescription() {
        binding.txtCatDesc.setText("");
    }

    //清空商品名稱
    private void clearProductName() {
        binding.txtCatProductName.setText("");
    }

    //清空原價
    private void clearPrice() {
        binding.txtCatPrice.setText("");
    }

    //設定商品名
    private void showProductName(ProductBean bestSeller) {
        binding.txtCatProductName.setText(bestSeller.getProductName());
    }

    //設定原價
    private void showPrice(BigDecimal bigDecimalPrice) {
        binding.txtCatPrice.setText(String.valueOf(bigDecimalPrice));
    }

    //設定描述
    private void showDescription(ProductCategoryBean category) {
        binding.txtCatDesc.setText(Html.fromHtml(category.getDescription()));
    }

    //設定名稱
    private void showCategoryName(ProductCategoryBean category) {
        binding.txtCatTitle.setText(category.getName());
    }

    /**
     * 快速新聞資料
     */
    private void showFastNews() {
        setupRecyclerView();
        if (AppDefine.newsList != null) {
            // The adapter gets hostContext, the shared news list and 3 as its third argument; when
            // the list is null or empty, the heading and list are hidden instead.
            FastNewsFragAdapter fastNewsFragAdapter = new FastNewsFragAdapter(hostContext, AppDefine.newsList, 3);
            binding.rvNews.setAdapter(fastNewsFragAdapter);
        }
        // if list empty not show
        if (AppDefine.newsList == null || AppDefine.newsList.isEmpty()) {
            binding.fastNewsTxt.setVisibility(View.GONE);
            binding.rvNews.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the four text fields, resets the image and moves the indicator, then fills the name
     * and price from the product and the title and description from the category at the same
     * position. The text changes are queued with post, so each clear runs before the fill queued
     * later for the same view.
     */
    private void showProduct(ProductBean currentCategory, int position) {
        binding.txtCatTitle.post(this::clearName);
        binding.txtCatDesc.post(this::clearDescription);
        binding.txtCatProductName.post(this::clearProductName);
        binding.txtCatPrice.post(this::clearPrice);
        //set category image
        if (isAdded() && (getActivity() != null) && !requireActivity().isDestroyed() && !requireActivity().isFinishing()) {
            // Loading an empty string shows the placeholder, so the previous product image
            // disappears while the new one loads.
            Glide.with(getSafeContext())
                    .load("")
                    .placeholder(R.drawable.file_empty)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivCatProd);
        }
        if (categoryPagerAdapter != null)
            categoryPagerAdapter.selectIndicator(position);

        try {
            BigDecimal bigDecimalPrice = null;
            // The price string is parsed as a BigDecimal and truncated, not rounded, to
            // AppDefine.amtScale decimal places. For example, "12.789" with a scale of 1 becomes
            // 12.7. A malformed or null price throws and is caught below, leaving the fields
            // cleared.
            bigDecimalPrice = new BigDecimal(WEUserManager.isLoggedIn() ? currentCategory.getMemberPrice() : currentCategory.getRetailPrice()).setScale(AppDefine.amtScale, RoundingMode.DOWN);

            // Logged-in users see the member price and others the retail price; the lambda below
            // needs this effectively final copy.
            BigDecimal finalBigDecimalPrice = bigDecimalPrice;
            binding.txtCatProductName.post(() -> showProductName(currentCategory));
            binding.txtCatPrice.post(() -> showPrice(finalBigDecimalPrice));
            // categories and products are index-aligned, so position selects this product's own
            // category. A position past the end leaves the title and description cleared.
            if (categories != null && position < categories.size()) {
                ProductCategoryBean category = categories.get(position);
                binding.txtCatDesc.post(() -> showDescription(category));
                binding.txtCatTitle.post(() -> showCategoryName(category));
            }
            //set product image
            if (isAdded() && (getActivity() != null)) {
                // Only the first product image is loaded; with no images the placeholder set above
                // stays.
                if (currentCategory.getProductImages() != null && !currentCategory.getProductImages().isEmpty()) {
                    String imagePath = currentCategory.getProductImages().get(0).getPicURL();
                    Glide.with(getSafeContext())
                            .load(imagePath)
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivCatProd);
                }
            }
        } catch (Exception e) {
            logger3.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Starts the requests and shared loads first, then builds each section only if its data is
     * ready. News and ads also wait until StartPage's pending flags are cleared. The hot products
     * section is built on every call and hides itself when the list is empty.
     */
    private void loadContent() {
        loadBwexConfig();
        loadAddressList(getSafeContext(), null);
        loadRegulations();
        AppDefine.registerNonShoppingHours();
        AppDefine.loadMemberCarrier();
        //請求異常狀況反應
        loadMaintainMessages();
        //首頁分類功能
        if (AppDefine.productCategories != null) {
            setupCategoryPager();
        }
        //快速新聞列表
        if (AppDefine.newsList != null && !StartPage.newsPending) {
            showFastNews();
        }
        //廣告輪播
        if (AppDefine.centerAds != null && !StartPage.centerPending) {
            setupBannerAdapter();
        }
        //常購品
        setupHotProducts();
    }

    /**
     * Returns true only for a back key event with repeat count 0. A dialog given backKeyListener
     * therefore consumes non-repeated back presses and lets auto-repeats through.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            return true;
        }
        return false;

    }

    /**
     * Sizes three views from the screen width. With a 1080-pixel width, the banner gets 1080*9/16
     * = 607.5, truncated to 607, the category pager gets 360 and the about image 540. The host
     * must be DefaultA for the cast.
     */
    private void adjustBannerHeights() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((DefaultA) hostContext).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int displayWidth = displayMetrics.widthPixels;

        // Banner  16:9
        ConstraintLayout.LayoutParams adParams = (ConstraintLayout.LayoutParams) binding.vpAd.getLayoutParams();
        // The params are changed in place without setLayoutParams; this runs from onCreateView
        // before the first layout, so the new heights are used when the view is first laid out.
        adParams.height = (displayWidth * 9) / 16;

        // cate  3:1
        ConstraintLayout.LayoutParams categoryParams = (ConstraintLayout.LayoutParams) binding.vpCategory.getLayoutParams();
        categoryParams.height = (displayWidth) / 3;

        // about images 2:1
        ConstraintLayout.LayoutParams aboutParams = (ConstraintLayout.LayoutParams) binding.ivAbout.getLayoutParams();
        aboutParams.height = (int) ((displayWidth) / 2f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DefaultAFragBinding.inflate(inflater, container, false);
        // Captured once here and used later by the adapters and by Glide in the empty-pager case.
        hostContext = getSafeContext();
        checkOutViewModel = new ViewModelProvider(this).get(CheckOutViewModel.class);
        // Bound to the view lifecycle, so quantity-limit updates stop arriving when the view is
        // destroyed.
        checkOutViewModel.getBwexData().observe(getViewLifecycleOwner(), DefaultAFrag::applyQtyLimitResponse);
        loadContent();
        // bindListeners also starts the regulation banner request, which writes into binding when
        // it returns.
        bindListeners();

        adjustBannerHeights();
        binding.vpAd.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //更新指示點
                bannerAdapter.updateIndicator(position);
            }
        });

        binding.vpCategory.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //頁面選取狀態滾動中
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            //當前頁面滾動時的回呼
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            //頁面選取狀態
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (products != null && !products.isEmpty()) {
                    // With 4 products, page 5 maps to index 1.
                    int index = position % products.size(); // Ensure valid index
                    ProductBean currentCategory = products.get(index);
                    showProduct(currentCategory, index);
                } else {
                    binding.txtCatTitle.setText("");
                    binding.txtCatDesc.setText("");
                    binding.txtCatProductName.setText("");
                    binding.txtCatPrice.setText("");
                    Glide.with(hostContext)
                            .load("")
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivCatProd);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * 以分類來比對allProducts商品, 對應名稱、價格、詳細資料
     */
    public Map<ProductCategoryBean, ProductBean> mapCategoriesToProducts(List<ProductCategoryBean> filteredCategories) {
        // For each category, the first product in AppDefine.allProducts whose categoryId equals
        // the category code becomes its product; categories with no match are left out.
        // LinkedHashMap keeps the order of filteredCategories, so keySet and values come out in
        // the same order.
        Map<ProductCategoryBean, ProductBean> categoryProductMap = new LinkedHashMap<>();

        // Without allProducts the map is empty, so the category pager shows no items.
        if (AppDefine.allProducts == null || AppDefine.allProducts.isEmpty()) {
            return categoryProductMap;
        }

        for (ProductCategoryBean category : filteredCategories) {
            String id = category.getCode();
            for (ProductBean bestSeller : AppDefine.allProducts) {
                if (id.equals(bestSeller.getCategoryId())) {
                    // If two categories are equal as map keys, the later product replaces the
                    // earlier value and the entry keeps its first position.
                    categoryProductMap.put(category, bestSeller); // Directly map category to product
                    break; // Break if a matching product is found for the category
                }
            }
        }
        return categoryProductMap;
    }

    /**
     * 請求維護訊息
     */
    public void loadMaintainMessages() {
        ApiClient.getInstance().getMaintainMessage()
                .subscribe(new ApiObserver<BaseListResponse<MaintainMessageBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<MaintainMessageBean> response) {
                        try {
                            // Result "1" stores the list and rebuilds the notice. Any other result
                            // stores an empty list and leaves the notice view as it was.
                            if (response != null && TextUtils.equals(response.getResult(), "1")) {
                                AppDefine.maintainMessages = response.getDataList();
                                showMaintainMessage();
                            } else {
                                AppDefine.maintainMessages = new ArrayList<>();
                            }
                        } catch (Exception e) {
                            logger3.log(Level.WARNING, "發生異常", e);
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming hidden resets the scroll position, hides the notice and sets pageHidden, which
        // pauses auto scrolling; becoming visible reloads the messages, refreshes the shared
        // adapters and clears the shortcut menu of the host.
        if (hidden) {
            binding.txtHomeNews.setVisibility(View.GONE);
            binding.scroll.scrollTo(0, 0);
            pageHidden = true;
        } else {
            //請求異常狀況反應
            loadMaintainMessages();

            // Refresh常購品
            if (hotProductAdapter != null) {
                hotProductAdapter.notifyDataSetChanged();
            }
            // The grid gets the static adapter again even when it is null, which leaves the grid
            // without items.
            binding.gvProductsHot.setAdapter(hotProductAdapter);
            // Refresh分類圖片
            if (categoryPagerAdapter != null) {
                categoryPagerAdapter.notifyDataSetChanged();
            }

            pageHidden = false;

            //清除快捷選單資料
            if (getSafeContext() instanceof DefaultA) {
                ((DefaultA) getSafeContext()).menuCategories = null;
                ((DefaultA) getSafeContext()).refreshMenuView();
            }

        }
    }

    private void bindListeners() {
        binding.sBtnMore.setOnClickListener(this);

        loadRegulationBanner();
    }

    /**
     * Replaces any previous banner adapter; the adapter receives the pager and the indicator
     * container, and the page callback from onCreateView tells it which dot to highlight.
     */
    public void setupBannerAdapter() {
        bannerAdapter = new DefaultAFragVPADAdapter(hostContext, AppDefine.centerAds, binding.vpAd, binding.llAdIndicate);
        binding.vpAd.setAdapter(bannerAdapter);
    }

    /**
     * 處理異常狀況反應相關item
     */
    public void showMaintainMessage() {
        // The notice is hidden first and shown again only when the built message is not empty.
        binding.txtHomeNews.setVisibility(View.GONE);
        StringBuilder msgBuilder = Utils.Companion.buildReleaseMessage();
        if (!TextUtils.isEmpty(msgBuilder)) {
            binding.txtHomeNews.setVisibility(View.VISIBLE);
            binding.txtHomeNews.setText(msgBuilder.toString());
        } else {
            binding.txtHomeNews.setVisibility(View.GONE);
        }
    }

    /**
     * 首頁分類輪播
     */
    public void setupCategoryPager() {
        binding.vpCategory.setVisibility(View.INVISIBLE);
        try {
            // Shows the first pair from the current lists, if there is one, before they are
            // rebuilt below.
            if (!products.isEmpty())
                showProduct(products.get(0), 0);

            if (AppDefine.productCategories == null || AppDefine.productCategories.isEmpty()) return;

            List<ProductCategoryBean> filteredCategories = filterCategories(AppDefine.productCategories);
            Map<ProductCategoryBean, ProductBean> map = mapCategoriesToProducts(filteredCategories);
            // Both lists come from the same map, so they have the same size and order.
            categories = new ArrayList<>(map.keySet());
            products = new ArrayList<>(map.values());


            // The adapter is static and outlives this fragment instance, so later calls on the same
            // pager only swap its items; a new pager gets a new adapter bound to the current views.
            if (categoryPagerAdapter == null || binding.vpCategory.getAdapter() != categoryPagerAdapter) {
                categoryPagerAdapter = new DefaultAFragVPProductCategoryAdapter(hostContext, categories, binding.vpCategory, binding.llCatIndicate);
                binding.vpCategory.setAdapter(categoryPagerAdapter);
                // Highlights the first dot to match the first page.
                categoryPagerAdapter.selectIndicator(0);
            } else {
                categoryPagerAdapter.updateItems(categories);
                categoryPagerAdapter.notifyDataSetChanged();
            }

            // Returns the pager to the first page after its items change.
            binding.vpCategory.setCurrentItem(0);
            // The category section is shown only when at least one category found a product.
            binding.categoryProductGroup.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            logger3.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * 常購品格仔
     */
    public void setupHotProducts() {
        try {
            if (AppDefine.popularProducts != null) {
                // A new adapter is built on each call from AppDefine.popularProducts and stored in
                // the static field that onHiddenChanged re-attaches.
                hotProductAdapter = new DefaultAFragGridProductHotAdapter(hostContext, AppDefine.popularProducts);
                hotProductAdapter.notifyDataSetChanged();
                binding.gvProductsHot.setAdapter(hotProductAdapter);
                binding.gvProductsHot.setOnItemClickListener((parent, view, position, id) -> {
                    //轉至商品詳細頁
                    try {
                        // The message is a semicolon-separated string: the class name, 0, the
                        // product number, 1, and the category name. The position comes from the
                        // grid and indexes the same popularProducts list.
                        callBack.onMessage(ProductDetailFrag.class.getName() + ";0;" + AppDefine.popularProducts.get(position).getProductNo() + ";1;" + AppDefine.popularProducts.get(position).getCategoryName(), hostContext);
                    } catch (Exception e) {
                        logger3.log(Level.WARNING, "發生異常", e);
                    }
                });
            }

            // The heading and grid show only when the list has items; a null or empty list hides
            // both.
            boolean itemsExist = AppDefine.popularProducts != null && !AppDefine.popularProducts.isEmpty();
            binding.hotProductTxt.setVisibility(itemsExist ? View.VISIBLE : View.GONE);
            binding.gvProductsHot.setVisibility(itemsExist ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            logger3.log(Level.WARNING, "發生異常", e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sBtnMore) {
            try {
                // With no categories, the modulo by zero throws ArithmeticException, which is
                // caught and logged, so nothing opens.
                int index = binding.vpCategory.getCurrentItem() % categories.size();
                // The message carries the class name, the parent category ID and the code of the
                // category on the current page, separated by semicolons.
                callBack.onMessage(ProductCategoryFrag.class.getName() + ";" + categories.get(index).getParentCategoryID() + ";" + categories.get(index).getCode(), getSafeContext());
            } catch (Exception e) {
                logger3.log(Level.WARNING, "發生異常", e);
            }
        }
    }
}
