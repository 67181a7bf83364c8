/*
 * Drives the last checkout step before payment: it shows the order data held in CheckOutInfo and
 * CheckOutFrag statics, builds the product list with totals and shipping fee, and lists promotion
 * notes and payment methods, with the next step gated behind an agreement checkbox. Tapping next
 * starts a sequential chain in which each stage calls the next only when its own check passes:
 * maintenance messages, member flags, approved members, shopping time, promotion stock (skipped
 * for an empty cart), cart promotion, cart items, and the cart reload that leads to
 * CheckOutComplete. Most stages run as BackgroundThread tasks whose onPostExecute returns early
 * while the static hidden flag is set, so late results for a hidden page are dropped. A shared
 * loading mask is raised by postShowLoading at the start of a stage and cleared by hideLoading on
 * most failures or at the end, and it disables both step buttons while up.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCustBusinessBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.TSGetCreditCardListBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutConfirmBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.TSViewModel;

import stream.ListStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.WebViewSetting;

/**
 * Fragment whose views come from CheckOutConfirmBinding, and which is its own click listener for
 * the back and next step buttons that setupViews registers. Several fields are public static, so
 * regulation, paymentType, shipFeeResult and paymentJson keep their values across fragment
 * instances and can be read or set by other pages between visits.
 */
public class CheckOutConfirm extends BaseFrag implements View.OnClickListener {
    // region Properties
    //region ▓▓▓▓▓ Object ▓▓▓▓▓
    private CheckOutConfirmBinding binding = null;

    /**
     * Set from getSafeContext in onCreateView before setupViews runs, because setupViews loads the
     * checkbox icons through it. postShowLoading also casts it to Activity to reach runOnUiThread.
     */
    private Context context;

    /**
     * When non-null at setupViews time, supplies the agreement caption and the HTML loaded into
     * regulationWebView. An empty caption is replaced by a default title.
     */
    public static RegulationBean regulation;

    /**
     * Both are filled by loadOrderTypeRegulation with the first entry of the matching type,
     * falling back to a new RegulationBean. Only the one that matches the current cart code is
     * rendered into webView.
     */
    private RegulationBean pickUpRegulation;
    private RegulationBean receiveRegulation;
    // endregion

    //region ▓▓▓▓▓ Boolean ▓▓▓▓▓
    static boolean hidden;
    /**
     * Guards the next-step chain against reentry. checkMaintainMessages sets it true right before
     * checkMemberOrderFlags, and checkShoppingTime sets it false once the payment JSON is built,
     * before the promotion and cart stages run.
     */
    private boolean processing = false;
    /**
     * True only when checkPromotionStock found every promotion with enough stock. loadCartForOrder
     * then skips filtering the server's product list, and onHiddenChanged resets it when the page
     * is shown again.
     */
    private boolean promotionChecked = false;
    //endregion

    //region ▓▓▓▓▓ String ▓▓▓▓▓
    public static String paymentType = "";

    /**
     * Kept as text from the shipping fee response. loadShipFee parses it with BigDecimal, so an
     * empty value makes that parse throw, and the outer catch only logs it without updating the
     * list.
     */
    private String shipFee = "";

    /**
     * Filled by showOrderSummary from CheckOutFrag.getTotalFee. It feeds the shipping fee request,
     * the money gap for promotions and the base salesSum.
     */
    private String totalAmount = "";
    /**
     * Filled from CheckOutFrag.getTotalPrice. It drives the PV gap for promotions and the
     * threshold notice in loadCartForOrder, where an unparseable value counts as 0.
     */
    private String pvAmount = "";
    /**
     * Order amount after truncation to amtScale. showOrderSummary sets it from totalAmount,
     * loadShipFee adds the shipping fee for delivery carts, and checkShoppingTime copies it into
     * paymentJson as Amt.
     */
    private String salesSum = "";
    //endregion

    //region ▓▓▓▓▓ JSONArray & JSONObject ▓▓▓▓▓
    public static JSONObject shipFeeResult;
    /**
     * Rebuilt as a new object in checkShoppingTime each time the shopping-time check passes. It
     * holds Amt, PaymentType and six blank bank and card fields.
     */
    public static JSONObject paymentJson;
    /**
     * Built by buildPaymentMethods in setupViews and handed to each new CheckOutConfirmAdapter.
     * Index 0 is the default that setupPaymentList picks.
     */
    private JSONArray paymentMethods;
    /**
     * Rule-processed PromotionIsEnoughList from checkPromotionStock. Entries with IsEnough "N"
     * name the products that loadCartForOrder removes from the selection.
     */
    private JSONArray promotionEnoughList = new JSONArray();
    //endregion

    //region ▓▓▓▓▓ Others ▓▓▓▓▓
    // region - CheckOut Fragment
    private CheckOutFragAdapter productAdapter; // 購物清單
    /**
     * Created only by setupPaymentList after an IsWalletPay answer arrives, so it is null until
     * then. onCreditCardList checks for null before passing cards to it.
     */
    private CheckOutConfirmAdapter creditCardAdapter; // 付款方式 / 信用卡列表
    //endregion

    private Drawable unselectedIcon; // 未勾選圖案 @ 同意條款
    /**
     * Both icons are scaled to 25 dp squares by resizeIcon and put onto the agreement box by
     * styleCheckBox.
     */
    private Drawable selectedIcon; // 已勾選圖案 @ 同意條款

    // ViewModel
    private CheckOutViewModel checkOutViewModel;

    /**
     * Scoped to this fragment. Its credit card list result is observed in onCreateView and handled
     * by onCreditCardList.
     */
    public TSViewModel tsViewModel = null;
    /**
     * Becomes true only when onCreditCardList finds a default card while the adapter exists.
     * updateCreditCardView and a missing default set it false, and while creditCardRequired is
     * set, onClick blocks the next step as long as this is false.
     */
    private boolean cardSelected = false; // 是否已有預設信用卡
    /**
     * Token of the first card flagged IsDefaultCard "Y". It is cleared before each search of a
     * non-empty list, so it stays empty when no default is found.
     */
    public String cardToken = "";
    /**
     * When true, onClick requires at least one card in creditCards and a chosen default card
     * before any server check runs.
     */
    public boolean creditCardRequired = false;
    /**
     * Replaced with the server list on each successful card list answer. onClick tests it only for
     * emptiness.
     */
    public List creditCards = new ArrayList<>();

    /**
     * Runs on every toggle, including the reset to unchecked that fillOrderInfo does when the page
     * is shown again. The button drawable is replaced rather than state-driven, so the icon has to
     * be swapped by hand each time.
     */
    private final CompoundButton.OnCheckedChangeListener agreeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 依勾選狀態切換圖示
            if (binding.agreeCheckBox.isChecked()) {
                styleCheckBox(binding.agreeCheckBox, selectedIcon);
            } else {
                styleCheckBox(binding.agreeCheckBox, unselectedIcon);
            }
        }
    };
    //endregion
    // endregion

    // region Override Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // region 實體化物件
        binding = CheckOutConfirmBinding.inflate(inflater, container, false);
        // endregion
        tsViewModel = new ViewModelProvider(this).get(TSViewModel.class);
        // The observers are tied to the getViewLifecycleOwner() owner, so results are delivered only while it is
        // active.
        tsViewModel.getCreditCardListResult().observe(getViewLifecycleOwner(), result -> {
            onCreditCardList(result);
        });
        // A second ViewModel from the same provider. Its BWEX answers drive the payment list, and
        // its customer business answers fill the shipping method type.
        checkOutViewModel = new ViewModelProvider(this).get(CheckOutViewModel.class);
        checkOutViewModel.getBwexData().observe(getViewLifecycleOwner(), result -> {
            onBwexResult(result);
        });

        checkOutViewModel.getCustomerBusinessData().observe(getViewLifecycleOwner(), pair -> {
            onCustomerBusiness(pair);
        });

        // Must come before setupViews, which reads context for the checkbox icons.
        context = getSafeContext();
        // Cleared so the onPostExecute handlers of requests started from this view do not return
        // early.
        hidden = false;

        // The lists are configured before setupViews, because showOrderSummary may set an adapter
        // on shopCartList straight away.
        setupLists();

        // Clears any mask left visible and enables both step buttons.
        hideLoading();

        setupViews();

        // The payment list is not built here. It appears once onBwexResult receives the
        // IsWalletPay setting.
        requestWalletPaySetting();

        // 尚未取得運費類型時，向後台查詢
        if (TextUtils.isEmpty(CheckOutFrag.shippingMethodType))
            checkOutViewModel.loadCustomerBusiness("SalesService", "ShippingPriceType", "ShippingPriceType");

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged( boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // When isHidden is true the page is treated as hidden and the mask is cleared. Showing
        // the page again resets the payment type and promotion state, then rebuilds the summary,
        // product list and wallet-pay query.
        hidden = isHidden;

        // Hiding also clears the mask, so a later return does not find the step buttons disabled.
        if (isHidden) {
            hideLoading();

            try {
                // Returns the page to the top so it opens from the start next time. A failure is
                // only logged.
                binding.scrollView.scrollTo(0, 0);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        } else {
            // Cleared so a choice from the previous visit is not reused. The wallet-pay query
            // below leads to setupPaymentList, which sets it again unless the status is "Y".
            paymentType = "";
            promotionChecked = false;
            promotionEnoughList = new JSONArray();

            // Also unchecks the agreement box, so the buyer has to agree again on each visit.
            fillOrderInfo();
            showOrderSummary();
            requestWalletPaySetting();
        }
    }

    /**
     * Posting to the scroll view's queue runs the scroll after pending layout passes, so
     * fullScroll sees the final content height.
     */
    public void requestScrollToBottom() {
        binding.scrollView.post(this::scrollToBottom);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.sBtnBackStep) {
            CheckOutInfo.isDeliveryMode = true;

            handleBackNavigation();
        }
        else if (viewId == R.id.sBtnNextStep) {
            // The checks run in a fixed order and stop at the first failure: payment type,
            // agreement, card requirements, then buyer data for the checkout mode.
            // checkMaintainMessages repeats the first two after its request returns.
            if (TextUtils.isEmpty(paymentType)) {
                hideLoading();
                showStatusMessage("-1", getResources().getString(R.string.Checkout_SelectPaymenetType));
            }
            else {
                if (!binding.agreeCheckBox.isChecked()) {
                    showStatusMessage("-1", getResources().getString(R.string.Member_plz_agree_JoinRegulation));
                }else {
                    // With creditCardRequired set, an empty card list shows the no-card notice,
                    // and a list without a chosen default shows the choose-card notice. Neither
                    // case starts a request.
                    if (creditCardRequired && creditCards.isEmpty()){
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE).setMessage(getString(R.string.no_connected_creditCard)).create().show();
                    }else if (creditCardRequired && !cardSelected) {
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE).setCancelable(false).setMessage(getString(R.string.choose_defaultCreditCard)).create().show();
                    } else{
                        // Confirming this dialog abandons the order and returns to the quick order
                        // page through onOrderInfoMismatchConfirmed.
                        Dialog userPromptDialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                .setMessage(getString(R.string.Order_information_not_match))
                                .setCancelable(false)
                                .setOnConfirmListener(this::onOrderInfoMismatchConfirmed)
                                .create();

                        // The warning dialog is built first and shown only when the buyer data
                        // does not fit the mode. An empty ordererId always warns. Mode 1 requires
                        // ordererId to equal the logged-in member. Mode 2 requires a checkoutType.
                        // Any other mode goes straight on.
                        if (TextUtils.isEmpty(CheckOutInfo.ordererId)) {
                            userPromptDialog.show();
                        } else {
                            if (CheckOutInfo.checkoutMode == 1) {
                                if (!CheckOutInfo.ordererId.equals(DefaultA.memberId)) {
                                    userPromptDialog.show();
                                } else {
                                    checkMaintainMessages();
                                }
                            } else if (CheckOutInfo.checkoutMode == 2) {
                                if (TextUtils.isEmpty(CheckOutInfo.checkoutType)) {
                                    userPromptDialog.show();
                                } else {
                                    checkMaintainMessages();
                                }
                            } else {
                                checkMaintainMessages();
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Listeners
    /** Card payment was chosen: no card counts as chosen until the card list answers (onCreditCardList). */
    void updateCreditCardView() {
        cardSelected = false;
    }

    /**
     * Handles the card list answer. With Result "1" and a non-empty list, the first card flagged
     * "Y" supplies cardNo and cardToken: for cards A(N), B(Y), C(Y), B is picked. A null result or
     * any other Result empties the adapter list.
     */
    private void onCreditCardList(TSGetCreditCardListBean result) {
        String cardNo = "";
        if (result != null && result.getResult().equals("1")){
            try {
                this.creditCards = result.getLists();
                if (!result.getLists().isEmpty()){
                    this.cardToken = "";
                    for (int i = 0; i < result.getLists().size(); i++) {
                        // TextUtils.equals tolerates a null flag, which counts as not default.
                        if (TextUtils.equals(result.getLists().get(i).getIsDefaultCard(), "Y")){
                            cardNo = result.getLists().get(i).getCardNumber();
                            this.cardToken = result.getLists().get(i).getCardToken();
                            break;
                        }
                    }
                    // A non-empty list without a default card returns before the adapter is
                    // touched and leaves cardSelected false, so onClick keeps asking for a card
                    // while creditCardRequired is set.
                    if (TextUtils.isEmpty(cardNo)){
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE).setMessage(getString(R.string.choose_defaultCreditCard)).create().show();
                        this.cardSelected = false;
                        return;
                    }else {
                        if (creditCardAdapter != null){
                            // cardSelected follows the adapter update, so it stays false when the
                            // adapter has not been created yet.
                            this.creditCardAdapter.setCreditCards(cardNo, result.getLists());
                            this.cardSelected = true;
                        }
                    }
                }else {
                    //沒有任何連結卡片，啟動UserPromptDialog
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE).setMessage(getString(R.string.no_connected_creditCard)).create().show();
                    if (creditCardAdapter != null){
                        this.creditCardAdapter.setCreditCards("", new ArrayList<>());
                    }
                }
            }catch (Exception exception){
                logger.log(Level.WARNING, "發生異常", exception);
            }
        }else{
            // The adapter is emptied so cards from an earlier answer are not shown.
            if (creditCardAdapter != null){
                this.creditCardAdapter.setCreditCards("", new ArrayList<>());
            }
        }
    }

    /**
     * The target page is requested first, then the back stack is reduced to the quick order page
     * alone, and the dialog is closed last.
     */
    private void onOrderInfoMismatchConfirmed(UserPromptDialog dialog) {
        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
        resetBackStackToQuickOrder();

        dialog.cancel();
    }
    // endregion

    // region Methods
    private void setupLists() {
        // Setting a click listener, even a null one, makes the mask view clickable. While it is
        // visible it consumes taps instead of passing them to the views beneath.
        binding.loadingView.setOnClickListener(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext());
        binding.paymentTypeList.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getSafeContext(), 1,
                new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.white)));
        decoration.setDividerHeight(12);
        binding.paymentTypeList.addItemDecoration(decoration);

        // Its adapter is set later: by showOrderSummary for cartCode "1" or by loadShipFee for
        // other carts.
        binding.shopCartList.setLayoutManager(new LinearLayoutManager(getSafeContext()));
    }

    /**
     * Touches views directly, so it must run on the UI thread. Background stages reach it through
     * postShowLoading.
     */
    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingProgress.setVisibility(View.VISIBLE);

        // Disabling both step buttons keeps the user from navigating or starting another chain
        // while a request is pending.
        binding.nextStepButton.setEnabled(false);
        binding.backStepButton.setEnabled(false);
    }

    /**
     * Reverses showLoading. Any exception while updating views is logged rather than thrown, so
     * error paths can call it freely.
     */
    final void hideLoading() {
        try {
            binding.loadingView.setVisibility(View.GONE);
            binding.loadingProgress.setVisibility(View.GONE);

            binding.nextStepButton.setEnabled(true);
            binding.backStepButton.setEnabled(true);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * runOnUiThread runs the action at once when already on the UI thread and queues it otherwise.
     * That makes this usable both from doInBackground and from API callbacks.
     */
    final void postShowLoading() {
        try {
            ((Activity) context).runOnUiThread(this::showLoading);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Maps status codes to dialog styles: "2" is an error without title, and "1" (success) and
     * "-1" (warning) are both cancellable. Any other code shows nothing, and nothing is shown
     * while the page is hidden.
     */
    private void showStatusMessage(String statusCode, String msg) {
        if (hidden) {
            return;
        }

        switch (statusCode) {
            case "2":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setTitleVisible(false)
                        .setMessage(msg)
                        .create()
                        .show();
                break;
            case "1":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.SUCCESS)
                        .setMessage(msg)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
            case "-1":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                        .setMessage(msg)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
        }
    }

    // region Create CheckOutComplete
    private void checkOrderDate(RegulationBean regulationBean) {
        // Reached only for cartCode "1" carts, through checkOrderOpen. It asks the server whether
        // orders are open for altCode. IsOrder "N" shows the business-hours notice and keeps the
        // user on this page, and any other value goes to CheckOutComplete.
        if (hidden) {
            return;
        }

        // The task is bound to the fragment's activity. The response is kept in the task's
        // orderResult field between doInBackground and onPostExecute.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject orderResult;

            @Override
            public void doInBackground() {
                // Raises the mask before the blocking request. orderResult stays null if the call
                // throws.
                postShowLoading();
                try {
                    orderResult = WebService.getIsAppOrderDate(WebService.lang, WebService.regionNo, CheckOutInfo.altCode);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }

                try {
                    // A null result, from a failed call, only clears the mask and leaves the user
                    // on this page.
                    if (orderResult == null) {
                        hideLoading();
                    } else {
                        try {
                            hideLoading();

                            // getString throws JSONException when IsOrder is missing, and the
                            // inner catch then only clears the mask.
                            if (orderResult.getString("IsOrder").equals("N")) {
                                String Alert_ImportantNote = MyApplication.getInstance().getResources().getString(R.string.Alert_ImportantNote);
                                String Checkout_NotOpenShopping2 = MyApplication.getInstance().getResources().getString(R.string.Checkout_NotOpenShopping2);

                                //設定非營業時間的公告內容
                                StringBuilder stringBuilder = new StringBuilder();

                                // An empty regulation body is replaced by default notice text
                                // built from two string resources.
                                if (regulationBean.getContent().isEmpty()) { // 公告內容為空白時
                                    stringBuilder.append("<H4><FONT color=#C44900>").append(Alert_ImportantNote).append("\n").append("</FONT></H4>").append(Checkout_NotOpenShopping2);
                                } else // 公告內容不為空白時
                                {
                                    // Only headings written exactly this way are recolored.
                                    // replaceAll treats the pattern as a regular expression, and
                                    // none of its characters has a special meaning there.
                                    String strReal = regulationBean.getContent()
                                            .replaceAll("<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>");
                                    stringBuilder.append(strReal);
                                }

                                // The wrapper caps images and tables at the dialog width and the
                                // body at 95% with overflow hidden, so the web-mode dialog shows
                                // the content without horizontal scrolling.
                                String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=" +
                                        "\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                                        "table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;" +
                                        "overflow: hidden;max-width:95%;\">" + stringBuilder + "</body></html>";

                                //顯示非營業時間的公告內容
                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NON_OFFICE_HOURS)
                                        .setWebMode(true)
                                        .setImageVisible(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setMessage(html)
                                        .create()
                                        .show();

                                hideLoading();
                            } else { // IsOrder = Y
                                hideLoading();
                                callBack.onMessage(CheckOutComplete.class.getName(), getSafeContext());// 到付款完成頁
                            }
                        } catch (JSONException e) {
                            logger.log(Level.WARNING, "發生異常", e);
                            hideLoading();
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                    hideLoading();
                }
            }
        }.execute();
    }

    /**
     * Checks the Store/ApproveShoppingCart setting. A BSNAM of "ALL" lets everyone through, and
     * any other value must contain the logged-in member id in its comma list. Passing continues
     * with checkShoppingTime, and failing shows a notice and resets processing.
     */
    private void checkApprovedMembers() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject approveResult;
            String cartItems = "";

            @Override
            public void doInBackground() {
                postShowLoading();
                try {
                    // A failed request leaves approveResult null, which resets processing and the
                    // mask below.
                    approveResult = WebService.getBwex("Store", "ApproveShoppingCart");
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }

                try {
                    if (approveResult == null) {
                        processing = false;
                        hideLoading();
                    } else {
                        try {
                            // Both sides are upper-cased, so the match ignores case: the list
                            // "ab12,cd34" matches member id "CD34", while "CD3" does not, because
                            // each entry is matched with commas on both sides.
                            cartItems = approveResult.getString("BSNAM").toUpperCase();

                            // A trailing comma is added so each entry can be matched as ",ID," in
                            // the contains check below. For example, "A1,B2" becomes "A1,B2,", and
                            // then ",B2," is found in ",A1,B2,".
                            if (!cartItems.endsWith(",")) {
                                cartItems = cartItems + ",";
                            }

                            // The raw value is compared with ALL ignoring case, so "all" or "All"
                            // also opens shopping to everyone.
                            if (!approveResult.getString("BSNAM").equalsIgnoreCase("ALL")) {
                                // A guest fails here even when the list would match, since login
                                // is required for any restricted list.
                                if (!WEUserManager.isLoggedIn() || !("," + cartItems).contains("," + DefaultA.memberId.toUpperCase() + ",")) {
                                    processing = false;
                                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE)
                                            .setMessage(getSafeContext().getResources().getString(R.string.app_not_shoppingtime2))
                                            .setTextColor(Color.BLACK)
                                            .setGravity(Gravity.START)
                                            .create()
                                            .show();
                                    hideLoading();
                                    return;
                                }
                            }

                            checkShoppingTime();
                        } catch (JSONException e) {
                            logger.log(Level.WARNING, "發生異常", e);
                            hideLoading();
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                    hideLoading();
                }
            }
        }.execute();
    }

    /**
     * Fetches the NonOfficeHours regulation first, so checkOrderDate can show its text if ordering
     * turns out to be closed.
     */
    private void checkOrderOpen() {
        // 查詢 type 為 "NonOfficeHours" 的公告
        WEUserManager.fetchRegulation("NonOfficeHours", result -> checkOrderDate((RegulationBean) result));
    }

    /**
     * Queries shopping time and stores the answer in AppDefine.shoppingHours before any other
     * check. A blocked member or Open "N" shows a dialog and ends the chain. Otherwise paymentJson
     * is built and the promotion or cart stage follows.
     */
    private void checkShoppingTime() {
        postShowLoading();

        ApiClient.getInstance().isWebShoppingTime("01").subscribe(new ApiObserver<IsWebShoppingTimeBean>() {
            @Override
            protected void onSuccess(IsWebShoppingTimeBean data) {
                // Stored before the null check, so a null answer also replaces any earlier value.
                AppDefine.shoppingHours = data;

                if (data != null) {
                    try {

                        // 購物功能關閉：狀態1,狀態2
                        if (DefaultA.memberBlocked.equals("T") || DefaultA.memberStatus.equals("S")) { // 只要其中一個狀態成立，就不開放購物功能
                            processing = false;

                            hideLoading();

                            // Blocked members stop here, and processing has already been reset
                            // just above.
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                                    .setTitleVisible(false)
                                    .setMessage(getSafeContext().getResources().getString(R.string.Member_NotOpenShoppingFunction))
                                    .create()
                                    .show();
                        } else { // 可購物
                            // Open "N" shows the AppDefine.regulation notice, and the user stays
                            // on this page after closing it.
                            if (AppDefine.shoppingHours.getOpen().equals("N")) {
                                processing = false;

                                String regulationContent = "";

                                // 公告內容為空白的狀況
                                if (AppDefine.regulation.getContent().isEmpty()) {
                                    // An empty body falls back to default text joined from three
                                    // string resources.
                                    String Alert_ImportantNote = getSafeContext().getResources().getString(R.string.Alert_ImportantNote);
                                    String app_not_shoppingtime2 = getSafeContext().getResources().getString(R.string.app_not_shoppingtime2);
                                    String Checkout_NotOpenShopping1 = getSafeContext().getResources().getString(R.string.Checkout_NotOpenShopping1);

                                    regulationContent = "<H4><FONT color=#C44900>" + Alert_ImportantNote + "\n" + "</FONT></H4>"
                                            + app_not_shoppingtime2 + "\n" + Checkout_NotOpenShopping1;
                                } else { // Content不為空白
                                    regulationContent = AppDefine.regulation.getContent()
                                            .replaceAll("<H4>重要提醒!</H4>",
                                                    "<H4><FONT color=#C44900>重要提醒!</FONT></H4>");
                                }

                                String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=" +
                                        "\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                                        "table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;" +
                                        "overflow: hidden;max-width:95%;\">" + regulationContent + "</body></html>";

                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                        .setTitleVisible(false)
                                        .setImageVisible(false)
                                        .setWebMode(true)
                                        .setCanceledOnTouchOutside(false)
                                        .setMessage(html)
                                        .setCancelable(true)
                                        .setTitle("0")
                                        .setOnConfirmListener(Dialog::cancel)
                                        .create()
                                        .show();

                                hideLoading();
                            } else {
                                // From here on processing is already false, so the remaining
                                // stages never reset it themselves.
                                processing = false;
                                // Example: salesSum "1060" and paymentType "19" give
                                // {"Amt":"1060","PaymentType":"19"} plus the six blank fields
                                // below.
                                paymentJson = new JSONObject();
                                try {
                                    paymentJson.put("Amt", salesSum);
                                    paymentJson.put("PaymentType", paymentType);

                                    paymentJson.put("BankNo", "");
                                    paymentJson.put("StoreID", "");
                                    paymentJson.put("CheckNo", "");
                                    paymentJson.put("AuthCode", "");
                                    paymentJson.put("CardHolder", "");
                                    paymentJson.put("AuthDate", "");
                                } catch (JSONException e) {
                                    hideLoading();
                                    logger.log(Level.WARNING, "發生異常", e);
                                }

                                // A cart with items first checks promotion stock in checkPromotionStock, which then
                                // calls checkCartPromote. An empty cart goes straight to checkCartPromote.
                                if (ShoppingCartFunction.hasCartItems()) {
                                    // 有商品 檢查是否有活動贈品庫存不足
                                    checkPromotionStock();
                                } else {
                                    // 沒商品 檢查清單
                                    checkCartPromote();
                                }
                            }
                        }
                    } catch (Exception e) {
                        try {
                            logger.log(Level.WARNING, "發生異常", e);
                            hideLoading();
                        } catch (Exception ex) {
                            logger.log(Level.WARNING, "發生異常", ex);
                            hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request resets the guard and the mask, so the user can tap next again.
                processing = false;
                hideLoading();
            }
        });
    }

    /**
     * Reads maintenance messages, and a released message whose CloseType equals the cart code
     * blocks the order. Without such a message, payment type and agreement are checked again, and
     * the member checks start unless a chain is already running.
     */
    private void checkMaintainMessages() {
        postShowLoading();
        ApiClient.getInstance().getMaintainMessage().subscribe(new ApiObserver<BaseListResponse<MaintainMessageBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<MaintainMessageBean> data) {
                // Records that a blocking message was shown, so the payment and agreement checks
                // below are skipped.
                boolean isFinish = false;
                // maintainMessages is only replaced when the list is non-empty, so an empty response
                // keeps the previous value.
                if (!data.getDataList().isEmpty()) {
                    try {
                        AppDefine.maintainMessages = data.getDataList();
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                        hideLoading();
                    }

                    // Only the first matching message is shown. With cartCode "1", entries
                    // (IsRelease N, CloseType 1) and (IsRelease Y, CloseType 1) show the second
                    // one.
                    for (MaintainMessageBean bean : data.getDataList()) {
                        if (bean.getIsRelease().equals("Y") &&
                                CheckOutInfo.cartCode.equals(bean.getCloseType())) {
                            isFinish = true;
                            hideLoading();
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                    .setMessage(bean.getContent())
                                    .setCancelable(false)
                                    .setOnConfirmListener(dialog -> {
                                        // The dialog closes before navigating, and the return to
                                        // CheckOutInfo is skipped when the page is already hidden.
                                        dialog.cancel();
                                        if (!hidden) {
                                            callBack.onMessage(CheckOutInfo.class.getName(), getSafeContext());
                                        }
                                    })
                                    .create()
                                    .show();
                            break;
                        }
                    }
                }

                if (!isFinish) {
                    // 判斷付款方式是否有選取
                    if (!paymentType.isEmpty()) {
                        if (binding.agreeCheckBox.isChecked()) {
                            // The processing flag keeps a second tap from starting a second checkMemberOrderFlags
                            // chain. Every path that ends the chain without success sets it back
                            // to false.
                            if (!processing) {
                                processing = true;
                                checkMemberOrderFlags();
                            }
                        } else {
                            hideLoading();
                            showStatusMessage("-1", getResources().getString(R.string.Member_plz_agree_JoinRegulation));
                        }
                    } else {
                        hideLoading();
                        showStatusMessage("-1", getResources().getString(R.string.Checkout_SelectPaymenetType));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the mask is cleared, since this stage has not yet set
                // processing.
                hideLoading();
            }
        });
    }

    /**
     * Builds the shortage prompt from the names joined by checkPromotionStock, shown in blue after
     * the important note header. Back only closes the dialog, and proceed continues the chain
     * through onGiftWarningProceed.
     */
    private void showGiftShortageDialog(String outOfStockNames) {
        if (hidden) {
            return;
        }

        String Alert_ImportantNote = getString(R.string.Alert_ImportantNote);
        String importantNoteHeader = "<b><FONT color=#C44900>" + Alert_ImportantNote + "</FONT></b><br>";
        String shortGiftListTitle = "<b><FONT color=#0000FF>" + outOfStockNames + "</FONT></b>";

        // The line break after the names is added only when there are names, so an empty list
        // leaves no blank line.
        if (!outOfStockNames.isEmpty()) {
            shortGiftListTitle = "<b><FONT color=#0000FF>" + outOfStockNames + "</FONT></b><br>";
        }
        String Checkout_GiftOutOfStock3 = getString(R.string.Checkout_GiftOutOfStock3);
        String giftOutOfStockTitle = "<b><FONT color=#C44900>" + Checkout_GiftOutOfStock3 + "</FONT></b><br>";
        String Checkout_GiftOutOfStock2 = getString(R.string.Checkout_GiftOutOfStock2);
        String giftRemovalConfirm = Checkout_GiftOutOfStock2 + "<br><br>";

        // Parts appear in this order: note header, names, shortage title, removal confirmation,
        // then the continue question.
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=" +
                "\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                "table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;" +
                "overflow: hidden;max-width:95%;\">" + importantNoteHeader + shortGiftListTitle
                + giftOutOfStockTitle + giftRemovalConfirm + getString(R.string.Checkout_IsContinueShopping) + "</body></html>";

        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                .setTitleVisible(false)
                .setImageVisible(false)
                .setWebMode(true)
                .setCanceledOnTouchOutside(false)
                .setMessage(html)
                .setCancelable(false)
                .setTitle("1")
                .setConfirmText(getString(R.string.Proceed_To_Checkout))
                .setCancelButtonText(getString(R.string.Back_To))
                .setCancelListener(Dialog::cancel)
                .setOnConfirmListener(dialog -> onGiftWarningProceed(dialog))
                .create()
                .show();
    }
    // endregion

    // region CheckOutFragment
    private void loadShipFee() {
        // Fetches the shipping fee for carts other than cartCode "1" and rebuilds the product list
        // with a fee row and the amount including shipping.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject shipFeeInfo;

            String orgNo = "";
            String appType = "APP";
            String custNo = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                try {
                    // The selected address code is sent as orgNo with the request.
                    orgNo = CheckOutInfo.addressCodeId;

                    if (CheckOutInfo.cartCode.equals("1")) {
                        appType = "APP2";
                        custNo = CheckOutInfo.altCode;
                    } else {
                        appType = "APP";
                        custNo = AppDefine.shipOrgNo;
                    }

                    shipFeeInfo = WebService.getShipFee(WebService.regionNo, totalAmount, pvAmount,  "", "APP", DefaultA.memberType, AppDefine.shipOrgNo,  "2", orgNo);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }

                try {
                    // The Result read here comes from the static shipFeeResult: "-1" sets the fee
                    // to 0.0, "1" takes its ShipFee, and any other value keeps the previous
                    // shipFee text.
                    if (shipFeeResult.getString("Result").equals("-1")) {
                        shipFee = "0.0";
                    }else if (shipFeeResult.getString("Result").equals("1")) {
                        shipFee = shipFeeResult.getString("ShipFee");
                    }
                    BigDecimal shipFeeBigDecimal = new BigDecimal(shipFee);
                    // RoundingMode.DOWN truncates instead of rounding, so with a scale of 0 a fee
                    // of 60.9 becomes 60.
                    shipFeeBigDecimal = shipFeeBigDecimal.setScale(AppDefine.amtScale, RoundingMode.DOWN);

                    // 取得免運金額與名稱
                    try{
                        // If FreeShippingAmt is missing or not numeric, the inner catch skips
                        // building the product list. The adapter from showOrderSummary then stays in place.
                        BigDecimal freeShippingAmt = new BigDecimal(shipFeeInfo.getString("FreeShippingAmt"));
                        freeShippingAmt = freeShippingAmt.setScale(AppDefine.amtScale, RoundingMode.DOWN);


                        JSONObject shipFeeJson = new JSONObject();
                        shipFeeJson.put("type", "ShipFee");
                        shipFeeJson.put("shipFee",shipFeeBigDecimal.toString());


                        // The free-shipping amount and kind name are concatenated and placed into
                        // the placeholder of Checkout_FreeShippingNote.
                        shipFeeJson.put("FreeShippingKindName", String.format(getSafeContext().getString(R.string.Checkout_FreeShippingNote), freeShippingAmt + shipFeeInfo.optString("FreeShippingKindName")));

                        // Example: totalAmount "1000.0" and shipFee "60" sum to 1060.0, which is
                        // truncated to amtScale before being stored as salesSum.
                        String result = String.valueOf(Float.parseFloat(totalAmount) + Float.parseFloat(shipFee));
                        BigDecimal bdSalesSum = new BigDecimal(result);
                        bdSalesSum = bdSalesSum.setScale(AppDefine.amtScale, RoundingMode.DOWN);

                        // salesSum now includes shipping, so checkShoppingTime sends this sum as
                        // Amt.
                        salesSum = bdSalesSum.toString();
                        shipFeeJson.put("salesSum", bdSalesSum.toString());

                        // selectedCodes is serialized and parsed again, so the adapter receives
                        // its own JSONArray copy.
                        String productStringsCH = CheckOutFrag.selectedCodes.toString();
                        JSONArray products = new JSONArray(productStringsCH);
                        // The adapter is rebuilt with the freshly computed salesSum, replacing the
                        // one showOrderSummary set for non-pickup carts.
                        productAdapter = new CheckOutFragAdapter(getSafeContext(), products, shipFeeJson);
                        binding.shopCartList.setAdapter(productAdapter);
                    }catch (Exception e){
                        logger.log(Level.WARNING, "發生異常", e);
                    }

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Recomputes the cart totals from the CheckOutFrag found by tag. When that fragment is
     * missing, the previous totalAmount, pvAmount and salesSum are kept.
     */
    private void showOrderSummary() {
        // region 購物清單 + 訂單詳細資訊
        if (getParentFragmentManager() != null) {
            // 取出訂單總金額
            CheckOutFrag checkOutFrag = (CheckOutFrag) getParentFragmentManager().findFragmentByTag(CheckOutFrag.class.getName());

            if (checkOutFrag != null) {
                totalAmount = String.valueOf(checkOutFrag.getTotalFee());
                pvAmount = String.valueOf(checkOutFrag.getTotalPrice());

                // This sets the base salesSum from the cart total alone. loadShipFee later adds the
                // shipping fee for carts whose cartCode is not "1".
                BigDecimal cartPrice = new BigDecimal(totalAmount);
                cartPrice = cartPrice.setScale(AppDefine.amtScale, RoundingMode.DOWN);
                salesSum = cartPrice.toString();
            }
        }

        JSONObject salesSumInfo = new JSONObject();
        try {
            // 訂貨金額
            salesSumInfo.put("salesSum", salesSum);

            // Products 商品清單 JSONArray
            if (CheckOutInfo.cartCode.equals("1")) {
                // For cartCode "1" the list is shown at once with salesSum alone and no fee row.
                // Other carts wait for loadShipFee.
                String productStringsCH = CheckOutFrag.selectedCodes.toString();
                productAdapter = new CheckOutFragAdapter(getSafeContext(), new JSONArray(productStringsCH), salesSumInfo);
                binding.shopCartList.setAdapter(productAdapter);
            } else {
                loadShipFee();
            }
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

        // 訂購小提醒 重新設定
        showPromotionInfo();
    }

    // 顯示活動達成資訊
    private void showPromotionInfo() {
        // region 將活動說明帶入購物車商品
        for (int i = 0; i < ShoppingCartFunction.cartItems.length(); i++) {
            // cartItems and cartCache are shared ShoppingCartFunction arrays, so the memo copies
            // and eligibility marks written below stay on those objects after this method returns.
            JSONObject cartItem = ShoppingCartFunction.cartItems.optJSONObject(i);

            // optString returns "" for a missing key, so a cart item and a cache entry that both
            // lack promotion numbers still match each other.
            String cartPromoteNo = cartItem.optString("PromoteNo");
            String cartPromoteItemNo = cartItem.optString("PromoteItemNo");

            for (int h = 0; h < ShoppingCartFunction.cartCache.length(); h++) {
                JSONObject cacheItem = ShoppingCartFunction.cartCache.optJSONObject(h);

                String cachePromoteNo = cacheItem.optString("PromoteNo");
                String cachePromoteItemNo = cacheItem.optString("PromoteItemNo");
                String rawClasification = cacheItem.optString("RACLS");

                // The first cache entry with the same promotion number and item number copies its
                // memos onto the cart item and is marked eligible. showPromotionInfo uses that mark below to
                // choose which text to show.
                if (cartPromoteNo.equals(cachePromoteNo)
                        && cartPromoteItemNo.equals(cachePromoteItemNo)) {
                    // 比對活動編號(PromoteNo)、活動序號(PromoteItemNo) 相同
                    try {
                        cartItem.put("PromoteMemo", cacheItem.optString("PromoteMemo"));
                        cartItem.put("PromoteMemo2", cacheItem.optString("PromoteMemo2"));

                        cacheItem.put("isEligible", true);
                        break;
                    } catch (JSONException e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            }
        }
        // endregion

        binding.promotionLayout.setVisibility(View.VISIBLE);
        // Removing old views first keeps repeated calls, such as each time the page is shown, from
        // stacking duplicate notes.
        binding.promotionLayout.removeAllViews();

        for (int i = 0; i < ShoppingCartFunction.cartCache.length(); i++) {
            JSONObject cartCache = ShoppingCartFunction.cartCache.optJSONObject(i);

            // Eligible promotions show PromoteMemo in blue and, when present, PromoteMemo2 in
            // orange below it.
            if (cartCache.optBoolean("isEligible")) { // 符合活動資格
                StringBuilder promoteText = new StringBuilder();
                TextView promoteMemo1 = new TextView(getSafeContext());
                TextView promoteMemo2 = new TextView(getSafeContext());

                promoteMemo1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                promoteMemo1.setTextColor(ContextCompat.getColor(getSafeContext(), R.color.promote_blue));
                promoteMemo2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                promoteMemo2.setTextColor(ContextCompat.getColor(getSafeContext(), R.color.promote_orange));
                // Top padding from R.dimen.Promotion_Notice separates the second memo from the
                // first.
                promoteMemo2.setPadding(0, getResources().getDimensionPixelSize(R.dimen.Promotion_Notice), 0, 0);

                promoteMemo1.setText("" + String.format(getString(R.string.Checkout_PromQualified_3),
                        cartCache.optString("PromoteMemo")));

                binding.promotionLayout.addView(promoteMemo1);

                if (!cartCache.optString("PromoteMemo2").isEmpty()) {
                    promoteMemo2.setText(promoteText.append(cartCache.optString("PromoteMemo2")).toString());
                    binding.promotionLayout.addView(promoteMemo2);
                }
            } else { // 不符合活動資格
                try {
                    StringBuilder builder = new StringBuilder();
                    BigDecimal difference = null;
                    String limitDiff;
                    // For entries not marked eligible, the gap to Limit is computed in PV or money
                    // depending on LimitKind. Example: Limit "3000" with totalAmount "2500" leaves
                    // a money gap of 500.
                    String limit = cartCache.optString("Limit");

                    // LimitKind is compared ignoring case here and lower-cased below, so "PV" and
                    // "pv" take the PV branch in both places.
                    if (cartCache.optString("LimitKind").equalsIgnoreCase("pv")) {
                        limitDiff = String.valueOf(Float.parseFloat(limit) - Float.parseFloat(pvAmount));
                        // The PV gap is truncated to the pvScale scale and the money gap to the
                        // amtScale scale. Money is also formatted with thousands separators.
                        difference = new BigDecimal(limitDiff).setScale(AppDefine.pvScale, RoundingMode.DOWN);
                    } else {
                        limitDiff = String.valueOf(Float.parseFloat(limit) - Float.parseFloat(totalAmount));
                        difference = new BigDecimal(limitDiff).setScale(AppDefine.amtScale, RoundingMode.DOWN);
                    }

                    // A gap of zero or less means the threshold is reached but the entry was not
                    // marked eligible. Only RACLS "ZQ" entries then get a note.
                    if (Float.parseFloat(limitDiff) > 0) {
                        String currency = "";
                        String unit = "";
                        String amount = "";

                        if (cartCache.optString("LimitKind").toLowerCase().equals("pv")) {
                            currency = "";
                            unit = getString(R.string.Product_PV);
                            amount = difference.toString();
                        } else {
                            currency = getString(R.string.Default_CurrencySign);
                            unit = "";
                            amount = StringProcessing.FormatThousands(difference.toString());
                        }
                        // A PV gap shows the number followed by the Product_PV unit with no
                        // currency sign, while a money gap shows Default_CurrencySign before the
                        // formatted amount.
                        String moneyOrPV = currency + amount + unit;

                        builder.append(String.format(getString(R.string.Checkout_PromQualified_2),
                                cartCache.optString("PromoteMemo"), moneyOrPV));
                    } else {
                        String rawClasification = cartCache.optString("RACLS");
                        if (rawClasification.equals("ZQ")) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            JSONArray freeGoods = cartCache.optJSONArray("RSZBList");
                            if (freeGoods != null && freeGoods.length() > 0) {
                                JSONObject freeGood = freeGoods.optJSONObject(0);
                                if (freeGood != null) {
                                    try {
                                        // Example: a cart quantity of 5 for the RBNCR product and
                                        // an RBQTY of 2 give 3. The number is appended only when
                                        // RBCOS is "1", and an empty or missing RSZBList shows 1.
                                        double giftQty = Double.parseDouble(freeGood.optString("RBQTY", "0"));
                                        // A null product from findProduct throws a
                                        // NullPointerException, which the outer catch logs, so
                                        // this entry adds no note.
                                        JSONObject cartProduct = ShoppingCartFunction.findProduct(CheckOutFrag.selectedCodes, freeGood.optString("RBNCR"));
                                        // The cast drops any fraction, and Math.abs below turns a
                                        // negative difference positive.
                                        int cartQty = (int) (cartProduct.optInt("Quantity", 0) - giftQty);

                                        String rbcos = freeGood.optString("RBCOS");
                                        if ("1".equals(rbcos)) {
                                            stringBuilder2.append(Math.abs(cartQty));
                                        }
                                    } catch (NumberFormatException e) {
                                        logger.log(Level.WARNING, "發生異常", e);
                                    }
                                }
                            } else {
                                stringBuilder2.append("1");
                            }
                            builder.append(String.format(getString(R.string.Checkout_PromQualified_4),
                                    cartCache.optString("PromoteMemo"), stringBuilder2.toString()));
                        }
                    }

                    // Entries that produced no text add no view.
                    if (builder.length() > 0) {
                        TextView promoteMemo3 = new TextView(getSafeContext());
                        promoteMemo3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        promoteMemo3.setTextColor(ContextCompat.getColor(getSafeContext(), R.color.promote_orange));
                        promoteMemo3.setText(builder.toString());
                        binding.promotionLayout.addView(promoteMemo3);
                    }

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }
    }

    /**
     * Checks the member, and in mode 2 also the orderer, against the not-allowed flags before
     * checkApprovedMembers runs. A fragment that is not attached ends the chain at once.
     */
    private void checkMemberOrderFlags() {
        // No background task is started in that case, and the guard is released.
        if (!isAdded()) {
            processing = false;
            hideLoading();
        }
        else {
            new BackgroundThread((Activity) getSafeContext()) {
                JSONObject memberResult;
                JSONObject buyerResult;

                @Override
                public void doInBackground() {
                    postShowLoading();
                    try {
                        // The member query runs on every call. A failure leaves memberResult null
                        // and ends the chain in onPostExecute.
                        memberResult = WebService.queryMember(DefaultA.memberId);

                        // The receiver is only queried in mode 2 with a non-empty ordererId.
                        // Otherwise buyerResult stays null, which the mode 2 check below treats as
                        // a failure.
                        if (CheckOutInfo.checkoutMode == 2) {
                            if (!TextUtils.isEmpty(CheckOutInfo.ordererId)) {
                                buyerResult = WebService.queryMember(CheckOutInfo.ordererId);
                            }
                        }
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }

                @Override
                public void onPostExecute() {
                    if (hidden) {
                        return;
                    }

                    try {
                        // 沒連到後端，查詢失敗
                        if (memberResult == null) {
                            processing = false;
                            hideLoading();
                        }
                        // 連到後端、查詢成功
                        else if (memberResult.getString("Result").equals("1")) {
                            // The whole response is mapped onto QueryMemberBean with Gson and
                            // stored in the shared DefaultA.memberBean.
                            DefaultA.memberBean = (new Gson()).fromJson(memberResult.toString(), QueryMemberBean.class);

                            // memberFlagSet is only refreshed when the parsed bean is non-null.
                            // Otherwise the previous value is used.
                            if (DefaultA.memberBean != null) {
                                CheckOutInfo.memberFlagSet = DefaultA.memberBean.getFlagSet();
                            }

                            // Example: FlagSet "A;B" becomes "A;B;" and splits into A and B. Each
                            // flag is looked up as "A;" in notAllowFlags, so notAllowFlags "X;B;"
                            // blocks this member.
                            if (!CheckOutInfo.memberFlagSet.endsWith(";")) {
                                CheckOutInfo.memberFlagSet += ";";
                            }

                            // The mail check comes first. Mode 2 skips it, and other modes stop
                            // when MailConfirm is "N", with a message that depends on whether the
                            // orderer is the logged-in member.
                            String[] memberFlags = CheckOutInfo.memberFlagSet.split(";");

                            // 買方Email未驗證（checkoutMode 2 除外）
                            if (CheckOutInfo.checkoutMode != 2 && memberResult.getString("MailConfirm").equals("N")) {
                                processing = false;

                                if (CheckOutInfo.ordererId.equals(DefaultA.memberId)) {
                                    hideLoading();
                                    showStatusMessage("2", getSafeContext().getResources().getString(R.string.Member_MailNotConfirm));
                                } else {
                                    hideLoading();
                                    showStatusMessage("2", getSafeContext().getResources().getString(R.string.Member_MailNotConfirm2));
                                }
                            }else {
                                // 會員下單限制
                                for (String o : memberFlags) {
                                    if (DefaultA.notAllowFlags.contains(o + ";")) {
                                        processing = false;

                                        hideLoading();
                                        showStatusMessage("2", getSafeContext().getResources().getString(R.string.Member_OrderNotOpenShoppingFunction));
                                        LogJ.e("CheckOutConfirm","上線驗證失敗");

                                        return;
                                    }
                                }

                                // 收貨人下單限制
                                if (CheckOutInfo.checkoutMode == 2) {
                                    if (buyerResult == null || !TextUtils.equals(buyerResult.optString("Result"), "1")){
                                        processing = false;
                                        hideLoading();

                                        // A null answer shows the generic network error, and
                                        // otherwise the server's ResultDesc is shown.
                                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                                .setMessage(buyerResult == null ? getString(R.string.internetError) : buyerResult.optString("ResultDesc"))
                                                .setCancelable(false)
                                                .create()
                                                .show();

                                        return;
                                    }

                                    // The receiver's flags get the trailing ";" of the member's own list, so an
                                    // empty FlagSet gives no flag (not "", whose ";" every flag list contains).
                                    String[] receiverOrderIdList = (buyerResult.optString("FlagSet") + ";").split(";");

                                    for (String o : receiverOrderIdList) {
                                        if (DefaultA.notAllowFlags.contains(o + ";")) {
                                            processing = false;

                                            hideLoading();
                                            showStatusMessage("2", getSafeContext().getResources().getString(R.string.Member_OrderNotOpenShoppingFunction));
                                            LogJ.e("CheckOutConfirm","下線驗證失敗");

                                            return;
                                        }
                                    }
                                }

                                // 下單時間是否開放
                                checkApprovedMembers();
                            }
                        } else { // 連到後端、查詢失敗
                            processing = false;

                            hideLoading();
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                    .setMessage(memberResult == null ? getString(R.string.internetError) : memberResult.optString("ResultDesc"))
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                        hideLoading();
                    }
                }
            }.execute();
        }
    }

    private void checkCartPromote() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;
            String devId = "";

            @Override
            public void doInBackground() {
                try {
                    // Logged-in members are identified by member id and guests by device id. checkPromotionStock
                    // makes the same choice.
                    if (WEUserManager.isLoggedIn()) {
                        devId = DefaultA.memberId;
                    } else {
                        devId = Modules.DevId;
                    }

                    // 若尚未取得 OrgNo，再向後台查詢一次
                    if (TextUtils.isEmpty(AppDefine.orgNo)){
                        // The fetched org number is cached in AppDefine.orgNo, so later calls skip
                        // this lookup.
                        JSONObject jsonObject = WebService.getBwex("Store", "OrgNo");
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("BSNAM"))) {
                            AppDefine.orgNo = jsonObject.getString("BSNAM");
                        }
                    }
                    // Both the org number and the bonus date are required before the promotion
                    // check. When either is missing, postWarning shows the message on the UI thread, result
                    // stays null, and onPostExecute just hides the mask.
                    if (TextUtils.isEmpty (AppDefine.orgNo)){
                        postWarning(MyApplication.getInstance().getString(R.string.OrgNo_empty));
                    } else if (TextUtils.isEmpty(CheckOutInfo.bonusDate)){
                        postWarning(MyApplication.getInstance().getString(R.string.Checkout_BonusDateIsEmpty));
                    } else {
                        result = WebService.checkCartPromote(WebService.lang, WebService.regionNo, devId, AppDefine.orgNo, CheckOutInfo.bonusDate);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }
                try {
                    if (result == null) {
                        hideLoading();
                    } else {
                        // Result "1" moves on to checkCartItems. Any other result shows ResultDesc
                        // and stops.
                        if (result.optString("Result").equals("1")) {
                            checkCartItems();
                        } else {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                                    .setMessage(result.optString("ResultDesc"))
                                    .setCancelable(false)
                                    .create()
                                    .show();
                            hideLoading();
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Loads regulations and keeps the first pick-up and receive order types. The one for the
     * current cart code is rendered into webView, and a failed answer or an empty list leaves the
     * web view as it was.
     */
    private void loadOrderTypeRegulation(){
        // 獲取通知
        ApiClient.getInstance().getRegulation("").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<RegulationBean> data) {
                if (data.isSuccess()) {
                    if (!data.getDataList().isEmpty()) {
                        pickUpRegulation = ListStream.of(data.getDataList())
                                .filter(CheckOutConfirm::isPickUpOrderType)
                                .firstOrDefault(new RegulationBean());

                        receiveRegulation = ListStream.of(data.getDataList())
                                .filter(CheckOutConfirm::isReceiveOrderType)
                                .firstOrDefault(new RegulationBean());

                        if (CheckOutInfo.cartCode.equals("1")) {
                            if (pickUpRegulation != null){
                                // Content is loaded as UTF-8 HTML with a null base URL.
                                binding.webView.loadDataWithBaseURL(null,pickUpRegulation.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                            }
                        }
                        else {
                            if (receiveRegulation != null){
                                binding.webView.loadDataWithBaseURL(null,receiveRegulation.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Validates cart items on the server. Result "1" continues to loadCartForOrder, and otherwise
     * the problems are grouped by ErrorType and a single dialog is shown.
     */
    private void checkCartItems() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONArray products = new JSONArray();
            JSONObject checkResult = new JSONObject();

            String appType = "APP";
            String custNo = AppDefine.shipOrgNo;

            String outOfStockNames = "",shipOrgNames = "", errorType5Desc = "", errorType6Names = "";

            @Override
            public void doInBackground() {
                postShowLoading();
                // cartCode "1" sends APP2 with altCode as customer number. Other carts send APP
                // with the shipping org number.
                if (CheckOutInfo.cartCode.equals("1")) {
                    appType = "APP2";
                    custNo = CheckOutInfo.altCode;
                } else {
                    appType = "APP";
                    custNo = AppDefine.shipOrgNo;
                }

                String pickUpSiteNo = null;
                // Only mode 2 sends a pick-up site, and other modes pass null.
                if (CheckOutInfo.checkoutMode == 2) {
                    pickUpSiteNo = CheckOutInfo.alternateStoreId;
                }

                try {
                    checkResult = WebService.checkCartItem(WebService.lang, WebService.regionNo, DefaultA.memberId, appType, custNo, pickUpSiteNo);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }
                try {
                    // checkResult starts as an empty object, so a thrown request leaves it
                    // non-null. That case has no Result "1" and ends in the generic dialog with an
                    // empty ResultDesc.
                    if (checkResult == null) {
                        hideLoading();
                    } else {
                        if (checkResult.optString("Result").equals("1")) {
                            // 全部都沒問題，直接進入下一步

                            loadCartForOrder();
                        } else {
                            // Products : 商品錯誤清單品項，ErrorType : 錯誤類型 ; ErrorDesc : 說明
                            products = checkResult.optJSONArray("Products");

                            // Holds the last type 1, 5 or 6 seen. After the loop it is used with
                            // the name lists in a fixed priority: shipping network names, type 1,
                            // out of stock, type 5, type 6, then the server's ResultDesc.
                            String errorType = "";

                            // Types 4 and 2 collect product names, while 1, 5 and 6 overwrite
                            // errorType, so the last of those wins. For example, types 1 then 5
                            // leave errorType "5", and the type 1 dialog is not shown.
                            if (products != null && products.length() > 0) {
                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject product = products.getJSONObject(i);

                                    if (product.optString("ErrorType").equals("4")) {
                                        shipOrgNames += "<br>" + product.optString("ProductName");
                                    } else if (product.optString("ErrorType").equals("2")) {
                                        outOfStockNames += "<br>" + product.optString("ProductName");
                                    } else if (product.optString("ErrorType").equals("1")) {
                                        errorType = product.optString("ErrorType");
                                    } else if (product.optString("ErrorType").equals("5")) {
                                        errorType = product.optString("ErrorType");

                                        // Descriptions are separated by blank lines, and the tip
                                        // below is added once after the loop.
                                        if (errorType5Desc.isEmpty()) {
                                            errorType5Desc += product.optString("ErrorDesc");
                                        } else {
                                            errorType5Desc += "<br><br>" + product.optString("ErrorDesc");
                                        }
                                    }else if (TextUtils.equals(product.optString("ErrorType"),"6")){
                                        errorType = product.optString("ErrorType");

                                        // Example: type 6 products P1 and P2, with P2 last and
                                        // carrying ErrorDesc D, give "P1,P2<br><br>D". The
                                        // description is added only when the product at the last
                                        // index is type 6.
                                        if (!TextUtils.isEmpty(errorType6Names)) {
                                            errorType6Names += ",";
                                        }

                                        errorType6Names = errorType6Names+product.optString("ProductName");

                                        if (i==products.length()-1){
                                            errorType6Names+= "<br><br>" + product.optString("ErrorDesc");
                                        }
                                    }
                                }
                                if (!errorType5Desc.isEmpty()) {
                                    errorType5Desc += "<br><br>" + getString(R.string.App_CheckErrorType5Tip);
                                }
                            }

                            //「商品已不開放在此貨運商網」
                            if (!shipOrgNames.isEmpty()) {
                                hideLoading();
                                showCheckErrorDialog("", (getSafeContext().getResources().getString(R.string.Checkout_NotOpenShipOrgNo)) + "\n" + shipOrgNames);
                                return;
                            }

                            // 商品錯誤：ErrorType=1 => 返回快速下單頁
                            if (errorType.equals("1")) {
                                hideLoading();
                                showCheckErrorDialog("QuickOrder", checkResult.optString("ResultDesc"));
                                return;
                            }

                            // 庫存不足：ErrorType=2
                            if (!outOfStockNames.isEmpty()) {
                                hideLoading();
                                showOutOfStockDialog("QuickOrder", outOfStockNames, getSafeContext().getResources().getString(R.string.Product_OverQty4));
                                return;
                            }

                            // 商品錯誤：ErrorType=5 => 返回快速下單頁
                            if (errorType.equals("5")) {
                                hideLoading();
                                showCheckErrorDialog("QuickOrder", errorType5Desc);
                                return;
                            }

                            // 商品錯誤：ErrorType=6
                            if(errorType.equals("6")){
                                hideLoading();
                                showCheckErrorDialog("QuickOrder", errorType6Names);
                                return;
                            }

                            // 其他錯誤：顯示回傳訊息
                            hideLoading();
                            showCheckErrorDialog("", checkResult.optString("ResultDesc"));
                            return;
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    // Any exception shows the dialog with an empty message and no navigation.
                    showCheckErrorDialog("", "");
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Empties DefaultA.backStack and leaves ProductQuickOrderFrag as its only entry.
     */
    private void resetBackStackToQuickOrder() {
        while (!DefaultA.backStack.empty()) {
            DefaultA.backStack.pop();
        }

        DefaultA.backStack.push(ProductQuickOrderFrag.class.getName());
    }

    /**
     * Reloads the cart for the order using cart code, address code and bonus date. On Result "1"
     * it replaces selectedCodes, marks the order as successful and routes on to the complete page,
     * possibly through the threshold notice or checkOrderOpen.
     */
    private void loadCartForOrder() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject submitResult;

            String appType = "APP";
            String custNo = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                postShowLoading();
                try {
                    if (CheckOutInfo.cartCode.equals("1")) {
                        appType = "APP2";
                        custNo = CheckOutInfo.altCode;
                    } else {
                        appType = "APP";
                        custNo = AppDefine.shipOrgNo;
                    }

                    submitResult = WebService.getCartItem(WebService.lang, WebService.regionNo, DefaultA.memberId, appType, custNo, CheckOutInfo.cartCode,CheckOutInfo.addressCodeId,CheckOutInfo.bonusDate);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }
                try {
                    // submitResult stays null when the request throws, and then only the mask is
                    // cleared.
                    if (submitResult == null) {
                        hideLoading();
                    } else {
                        if (submitResult.getString("Result").equals("1")) {
                            // The server's product list replaces the selection. It is then
                            // filtered again unless the promotion check already passed, so items
                            // that checkPromotionStock found short stay removed.
                            CheckOutFrag.selectedCodes = submitResult.getJSONArray("Products");

                            if (!promotionChecked) {
                                if (ShoppingCartFunction.hasCartItems()) {
                                    // promotionEnoughList is only filled by checkPromotionStock. It is reset to
                                    // empty whenever the page is shown again, so stale results are
                                    // not applied.
                                    if (promotionEnoughList.length() > 0) {
                                        List<String> productNoList = new ArrayList<>();

                                        try {
                                            // Example: entries (P1, IsEnough N) and (P2, IsEnough
                                            // Y) collect only P1, which is then filtered out of
                                            // selectedCodes.
                                            for (int i = 0; i < promotionEnoughList.length(); i++) {
                                                JSONObject promotionEnoughItem = promotionEnoughList.getJSONObject(i);

                                                if (promotionEnoughItem.optString("IsEnough").equals("N")) {
                                                    productNoList.add(promotionEnoughItem.optString("ProductNo"));
                                                }
                                            }
                                        } catch (Exception e) {
                                            logger.log(Level.WARNING, "發生異常", e);
                                        }

                                        // 濾除不足的商品
                                        CheckOutFrag.selectedCodes = ShoppingCartFunction.filterOutCartItems(CheckOutFrag.selectedCodes, productNoList);
                                    }
                                }
                            }

                            // orderSuccess is set before any navigation, so CheckOutComplete sees it
                            // on every path out of here.
                            CheckOutComplete.orderSuccess = 1;
                            if (!hidden) {
                                // region 若sv在160以下，需多顯示提示訊息
                                double sv160 = 0;
                                try {
                                    sv160 = Double.parseDouble(pvAmount);
                                } catch (Exception e) {
                                    // 無法解析時視為 0
                                    sv160 = 0;
                                }

                                // Orders whose pvAmount is below 160 get an extra notice before
                                // continuing. An unparseable pvAmount counts as 0, so the notice
                                // is shown in that case. Both routes then lead to checkOrderOpen for cartCode
                                // "1", or straight to the complete page otherwise.
                                if (sv160 < 160) {
                                    hideLoading();

                                    // 訊息內容
                                    String addTitle = getString(R.string.Alert_ImportantNote) + "\n";
                                    String addMsg = getString(R.string.Checkout_SvLessThan160);
                                    SpannableString span = new SpannableString(addTitle + addMsg);

                                    // Both spans cover only the title part, so the heading is
                                    // colored and enlarged while the message keeps the default
                                    // style.
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#C44900")), 0, addTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new RelativeSizeSpan(1.25f), 0, addTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE)
                                            .setSecondMessageSpannable(span).setTitle(getString(R.string.Alert_Remind))
                                            .setCancelable(false)
                                            .setGravity(Gravity.START)
                                            .setTitle("0")
                                            .setOnConfirmListener(dialog -> {
                                                dialog.cancel();
                                                if (!hidden) {
                                                    // Carts with cartCode "1" go through checkOrderOpen, which
                                                    // checks business hours via checkOrderDate, before reaching
                                                    // CheckOutComplete. Other carts go there directly.
                                                    if (CheckOutInfo.cartCode.equals("1")) {
                                                        checkOrderOpen();
                                                    } else {
                                                        callBack.onMessage(CheckOutComplete.class.getName(), getSafeContext());
                                                    }
                                                }
                                            })
                                            .create()
                                            .show();
                                    return;
                                }
                                // endregion

                                if (CheckOutInfo.cartCode.equals("1")) {
                                    checkOrderOpen();
                                    return;
                                } else {
                                    callBack.onMessage(CheckOutComplete.class.getName(), getSafeContext());
                                }
                            }
                            // Reached only for carts other than cartCode "1" after navigating, or
                            // when the page is already hidden.
                            hideLoading();
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Asks whether each promotion's gifts are in stock, identifying the cart by member or device
     * id. Carts with cartCode "1" send altCode as both org and customer number.
     */
    private void checkPromotionStock() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject enoughResult;
            JSONArray enoughList;

            String devId = "";
            String orgNo = AppDefine.orgNo;
            String custNo = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                postShowLoading();
                try {
                    if (WEUserManager.isLoggedIn()) {
                        devId = DefaultA.memberId;
                    } else {
                        devId = Modules.DevId;
                    }

                    if (CheckOutInfo.cartCode.equals("1")) {
                        orgNo = CheckOutInfo.altCode;
                        custNo = CheckOutInfo.altCode;
                    } else {
                        orgNo = AppDefine.orgNo;
                        custNo = AppDefine.shipOrgNo;
                    }

                    enoughResult = WebService.getPromotionIsEnough(WebService.lang, WebService.regionNo, orgNo, custNo, devId);

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (hidden) {
                    return;
                }
                try {
                    if (enoughResult == null) {
                        hideLoading();
                    } else {
                        // The same response array is passed through applyPromotionRules twice.
                        // promotionEnoughList is kept for loadCartForOrder, while enoughList is used right away
                        // to build the prompt.
                        promotionEnoughList = ShoppingCartFunction.applyPromotionRules(enoughResult.getJSONArray("PromotionIsEnoughList"));
                        enoughList = ShoppingCartFunction.applyPromotionRules(enoughResult.getJSONArray("PromotionIsEnoughList"));

                        if (enoughList.length() > 0) // 有回傳活動資訊
                        {
                            List<String> list = new ArrayList<>();
                            StringBuilder productNames = new StringBuilder();

                            try {
                                for (int i = 0; i < enoughList.length(); i++) {
                                    // Each short entry adds its name followed by "、" to the prompt
                                    // and its ProductNo to the filter list.
                                    JSONObject object = enoughList.getJSONObject(i);

                                    // 閾值不夠，給予提醒異動訂貨單
                                    if (object.optString("IsEnough").equals("N")) {
                                        productNames.append(object.optString("ProductName"));
                                        productNames.append("、");

                                        list.add(object.optString("ProductNo"));
                                    }
                                }
                            } catch (Exception e) {
                                logger.log(Level.WARNING, "發生異常", e);
                            }

                            // If every promotion has enough stock, promotionChecked is set and the
                            // cart check in checkCartPromote continues. Otherwise the short items are filtered
                            // out of the selection and the user is asked whether to go on, and onGiftWarningProceed
                            // resumes with checkCartPromote.
                            if (productNames.length() == 0) // 活動資訊 都夠
                            {
                                promotionChecked = true;
                                checkCartPromote();
                            } else {
                                promotionChecked = false;
                                // The short items are removed before the prompt, so choosing to
                                // proceed continues without them.
                                CheckOutFrag.selectedCodes = ShoppingCartFunction.filterOutCartItems(CheckOutFrag.selectedCodes, list);

                                // 移除字串最後一個 "、"
                                String names = productNames.substring(0, productNames.toString().length() - 1);

                                // Example: names A and B arrive as "A、B" once the trailing
                                // separator is cut.
                                showGiftShortageDialog(names);

                                // 延遲隱藏進度條
                                Handler handler = new Handler(Looper.getMainLooper());
                                // The mask is cleared 150 ms after the dialog is shown, on the
                                // main looper.
                                handler.postDelayed(() -> {
                                    hideLoading();
                                }, 150);
                            }
                        } else {
                            // An empty list after the rules counts as an unusual cart and stops
                            // with an error dialog.
                            hideLoading();
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                                    .setTitleVisible(false)
                                    .setMessage(getSafeContext().getResources().getString(R.string.Checkout_ShoppingCartIsUnusual))
                                    .create()
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    // A parsing failure clears promotionEnoughList, so loadCartForOrder applies no
                    // filter from it.
                    hideLoading();
                    promotionEnoughList = new JSONArray();
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * The answer arrives through the getBwexData observer and is handled by onBwexResult.
     */
    private void requestWalletPaySetting() {
        BwexHelper.requestBwexWith(checkOutViewModel, request -> addWalletPayParam(request));
    }

    /**
     * Called from doInBackground, so the dialog is posted to the UI thread. requireActivity throws
     * when the fragment is detached; the catch logs that and no dialog appears.
     */
    private void postWarning(String status) {
        try {
            Activity activity = requireActivity();
            activity.runOnUiThread(() -> showWarning(activity, status));

        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }


    // endregion

    // region Payment
    private void setupPaymentList(String status) {
        // Builds a new adapter on every IsWalletPay answer, replacing the previous one.
        if (hidden) {
            return;
        }

        try {
            creditCardAdapter = new CheckOutConfirmAdapter(paymentMethods, status, getSafeContext());

            binding.paymentTypeList.setAdapter(creditCardAdapter);

            // Any status other than "Y" defaults the payment type to the first method listed,
            // which is "19" from buildPaymentMethods. With "Y" the type stays empty until the adapter sets it.
            if (!TextUtils.equals(status, "Y")){
                paymentType = paymentMethods.getJSONObject(0).optString("CodeId");
            }

        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void setupViews() {
        WebViewSetting.setWeb3(binding.regulationWebView, false, false);

        // The icons are resized before styleCheckBox uses the unselected one below.
        unselectedIcon = resizeIcon(ContextCompat.getDrawable(context, R.drawable.icon_select_0));
        selectedIcon = resizeIcon(ContextCompat.getDrawable(context, R.drawable.icon_select_1));

        binding.backStepButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);

        // region - 購物清單 + 訂單詳細資訊
        fillOrderInfo(); // 填入頁面内容

        // 訂購小提醒 + 金額小計
        showOrderSummary();
        // endregion

        buildPaymentMethods();

        // region - 會員條款
        // 選項圖示設定
        styleCheckBox(binding.agreeCheckBox, unselectedIcon);
        // Registered after the initial styling, so the first unchecked state set by fillOrderInfo
        // does not fire it.
        binding.agreeCheckBox.setOnCheckedChangeListener(agreeCheckedListener);

        if (regulation != null) {
            binding.regulationText.setText(regulation.getCaption().isEmpty() ? getResources().getString(R.string.Checkout_Regulation_Title) : regulation.getCaption());
            WebViewSetting.setWeb3(binding.regulationWebView, false, false);

            try {
                binding.regulationWebView.loadDataWithBaseURL(null, regulation.getContent(), "text/html;charset=utf-8", "UTF-8", null);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        // endregion
    }

    /**
     * Fills the order, receiver and bonus date texts from CheckOutInfo and highlights the value
     * parts with color spans, then starts the regulation request.
     */
    private void fillOrderInfo() {
        binding.agreeCheckBox.setChecked(false);

        // 訂單內容
        String checkOutProfix = getSafeContext().getString(R.string.Checkout_OrderMethod) + "：";

        // region 訂購方式
        String pickupSiteMsg = checkOutProfix + CheckOutInfo.pickupSiteId;
        Spannable pickupSiteSpannable = new SpannableString(pickupSiteMsg);

        String[] pickupMsgs = pickupSiteMsg.split("：");
        // The span starts right after the full-width colon. For prefix "Method：" and site id
        // "S01", it runs from 7 to 10 and covers "S01".
        int startPickupId = pickupMsgs[0].length() + 1;
        FnToolString.Companion fnToolString = FnToolString.Companion;
        pickupSiteSpannable.setSpan(
                new ForegroundColorSpan(fnToolString.getColor(getSafeContext(),R.color.pp_red)), // 紅色
                startPickupId, startPickupId + CheckOutInfo.pickupSiteId.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.orderMethod.setText(pickupSiteSpannable, TextView.BufferType.SPANNABLE);
        // endregion

        // region 公關抵用金使用日期

        String formattedMessage = String.format(getSafeContext().getString(R.string.Checkout_BonusDateNote), CheckOutInfo.bonusDateLabel);

        Spannable bonusDateSpannable = new SpannableString(formattedMessage);
        String noteMessage = getSafeContext().getString(R.string.Checkout_BonusDateNote);
        String[] warninMsgs = noteMessage.split("%s");
        // The span starts where %s sits in the template and covers the label plus one character.
        // Example: template "Use by %s." with label "ABC" gives a span from 7 to 11, over "ABC.".
        int startWarninId = warninMsgs[0].length();
        bonusDateSpannable.setSpan(
                new ForegroundColorSpan(fnToolString.getColor(getSafeContext(), R.color.pp_blue)), // 藍色
                startWarninId, startWarninId + CheckOutInfo.bonusDateLabel.length()+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.bonusDate.setText(bonusDateSpannable, TextView.BufferType.SPANNABLE);

        // endregion

        // region 收受方式
        String deliveryMsg = getSafeContext().getString(R.string.Checkout_ReceiveMethod) + "：" + CheckOutInfo.shippingFeeText;
        // For cartCode "1" the discount text is appended in parentheses, and the blue span below
        // runs to the end, so it colors that part too.
        if (CheckOutInfo.cartCode.equals("1")) {
            deliveryMsg += "(" + CheckOutInfo.discountText+")";
        }
        Spannable deliverySpannable = new SpannableString(deliveryMsg);
        String[] deliveryMsgs = deliveryMsg.split("：");
        int startDeliveryId = deliveryMsgs[0].length() +1;
        deliverySpannable.setSpan(
                new ForegroundColorSpan(fnToolString.getColor(getSafeContext(),R.color.pp_blue)), // 藍色
                startDeliveryId, deliveryMsg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.receiveMethod.setText(deliverySpannable, TextView.BufferType.SPANNABLE);
        // endregion

        loadOrderTypeRegulation();

        // region 買方資訊
        binding.memberIdOrder.setText(CheckOutInfo.ordererId);

        binding.memberNameOrder.setText(CheckOutInfo.ordererName);
        // endregion

        // region 收件人資訊（checkoutMode 2 時遮蔽個資）
        if (CheckOutInfo.checkoutMode == 2) {
            // Mode 2 shows masked contact data. Its address leaves out city, town and road,
            // showing only the zip code and the masked address.
            binding.phoneOrder.setText(StringProcessing.HideTel(CheckOutInfo.ordererPhone));
            binding.mobileOrder.setText(StringProcessing.HideMobile(CheckOutInfo.ordererMobile));

            binding.emailAddressOrder.setText(StringProcessing.HideEmail(CheckOutInfo.ordererEmail));
            binding.orgPhoneOrder.setText(StringProcessing.HideTel(CheckOutInfo.ordererOrgPhone));

            binding.addressOrder.setText(CheckOutInfo.ordererZipCode + StringProcessing.HideAddress(CheckOutInfo.ordererAddress));
        } else {// mode: 1 or else
            binding.phoneOrder.setText(CheckOutInfo.ordererPhone);
            binding.mobileOrder.setText(CheckOutInfo.ordererMobile);

            binding.emailAddressOrder.setText(CheckOutInfo.ordererEmail);
            binding.orgPhoneOrder.setText(CheckOutInfo.ordererOrgPhone);

            // Other modes show the contact data unmasked and the full address joined from zip
            // code, city, town, road and address.
            binding.addressOrder.setText(CheckOutInfo.ordererZipCode + CheckOutInfo.ordererCity + CheckOutInfo.ordererTown + CheckOutInfo.ordererRoad + CheckOutInfo.ordererAddress);
        }

        binding.memberNameReceiver.setText(CheckOutInfo.receiverName);
        binding.phoneReceiver.setText(CheckOutInfo.receiverPhone);
        binding.mobileReceiver.setText(CheckOutInfo.receiverMobile);
        //endregion

        // region 取件地址
        if (CheckOutInfo.cartCode.equals("2") ){
            // Only cartCode "2" shows the delivery address and the receiver section. Other codes
            // show the pickup company name and hide that section.
            String basicAddress = CheckOutInfo.receiverAddress.isEmpty() ? "" : CheckOutInfo.receiverAddress;
            binding.addressReceiver.setText(CheckOutInfo.zipCode + CheckOutInfo.cityName + CheckOutInfo.districtName + CheckOutInfo.roadName + basicAddress);

            binding.receiverLayout.setVisibility(View.VISIBLE);
        }else {
            binding.addressReceiver.setText(CheckOutInfo.pickupCompanyName);
            binding.receiverLayout.setVisibility(View.GONE);
        }
        // endregion
    }

    /**
     * Produces the two fixed payment entries in order, code "19" then "21". setupPaymentList takes
     * index 0 as the default.
     */
    private void buildPaymentMethods() {
        // region 列出可用的付款方式
        try {
            JSONArray methodArray = new JSONArray();
            JSONObject method = new JSONObject();

            try {
                method.put("CodeId", "19");
                method.put("CodeName", getString(R.string.Button_OnlieCreditCard));
                method.put("ImageURL", "");
                method.put("Style", "");
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            methodArray.put(method);


            JSONObject method2 = new JSONObject();

            method2.put("CodeId", "21");
            method2.put("CodeName", getString(R.string.Online_Card_Payment));
            method2.put("ImageURL", "");
            method2.put("Style", "");

            methodArray.put(method2);
            // Assigned only after both entries are built, so if the second put throws,
            // paymentMethods keeps its earlier value.
            paymentMethods = methodArray;
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

    }

    /**
     * Used at setup and by the checkbox listener on every toggle. The padding is converted from 20
     * dp, so the spacing matches across screen densities.
     */
    private void styleCheckBox(CheckBox checkBox, Drawable drawable) {
        // 1.設定勾選圖示
        checkBox.setButtonDrawable(drawable);

        // 2.setAntiAlias會讓圖片更加平滑
        checkBox.getPaint().setAntiAlias(true);

        // 3.setFilterBitmap讓縮放後的圖片較平滑
        checkBox.getPaint().setFilterBitmap(true);

        // 4.調整與文字之間的間距
        checkBox.setPadding(Modules.dip2px(getSafeContext(), 20), 0, 0 ,0);
    }

    /**
     * Requires a BitmapDrawable, since any other drawable type makes the cast throw
     * ClassCastException.
     */
    private Drawable resizeIcon(Drawable icon) {
        // 1.由於drawable沒辦法直接進行resize，因此先做轉換
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();

        // 2.以 dp 換算像素，目標size:25x25
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, Modules.dip2px(getSafeContext(), 25), Modules.dip2px(getSafeContext(), 25), false);

        // 3.回傳resize完的drawable
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Raises the mask again and resumes at checkCartPromote. promotionChecked stays false, so
     * loadCartForOrder applies the shortage filter again.
     */
    private void onGiftWarningProceed(UserPromptDialog dialog) {
        postShowLoading();

        checkCartPromote();
        dialog.cancel();
    }

    /**
     * Code "QuickOrder" sends the user back to quick order on confirm, and any other code only
     * closes the dialog. Nothing is shown while hidden or when the fragment has no activity.
     */
    private void showCheckErrorDialog(String code, String errorMsg) {
        if (hidden) {
            return;
        }

        // region 內容
        StringBuilder importantNoteText = new StringBuilder();
        String Alert_ImportantNote = getSafeContext().getResources().getString(R.string.Alert_ImportantNote);

        importantNoteText
                .append("<H4><FONT color=#C44900>")
                .append(Alert_ImportantNote)
                .append("</FONT></H4>")
                .append(errorMsg);

        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=" +
                "\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                "table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;" +
                "overflow: hidden;max-width:95%;\">" + importantNoteText +
                "</body></html>";
        // endregion

        if (getActivity() != null) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                    .setTitleVisible(false)
                    .setImageVisible(false)
                    .setWebMode(true)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(html)
                    .setCancelable(false)
                    .setTitle("0")
                    .setOnConfirmListener(dialog -> onCheckErrorConfirmed(code, dialog))
                    .create()
                    .show();
        }
    }

    /**
     * Each non-empty line of names is followed by <br>, the block is shown in blue, and errorMsg
     * follows it.
     */
    private void showOutOfStockDialog(String code, String names, String errorMsg) {
        if (hidden) {
            return;
        }

        // region 內容
        String Alert_ImportantNote = getSafeContext().getResources().getString(R.string.Alert_ImportantNote);
        String importantNoteText = "<b><FONT color=#C44900>" + Alert_ImportantNote + "</FONT></b><br>";

        String[] outOfStockProductNames = names.split("\n");
        StringBuilder outOfStockProductNamesBuilder = new StringBuilder();
        for (String productName : outOfStockProductNames) {
            if (!TextUtils.isEmpty(productName)) {
                outOfStockProductNamesBuilder.append(productName).append("<br>");
            }
        }
        String productNamesText = "<b><FONT color=#0000FF>" + outOfStockProductNamesBuilder + "</FONT></b>";

        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=" +
                "\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} " +
                "table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;" +
                "overflow: hidden;max-width:95%;\">" + importantNoteText +
                productNamesText + errorMsg + "</body></html>";

        // endregion

        if (getActivity() != null) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                    .setTitleVisible(false)
                    .setImageVisible(false)
                    .setWebMode(true)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(html)
                    .setCancelable(false)
                    .setTitle("0")
                    .setOnConfirmListener(dialog -> onOutOfStockConfirmed(code, dialog))
                    .create()
                    .show();
        }
    }

    /**
     * Navigation is skipped once the page is hidden, but the dialog is still closed.
     */
    private void onCheckErrorConfirmed(String code, UserPromptDialog dialog) {
        if (code.equals("QuickOrder")) // 返回快速下單頁
        {
            if (!hidden) {
                callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
                resetBackStackToQuickOrder();
            }
        }

        dialog.cancel();
    }

    /**
     * Same as onCheckErrorConfirmed, but used for the out-of-stock dialog.
     */
    private void onOutOfStockConfirmed(String code, UserPromptDialog dialog) {
        if (code.equals("QuickOrder")) // 返回快速下單頁
        {
            if (!hidden) {
                callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
                resetBackStackToQuickOrder();
            }
        }

        dialog.cancel();
    }

    /**
     * Static and given the activity explicitly, because it runs inside runOnUiThread from
     * postWarning.
     */
    private static void showWarning(Activity activity, String status) {
        new UserPromptDialog.Builder(activity, UserPromptEnum.WARNING)
                .setMessage(status)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * handleBwexResponse sees every answer, including null, before this method filters it. Only
     * Result "1" with an App/IsWalletPay entry builds the payment list, and that entry's BSNAM is
     * passed as the status.
     */
    private void onBwexResult(GetBWEXResponse response) {
        BwexHelper.handleBwexResponse(response);
        if (response == null) {
            return;
        }

        if (TextUtils.equals(response.getResult(), "1")) {
            BwexBean bean = response.getBwexBean("App", "IsWalletPay");

            if (bean != null) {
                setupPaymentList(bean.getBSNAM());
            }
        }
    }

    /**
     * Adds the single App/IsWalletPay key that onBwexResult later looks up.
     */
    private static void addWalletPayParam(GetBWEXRequest request) {
        request.add("App", "IsWalletPay");
    }

    /**
     * Only the ShippingPriceType answer is used. Its MethodType goes into
     * CheckOutFrag.shippingMethodType, so onCreateView skips the lookup while that stays
     * non-empty.
     */
    private static void onCustomerBusiness(Pair pair) {
        if (pair == null) return;

        if (TextUtils.equals((CharSequence) pair.getFirst(), "ShippingPriceType")) {
            GetCustBusinessBean getCustBusinessBean = (GetCustBusinessBean) pair.getSecond();

            if (getCustBusinessBean != null) {
                CheckOutFrag.shippingMethodType = getCustBusinessBean.getMethodType();
            }
        }
    }

    /**
     * Used as filters in loadOrderTypeRegulation. A bean whose type is null makes equals throw.
     */
    private static boolean isReceiveOrderType(RegulationBean bean) {
        return bean.getType().equals("APPReceiveOrderType");
    }

    private static boolean isPickUpOrderType(RegulationBean bean) {
        return bean.getType().equals("APP_PickUpOrderType");
    }

    // endregion
}
