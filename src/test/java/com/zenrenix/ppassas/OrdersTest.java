package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.shoppingCart.QueryAssistOrder;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.shoppingCart.SalesOrderDetailFrag;
import com.zenrenix.ppassas.shoppingCart.SalesOrderFrag;
import com.zenrenix.ppassas.shoppingCart.SalesOrderInvoiceDetailFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member's orders: query, list, detail and invoice, from the running DefaultA against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /** Queries on QueryOrder with a period and an order number; returns the order list screen's list. */
    private static ExpandableListView query(AppDriver run, int period, String orderNo) {
        QueryOrder form = run.open(QueryOrder.class, "");
        RadioGroup types = form.getView().findViewById(R.id.orderType);
        Spinner periods = form.getView().findViewById(R.id.spQueryDate);
        run.until("query form", () -> types.getChildCount() > 0 && periods.getAdapter() != null && periods.getAdapter().getCount() == 3);
        periods.setSelection(period);
        ((TextView) form.getView().findViewById(R.id.eTxtQueryOrderNo)).setText(orderNo);
        run.click(QueryOrder.class, R.id.sBtnQuery);
        SalesOrderFrag list = run.open(SalesOrderFrag.class, "");
        ExpandableListView orders = list.getView().findViewById(R.id.elv_orders);
        View empty = list.getView().findViewById(R.id.txt_orders_empty);
        run.until("orders listed", () -> !SalesOrderFrag.pendingReload && (orders.isShown() || empty.isShown()));
        return orders;
    }

    @Test
    public void queriesOwnOrdersByPeriodAndByNumber() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ExpandableListView orders = query(run, 1, "");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        assertTrue(orders.isShown());
        orders = query(run, 0, "SO202401100001");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        orders = query(run, 0, "SO209901010001");
        assertTrue(!orders.isShown());
    }

    @Test
    public void opensAnOrdersDetailWithItsCodesAndItsInvoice() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ExpandableListView orders = query(run, 0, "SO202401100001");
        View group = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        group.findViewById(R.id.ll_trans_type).performClick();
        SalesOrderDetailFrag detail = run.shown(SalesOrderDetailFrag.class);
        ImageView qr = detail.getView().findViewById(R.id.iv_QrCode);
        run.until("order's codes", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) detail.getView().findViewById(R.id.iv_BarCode)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((TextView) detail.getView().findViewById(R.id.txt_OrderNo)).getText().toString().endsWith("SO202401100001"));

        orders = query(run, 0, "SO202401100001");
        orders.getExpandableListAdapter().getGroupView(0, false, null, orders).findViewById(R.id.txtInvoiceNo).performClick();
        SalesOrderInvoiceDetailFrag invoice = run.shown(SalesOrderInvoiceDetailFrag.class);
        TextView invoiceNo = invoice.getView().findViewById(R.id.txt_InvoiceNo);
        assertNotNull(invoiceNo);
        run.until("invoice number", () -> invoiceNo.getText().toString().contains("AB12345678"));
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A002", "pass2222");
        ExpandableListView orders = query(run, 0, "");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        View cancel = orders.getExpandableListAdapter().getGroupView(0, false, null, orders).findViewById(R.id.txtCancelOrder);
        assertTrue(cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        run.confirm();
        run.until("order cancelled", () -> orders.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(0, query(run, 0, "").getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void queriesTheOrdersPlacedForDownlines() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ExpandableListView orders = query(run, 0, "SO209901010001"); // leaves a number on QueryOrder
        run.open(QueryAssistOrder.class, "");
        run.click(QueryAssistOrder.class, R.id.sBtnQuery);
        run.shown(SalesOrderFrag.class);
        run.until("downlines' orders listed", () -> !SalesOrderFrag.pendingReload && orders.isShown());
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        View row = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        assertTrue(((TextView) row.findViewById(R.id.txtOrderMNo)).getText().toString().contains("A004"));
        assertTrue(((TextView) row.findViewById(R.id.txtOrderMName)).getText().toString().contains("張美麗"));
    }
}
