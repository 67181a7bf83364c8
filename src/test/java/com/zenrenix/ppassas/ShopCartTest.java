/*
 * Exercises the shopping cart for logged-in members. It covers adding from a product's detail,
 * changing the quantity and deleting in the right-hand drawer, refusals from ServerStandIn's
 * ApproveShoppingCart setting or a closed shop, quick order of several products, and favourites.
 * Cart state is checked on screen through the txtCartNum badge and the drawer, and also in the
 * static DefaultA.cartProducts list. ServerStandIn settings change partway through a test, before
 * the next add attempt, so each attempt sees the new rule.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.system.FavorFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.ServerStandIn;

/** The cart from a product's detail and the cart drawer, from the running DefaultA against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {
    /**
     * Waits until the product name is not empty, so callers click the page's buttons only after
     * the product has loaded.
     */
    private static ProductDetailFrag detail(AppDriver run, String productNo) {
        ProductDetailFrag page = run.open(ProductDetailFrag.class, ";0;" + productNo);
        TextView name = page.getView().findViewById(R.id.txtPname);
        run.until("product's name", () -> !name.getText().toString().isEmpty());
        return page;
    }

    @Test
    public void addsFromDetailAndChangesTheCartInTheDrawer() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        // a member sees the product's PV on the screen
        assertTrue(detail(run, "P1001").getView().findViewById(R.id.txtPV).getGlobalVisibleRect(new android.graphics.Rect()));
        run.click(ProductDetailFrag.class, R.id.sBtnAddCart);
        TextView badge = run.activity.findViewById(R.id.txtCartNum);
        run.until("badge 1", () -> badge.isShown() && badge.getText().toString().equals("1"));

        run.activity.findViewById(R.id.sBtnShoppingCart).performClick();
        RecyclerView cart = run.activity.sideDrawer.rightMenuBinding.rvShopCart;
        run.until("cart row", () -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 1);
        // The cart row and the open drawer are waited for separately before the check button is
        // required to be on screen.
        run.until("drawer open", run.activity.sideDrawer::isRightSideOpened);
        assertTrue("check button on screen", run.activity.findViewById(R.id.sBtnCheck).getGlobalVisibleRect(new android.graphics.Rect()));
        // The quantity area opens a NumberPicker dialog; setting 3 and pressing OK must give a
        // total that starts with 3000 once commas are removed.
        AppDriver.row(cart, 0).findViewById(R.id.flQty).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.NumberPickerQty)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        TextView total = run.activity.findViewById(R.id.txtTotalAmt);
        run.until("total of 3", () -> total.getText().toString().replace(",", "").startsWith("3000"));

        AppDriver.row(cart, 0).findViewById(R.id.sBtnDel).performClick();
        // Deleting the only row empties the cart and hides the badge.
        run.until("cart empty", () -> cart.getAdapter().getItemCount() == 0 && !badge.isShown());
    }

    @Test
    public void refusesWhenTheShopIsClosedOrTheMemberNotApproved() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A002", "pass2222");
        // Only A001 is approved, so A002 adding to the cart must get the app_not_shoppingtime2
        // prompt.
        ServerStandIn.setting("Store", "ApproveShoppingCart", "A001");
        detail(run, "P1001");
        run.click(ProductDetailFrag.class, R.id.sBtnAddCart);
        run.until("not approved", () -> run.activity.getString(R.string.app_not_shoppingtime2).equals(AppDriver.lastPrompt()));

        ServerStandIn.setting("Store", "ApproveShoppingCart", "BA002");   // a listed id that only ends with the member's
        // The previous prompt is dismissed, so the next wait needs a newly shown dialog.
        ShadowDialog.getLatestDialog().dismiss();
        detail(run, "P1001");
        run.click(ProductDetailFrag.class, R.id.sBtnAddCart);
        run.until("not approved by a longer id", () -> ShadowDialog.getLatestDialog().isShowing()
                && run.activity.getString(R.string.app_not_shoppingtime2).equals(AppDriver.lastPrompt()));

        // ALL approves every member, so the refusal that follows comes from the closed shop and
        // shows the dialog's wv_msg2 view.
        ServerStandIn.setting("Store", "ApproveShoppingCart", "ALL");
        ServerStandIn.closeShop("01");
        ShadowDialog.getLatestDialog().dismiss();
        detail(run, "P1001");
        run.click(ProductDetailFrag.class, R.id.sBtnAddCart);
        run.until("shop closed", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_msg2).isShown());
        AppDriver.idle(run.activity, Duration.ofSeconds(1));
        // After a second of idling nothing was added: the cart list is null or empty and the badge
        // is hidden.
        assertTrue(DefaultA.cartProducts == null || DefaultA.cartProducts.isEmpty());
        assertTrue(!run.activity.findViewById(R.id.txtCartNum).isShown());
    }

    @Test
    public void quickOrderAddsThePickedProductsAndQuantities() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        ProductQuickOrderFrag page = run.open(ProductQuickOrderFrag.class, "");
        RecyclerView list = page.getView().findViewById(R.id.rvProducts);
        // The four products load later. Rows 0 and 2 are picked by tapping, and row 2's quantity
        // is then raised to 2 through the NumberPicker dialog.
        run.until("quick order products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("P1001", ((TextView) AppDriver.row(list, 0).findViewById(R.id.txtProductNo)).getText().toString());
        AppDriver.row(list, 0).performClick();
        AppDriver.row(list, 2).performClick();
        AppDriver.row(list, 2).findViewById(R.id.flQty).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.NumberPickerQty)).setValue(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        run.click(ProductQuickOrderFrag.class, R.id.sBtnAdd);
        TextView badge = run.activity.findViewById(R.id.txtCartNum);
        // The badge must read 2 after two rows are picked, and the raised quantity is read back
        // from DefaultA.cartProducts for P2001.
        run.until("badge 2", () -> badge.isShown() && badge.getText().toString().equals("2"));
        assertEquals(2, DefaultA.cartProducts.stream().filter(p -> p.getProductNo().equals("P2001")).findFirst().get().getQuantity());
    }

    @Test
    public void favouritesAreMarkedListedAddedToTheCartAndRemoved() {
        AppDriver run = AppDriver.home();
        run.open(LoginPage.class);
        run.login("A001", "pass1234");
        detail(run, "P2001");
        // Marking a favourite asks for confirmation before the favourites page is opened.
        run.click(ProductDetailFrag.class, R.id.sBtnFavorite);
        run.confirm();
        FavorFrag favourites = run.open(FavorFrag.class, "");
        GridView grid = favourites.getView().findViewById(R.id.gv_product);
        run.until("favourite listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The row is built from the grid adapter; its add button puts the favourite in the cart,
        // which the badge shows.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("保濕乳液", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());

        row.findViewById(R.id.sBtnAddCart).performClick();
        TextView badge = run.activity.findViewById(R.id.txtCartNum);
        run.until("badge 1", () -> badge.isShown() && badge.getText().toString().equals("1"));

        // A new row view is built for the delete, which also needs confirming before the grid
        // empties.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.sBtnDel).performClick();
        run.confirm();
        run.until("favourite removed", () -> grid.getAdapter().getCount() == 0);
    }
}
