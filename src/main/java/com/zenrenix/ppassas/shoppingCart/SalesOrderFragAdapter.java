/*
 * Binds an expandable list where each group row is one sales order from salesOrders and each child
 * row is one product from the Products array of the productGroups entry at the same index, so the
 * two arrays must stay aligned by position. getGroupView fills a recycled row from its order JSON.
 * It also wires the detail links, and the arrow of a collapsed row, to post HashMap requests with
 * position, salesOrderNo and sometimes type to the navigator LiveData. Cancelling runs through a
 * confirm dialog and the void-order API call. On success it removes the order from both arrays and
 * refreshes the list. The groupHolder field is shared between getGroupView and setInvoiceNoText.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.InternetOrderVoidBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.StringProcessing;

public class SalesOrderFragAdapter extends BaseExpandableListAdapter {
    private final Logger logger = Logger.getLogger(SalesOrderFragAdapter.class.getName());
    /**
     * Statically shared per-order product lists. Entry i supplies the child rows of group i, so it
     * must hold the same orders in the same sequence as salesOrders; cancelOrder removes from both
     * to keep that pairing.
     */
    public static JSONArray productGroups = new JSONArray();

    private Context context;
    private JSONArray salesOrders;
    /**
     * Holder of the group row being bound right now. getGroupView reassigns it on each call and
     * setInvoiceNoText writes into it, so that helper is only meaningful during a group bind.
     */
    private ViewHolder groupHolder = null;
    /**
     * Reassigned on every getChildView call; its value only refers to the row being bound in that
     * call.
     */
    private ViewHolderC childHolder = null;
    private ExpandableListView orderListView = null;
    /**
     * Receives HashMap<String,String> requests built from row taps; the adapter only sets the
     * value and never opens another page itself.
     */
    private final MutableLiveData navigator;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Made visible, with the list hidden, once a cancel leaves no orders.
     */
    private TextView emptyView;

    public SalesOrderFragAdapter(final Context context, final JSONArray salesOrders, final ExpandableListView salesOrderDetailFrag_list, MutableLiveData navigator, TextView emptyView) {
        super();
        this.context = context;
        this.salesOrders = salesOrders;
        this.orderListView = salesOrderDetailFrag_list;
        this.navigator = navigator;
        this.emptyView = emptyView;
    }

    /**
     * Asks the server to void order member for DefaultA.memberId. view is the cancel button that
     * promptCancelOrder disabled; both callbacks enable it again, so another request cannot start
     * from it while one is pending.
     */
    private void cancelOrder(String member, View view) {
        ApiClient.getInstance().voidInternetOrder(DefaultA.memberId, member).subscribe(new ApiObserver<InternetOrderVoidBean>() {
            @Override
            protected void onSuccess(InternetOrderVoidBean bean) {
                view.setEnabled(true);
                // Only a non-null reply whose result is exactly "1" counts as success; anything
                // else, including a null bean, shows the cancel-failed dialog.
                if (bean != null && TextUtils.equals(bean.getResult(), "1")) {
                    try {
                        // Removes only the first entry with this order number from each array,
                        // then breaks. Both removals are needed because child rows are found in
                        // productGroups by group position; removing from one array alone would
                        // shift the pairing, and later groups would show another order's products.
                        for (int i = 0; i < productGroups.length(); i++) {
                            JSONObject jsonObject = productGroups.getJSONObject(i);
                            if (jsonObject.optString("SalesOrderNo").equals(member)) {
                                productGroups.remove(i);
                                break;
                            }
                        }

                        for (int i = 0; i < salesOrders.length(); i++) {
                            JSONObject jsonObject = salesOrders.getJSONObject(i);
                            if (jsonObject.optString("SalesOrderNo").equals(member)) {
                                salesOrders.remove(i);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                    // Refreshes even if a JSONException stopped the removals part way, so the list
                    // shows whatever the arrays now hold; invalidateViews makes the visible rows
                    // rebind too.
                    notifyDataSetChanged();
                    orderListView.invalidateViews();

                    if (salesOrders.length() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        orderListView.setVisibility(View.GONE);
                    }
                } else {
                    new UserPromptDialog.Builder(context, UserPromptEnum.ERROR)
                            .setMessage(context.getResources().getString(R.string.QueryOrder_CancelFailed))
                            .create()
                            .show();
                }
            }

            // Passes the error on to ApiObserver's own handling, then enables the button so the
            // user can try again; the order arrays are left untouched.
            @Override
            protected void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                view.setEnabled(true);

            }
        });
    }

    /**
     * Masks the number with StringProcessing.HideInvoiceNo when the order carries a non-empty
     * NPOBAN, otherwise shows it in full. Must run while groupHolder is the row being bound.
     */
    private void bindInvoiceNo(JSONObject jsonObject) {
        String invoiceNo = jsonObject.optString("InvoiceNo");
        if (!TextUtils.isEmpty(jsonObject.optString("NPOBAN"))) invoiceNo = StringProcessing.HideInvoiceNo(invoiceNo);
        setInvoiceNoText(invoiceNo);
    }

    /**
     * Cancel path of the confirm dialog: the button disabled by promptCancelOrder is enabled again
     * right away.
     */
    private static void enableAndDismiss(View view, UserPromptDialog dialog) {
        view.setEnabled(true);
        dialog.cancel();
    }

    /**
     * OK path: the button stays disabled until cancelOrder's callbacks enable it. The order number
     * comes from the button's tag, set in getGroupView.
     */
    private void confirmCancelOrder(View view, UserPromptDialog dialog) {
        cancelOrder(view.getTag().toString(), view);
        dialog.cancel();
    }

    /**
     * Disables the button before the dialog opens so further taps on it do nothing while the
     * dialog is up. The message is the Confirm_Cancel text followed by the order number from the
     * tag.
     */
    private void promptCancelOrder(View view) {
        view.setEnabled(false);
        new UserPromptDialog.Builder(context, UserPromptEnum.WARNING)
                .setTitleVisible(false)
                .setMessage(context.getString(R.string.Confirm_Cancel) + view.getTag().toString())
                .setCancelable(false)
                .setTitle("1")
                .setCancelListener(dialog -> enableAndDismiss(view, dialog))
                .setOkListener(dialog -> confirmCancelOrder(view, dialog))
                .create()
                .show();
    }

    /**
     * The flag is set before setValue because LiveData's setValue notifies active observers at
     * once.
     */
    private void openOrderDetail(int position, JSONObject jsonObject, View view) {
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("position", String.valueOf(position));
        arguments.put("salesOrderNo", jsonObject.optString("SalesOrderNo"));
        arguments.put("type", "orderDetail");
        // Only this entry point sets showDeliveryList. The other "orderDetail" navigations
        // leave it as it is.
        SalesOrderDetailFrag.showDeliveryList = true;
        navigator.setValue(arguments);
    }

    /**
     * Same request shape with type "invoiceDetail", posted when the invoice number is tapped.
     */
    private void openInvoiceDetail(int position, JSONObject jsonObject, View view) {
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("position", String.valueOf(position));
        arguments.put("salesOrderNo", jsonObject.optString("SalesOrderNo"));
        arguments.put("type", "invoiceDetail");
        navigator.setValue(arguments);
    }

    /**
     * Tapping the paper number posts the same orderDetail request as the shipment-type area.
     */
    private void openPaperNoDetail(int position, JSONObject jsonObject, View view) {
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("position", String.valueOf(position));
        arguments.put("salesOrderNo", jsonObject.optString("SalesOrderNo"));
        arguments.put("type", "orderDetail");
        navigator.setValue(arguments);
    }

    private void openTransTypeDetail(int position, JSONObject jsonObject, View view) {
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("position", String.valueOf(position));
        arguments.put("salesOrderNo", jsonObject.optString("SalesOrderNo"));
        arguments.put("type", "orderDetail");
        navigator.setValue(arguments);
    }

    /**
     * isExpanded is the state captured when the row was last bound. A collapsed row posts a
     * request with only position and salesOrderNo and no type key, and the adapter does not expand
     * the group itself. An expanded row is collapsed here directly.
     */
    private void toggleGroup(boolean isExpanded, int position, JSONObject jsonObject, View view) {
        if (!isExpanded) {
            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("position", String.valueOf(position));
            arguments.put("salesOrderNo", jsonObject.optString("SalesOrderNo"));

            navigator.setValue(arguments);
        } else
            orderListView.collapseGroup(position);
    }

    /**
     * Builds "label：number" with a full-width colon, then underlines the number part and attaches
     * a no-op ClickableSpan to it. Example: a 4-character label gives a 5-character prefix, so a
     * 10-character number is spanned from 5 to 15. LinkMovementMethod makes the span respond to
     * touch, and setLinkTextColor sets its color.
     */
    private void setInvoiceNoText(String invoiceNo) {
        SpannableString ss1 = new SpannableString(context.getString(R.string.QueryOrder_InvoiceNo) + "：" + invoiceNo);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        ss1.setSpan(new UnderlineSpan(), (context.getString(R.string.QueryOrder_InvoiceNo) + "：").length(), ss1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(clickableSpan1, (context.getString(R.string.QueryOrder_InvoiceNo) + "：").length(), ss1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        groupHolder.invoiceNo.setText(ss1);
        groupHolder.invoiceNo.setMovementMethod(LinkMovementMethod.getInstance());
        groupHolder.invoiceNo.setLinkTextColor(FnToolString.Companion.getColor(context, R.color.O_shipStateFontColor));
    }

    //***********child***********
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No objects are exposed; rows read the JSON arrays directly by position.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the holder kept in a recycled row's tag; only new rows inflate the layout and
        // look up their views.
        View view = convertView;
        if (view != null) {
            childHolder = (ViewHolderC) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sales_order_detail_frag_item, null);
            childHolder = new ViewHolderC();
            childHolder.productName = view.findViewById(R.id.txtProductName);
            childHolder.salesPrice = view.findViewById(R.id.txtSalesPrice);
            childHolder.salesQty = view.findViewById(R.id.txtSalesQty);
            childHolder.pv = view.findViewById(R.id.txtPV);
            view.setTag(childHolder);
        }
        try {
            // Products come from productGroups at the group's index, not from salesOrders, so this
            // relies on the two arrays being aligned.
            JSONObject jo = productGroups.getJSONObject(groupPosition);
            JSONObject jsonObject = jo.getJSONArray("Products").getJSONObject(childPosition);
            childHolder.productName.setText(jsonObject.getString("ProductName"));

            // The scale for prices comes from AppDefine.amtScale, and for PV from
            // AppDefine.pvScale. ROUND_DOWN truncates, so with a scale of 2, 12.349 shows as
            // 12.34.
            BigDecimal bd_SalesPrice = new BigDecimal(jsonObject.getString("SalesPrice")).setScale(AppDefine.amtScale, BigDecimal.ROUND_DOWN);

            childHolder.salesPrice.setText(bd_SalesPrice.toString());
            // Quantity is read as an int and shown without formatting.
            childHolder.salesQty.setText(jsonObject.getInt("SalesQty") + "");
            BigDecimal bd_PV = new BigDecimal(jsonObject.getString("PV")).setScale(AppDefine.pvScale, BigDecimal.ROUND_DOWN);
            childHolder.pv.setText(bd_PV.toString());
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // Returns 0 when productGroups has no entry at this index or the entry lacks Products.
            // For example, if productGroups is shorter than salesOrders, the extra groups have no
            // children.
            return productGroups.getJSONObject(groupPosition).getJSONArray("Products").length();
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return 0;
    }

    //***********Group***********
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Group count follows salesOrders alone.
        return salesOrders.length();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;
        // A fresh holder is made on every call, but a recycled row replaces it with the one in its
        // tag; only newly inflated rows keep it.
        groupHolder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sales_order_frag_item, null);
            groupHolder.orderDate = view.findViewById(R.id.txtOrderDate);
            groupHolder.orderNo = view.findViewById(R.id.txtOrderNo);
            groupHolder.amount = view.findViewById(R.id.txtAmount);
            groupHolder.arrowIcon = view.findViewById(R.id.ivArrowOrderDetail);
            groupHolder.pv = view.findViewById(R.id.txtPV);
            groupHolder.bv = view.findViewById(R.id.txtBV);
            groupHolder.circlePv = view.findViewById(R.id.circlePV);
            groupHolder.circleBv = view.findViewById(R.id.circleBV);
            groupHolder.bonusDate = view.findViewById(R.id.txt_Bonus_Date);
            groupHolder.cancelOrder = view.findViewById(R.id.txtCancelOrder);
            groupHolder.orderMemberNo = view.findViewById(R.id.txtOrderMNo);
            groupHolder.orderMemberName = view.findViewById(R.id.txtOrderMName);
            groupHolder.invoiceNo = view.findViewById(R.id.txtInvoiceNo);
            groupHolder.orderDataGroup = view.findViewById(R.id.ll_OrderData);
            groupHolder.payTypeList = view.findViewById(R.id.lv_pay_type);
            groupHolder.payStatus = view.findViewById(R.id.txt_pay_status);
            groupHolder.payStatusIcon = view.findViewById(R.id.iv_pay_status);
            groupHolder.transTypeLayout = view.findViewById(R.id.ll_trans_type);
            groupHolder.transTypeIcon = view.findViewById(R.id.iv_trans_type);
            groupHolder.transType = view.findViewById(R.id.txt_trans_type);
            groupHolder.assistOrder = view.findViewById(R.id.txt_assist_order);
            groupHolder.shipStatus = view.findViewById(R.id.txt_ship_status);
            groupHolder.paperNo = view.findViewById(R.id.txt_paper_no);
            view.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) view.getTag();
        }
        JSONObject jsonObject;
        // Any failure in this first block hides the cancel button and returns early, skipping all
        // later binding. Causes include an unparsable date, a missing key or a non-numeric amount.
        try {
            jsonObject = salesOrders.getJSONObject(groupPosition);
            //訂單日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Reads a dash-separated yyyy-MM-dd value and rewrites it as yyyy/MM/dd; a parse
            // failure throws ParseException into the catch below.
            Date strtodate = sdf.parse(jsonObject.getString("SalesDate"));//將字串型別轉換成date
            //將date轉出你要的格式
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            if (strtodate != null) groupHolder.orderDate.setText(sdf2.format(strtodate));
            //訂單編號
            groupHolder.orderNo.setText(jsonObject.getString("SalesOrderNo"));
            //金額
            String amountVaule = jsonObject.getString("Amount");
            // Amount and TotalPV are truncated the same way as child prices, with amtScale and
            // pvScale respectively.
            BigDecimal bd_amount = new BigDecimal(amountVaule).setScale(AppDefine.amtScale, BigDecimal.ROUND_DOWN);
            groupHolder.amount.setText(bd_amount.toString());
            //pv
            String totalPVVaule = jsonObject.getString("TotalPV");
            BigDecimal bd_TotalPV = new BigDecimal(totalPVVaule).setScale(AppDefine.pvScale, BigDecimal.ROUND_DOWN);
            groupHolder.pv.setText(bd_TotalPV.toString());
        } catch (Exception e) {
            LogJ.e(this.toString(), e.toString());
            logger.log(Level.WARNING, "發生異常", e);
            groupHolder.cancelOrder.setVisibility(View.GONE);
            return view;
        }

        // Errors in the bonus block are only logged and binding goes on; the early return happens
        // only if that logging itself throws.
        try {
            String mBonusDate = StringProcessing.getBonusName(jsonObject.getString("BonusDate"));
            String BonusDate = context.getString(R.string.QueryOrder_BonusDate) + " " + mBonusDate + context.getResources().getString(R.string.Checkout_Month);
            Spannable spannableStr = new SpannableString(BonusDate);
            int start, end;
            start = context.getString(R.string.QueryOrder_BonusDate).length();
            // The colored range starts at the space after the label and covers the bonus name plus
            // one more character, the first of the Checkout_Month text. Example: a 4-character
            // label and a 3-character name give start 4 and end 9.
            end = start + mBonusDate.length() + 2;
            spannableStr.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(context, R.color.pp_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            groupHolder.bonusDate.setText(spannableStr, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            try {
                LogJ.e(e);
            } catch (Exception ex) {
                LogJ.e(this.toString(), ex.toString());
                logger.log(Level.WARNING, "發生異常", ex);
                return view;
            }
        }

        try {
            // The order number goes in the tag because promptCancelOrder and confirmCancelOrder
            // read it from the clicked view. Every getString, getInt and getJSONArray below throws
            // on a missing key, jumping to the final catch and leaving the remaining widgets
            // unbound.
            groupHolder.cancelOrder.setTag(jsonObject.getString("SalesOrderNo"));
            // Cancel is offered only for Cancel "Y" with OrderStatus other than 4. Visibility is
            // set in both branches because the row may be recycled from another order.
            if (jsonObject.getString("Cancel").equals("Y") && jsonObject.getInt("OrderStatus") != 4)
                groupHolder.cancelOrder.setVisibility(View.VISIBLE);
            else
                groupHolder.cancelOrder.setVisibility(View.GONE);
            groupHolder.cancelOrder.setOnClickListener(v -> promptCancelOrder(v));

            //支付方式
            JSONArray payments = jsonObject.getJSONArray("payments");
            // A new PayTypeAdapter is made on every bind; the field keeps only the most recent
            // one.
            payTypeAdapter = new PayTypeAdapter(context, payments);
            groupHolder.payTypeList.setAdapter(payTypeAdapter);
            ViewGroup.LayoutParams layoutParams = groupHolder.payTypeList.getLayoutParams();
            int itemCount = payments.length();
            // Height is fixed at 17dp per payment, converted with Modules.dip2px. For example, 3
            // payments give the pixel value of 51dp, and zero payments give height 0.
            layoutParams.height = itemCount * Modules.dip2px(context, 17);
            groupHolder.payTypeList.setLayoutParams(layoutParams);
            groupHolder.payTypeList.requestLayout();

            //中/左上單號
            if (SalesOrderFrag.isDownlineSearch) {
                // Downline search mode, a static flag in SalesOrderFrag, hides the invoice line.
                // The buyer's MemberID and MemberName fill the member fields instead of the
                // assisting member's.
                groupHolder.invoiceNo.setVisibility(View.GONE);
                groupHolder.orderDataGroup.setVisibility(View.VISIBLE);

                //採購人會藏在MemberID
                groupHolder.orderMemberNo.setText(String.format(context.getString(R.string.QueryOrder_OrderMNo), jsonObject.optString("MemberID")));
                groupHolder.orderMemberName.setText(String.format(context.getString(R.string.QueryOrder_OrderMName), jsonObject.optString("MemberName")));
                groupHolder.assistOrder.setVisibility(View.GONE);
            } else {
                // Outside downline search the invoice line appears only under
                // AppDefine.isMethodTypeB() with a non-empty InvoiceNo.
                if (AppDefine.isMethodTypeB() && !jsonObject.optString("InvoiceNo").isEmpty()) {
                    groupHolder.invoiceNo.setVisibility(View.VISIBLE);
                    bindInvoiceNo(jsonObject);
                } else {
                    groupHolder.invoiceNo.setVisibility(View.GONE);
                }

                //若有訂購人
                if (!jsonObject.getString("AssistMemberID").isEmpty()) {
                    // AssistMemberID is read with getString, so a missing key aborts the rest of
                    // the bind; an empty value hides the member group and the assist label.
                    groupHolder.orderDataGroup.setVisibility(View.VISIBLE);
                    groupHolder.orderMemberNo.setText(String.format(context.getString(R.string.QueryAssistOrder_AssistMNo), jsonObject.optString("AssistMemberID")));
                    groupHolder.orderMemberName.setText(String.format(context.getString(R.string.QueryAssistOrder_AssistMName), jsonObject.optString("AssistMemberIDName")));
                    groupHolder.assistOrder.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.orderDataGroup.setVisibility(View.GONE);
                    groupHolder.assistOrder.setVisibility(View.GONE);
                }
            }
            // The ship status click listener is set only in the non-"1" branch. The "1" branch
            // clears any listener a recycled row had before.
            if (jsonObject.optString("Shipment").equals("1")) {
                //配送方式
                groupHolder.shipStatus.setVisibility(View.VISIBLE);
                groupHolder.shipStatus.setOnClickListener(null);
                //出貨狀態
                if (jsonObject.optString("ShipStatus").isEmpty()) {
                    // Within Shipment "1", an empty ShipStatus hides the label, "0" and "1" map to
                    // not-yet and partial, and any other value is shown as complete.
                    groupHolder.shipStatus.setVisibility(View.GONE);
                } else if (jsonObject.optString("ShipStatus").equals("0")) {
                    groupHolder.shipStatus.setText(context.getResources().getString(R.string.ShipStatus_NotYet));
                    groupHolder.shipStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.red));
                } else if (jsonObject.optString("ShipStatus").equals("1")) {
                    groupHolder.shipStatus.setText(context.getResources().getString(R.string.ShipStatus_Partial));
                    groupHolder.shipStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.black));
                } else {
                    groupHolder.shipStatus.setText(context.getResources().getString(R.string.ShipStatus_Complete));
                    groupHolder.shipStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.O_shipCompleteFontColor));
                }
            } else {
                // Any other Shipment value shows the delivery label, whose tap opens the order
                // detail with showDeliveryList set.
                groupHolder.shipStatus.setText(context.getResources().getString(R.string.ShipStatus_Delivery));
                groupHolder.shipStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.O_shipStateFontColor));
                groupHolder.shipStatus.setOnClickListener(v -> openOrderDetail(groupPosition, jsonObject, v));
            }

            // Listeners are set on every bind and capture this row's jsonObject and groupPosition,
            // so rebinding a recycled row replaces the old targets.
            groupHolder.invoiceNo.setOnClickListener(v -> openInvoiceDetail(groupPosition, jsonObject, v));
            String ts = jsonObject.getString("ShipmentName");
            SpannableString content = new SpannableString(ts);
            // The underline spans the whole ShipmentName text.
            content.setSpan(new UnderlineSpan(), 0, jsonObject.getString("ShipmentName").length(), 0);
            groupHolder.transType.setText(content);

            //列印單號
            if (jsonObject.optString("Paperno").isEmpty() || !jsonObject.optString("Shipment").equals("1")) {
                // The paper number is shown only for Shipment "1" with a non-empty Paperno; the
                // click listener below is attached either way.
                groupHolder.paperNo.setVisibility(View.GONE);
            } else {
                groupHolder.paperNo.setText(String.format(context.getString(R.string.QueryOrder_paper_no), jsonObject.optString("Paperno")));
                groupHolder.paperNo.setVisibility(View.VISIBLE);
            }
            groupHolder.paperNo.setOnClickListener(v -> openPaperNoDetail(groupPosition, jsonObject, v));

            groupHolder.transTypeLayout.setOnClickListener(v -> openTransTypeDetail(groupPosition, jsonObject, v));

            //付款狀態
            switch (jsonObject.getInt("OrderStatus")) {
                // 1 means completed. 2 and 3 share the uncompleted text. Any other code, including
                // 4, shows the server's OrderStatusName with the repay color and icon.
                case 1:
                    groupHolder.payStatus.setText(context.getString(R.string.OrderStatus_Completed));
                    groupHolder.payStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.O_payOkFontColor));
                    groupHolder.payStatusIcon.setImageResource(R.drawable.icon_pay_ok);
                    break;
                case 2:
                case 3:
                    groupHolder.payStatus.setText(context.getString(R.string.OrderStatus_Uncompleted));
                    groupHolder.payStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.O_rePayFontColor));
                    groupHolder.payStatusIcon.setImageResource(R.drawable.icon_pay_re);
                    break;
                default:
                    groupHolder.payStatus.setText(jsonObject.getString("OrderStatusName"));
                    groupHolder.payStatus.setTextColor(FnToolString.Companion.getColor(context, R.color.O_rePayFontColor));
                    groupHolder.payStatusIcon.setImageResource(R.drawable.icon_pay_re);
                    break;
            }

            if (isExpanded) {
                groupHolder.arrowIcon.setImageResource(R.drawable.icon_close);
            } else {
                groupHolder.arrowIcon.setImageResource(R.drawable.icon_open);
            }
            // The lambda captures isExpanded from this bind, so a tap acts on the state the arrow
            // icon currently shows.
            groupHolder.arrowIcon.setOnClickListener(v -> {
                toggleGroup(isExpanded, groupPosition, jsonObject, v);
            });
        } catch (Exception e) {
            // A failure in this last block is logged and the partly bound row is returned. Unlike
            // the first block, the cancel button keeps whatever visibility was already set.
            LogJ.e(this.toString(), e.toString());
            logger.log(Level.WARNING, "發生異常", e);
            return view;
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, which shift when a cancel removes an order, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Product rows are display only and cannot be selected.
        return false;
    }

    /**
     * Cached view lookups for a group row, stored in the row's tag.
     */
    static class ViewHolder {
        TextView orderDate, orderNo, amount, pv, bv, circlePv, circleBv, bonusDate, cancelOrder;
        TextView invoiceNo, orderMemberNo, orderMemberName, payStatus, transType, assistOrder;
        TextView shipStatus, paperNo;
        ImageView arrowIcon, payStatusIcon, transTypeIcon;
        ConstraintLayout transTypeLayout;
        Group orderDataGroup;

        ListView payTypeList;
    }

    /**
     * Cached view lookups for a product row, stored in the row's tag.
     */
    static class ViewHolderC {
        TextView productName, salesPrice, salesQty, pv;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }
}
