/*
 * Shows one order's e-invoice details from the static invoiceDetail JSON, which must be set before
 * the fragment is created or shown again. Binding runs in onCreateView and each time the fragment
 * is shown. Hiding it scrolls back to the top and blanks the fields, so a reused fragment is
 * rebound from the current invoiceDetail. carrierName drives the carrier label, the invoice
 * masking and the prize text.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.SalesorderInvoiceDetailFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;

import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.StringProcessing;

public class SalesOrderInvoiceDetailFrag extends BaseFrag {

    private SalesorderInvoiceDetailFragBinding  binding = null;
    /**
     * Set from outside before showing; while it is null, bindInvoiceDetail returns without
     * touching the fields.
     */
    public static JSONObject invoiceDetail = null;
    public static String startDate = "", endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SalesorderInvoiceDetailFragBinding.inflate(inflater, container, false);
        bindInvoiceDetail();
        return binding.getRoot();
    }

    /**
     * && binds tighter than ||, so CarrierTypeName is returned when NPOBAN is empty, or when
     * CarrierType is set and isMemberCarrier is false; otherwise it returns the member-carrier
     * label. With NPOBAN set, true always gives the label, while false gives it only if
     * CarrierType is empty.
     */
    private String carrierName(boolean isMemberCarrier) {
        if (!invoiceDetail.optString("CarrierType").isEmpty() && !isMemberCarrier
                || invoiceDetail.optString("NPOBAN").isEmpty()) {
            return invoiceDetail.optString("CarrierTypeName");
        }
        return getSafeContext().getString(R.string.App_EInovice_MemberCarrier);
    }

    private void clearFields() {
        binding.txtInvoiceDate.setText("");
        binding.txtInvoiceNo.setText("");
        binding.txtCheckNumber.setText("");
        binding.txtCarrierTypeName.setText("");
        binding.txtCarrierNo.setText("");
        binding.txtInvoiceMemberName.setText("");
        binding.txtSellerVatNo.setText("");
        binding.txtDonationType.setText("");
        binding.txtDonationName.setText("");
        binding.txtPrizeTypeName.setText("");
        binding.llDonationGroup.setVisibility(View.GONE);
    }

    private void bindInvoiceDetail() {
        LogJ.i("SalesOrderInvoiceDetailFrag", invoiceDetail);
        if (invoiceDetail == null) return;

        String invoiceNo = invoiceDetail.optString("InvoiceNo");
        // Masks the number when carrierName(true) yields the member-carrier label. That happens
        // whenever NPOBAN is non-empty, or when CarrierTypeName itself equals that label.
        if (TextUtils.equals(carrierName(true), getSafeContext().getString(R.string.App_EInovice_MemberCarrier))) {
            invoiceNo = StringProcessing.HideInvoiceNo(invoiceNo);
        }
        // Dashes in InvoiceDate become slashes.
        binding.txtInvoiceDate.setText(invoiceDetail.optString("InvoiceDate").replaceAll("-", "/"));
        binding.txtInvoiceNo.setText(invoiceNo);
        binding.txtCheckNumber.setText(invoiceDetail.optString("CheckNumber"));
        binding.txtCarrierTypeName.setText(carrierName(false));
        binding.txtCarrierNo.setText(invoiceDetail.optString("CarrierId1"));
        binding.txtInvoiceMemberName.setText(invoiceDetail.optString("InvoiceMemberName"));
        binding.txtSellerVatNo.setText(invoiceDetail.optString("SellerVatNo"));
        if (!invoiceDetail.optString("NPOBAN").isEmpty()) {
            binding.llDonationGroup.setVisibility(View.VISIBLE);
            binding.txtDonationType.setText(invoiceDetail.optString("NPOBAN"));
            binding.txtDonationName.setText(invoiceDetail.optString("DonationName"));
        } else {
            binding.llDonationGroup.setVisibility(View.GONE);
        }
        String prizeTypeName = invoiceDetail.optString("PrizeTypeName");
        // The prize text becomes Already_Donate when carrierName(false) gives the label, for
        // example when CarrierType is empty and NPOBAN is set.
        if (TextUtils.equals(carrierName(false), getSafeContext().getString(R.string.App_EInovice_MemberCarrier))) {
            prizeTypeName = getSafeContext().getString(R.string.Already_Donate);
        }
        binding.txtPrizeTypeName.setText(prizeTypeName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding resets the scroll and blanks the fields; showing rebinds from whatever
            // invoiceDetail holds now.
            binding.scrollView.scrollTo(0, 0);

            clearFields();
        } else {
            bindInvoiceDetail();
        }
    }
}
