/*
 * Shows the details of one order held in the static orderJson, and its layout depends on the
 * order's Shipment value. For value 1 it shows a pickup panel: a QR code and a barcode of the
 * order number, member data, the receive method and a highlighted bonus month. For value 2 it
 * shows either masked receiver details or a list of delivery numbers, chosen by the one-shot
 * static showDeliveryList flag. On creation and each time the fragment is unhidden, it rebuilds
 * the view from orderJson and asks QueryOrderViewModel for order-type content, which onOrderLoaded
 * loads into the web view. orderJson must be set before the fragment is created or shown, and
 * hiding it scrolls back to the top and clears the receiver fields.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.QueryOrderViewModel;

import stream.ListStream;

import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.EncodingUtils;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.StringProcessing;

public class SalesOrderDetailFrag extends BaseFrag {
    View rootView;
    private TextView titleView;
    private ConstraintLayout detailOneLayout;
    private ConstraintLayout paperNoLayout;
    private ImageView qrCodeImage;
    private ImageView barCodeImage;
    private TextView paperNoView;
    private TextView memberIdView;
    private TextView memberNameView;
    private TextView receiveMethodView;
    private TextView bonusDateView;
    private TextView orderNoView;
    private ConstraintLayout detailTwoLayout;
    private ConstraintLayout receiverLayout;
    private TextView receiverNameView;
    private TextView receiverPhoneView;
    private TextView receiverMobileView;
    private TextView receiverAddressView;
    private ConstraintLayout deliveryLayout;
    private TextView deliveryView;
    private ListView deliveryNoList;
    private NestedScrollView scrollView;

    private CustomWebView2 webView;
    private CustomWebView2 webView2;

    SalesOrderDetailFragAdapter deliveryAdapter;

    private QueryOrderViewModel viewModel = null;

    /**
     * Static and shared across instances; this class only reads it, and a null value makes
     * refreshOrderView throw a NullPointerException that its outer catch logs.
     */
    public static JSONObject orderJson;
    /**
     * One-shot switch for Shipment 2: when true, refreshOrderView shows the delivery-number list
     * and then sets it back to false, so the next refresh shows the receiver panel unless it is
     * set again.
     */
    public static Boolean showDeliveryList = false;

    /**
     * Depends on rootView, which is only assigned in onCreateView, so this must not run before
     * that.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * The result is not returned here; it arrives through getOrderTypeResult, which onCreateView
     * observes and routes to onOrderLoaded.
     */
    private void loadOrder() {
        viewModel.queryOrderType("");
    }

    private void bindViews() {
        scrollView = (NestedScrollView) this.findView(R.id.nestedScrollView);
        titleView = (TextView) this.findView(R.id.txtTitle);
        detailOneLayout = (ConstraintLayout) this.findView(R.id.ll_Detail_1);
        paperNoLayout = (ConstraintLayout) this.findView(R.id.ll_PaperNo);
        qrCodeImage = (ImageView) this.findView(R.id.iv_QrCode);
        barCodeImage = (ImageView) this.findView(R.id.iv_BarCode);
        paperNoView = (TextView) this.findView(R.id.txt_PaperNo);
        memberIdView = (TextView) this.findView(R.id.txt_MemberID);
        memberNameView = (TextView) this.findView(R.id.txt_MemberName);
        receiveMethodView = (TextView) this.findView(R.id.txt_Receive_Method);
        bonusDateView = (TextView) this.findView(R.id.txt_Bonus_Date);
        orderNoView = (TextView) this.findView(R.id.txt_OrderNo);
        detailTwoLayout = (ConstraintLayout) this.findView(R.id.ll_Detail_2);
        receiverLayout = (ConstraintLayout) this.findView(R.id.ll_receiver);
        receiverNameView = (TextView) this.findView(R.id.txt_receiver_name);
        receiverPhoneView = (TextView) this.findView(R.id.txt_receiver_phone);
        receiverMobileView = (TextView) this.findView(R.id.txt_receiver_mobile);
        receiverAddressView = (TextView) this.findView(R.id.txt_receiver_address);
        deliveryLayout = (ConstraintLayout) this.findView(R.id.ll_delivery);
        deliveryView = (TextView) this.findView(R.id.txt_delivery);
        deliveryNoList = (ListView) this.findView(R.id.lv_delivery_no);

        webView = (CustomWebView2) this.findView(R.id.webview);
        webView2 = (CustomWebView2) this.findView(R.id.webview2);
    }

    /**
     * Exact, case-sensitive match, so "APPOrderCompleteR" does not count as a plain complete
     * entry.
     */
    private static boolean isOrderComplete(RegulationBean bean) {
        return bean.getType().equals("APPOrderComplete");
    }

    private static boolean isOrderCompleteReturn(RegulationBean bean) {
        return bean.getType().equals("APPOrderCompleteR");
    }

    /**
     * Does nothing for a null, failed or empty response. Otherwise it takes the first entry of
     * each type and acts on the Shipment value: 1 loads the complete-entry HTML into webView with
     * no base URL, and 2 hides webView2.
     */
    private void onOrderLoaded(BaseListResponse<RegulationBean> response) {
        if (response == null || !response.isSuccess() || response.getDataList().isEmpty()) {
            return;
        }

        // A new RegulationBean is passed as the default for when no entry has this type.
        RegulationBean htmlBean_orderComplete = (RegulationBean) ListStream.of(response.getDataList())
                .filter(o -> isOrderComplete((RegulationBean) o))
                .firstOrDefault(new RegulationBean());

        RegulationBean htmlBean_orderCompleteReturn = (RegulationBean) ListStream.of(response.getDataList())
                .filter(o -> isOrderCompleteReturn((RegulationBean) o))
                .firstOrDefault(new RegulationBean());

        if (orderJson != null) {
            if (orderJson.optInt("Shipment") == 1 && htmlBean_orderComplete != null) {
                webView.loadDataWithBaseURL(null, htmlBean_orderComplete.getContent(),
                        "text/html;charset=utf-8", "UTF-8", null);
            } else {
                if (orderJson.optInt("Shipment") == 2 && htmlBean_orderCompleteReturn != null) {
                    webView2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Needed because refreshOrderView only writes receiver fields whose JSON values are non-empty,
     * so without this a previous order's masked name or phone could remain on screen.
     */
    private void clearReceiverInfo() {
        receiverNameView.setText("");
        receiverPhoneView.setText("");
        receiverMobileView.setText("");
        receiverAddressView.setText("");
    }

    /**
     * Gives the ListView a fixed height that fits every row, so the whole list lays out inside the
     * NestedScrollView. Each row counts eachDip dp, and a positive lastDip replaces the last row's
     * height. It returns early when there is no adapter, and any failure is logged.
     */
    private void fitListHeight(ListView listView, int eachDip, int lastDip) {
        if (listView == null) return;
        try {
            Adapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            int count = listAdapter.getCount();
            for (int i = 0; i < count; ++i) {
                totalHeight += Modules.dip2px(eachDip);
            }
            if (lastDip > 0) {
                totalHeight -= Modules.dip2px(eachDip);
                totalHeight += Modules.dip2px(lastDip);
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // count rows have count - 1 dividers between them; for example, 3 rows at 45 dp give 3
            // × dip2px(45) plus 2 divider heights.
            params.height = totalHeight + (listView.getDividerHeight() * (count - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        } catch (Exception exp) {
            logger.log(Level.WARNING, "發生異常", exp);
        }
    }

    /**
     * Any exception, such as a NullPointerException from a null orderJson or a JSONException when
     * "deliverynumbers" is missing, is logged by the outer catch and leaves the views as they
     * were. Shipment values other than 1 and 2 change nothing.
     */
    private void refreshOrderView() {

        try {
            int shipment = orderJson.optInt("Shipment");
            switch (shipment) {
                case 1: {
                    // 到店(自取)
                    titleView.setText(getSafeContext().getString(R.string.QueryOrder_Detail_Title));
                    String orderNo = orderJson.optString("SalesOrderNo");

                    // Asks for a 20 × 20 mm QR code, given in COMPLEX_UNIT_MM and rounded up to
                    // whole pixels.
                    int reqWidth = (int) Math.ceil(Modules.applyDimension(
                            TypedValue.COMPLEX_UNIT_MM, 20));
                    int reqHeight = (int) Math.ceil(Modules.applyDimension(
                            TypedValue.COMPLEX_UNIT_MM, 20));
                    // Codes are only generated for a non-empty order number; otherwise the image
                    // view keeps whatever bitmap it already had.
                    Bitmap qr_code = !TextUtils.isEmpty(orderNo) ? EncodingUtils.createQRCode(
                            orderNo, reqWidth, reqHeight, null) : null;
                    if (qr_code != null) {
                        qrCodeImage.setImageBitmap(qr_code);
                    }
                    // The barcode is wider than it is tall: 40 mm by 15 mm.
                    reqWidth = (int) Math.ceil(Modules.applyDimension(
                            TypedValue.COMPLEX_UNIT_MM, 40));
                    reqHeight = (int) Math.ceil(Modules.applyDimension(
                            TypedValue.COMPLEX_UNIT_MM, 15));
                    Bitmap barcode = !TextUtils.isEmpty(orderNo) ? EncodingUtils.createBarcode(orderNo, reqWidth, reqHeight, false) : null;
                    if (barcode != null) {
                        // The barcode view is only made visible when a bitmap was produced.
                        barCodeImage.setVisibility(View.VISIBLE);
                        barCodeImage.setImageBitmap(barcode);
                    }
                    paperNoView.setText(String.format(getSafeContext().getString
                            (R.string.QueryOrder_paper_no), orderJson.optString("Paperno")));
                    memberIdView.setText(getSafeContext().getString(R.string.Member_MemberID) + "：" +
                            orderJson.optString("MemberID"));
                    memberNameView.setText(getSafeContext().getString(R.string.Member_MemberName) +
                            "：" + orderJson.optString("MemberName"));
                    String receiveMethod = getSafeContext().getString(R.string.Checkout_ReceiveMethod)
                            + "：" + orderJson.optString("ShipmentName");
                    receiveMethod += "(" + orderJson.optString("ShipOrgName") + ")";
                    receiveMethodView.setText(receiveMethod);
                    // The text is built as label + space + month name + month suffix, and both
                    // spans run from the label's length for 2 + msg.length() characters. For
                    // example, with a 4-character label and msg "5", the span covers indices 4 to
                    // 7: the space, the "5" and the first suffix character. Any failure here is
                    // logged by this inner catch, so the rest of the panel still fills.
                    try {
                        String msg = StringProcessing.getBonusName(orderJson.optString("BonusDate"));
                        String sourceString =
                                getSafeContext().getString(R.string.QueryOrder_BonusDate) + " " + msg
                                        + getSafeContext().getResources().getString(R.string.Checkout_Month);

                        Spannable spannable = new SpannableString(sourceString);
                        int startIndex = getSafeContext().getString(R.string.QueryOrder_BonusDate).length();
                        ForegroundColorSpan span = new ForegroundColorSpan(FnToolString.Companion.getColor(getSafeContext(),
                                R.color.pp_red));
                        spannable.setSpan(span, startIndex,
                                startIndex + 2 + msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The true argument makes the 21 a size in density-independent pixels, not
                        // raw pixels.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(21, true);
                        spannable.setSpan(sizeSpan, startIndex,
                                startIndex + 2 + msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  // 設定字體大小 ，決定字的大小
                        bonusDateView.setText(spannable, TextView.BufferType.SPANNABLE);
                    } catch (Exception exp) {
                        LogJ.e(exp);
                    }
                    orderNoView.setText(String.format(getSafeContext().getString(
                            R.string.Checkout_SuccessInfo_OrderNo), orderJson.optString(
                            "SalesOrderNo")));
                    detailOneLayout.setVisibility(View.VISIBLE);
                    detailTwoLayout.setVisibility(View.GONE);
                    // The paper-number row is only shown for orders whose SalesType is "APP2".
                    if (orderJson.optString("SalesType").equals("APP2")) {
                        paperNoLayout.setVisibility(View.VISIBLE);
                    } else {
                        paperNoLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 2: {
                    // 宅配
                    detailOneLayout.setVisibility(View.GONE);
                    detailTwoLayout.setVisibility(View.VISIBLE);
                    if (showDeliveryList) {
                        titleView.setText("" + getSafeContext().getString(R.string.ShipStatus_Delivery));
                        receiverLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.VISIBLE);

                        // The flag is cleared before the array is read, so even if getJSONArray
                        // throws, the next refresh shows the receiver panel.
                        showDeliveryList = false;
                        // The constructor also replaces the adapter's static array, which every
                        // SalesOrderDetailFragAdapter shares.
                        deliveryAdapter = new SalesOrderDetailFragAdapter(
                                getSafeContext(), orderJson.getJSONArray("deliverynumbers"));
                        deliveryNoList.setAdapter(deliveryAdapter);

                        // Must run after setAdapter, because the height is computed from the
                        // adapter's row count at 45 dp per row.
                        fitListHeight(deliveryNoList, 45, 0);

                        // When the array has no rows, the delivery text view is shown in place of
                        // the list.
                        if (deliveryAdapter.isEmpty()) {
                            deliveryView.setVisibility(View.VISIBLE);
                            deliveryNoList.setVisibility(View.GONE);
                        } else {
                            deliveryView.setVisibility(View.GONE);
                            deliveryNoList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        titleView.setText(getSafeContext().getString(R.string.QueryOrder_Detail_Title2));
                        receiverLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.GONE);
                        // Each value is masked before display and skipped when empty, which is why
                        // clearReceiverInfo runs on hide.
                        if (!orderJson.optString("Receiver").isEmpty()) {
                            receiverNameView.setText(StringProcessing.HideName(
                                    orderJson.optString("Receiver")));
                        }
                        if (!orderJson.optString("ReceiverTel").isEmpty()) {
                            receiverPhoneView.setText(StringProcessing.HideTel(
                                    orderJson.optString("ReceiverTel")));
                        }
                        if (!orderJson.optString("ReceiverMobileNo").isEmpty()) {
                            receiverMobileView.setText(StringProcessing.HideMobile(
                                    orderJson.optString("ReceiverMobileNo")));
                        }
                        try {
                            // optString returns "" for missing keys, so absent parts simply drop
                            // out of the joined address, which has no separators.
                            String address = orderJson.optString("CurZipCode") +
                                    orderJson.optString("CurCity") +
                                    orderJson.optString("CurTown") +
                                    orderJson.optString("CurRoad") +
                                    orderJson.optString("CurAddress");
                            receiverAddressView.setText(address);
                        } catch (Exception exp) {
                            logger.log(Level.WARNING, "發生異常", exp);
                            receiverAddressView.setText("");
                        }

                    }
                    break;
                }
            }

        } catch (Exception exp) {
            logger.log(Level.WARNING, "發生異常", exp);
        }
    }

    /**
     * The order matters: views are bound before the first refresh reads them, and the observer is
     * registered on the view lifecycle owner before loadOrder runs, so results are only delivered
     * while this view exists. ViewModelProvider(this) scopes the view model to this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sales_order_detail_frag, container, false);
        viewModel = new ViewModelProvider(this)
                .get(QueryOrderViewModel.class);

        bindViews();
        refreshOrderView();

        viewModel.getOrderTypeResult().observe(this.getViewLifecycleOwner(), (v) -> {
            onOrderLoaded(v);
        });
        loadOrder();
        return rootView;
    }

    /**
     * On show, it rebuilds the view and requests the content again, then pushes the current
     * "deliverynumbers" array into the adapter's shared static field and refits the list height. A
     * missing array raises a JSONException, which skips the refit and is logged.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Resetting the scroll makes the next showing start at the top.
            scrollView.scrollTo(0, 0);
            clearReceiverInfo();
        } else {
            try {
                refreshOrderView();
                loadOrder();

                if (orderJson != null) {
                    SalesOrderDetailFragAdapter.setDeliveryNumbers(orderJson.getJSONArray("deliverynumbers"));
                }
                if (deliveryNoList != null) {
                    fitListHeight(deliveryNoList, 45, 0);
                }
            } catch (JSONException exp) {
                logger.log(Level.WARNING, "發生異常", exp);
            }
        }
    }
}
