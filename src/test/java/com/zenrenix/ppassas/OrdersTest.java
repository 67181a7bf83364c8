/*
 * Logs members in through LoginPage and walks the order screens. run.orders takes an int selector
 * and an order number, empty for none, and returns the ExpandableListView of order groups. An
 * empty result hides the list instead of showing zero rows. Tests open an order's detail and
 * invoice, cancel A002's unpaid order, list the orders placed for downlines, and reach the query
 * from the side menu. The local menuRow helper finds side menu rows by their text.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    @Test
    public void queriesOwnOrdersByPeriodAndByNumber() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        // With selector 1 and no number, A001 has exactly one order group and the list is visible.
        ExpandableListView orders = run.orders(1, "");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        assertTrue(orders.isShown());
        assertTrue(!run.orders(2, "").isShown());         // bonus month 2024/02: none of A001's orders
        orders = run.orders(0, "SO202401100001");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        // A number with no match is checked with isShown, because the list is hidden rather than
        // emptied.
        orders = run.orders(0, "SO209901010001");
        assertTrue(!orders.isShown());
    }

    @Test
    public void opensAnOrdersDetailWithItsCodesAndItsInvoice() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ExpandableListView orders = run.orders(0, "SO202401100001");
        // The group view is built from the adapter with no convertView; clicking its ll_trans_type
        // area opens SalesOrderDetailFrag.
        View group = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        group.findViewById(R.id.ll_trans_type).performClick();
        SalesOrderDetailFrag detail = run.shown(SalesOrderDetailFrag.class);
        ImageView qr = detail.getView().findViewById(R.id.iv_QrCode);
        // The QR and bar codes are drawn after the detail loads, so the wait is on the QR image
        // turning into a BitmapDrawable before the bar code is checked.
        run.until("order's codes", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) detail.getView().findViewById(R.id.iv_BarCode)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((TextView) detail.getView().findViewById(R.id.txt_OrderNo)).getText().toString().endsWith("SO202401100001"));
        // The expected text is the bonus label, a space and the month number 1, then the month
        // unit string.
        assertEquals(run.activity.getString(R.string.QueryOrder_BonusDate) + " 1" + run.activity.getString(R.string.Checkout_Month),
                ((TextView) detail.getView().findViewById(R.id.txt_Bonus_Date)).getText().toString());   // bonus month 2024-01

        // The query runs again to rebuild the list after leaving it for the detail; tapping the
        // invoice number opens the invoice fragment.
        orders = run.orders(0, "SO202401100001");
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
        ExpandableListView orders = run.orders(0, "");
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        // A002's only order is unpaid, so its cancel label is visible and reads
        // QueryOrder_CancelOrder.
        View cancel = orders.getExpandableListAdapter().getGroupView(0, false, null, orders).findViewById(R.id.txtCancelOrder);
        assertTrue(cancel.getVisibility() == View.VISIBLE);
        assertEquals(run.activity.getString(R.string.QueryOrder_CancelOrder), ((TextView) cancel).getText().toString());
        cancel.performClick();
        run.confirm();
        run.until("order cancelled", () -> orders.getExpandableListAdapter().getGroupCount() == 0);
        // A fresh query also gives 0 groups, so the cancel is kept on the server side and not only
        // in the adapter.
        assertEquals(0, run.orders(0, "").getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void queriesTheOrdersPlacedForDownlines() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ExpandableListView orders = run.orders(0, "SO209901010001"); // leaves a number on QueryOrder
        run.open(QueryAssistOrder.class, "");
        // The ExpandableListView from the earlier run.orders is reused. The wait needs
        // SalesOrderFrag.pendingReload false as well as the list shown, so the count is read only
        // after the reload.
        run.click(QueryAssistOrder.class, R.id.sBtnQuery);
        run.shown(SalesOrderFrag.class);
        run.until("downlines' orders listed", () -> !SalesOrderFrag.pendingReload && orders.isShown());
        assertEquals(1, orders.getExpandableListAdapter().getGroupCount());
        View row = orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
        assertTrue(((TextView) row.findViewById(R.id.txtOrderMNo)).getText().toString().contains("A004"));
        assertTrue(((TextView) row.findViewById(R.id.txtOrderMName)).getText().toString().contains("張美麗"));
    }

    /** The side menu's row of this name, laid out as the menu shows it. */
    private static View menuRow(RecyclerView menu, String name) {
        // Each row is laid out through AppDriver.row and searched for the text. When nothing
        // matches it returns null, which the wait below relies on while the menu is still filling.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = AppDriver.row(menu, i);
            if (AppDriver.find(row, name) != null) return row;
        }
        return null;
    }

    @Test
    public void theSideMenuListsTheStoresAndOpensTheOrderQuery() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        run.click(R.id.sBtnMenu);
        RecyclerView menu = run.activity.sideDrawer.leftMenuBinding.rvLeftMenu;
        run.until("menu", () -> menu.getAdapter() != null && menuRow(menu, "訂單查詢") != null);
        // Tapping the store row expands its companies in the same menu, so after idling a company
        // row can be found in it.
        menuRow(menu, "服務據點").performClick();           // the store list: its companies
        run.idle();
        assertNotNull(menuRow(menu, "台中分公司"));
        menuRow(menu, "訂單查詢").performClick();
        // The order query opens as a tab, so the current tab tag must be QueryOrder's class name.
        run.shown(QueryOrder.class);
        assertEquals(QueryOrder.class.getName(), run.currentTab());
    }
}
