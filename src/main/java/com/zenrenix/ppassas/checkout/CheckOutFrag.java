/*
 * Runs the first checkout page. It lists the static selectedCodes, minus items of type "2",
 * through a CheckOutFragAdapter, and shows the "CheckoutSettlement" regulation in a WebView. It
 * also sends a BWEX request and reads the shipping method type. Each time the fragment becomes
 * visible again, it refreshes the regulation, BWEX data and list. Next step drops any cached
 * CheckOutInfo fragment and resets CheckOutInfo's static fields. It then fetches regulation "1"
 * and shows it in a dialog whose confirm button moves on to CheckOutInfo. If that regulation is
 * null, it moves on directly. getTotalPrice and getTotalFee read their sums from whichever adapter
 * was installed last.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.CheckOutViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.WebViewSetting;

public class CheckOutFrag extends BaseFrag implements View.OnClickListener {

    private CheckOutFragBinding binding = null;
    /**
     * Static and shared with other screens. It must be set before this fragment builds or unhides
     * its list, because setupAdapter reads it.
     */
    public static JSONArray selectedCodes;
    public static String shippingMethodType = "";
    public CheckOutFragAdapter adapter;

    private CheckOutViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CheckOutFragBinding.inflate(inflater, container, false);
         // The ViewModel is scoped to this fragment. The observer is tied to the view lifecycle,
         // so BWEX results stop arriving once the view is destroyed.
         viewModel =new ViewModelProvider(this).get(CheckOutViewModel.class);
        viewModel.getBwexData().observe(getViewLifecycleOwner(), result->{
            handleBwexResponse(result);
        });

        initViews();
        AppDefine.loadMemberCarrier();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * After the shared BwexHelper handling, a result of "1" that contains an
     * EInvoice/MemberCarrierTypeId entry replaces the global AppDefine.serverUrl with that entry's
     * BSNAM.
     */
    private static void handleBwexResponse(GetBWEXResponse result) {
      BwexHelper.handleBwexResponse(result);
        if (result != null && TextUtils.equals(result.getResult(), "1")) {
            BwexBean bwexBean = result.getBwexBean("EInvoice", "MemberCarrierTypeId");
            if (bwexBean != null) {
                AppDefine.serverUrl = bwexBean.getBSNAM();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Scrolling to the top while hidden means the page reopens at its start.
        if (hidden) {
            binding.scrollView.scrollTo(0, 0);
        } else {
            // Passing false omits the EInvoice/MemberCarrierTypeId field that the first request in
            // initViews adds.
            requestBwex(false);
            requestCheckoutSettlement();
            AppDefine.loadMemberCarrier();
            setupAdapter();

        }
    }

    /**
     * Builds a new adapter on every call. Storing it in the field keeps getTotalPrice and
     * getTotalFee in step with the latest list. Any failure is logged, and the previous adapter
     * stays on screen.
     */
    private void setupAdapter() {
        try {
            JSONArray filteredCodes = ShoppingCartFunction.removeItemType(selectedCodes, "2");
            CheckOutFragAdapter adapter1 = new CheckOutFragAdapter(getSafeContext(), filteredCodes, null);
            adapter = adapter1;
            binding.shopCartList.setAdapter(adapter1);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);

        }
    }

    private void initViews() {
        binding.backButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);
        WebViewSetting.setWeb(binding.checkoutWebView, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSafeContext());
        // The layout manager is set before setupAdapter at the end of this method, so the list can
        // lay out its first adapter.
        binding.shopCartList.setLayoutManager(linearLayoutManager);
        requestCheckoutSettlement();
        requestBwex(true);
        JSONObject object = WebService.getCustBusiness("SalesService", "ShippingPriceType", "");
        if (object != null) {
            try {
                // If the response lacks MethodType, the error is logged and shippingMethodType
                // keeps its previous value.
                shippingMethodType = object.getString("MethodType");
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);

            }
        }
        setupAdapter();
    }

    /**
     * BwexHelper builds the request and hands it to the lambda to add fields. Only z == true adds
     * the carrier type field.
     */
    private void requestBwex(boolean z) {
        BwexHelper.requestBwexWith(viewModel,request -> {
            addBwexFields(z, request);
        });
    }

    private static void addBwexFields(boolean z, GetBWEXRequest add) {
        if (z) {
            add.add("EInvoice", "MemberCarrierTypeId");
        }
    }

    private void showRegulationContent(RegulationBean regulationBean) {
        try {
            // The settlement section stays hidden unless a regulation arrives and its HTML loads
            // without error.
            binding.checkoutSettlement.setVisibility(View.GONE);
            if (regulationBean != null) {

                // The wrapper limits images and tables to the screen width and disables zooming,
                // so the regulation HTML fits the WebView.
                String content = "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">" +
                        "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style>" +
                        "</head>" +
                        "<body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" +
                        regulationBean.getContent() +
                        "</body>" +
                        "</html>";
                try {
                    binding.checkoutWebView.loadDataWithBaseURL(null, content, "text/html;charset=utf-8", "UTF-8", null);
                    binding.checkoutSettlement.setVisibility(View.VISIBLE);
                    binding.checkoutWebView.invalidate();
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);

                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);

        }
    }

    /**
     * Navigates to CheckOutInfo first, then closes the dialog.
     */
    private void onPromptConfirmed(UserPromptDialog dialog) {
        callBack.onMessage(CheckOutInfo.class.getName(), getSafeContext());
        dialog.cancel();
    }
    private void showRegulationPrompt(RegulationBean regulationBean) {
        try {
            if (regulationBean != null) {
                Dialog alertDialog;
                // The case-insensitive regex recolors only that exact H4 heading and leaves the
                // rest of the content unchanged.
                String content = "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">" +
                        "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style>" +
                        "</head>" +
                        "<body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">"
                        + regulationBean.getContent().replaceAll("(?i)<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>")
                        + "</body>" +
                        "</html>";
                // The dialog cannot be cancelled, so its single listener is the only way to close
                // it and continue.
                alertDialog = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setTitleVisible(false).setImageVisible(false).setWebMode(true).setMessageVisible(false)
                        .setMessage(content).setCancelable(false).setTitle("0").setSingleListener( customDialog ->{
                           onPromptConfirmed(customDialog);
                       } ).create();


                // The dialog takes three fifths of the screen height
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) getSafeContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The height is divided before it is multiplied. For example, 1918 px gives 1918 /
                // 5 = 383, and 383 * 3 = 1149. getSafeContext must be an Activity, or the cast
                // throws and the dialog is never shown.
                int height = dm.heightPixels;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(alertDialog.getWindow().getAttributes());
                params.height = height / 5 * 3;
                alertDialog.getWindow().setAttributes(params);
                alertDialog.show();

            } else {
                callBack.onMessage(CheckOutInfo.class.getName(), getSafeContext());
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sBtnBack) {
            handleBackNavigation();
        } else if (id == R.id.sbtnNextStep) {
            List<String> removeFragmentList = new ArrayList<>();
            removeFragmentList.add(CheckOutInfo.class.getName());
            // Without the tab host's fragment manager, the click does nothing. No fragment is
            // removed and no regulation is fetched.
            FragmentManager fragmentManager = DefaultA.tabHost.mFragmentManager;
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (String s : removeFragmentList) {
                Fragment f = fragmentManager.findFragmentByTag(s);
                if (f != null) {
                    fragmentTransaction.remove(f);
                    // Resetting the tab-host entry along with removing the fragment means
                    // CheckOutInfo is created fresh, with no earlier order data.
                    DefaultA.tabHost.resetFragment(s);
                }
            }
            fragmentTransaction.commit();
            // Clears the orderer and bonus selections kept in CheckOutInfo's static fields from
            // any earlier checkout.
            CheckOutInfo.ordererId = "";
            requestRegulationOne();
            CheckOutInfo.memberBonusArray = new JSONArray();
        }
    }


    /**
     * Returns the adapter's PV total, or 0 before any adapter is set.
     */
    public double getTotalPrice() {
        double p = 0;
        if (adapter != null) {
            p = adapter.getTotalPv();
        }
        return p;
    }


    public void requestCheckoutSettlement() {
        WEUserManager.fetchRegulation("CheckoutSettlement",result->{
            showRegulationContent((RegulationBean) result);
        });
    }

    public void requestRegulationOne() {
        WEUserManager.fetchRegulation("1",result->{
            showRegulationPrompt((RegulationBean) result);
        });

    }

    /**
     * Returns the adapter's amount total, or 0 before any adapter is set.
     */
    public double getTotalFee() {
        double p = 0;
        if (adapter != null) {
            p = adapter.getTotalAmount();
        }
        return p;
    }
}
