/*
 * Shows one product's detail screen and runs its add-to-cart and favourite actions. onCreateView
 * reads the arguments, attaches view-model observers and requests the product, whose result flows
 * through setProductDetail into bindProductDetail to fill text, prices, two web views, the image
 * banner and the favourite icon. Adding to the cart is a chain of requests where each observer
 * starts the next: approveShoppingCart, handleBwex, loadCart, handleShoppingTime, addItemsToCart,
 * handleAddCartResult, queryProductAvailability and handleCartItems, which ends with
 * callBack.onDismiss. The quantity lives only in the txtQty text. Rejected products and failed
 * adds go through showError, which refreshes the opening screen, leaves this one and shows a
 * warning.
 */
package com.zenrenix.ppassas.productBrowse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TabHost;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.extension.StringExtension;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CartObjBean;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.ProductDetailBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.ProductDetailFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.view.GlideImageLoader;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.ProductViewModel;
import com.zenrenix.viewModel.bwex.GetBwexViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.WebViewSetting;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public class ProductDetailFrag extends BaseFrag implements TabHost.OnTabChangeListener, View.OnClickListener {
    /**
     * Captured from getSafeContext in onCreateView; used for colours and for the favourite
     * dialogs.
     */
    Context context;
    private ProductDetailFragBinding binding = null;
    /**
     * Class name of the screen that opened this one, from the "fromFrag" argument; showError
     * matches it against class names to decide which screen to refresh.
     */
    public String fromFragment;
    /**
     * Read by loadProductDetail each time it runs, so changing it before the fragment is shown
     * again loads another product.
     */
    public String selectedProductNo = "";
    public int selectedTab = 0;
    /**
     * Shown once as the category text by bindProductDetail and then cleared, so later binds after
     * a refresh or re-show leave the category text as it is.
     */
    public String seriesName = "";
    /**
     * Created by showQtyPicker and read by onQtyConfirmed when the dialog's OK button is pressed.
     */
    private NumberPicker numberPicker;
    private GetBwexViewModel bwexViewModel;
    private ProductViewModel productViewModel;
    private CheckOutViewModel checkOutViewModel;
    /**
     * Set by setProductDetail from the detail request; bindProductDetail, loadImages and
     * handleShoppingTime read the product number, prices and texts from it.
     */
    private ProductDetailBean productDetail;

    /**
     * Puts the quantity back to 1 in the input grey, the same colour onQtyConfirmed uses for 0;
     * txtQty only ever holds digits because only this method and onQtyConfirmed write to it.
     */
    private void resetQty() {
        binding.txtQty.setText("1");
        binding.txtQty.setTextColor(FnToolString.Companion.getColor(context, R.color.G_inputFontColor));
    }

    /**
     * First step of the add-to-cart chain; the answer arrives through getBwexResult and is handled
     * by handleBwex.
     */
    private void approveShoppingCart() {
        bwexViewModel.loadBwex("Store", "ApproveShoppingCart");
    }

    /**
     * Runs after handleAddCartResult sees a successful add; its result comes back through
     * getAddCartItemsResult to handleCartItems. Guests are identified by Modules.DevId instead of
     * the member id.
     */
    private void queryProductAvailability() {
        String userId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
        productViewModel.addCartItems(userId, "APP", AppDefine.shipOrgNo, "", "01", "");
    }

    /**
     * Sends the request whose answer arrives through getProductStatusResult and is handled by
     * handleShoppingTime.
     */
    private void loadCart() {
        productViewModel.queryProductStatus();
    }

    private void setProductDetail(ProductDetailBean data) {
        this.productDetail = data;
        bindProductDetail();
    }

    /**
     * Receives the shopping-time answer and stores it in AppDefine.shoppingHours even when it is
     * null. When getOpen is "N" the quantity is reset and a web-mode notice is shown instead of
     * adding; otherwise the current quantity is added to the cart.
     */
    private void handleShoppingTime(IsWebShoppingTimeBean data) {
        AppDefine.shoppingHours = data;
        if (data != null) {
            try {
                if (data.getOpen().equals("N")) {
                    resetQty();
                    // The regulation heading gets a coloured font; this text is used only when the
                    // regulation content is not empty.
                    String regulationContent = AppDefine.regulation.getContent().replaceAll("<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>");

                    // With empty regulation content, the notice is built from string resources
                    // instead: a coloured important-note heading followed by two explanatory
                    // strings.
                    String shoppingTimeHtml = AppDefine.regulation.getContent().isEmpty() || TextUtils.isEmpty(AppDefine.regulation.getContent()) ?
                            "<H4><FONT color=#C44900>" + getSafeContext().getResources().getString(R.string.Alert_ImportantNote)
                                    + "\n</FONT></H4>"
                                    + getSafeContext().getResources().getString(R.string.app_not_shoppingtime2)
                                    + "\n" + getSafeContext().getResources().getString(R.string.Checkout_NotOpenShopping1)
                            : regulationContent;

                    LogJ.e("暫停線上購物說明提醒", "<!DOCTYPE html><html><head><meta name=\"viewport\" " +
                            "content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                            "table " +
                            "{max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + shoppingTimeHtml + "</body></html>");

                    // The notice renders the HTML in a web view with no title, image or plain
                    // message, cannot be cancelled from outside, and its single button cancels it.
                    UserPromptDialog dialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE).setTitleVisible(false).setImageVisible(false)
                            .setWebMode(true).setMessageVisible(false)
                            .setMessage("<!DOCTYPE html><html><head><meta name=\"viewport\" " +
                                    "content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                                    "table " +
                                    "{max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + shoppingTimeHtml + "</body></html>")
                            .setCancelable(false).setTitle("0")
                            .setSingleListener(Dialog::cancel)
                            .create();
                    dialog.show();
                    // Returning here skips the second resetQty below; the quantity was already
                    // reset at the start of this branch.
                    return;
                } else {
                    // The quantity is parsed from txtQty, so a quantity of 5 becomes one item of
                    // the current product with count 5. Any exception here is caught below and
                    // nothing is added.
                    CartObjBean.AddCartItemBean itemBean = new CartObjBean.AddCartItemBean(productDetail.getProductNo(),
                            Integer.parseInt(binding.txtQty.getText().toString()));
                    List<CartObjBean.AddCartItemBean> items = new ArrayList<>();
                    items.add(itemBean);
                    addItemsToCart(items);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
            // Reached after an add request is sent or after an exception, so the next add starts
            // again from quantity 1.
            try {
                resetQty();
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    /**
     * A result of "1" moves on to the next request; any other result is turned into JSON with Gson
     * so showError can read its ResultDesc field. A JSONException from that conversion is rethrown
     * unchecked.
     */
    private void handleAddCartResult(BaseResult data) {
        if (data.getResult().equals("1")) {
            queryProductAvailability();
        } else {
            try {
                showError(new JSONObject(new Gson().toJson(data)));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Last step of the add chain. The products are first stored, then replaced by the list parsed
     * back from markPromotionItems applied to DefaultA.cartItemsJson(). callBack.onDismiss runs
     * afterwards.
     */
    private void handleCartItems(GetCartItemBeanItem data) {
        DefaultA.cartProducts = data.getProducts();
        DefaultA.cartProducts = new Gson().fromJson(
                ShoppingCartFunction.markPromotionItems(
                        DefaultA.cartItemsJson(), "2", 1).toString(),
                new TypeToken<List<GetCartItemBeanItem.Product>>() {
                }.getType());
        callBack.onDismiss();
    }

    /**
     * A null answer stops the add chain with no message.
     */
    private void handleBwex(BwexBean data) {
        if (data == null) return;
        // A leading and a trailing comma are added so every entry, including the first and last,
        // is enclosed by ",". The member id is then matched with a "," on both sides, so id "A1"
        // matches in ",A1,B2," but not inside ",A12," or ",BA1,". Both sides are upper-cased, so
        // the match ignores case.
        String bsNam = "," + data.getBSNAM().toUpperCase();
        if (!bsNam.endsWith(",")) {
            bsNam += ",";
        }
        // A value of "ALL" lets every user through; otherwise only a logged-in member whose id is
        // in the list continues to loadCart. Everyone else gets a notice and nothing is added.
        if (data.getBSNAM().equalsIgnoreCase("ALL") ||
                (WEUserManager.isLoggedIn() && bsNam.contains("," + DefaultA.memberId.toUpperCase() + ","))) {
            loadCart();
        } else {
            UserPromptDialog dialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE)
                    .setMessage(getSafeContext().getResources().getString(R.string.app_not_shoppingtime2))
                    .setTextColor(Color.BLACK)
                    .setGravity(Gravity.START)
                    .create();
            dialog.show();
        }
    }

    /**
     * Pull-to-refresh handler; passes false so initViews does not attach the click listeners a
     * second time. The loading layout is hidden again at the end of bindProductDetail.
     */
    private void onRefresh() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        initViews(false);
    }

    /**
     * Must run on the UI thread; loadImages posts it there.
     */
    private void showImages(List<String> urlList) {
        binding.banner.setImages(urlList);
        binding.banner.start();
        binding.banner.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on a background thread. Each product image gives one banner entry, and a URL that is
     * not an image becomes an empty string, so positions stay the same: three images with a bad
     * middle one give [u1, "", u3]. With no images the banner gets one empty entry.
     */
    private void loadImages() {
        List<String> urlList = new ArrayList<>();
        if (!productDetail.getProductImages().isEmpty()) {
            for (int i = 0; i < productDetail.getProductImages().size(); i++) {
                String picUrl = productDetail.getProductImages().get(i).getPicURL();
                if (new StringExtension(picUrl).isImageUrl()) {
                    urlList.add(picUrl);
                } else {
                    urlList.add("");
                }
            }
        } else {
            urlList.add("");
        }
        // The result is posted only while the fragment is still attached, because requireActivity
        // would throw after it is detached.
        if (isAdded()) {
            requireActivity().runOnUiThread(() -> showImages(urlList));
        }
    }

    /**
     * Focus is cleared first so a value still being typed into the picker's text field is
     * committed before getValue is read. A chosen 0 is shown in the input grey, and onClick
     * refuses to add with quantity 0.
     */
    private void onQtyConfirmed(Dialog dialog, View view) {
        numberPicker.clearFocus();
        binding.txtQty.setText(String.valueOf(numberPicker.getValue()));
        if (numberPicker.getValue() != 0) {
            binding.txtQty.setTextColor(FnToolString.Companion.getColor(context, R.color.black));
        } else {
            binding.txtQty.setTextColor(FnToolString.Companion.getColor(context, R.color.G_inputFontColor));
        }
        LogJ.e(String.valueOf(numberPicker.getValue()));
        dialog.cancel();
    }

    /**
     * Fills the screen from productDetail. Every step sits in one try block, so an exception logs
     * and jumps to the add-cart visibility and refresh handling after the catch.
     */
    private void bindProductDetail() {
        try {
            if (!seriesName.isEmpty()) {
                binding.txtProductCategory.setText(seriesName);
                seriesName = "";
            }

            // A result of "-1" or IsOrderProd "N" sends the bean to showError. Returning here also
            // skips the add-cart visibility and refresh handling after the try block.
            if (productDetail.getResult().equals("-1") || productDetail.getIsOrderProd().equals("N")) {
                showError(new JSONObject(new Gson().toJson(productDetail)));
                return;
            }

            binding.txtProductName.setText(productDetail.getProductName());
            // The unit row is hidden entirely when the unit is empty, instead of showing an empty
            // label.
            if (!TextUtils.isEmpty(productDetail.getUnit())) {
                binding.txtProductFormat.setText(getString(R.string.Product_Unit) + ":" + productDetail.getUnit());
                binding.txtProductFormat.setVisibility(View.VISIBLE);
            } else {
                binding.txtProductFormat.setText("");
                binding.txtProductFormat.setVisibility(View.GONE);
            }


            // An empty PV becomes "0.00". The scale comes from AppDefine.pvScale with DOWN
            // rounding, so a PV of "12.349" at scale 2 shows as "12.34". Text that is not a number
            // throws here and ends the bind.
            String pv = productDetail.getPV().isEmpty() ? "0.00" : productDetail.getPV();
            BigDecimal pvFormatted = new BigDecimal(pv).setScale(AppDefine.pvScale, RoundingMode.DOWN);
            binding.txtPv.setText(String.valueOf(pvFormatted));

            String productDescription = productDetail.getDescription();
            // Only the container visibility depends on the description; the web view below is
            // loaded in either case.
            if (TextUtils.isEmpty(productDescription)) {
                binding.productDescriptionLayout.setVisibility(View.GONE);
            } else {
                binding.productDescriptionLayout.setVisibility(View.VISIBLE);
            }

            // Both web views hand link clicks to an ACTION_VIEW intent and return true, so the
            // page is never replaced inside the view.
            binding.productDescriptionWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The 200 ms delay on the main looper lets the web view measure its content
                    // before adjustHeight reads the measured height.
                    new Handler(Looper.getMainLooper()).postDelayed(this::adjustHeight, 200);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    requireActivity().startActivity(intent);
                    return true;
                }

                // Caps the description height and shows the "read more" link when it is taller.
                private void adjustHeight() {
                    binding.productDescriptionWebView.requestLayout();
                    final int maxHeight = 1000;
                    // Example: content measured at 1500 px is fixed at 1000 px and the read-more
                    // link appears; onClick for txtReadMore restores WRAP_CONTENT and hides the
                    // link. Content of 1000 px or less is left unchanged.
                    if (binding.productDescriptionWebView.getMeasuredHeight() > maxHeight) {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1000);
                        binding.productDescriptionWebView.setLayoutParams(params);
                        binding.productDescriptionWebView.requestLayout();
                        binding.txtReadMore.setVisibility(View.VISIBLE);
                    }
                }

            });
            try {
                // The wrapper disables zoom, keeps images and tables within the screen width and
                // limits the body to 95% width.
                String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + productDescription + "</body></html>";
                binding.productDescriptionWebView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "UTF-8", null);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            binding.productFeatureWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    binding.productDescriptionWebView.requestLayout();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    requireActivity().startActivity(intent);
                    return true;
                }
            });
            try {
                String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + productDetail.getProductFeature() + "</body></html>";
                binding.productFeatureWebView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "UTF-8", null);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            // The feature divider, title and expand arrow are shown only when the feature text is
            // non-null and non-empty; the feature panel itself is opened by the arrow in onClick.
            binding.line1View.setVisibility(productDetail.getProductFeature() != null && !productDetail.getProductFeature().isEmpty() ? View.VISIBLE : View.GONE);
            binding.productElementText.setVisibility(productDetail.getProductFeature() != null && !productDetail.getProductFeature().isEmpty() ? View.VISIBLE : View.GONE);
            binding.arrowProductFeatureImage.setVisibility(productDetail.getProductFeature() != null && !productDetail.getProductFeature().isEmpty() ? View.VISIBLE : View.GONE);

            // Image URLs are gathered on a separate thread; loadImages posts the result back to
            // the UI thread.
            new Thread(this::loadImages).start();
            BigDecimal price;
            if (WEUserManager.isLoggedIn()) {
                binding.pvLayout.setVisibility(View.VISIBLE);
                // Logged-in users see the member price and the PV row, and guests see the retail
                // price. Both are cut down to AppDefine.amtScale decimals, and an empty price
                // shows as zero at that scale.
                price = new BigDecimal(!productDetail.getMemberPrice().isEmpty() ? productDetail.getMemberPrice() : "0.00").setScale(AppDefine.amtScale, RoundingMode.DOWN);
            } else {
                binding.pvLayout.setVisibility(View.GONE);
                price = new BigDecimal(!productDetail.getRetailPrice().isEmpty() ? productDetail.getRetailPrice() : "0.00").setScale(AppDefine.amtScale, RoundingMode.DOWN);
            }
            binding.txtPrice.setText(String.valueOf(price));
            // When IsFrontOutOfStock is "Y" the add button shows the out-of-stock text and is
            // disabled; otherwise it is enabled again, which matters when the same view is rebound
            // for another product.
            if (productDetail.getIsFrontOutOfStock().equals("Y")) {
                binding.addCartButton.setText(R.string.Product_OverQty2);
                binding.addCartButton.setEnabled(false);
            } else {
                binding.addCartButton.setText(R.string.Button_AddToCart);
                binding.addCartButton.setEnabled(true);
            }
            // The lookup uses the same three values addFavorite stores (shop "0", the class name
            // plus ";0;" plus the product number, and the product number), so these key formats
            // must stay identical. A non-empty result shows the filled icon.
            RoomHelper.Companion.getInstance().isFavorite("0", ProductDetailFrag.class.getName() + ";0;" + productDetail.getProductNo(), productDetail.getProductNo()).subscribe(new RxSingleObserver<List<FavEntity>>() {
                @Override
                protected void onValue(List<FavEntity> value) {
                    if (!value.isEmpty()) {
                        binding.favoriteButton.setBackgroundResource(R.drawable.icon_favorites_y);
                    } else {
                        binding.favoriteButton.setBackgroundResource(R.drawable.icon_favorites_n);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception in the bind above lands here and is only logged; the steps below still
            // run.
            logger.log(Level.WARNING, "發生異常", e);
        }
        // The add-cart row is hidden for guests, and also for a logged-in user when both the
        // member bean and the member id are missing.
        if (!WEUserManager.isLoggedIn() || (DefaultA.memberBean == null && TextUtils.isEmpty(DefaultA.memberId))) {
            binding.addCartLayout.setVisibility(View.GONE);
        } else {
            binding.addCartLayout.setVisibility(View.VISIBLE);
        }

        // Only a pull-to-refresh run stops the spinner and hides the loading overlay; the first
        // load leaves them as they are.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the product and resets the quantity on every call, but attaches the click listeners
     * only when firstLoad is true, so a refresh does not register them again.
     */
    private void initViews(Boolean firstLoad) {
        binding.banner.setImageLoader(new GlideImageLoader());
        WebViewSetting.setWeb(binding.productDescriptionWebView, false);
        WebViewSetting.setWeb(binding.productFeatureWebView, false);

        loadProductDetail();
        resetQty();
        if (firstLoad) {
            binding.txtQty.setOnClickListener(this);
            binding.addCartButton.setOnClickListener(this);
            binding.arrowProductFeatureImage.setOnClickListener(this);
            binding.productDescriptionWebView.setOnClickListener(this);
            binding.favoriteButton.setOnClickListener(this);
            binding.shareImage.setOnClickListener(this);
            binding.txtReadMore.setOnClickListener(this);
        }
    }

    /**
     * Logged-in users add under their member id and guests under Modules.DevId; the result returns
     * through getAddToCartResult to handleAddCartResult.
     */
    private void addItemsToCart(List<CartObjBean.AddCartItemBean> cartItems) {
        String memberId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
        productViewModel.addProductsToCart(memberId, cartItems);
    }

    /**
     * Takes the message from ResultDesc, falling back to the product-not-found string when the
     * object is null or has no text. The opening screen is refreshed, a back key is sent to the
     * activity to leave this screen, and then a warning the user must close with its button is
     * shown.
     */
    private void showError(JSONObject object) {
        String errorMessage = object != null ? object.optString("ResultDesc") : "";
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.Product_IdNoFound);
        }
        if (!TextUtils.isEmpty(fromFragment)) {
            // Opened from the main screen: the hosting DefaultA activity reloads everything.
            if (fromFragment.contains(DefaultAFrag.class.getName())) {
                if (getSafeContext() != null && getSafeContext() instanceof DefaultA) {
                    ((DefaultA) getSafeContext()).refreshAll();
                }
            }
            else if (fromFragment.contains(ProductCategoryFrag.class.getName())) {
                if (getParentFragmentManager() != null) {
                    // Opened from a category list: that fragment is found by its class-name tag
                    // and reloads its selected category, if it still exists.
                    ProductCategoryFrag fragment = (ProductCategoryFrag) getParentFragmentManager().findFragmentByTag(ProductCategoryFrag.class.getName());
                    if (fragment != null) {
                        fragment.reloadSelectedCategory();
                    }
                }
            }
        }

        if (isAdded()) {
            if (getActivity() != null) {
                requireActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        }
        UserPromptDialog dialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setSingleListener(Dialog::cancel)
                .create();
        dialog.show();
    }

    private void loadBwexData() {
        BwexHelper.requestBwex(checkOutViewModel);
    }

    /**
     * The answer arrives through getProductDetailResult and goes to setProductDetail.
     */
    public void loadProductDetail() {
        productViewModel.queryProductDetail(selectedProductNo, AppDefine.shipOrgNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the observers and requests below, because loadProductDetail
        // uses selectedProductNo and bindProductDetail uses seriesName.
        context = getSafeContext();
        binding = ProductDetailFragBinding.inflate(inflater, container, false);
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey("fromFrag")) {
                fromFragment = data.getString("fromFrag");
            }
            if (data.containsKey("selectProductNo")) {
                selectedProductNo = data.getString("selectProductNo");
            }
            if (data.containsKey("selectTab")) {
                selectedTab = data.getInt("selectTab");
            }
            if (data.containsKey("seriesName")) {
                seriesName = getArguments().getString("seriesName");
            }
        }
        // The three view models are scoped to this fragment, and the observers below are tied to
        // the view lifecycle, so results stop being delivered once the view is destroyed.
        bwexViewModel = new ViewModelProvider(this).get(GetBwexViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        checkOutViewModel = new ViewModelProvider(this).get(CheckOutViewModel.class);
        checkOutViewModel.getBwexData().observe(getViewLifecycleOwner(), value -> {
            BwexHelper.handleBwexResponse(value);
        });
        productViewModel.getProductDetailResult().observe(getViewLifecycleOwner(), result -> setProductDetail(result));
        productViewModel.getProductStatusResult().observe(getViewLifecycleOwner(), result -> handleShoppingTime(result));
        productViewModel.getAddToCartResult().observe(getViewLifecycleOwner(), result -> handleAddCartResult(result));
        productViewModel.getAddCartItemsResult().observe(getViewLifecycleOwner(), result -> handleCartItems(result));
        bwexViewModel.getBwexResult().observe(getViewLifecycleOwner(), result -> handleBwex(result));
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // The shared request and its handling live in BwexHelper; the observer attached above
        // passes its answer to handleBwexResponse.
        loadBwexData();
        initViews(true);
        return binding.getRoot();
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    /**
     * The banner is stopped and emptied on both hide and show. Hiding scrolls back to the top and
     * replaces the spinner listener with one that does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        binding.banner.stopAutoPlay();
        binding.banner.setImages(new ArrayList<>());
        if (hidden) {
            binding.scrollView.scrollTo(0, 0);
            binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // Showing again resets the view to a loading state: the banner stays invisible until
            // showImages, the PV row stays hidden until a logged-in bind, the feature panel is
            // collapsed and the quantity goes back to 1 before the product is requested again.
            binding.banner.setVisibility(View.INVISIBLE);
            binding.pvLayout.setVisibility(View.GONE);
            binding.scrollPfView.setVisibility(View.GONE);
            binding.arrowProductFeatureImage.setImageResource(R.drawable.icon_open_s);
            resetQty();
            loadProductDetail();
        }
    }

    /**
     * Does nothing when the fragment is detached or has no activity. The picker allows 0 to 99 and
     * starts from the number in txtQty; pressing OK hands the value to onQtyConfirmed.
     */
    public void showQtyPicker() {
        if (isAdded()) {
            if (getActivity() == null) {
                return;
            }
            final Dialog dialog = new Dialog(getSafeContext(), R.style.MyDialog3);
            dialog.setContentView(R.layout.dialog_numberpicker);
            numberPicker = new NumberPicker(requireActivity());
            // The picker from the dialog layout replaces the one just created, so the field refers
            // to the view inside the shown dialog.
            numberPicker = dialog.findViewById(R.id.NumberPickerQty);
            numberPicker.setMaxValue(99);
            numberPicker.setMinValue(0);

            numberPicker.setValue(Integer.parseInt(binding.txtQty.getText().toString()));
            SAutoBgButton OKButton = dialog.findViewById(R.id.dialog_button_ok);
            OKButton.setOnClickListener(view -> onQtyConfirmed(dialog, view));
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txtReadMore) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.productDescriptionWebView.setLayoutParams(params);
            binding.productDescriptionWebView.requestLayout();
            binding.txtReadMore.setVisibility(View.GONE);
        } else if (id == R.id.txtQty) {
            showQtyPicker();
        } else if (id == R.id.sBtnAddCart) {
            // A quantity of "0" only shows a warning; any other quantity starts the add-to-cart
            // chain.
            if (binding.txtQty.getText().toString().equals("0")) {
                UserPromptDialog dialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                        .setMessage(getString(R.string.Product_plz_input_Qty))
                        .setCancelable(true)
                        .setSingleListener(dialog1 -> dialog1.cancel())
                        .create();
                dialog.show();
            } else {
                approveShoppingCart();
            }
        } else if (id == R.id.wvProductDescription) {
            // Clicks on the description view do nothing.
        } else if (id == R.id.ivArrowProductFeature) {
            // Toggles the feature panel; the icons show the state the panel will go to next.
            if (binding.scrollPfView.isShown()) {
                binding.scrollPfView.setVisibility(View.GONE);
                binding.arrowProductFeatureImage.setImageResource(R.drawable.icon_open);
            } else {
                binding.scrollPfView.setVisibility(View.VISIBLE);
                binding.arrowProductFeatureImage.setImageResource(R.drawable.icon_close);
            }
        } else if (id == R.id.sBtnFavorite) {
            // The product number is copied at click time so the callbacks below use the same value
            // even if selectedProductNo changes while the dialog is open.
            final String productNo = selectedProductNo;
            RoomHelper.Companion.getInstance().isFavorite("0", ProductDetailFrag.class.getName() + ";0;" + productNo, productNo).subscribe(new RxSingleObserver<List<FavEntity>>() {
                @Override
                protected void onValue(List<FavEntity> value) {
                    // An existing favourite offers removal and a missing one offers adding; either
                    // prompt has a cancel button that just dismisses it.
                    if (!value.isEmpty()) {
                        new UserPromptDialog.Builder(context,
                                new UserPromptEnum(0, R.drawable.notice_favorate_cancel, R.string.Alert_CancelFavorites))
                                .setTitleVisible(true)
                                .setMessage("")
                                .setCancelable(false)
                                .setTitle("1")
                                .setOnConfirmListener(dialog -> removeFavorite(productNo, v, dialog))
                                .setCancelListener(Dialog::dismiss)
                                .create()
                                .show();
                    } else {
                        new UserPromptDialog.Builder(context,
                                new UserPromptEnum(0, R.drawable.notice_favorate_add, R.string.Alert_AddFavorites))
                                .setTitleVisible(true)
                                .setMessage("")
                                .setCancelable(false)
                                .setTitle("1")
                                .setOnConfirmListener(dialog -> addFavorite(productNo, v, dialog))
                                .setCancelListener(Dialog::dismiss)
                                .create()
                                .show();
                    }
                    // pendingJoin is set on the host activity whenever either prompt is shown,
                    // before the user answers.
                    if (context instanceof DefaultA) {
                        ((DefaultA) context).pendingJoin = true;
                    }
                }

                // Deletes the entry with the same key used for the lookup and sets the clicked
                // button to the empty icon; a failed delete only closes the dialog.
                private void removeFavorite(String productNo, View view, UserPromptDialog dialog) {
                    RoomHelper.Companion.getInstance().deleteFavorite("0", ProductDetailFrag.class.getName() + ";0;" + productNo, productNo).subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            view.setBackgroundResource(R.drawable.icon_favorites_n);
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dialog.dismiss();
                        }
                    });
                }

                // Any existing entry is deleted before the favorite is inserted again.
                private void addFavorite(String productNo, View view, UserPromptDialog dialog) {
                    // The new entry stores the member id as its name, "0" as shop name, the key
                    // text as its note and the product number as its image URL, matching what
                    // isFavorite looks up. The filled icon is set only after the insert succeeds.
                    RoomHelper.Companion.getInstance().deleteFavorite("0", ProductDetailFrag.class.getName() + ";0;" + productNo, productNo).subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            FavEntity favEntity = new FavEntity();
                            favEntity.setName(DefaultA.memberId);
                            favEntity.setShopName("0");
                            favEntity.setCode("");
                            favEntity.setPrice("");
                            favEntity.setNote(ProductDetailFrag.class.getName() + ";0;" + productNo);
                            favEntity.setImageUrl(productNo);
                            RoomHelper.Companion.getInstance().addFavorite(favEntity).subscribe(new DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {
                                    view.setBackgroundResource(R.drawable.icon_favorites_y);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            });
        } else if (id == R.id.iv_share) {
            // Shares the product name as plain text with the app_share string as subject, through
            // a chooser titled with app_share and app_to.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_share));
            shareIntent.putExtra(Intent.EXTRA_TEXT, binding.txtProductName.getText().toString());
            this.startActivity(Intent.createChooser(shareIntent, this.getResources().getString(R.string.app_share) + " " + this.getResources().getString(R.string.app_to)));
        }
    }
}
