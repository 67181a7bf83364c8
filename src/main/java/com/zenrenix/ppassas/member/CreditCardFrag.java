/*
 * Lists a member's saved credit cards and runs the flows that add one, delete one or set the
 * default card. Calls on TSViewModel return through LiveData observers registered in onCreateView,
 * and each observer hands its result to a handler. To add a card, onAddCardClick refetches the
 * list with waitingForNewCard set; at fewer than five cards the handler requests a card page and
 * loads its URL in a WebView whose JsObject bridge triggers a full reset and reload when binding
 * completes. hasDefaultCard is true when no listed card is marked default, and while it stays true
 * adding and deleting are blocked. setDefaultCard calls ApiClient directly instead of the view
 * model.
 */
package com.zenrenix.ppassas.member;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.TSDeleteCreditCardAuthBean;
import com.zenrenix.model.TSGetCardPageBean;
import com.zenrenix.model.TSGetCreditCardListBean;
import com.zenrenix.model.TSGetCreditCardListBean.ListA;
import com.zenrenix.model.TSGetCreditCardStatusBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CreditCardBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.viewModel.TSViewModel;

import java.util.ArrayList;
import java.util.logging.Level;

import tool.common.jtool.LogJ;

public class CreditCardFrag extends BaseFrag
{
    /**
     * Log tag for the LogJ calls in the WebView client and the script bridge.
     */
    String                 tag              = "CreditCardFrag";

    public CreditCardBinding binding          = null;
    private TSViewModel viewModel        = null;
    /**
     * Replaced by a fresh copy of the server list on each successful list result; checkDefaultCard
     * reads it.
     */
    private ArrayList<ListA> cardList         = new ArrayList<>();
    private CreditCardAdapter            adapter          = null;
    /**
     * True means the current list has no card marked default; it is reset to false in
     * onHiddenChanged(false), on an empty list and after a successful setDefaultCard.
     */
    private boolean hasDefaultCard   = false;
    /**
     * Makes the next list result count as the check before adding a card, not as a display
     * refresh.
     */
    private boolean waitingForNewCard = false;

    /// 請求信用卡列表
    private void requestCardList()
    {
        // If the view model is missing, it is created and the method calls itself once; that
        // second call always takes this branch. The result comes back through
        // handleCardListResult.
        if (viewModel != null)
        {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            viewModel.getCreditCardList(DefaultA.memberId);
        }
        else
        {
            viewModel = new ViewModelProvider(this).get(TSViewModel.class);
            requestCardList();
        }
    }

    private void handleCardListResult(TSGetCreditCardListBean bean)
    {
        // On failure the prompt appears only when there is a bean to describe the error; either
        // way the empty-state text shows, loading hides and any pending add is cancelled.
        if (bean == null || !bean.getResult().equals("1"))
        {
            if (bean != null)
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setCancelable(false)
                                                                                    .setMessage(bean.getResultDesc())
                                                                                    .create()
                                                                                    .show();
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.layoutLoading.setVisibility(View.GONE);
            waitingForNewCard = false;
            return;
        }
        if (waitingForNewCard)
        {
            waitingForNewCard = false;
            // Add-card check: with 5 cards the limit prompt appears and the flow stops; with 4,
            // card page type "04" is requested, and the loading view stays up until
            // handleCardPageResult hides it.
            if (bean.getLists().size() >= 5)
            {
                binding.layoutLoading.setVisibility(View.GONE);
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.REMIND).setCancelable(false)
                                                                                     .setMessage(getString(R.string.WalletPay_CreditCard_MaxLimit_Tip))
                                                                                     .create()
                                                                                     .show();
                return;
            }
            viewModel.getCardPage(DefaultA.memberId, "04");
            return;
        }
        binding.layoutLoading.setVisibility(View.GONE);
        try
        {
            // Copies the list, so later changes to the bean's list do not reach the adapter.
            cardList = new ArrayList<>(bean.getLists());
            // The layout manager and divider are set up once: the adapter is null only before the
            // first successful result, so later refreshes do not add more dividers.
            if (binding.recycleCreditCard.getLayoutManager() == null)
            {
                LinearLayoutManager manager = new LinearLayoutManager(getSafeContext());
                binding.recycleCreditCard.setLayoutManager(manager);
            }
            if (adapter == null)
            {
                DividerItemDecoration decoration = new DividerItemDecoration(getSafeContext(), 1,
                                                                             new ColorDrawable(ContextCompat.getColor(getSafeContext(),
                                                                                                     R.color.cEEEEEE)));
                decoration.setDividerHeight(1);
                binding.recycleCreditCard.addItemDecoration(decoration);
                // With no item animator, a refresh swaps rows without change animations.
                binding.recycleCreditCard.setItemAnimator(null);
            }
            // A new adapter is built and attached on every successful result.
            adapter = new CreditCardAdapter(getSafeContext(), cardList);
            binding.recycleCreditCard.setAdapter(adapter);
            adapter.updateItems(cardList);
            binding.recycleCreditCard.setVisibility(View.VISIBLE);

            // Only a non-empty list can need a default; an empty one clears the flag.
            if (!cardList.isEmpty())
            {
                checkDefaultCard();
            }
            else
            {
                hasDefaultCard = false;
            }
            binding.txtNoData.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        catch (Exception ex)
        {
            // A failure while binding the list is logged at WARNING and leaves the views as they
            // were.
            logger.log(Level.WARNING,"發生異常", ex);
        }
    }

    /// 信用卡刪除懯權回復
    private void handleDeleteResult(TSDeleteCreditCardAuthBean bean)
    {
        // Loading is hidden first, so it ends on success, failure and a null result alike.
        binding.layoutLoading.setVisibility(View.GONE);
        if (bean == null || !bean.getResult().equals("1"))
        {
            if (bean != null)
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setCancelable(false)
                                                                                    .setMessage(bean.getResultDesc())
                                                                                    .create()
                                                                                    .show();
            return;
        }
        // A successful delete reloads the whole list from the server.
        requestCardList();
    }

    private static void handleCardStatusResult(TSGetCreditCardStatusBean bean)
    {
        if (bean == null || !bean.getResult().equals("1"))
        {
            return;
        }
    }

    private void handleCardPageResult(TSGetCardPageBean bean)
    {
        // On failure the error text is shown only when a bean is present; a success with an empty
        // URL hides loading and does nothing more.
        binding.layoutLoading.setVisibility(View.GONE);
        if (bean == null || !bean.getResult().equals("1")) {
            if (bean != null)
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setCancelable(false)
                                                                                    .setMessage(bean.getResultDesc())
                                                                                    .create()
                                                                                    .show();
            return;
        }
        if(!TextUtils.isEmpty(bean.getCardAuthUrl()))
        {
            // The list and add button are hidden while the binding page is in use; they come back
            // through onHiddenChanged(false).
            binding.recycleCreditCard.setVisibility(View.GONE);
            binding.btnAddCard.setVisibility(View.GONE);
            binding.web.getSettings().setJavaScriptEnabled(true);
            binding.web.getSettings().setDomStorageEnabled(true);
            binding.web.getSettings().setAllowFileAccess(true);
            binding.web.getSettings().setAllowContentAccess(true);
            binding.web.setWebChromeClient(new WebChromeClient());
            // A fixed zoom of 100 keeps the page from scaling with the system font size.
            binding.web.getSettings().setTextZoom(100);
            binding.web.setWebViewClient(new WebViewClient(){
                /**
                 *页面加载结束
                 */
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // After each page load, injects a window.OPEN_OCR function that sends an OCR
                    // click message through the bridge registered as android.
                    binding.web.loadUrl("javascript:window.OPEN_OCR = () => window.android.postMessage(\"OCRClick@https://apposweb.taishinbank.com.tw/O2OgwApi/card/\");");
                   LogJ.e(tag,"onPageFinished "+url);
                    // The WebView stays hidden until a page from the card-binding host finishes,
                    // so other loads, such as the empty one in onAddCardClick, do not show it.
                    if(url.contains("taishinbank.com.tw")){
                        binding.web.setVisibility(View.VISIBLE);
                    }
                }
                /**
                 *页面加载开始
                 */
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {
                    super.onPageStarted(view, url, favicon);
                }
                /**
                 * 加载错误时触发
                 */
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                    // Load, HTTP and SSL errors are only logged here.
                    LogJ.i(tag,"onReceivedError");
                }
                /**
                 * 加载HTTP错误时触发
                 */
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
                {
                    LogJ.i(tag,"onReceivedHttpError "+errorResponse.getStatusCode());
                }
                /**
                 * 同于SSL证书错误时触发
                 */
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
                {
                    LogJ.i(tag,"onReceivedSslError");
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    LogJ.i(tag,"shouldOverrideUrlLoading"+request.getUrl());
                    // Returns the default answer, so the WebView follows each link itself.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            binding.txtNoData.setVisibility(View.GONE);
            // Registered before the load, so the binding page can call BindCardComplete on
            // window.android.
            binding.web.addJavascriptInterface(new JsObject(), "android");
            binding.web.loadUrl(bean.getCardAuthUrl());
        }
    }
    class JsObject {
        @JavascriptInterface
        public void BindCardComplete() {
            LogJ.e(tag, "BindCardComplete: ---------------------------------");
            requireActivity().runOnUiThread(this::refreshFragment);
        }

        private void refreshFragment(){
            // Reuses the reset path that hides the WebView, brings back the add button, empties
            // the list and fetches it again.
            onHiddenChanged(false);
        }
    }

    private void handleBindResult(BaseResponse response)
    {
        // Any non-null response, success or error, triggers a reload.
        if (response != null)
        {
            requestCardList();
        }
    }

    private void onAddCardClick(View v)
    {
        if (!hasDefaultCard)
        {
            // Loads an empty URL first, so a page left from an earlier attempt is replaced before
            // the list check runs.
            binding.web.loadUrl("");
            waitingForNewCard = true;
            binding.layoutLoading.setVisibility(View.VISIBLE);
            // The fetched list goes to handleCardListResult, which with the flag set decides
            // whether the card page is requested.
            viewModel.getCreditCardList(DefaultA.memberId);
        }
        else
        {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.REMIND).setCancelable(false)
                                                                                 .setMessage(getString(R.string.choose_defaultCreditCard))
                                                                                 .create()
                                                                                 .show();
        }
    }

    private void showCardDescription(RegulationBean bean)
    {
        if (bean != null)
        {
            // The dialog needs an Activity, so the cast throws if the context is not one; a null
            // bean shows nothing.
            CreditCardDescriptionDialog dialog = new CreditCardDescriptionDialog((Activity) getSafeContext());
            dialog.show();
            dialog.showRegulation(bean.getContent());
        }
    }

    private void onQaClick(View v)
    {
        ///  提示信用卡規範
        WEUserManager.fetchRegulation("CreditCardQA", r -> showCardDescription((RegulationBean) r));
    }

    @SuppressWarnings ("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = CreditCardBinding.inflate(inflater, container, false);
        // Created before the observers are attached, so requestCardList below finds it and does
        // not create it a second time.
        viewModel = new ViewModelProvider(this).get(TSViewModel.class);

        // Observers are tied to getViewLifecycleOwner(). Each result type is cast to its bean before being handled.
        viewModel.getCreditCardListResult().observe(getViewLifecycleOwner(), r -> handleCardListResult((TSGetCreditCardListBean) r));
        viewModel.getDeleteCardAuthResult().observe(getViewLifecycleOwner(), r -> handleDeleteResult((TSDeleteCreditCardAuthBean) r));
        viewModel.getCardResult().observe(getViewLifecycleOwner(), r -> handleCardStatusResult((TSGetCreditCardStatusBean) r));
        viewModel.getCardPageResult().observe(getViewLifecycleOwner(), r -> handleCardPageResult((TSGetCardPageBean) r));
        viewModel.getUpdateWalletResult().observe(getViewLifecycleOwner(), r -> handleBindResult((BaseResponse) r));

        requestCardList();
        binding.btnAddCard.setOnClickListener(this::onAddCardClick);
        binding.imgDescription.setOnClickListener(this::onQaClick);

        return binding.getRoot();
    }

    void updateCardInfo(String cardToken, String cardName)
    {
        // The result arrives through the update-wallet observer, and handleBindResult then reloads
        // the list.
        viewModel.updateMemberWallet(DefaultA.memberId, cardToken, cardName);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Showing the fragment resets the screen to its list state and fetches again; hiding it
        // only removes the loading view.
        if(!hidden){
            binding.web.setVisibility(View.GONE);
            binding.btnAddCard.setVisibility(View.VISIBLE);
            binding.recycleCreditCard.setVisibility(View.GONE);
            // Cleared here; checkDefaultCard sets it again if the new list still has no default.
            hasDefaultCard = false;
            if (adapter != null)
                adapter.updateItems(new ArrayList<>());
            binding.txtNoData.setVisibility(View.GONE);
            requestCardList();
        }else{
            binding.layoutLoading.setVisibility(View.GONE);
        }
    }

    void setDefaultCard(String cardCode)
    {
        // Loading stays visible until onComplete hides it.
        binding.layoutLoading.setVisibility(View.VISIBLE);
        ApiClient.getInstance()
                .updateMemberWalletDefault(DefaultA.memberId, cardCode)
                .subscribe(new ApiObserver<BaseResponse>()
                {
                    @Override
                    protected void onSuccess(BaseResponse bean)
                    {
                        // Result "1" shows the success text with a finish icon; any other result
                        // shows the server's description as an error. Pressing the dialog's button
                        // on success resets and reloads through onHiddenChanged(false).
                        new UserPromptDialog.Builder(getSafeContext(), TextUtils.equals(bean.getResult(), "1")
                                    ? UserPromptEnum.FINISH : UserPromptEnum.ERROR).setMessage(TextUtils.equals(
                                                                                                       bean.getResult(),
                                                                                                       "1")
                                                                                                       ? getString(R.string.default_creditCard_success)
                                                                                                       : bean.getResultDesc())
                                                                                   .setCancelable(false)
                                                                                   .setSingleListener(dialog -> {
                                                                                       if(TextUtils.equals(bean.getResult(), "1"))
                                                                                       {
                                                                                           onHiddenChanged(false);
                                                                                       }
                                                                                       dialog.dismiss();
                                                                                   })
                                                                                   .create()
                                                                                   .show();
                        if(TextUtils.equals(bean.getResult(), "1"))
                        {
                            // Cleared as soon as the call succeeds, so add and delete work again
                            // even before the dialog is dismissed.
                            hasDefaultCard = false;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg)
                    {
                        super.onFailed(code, msg);
                        onNetworkRetry();
                    }

                    @Override
                    public void onComplete()
                    {
                        super.onComplete();
                        binding.layoutLoading.setVisibility(View.GONE);
                    }
                });
    }

    void deleteCard(String cardCode)
    {
        // While no default is set, the delete request is dropped without any message.
        if (!hasDefaultCard)
        {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            viewModel.deleteCreditCardAuth(DefaultA.memberId, cardCode);
        }
    }

    void editCard(String cardCode, String cardName)
    {
        //   卡片資訊編輯
        CreditCardEditDialog dialog = new CreditCardEditDialog((Activity) getSafeContext());
        dialog.setCardInfo(cardCode, cardName);
        dialog.show();
    }

    /**
     * Counts cards whose default flag is "Y". For example, with three cards and none marked, the
     * count is 0, so the reminder shows, the flag is set and the adapter enters choose-default
     * mode; with one marked, choose mode is switched off. This method never clears the flag, and a
     * count above 0 leaves it as it was.
     */
    private void checkDefaultCard()
    {
        int cardCount = 0;

        for (int i = 0; i < cardList.size(); i++)
        {
            ListA listA = cardList.get(i);

            if (listA.getIsDefaultCard().equals("Y"))
            {
                cardCount++;
            }
        }
        if (cardCount <= 0)
        {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.REMIND).setCancelable(false)
                                                                                 .setMessage(getString(R.string.choose_defaultCreditCard))
                                                                                 .create()
                                                                                 .show();
            hasDefaultCard = true;
        }

        // handleCardListResult sets the adapter before calling here, so on that path it is never
        // null.
        if (adapter != null)
            adapter.setChooseDefaultMode(cardCount == 0);
    }
}
