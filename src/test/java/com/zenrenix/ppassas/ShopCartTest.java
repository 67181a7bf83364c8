package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.system.FavorFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** The cart from a product's detail and the cart drawer, from the running DefaultA against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {
    private static ProductDetailFrag detail(ShopRun run, String productNo) {
        ProductDetailFrag page = run.open(ProductDetailFrag.class, ";0;" + productNo);
        TextView name = page.getView().findViewById(R.id.txtPname);
        assertTrue(ShopRun.until(() -> !name.getText().toString().isEmpty()));
        return page;
    }

    @Test
    public void addsFromDetailAndChangesTheCartInTheDrawer() {
        ShopRun run = ShopRun.start();
        run.login("A001", "pass1234");
        ShopRun.click(detail(run, "P1001"), R.id.sBtnAddCart);
        TextView badge = run.app.findViewById(R.id.txtCartNum);
        assertTrue(ShopRun.until(() -> badge.isShown() && badge.getText().toString().equals("1")));

        run.app.findViewById(R.id.sBtnShoppingCart).performClick();
        RecyclerView cart = run.app.sideDrawer.rightMenuBinding.rvShopCart;
        assertTrue(ShopRun.until(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 1));
        ShopRun.row(cart, 0).findViewById(R.id.flQty).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.NumberPickerQty)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        TextView total = run.app.findViewById(R.id.txtTotalAmt);
        assertTrue(ShopRun.until(() -> total.getText().toString().replace(",", "").startsWith("3000")));

        ShopRun.row(cart, 0).findViewById(R.id.sBtnDel).performClick();
        assertTrue(ShopRun.until(() -> cart.getAdapter().getItemCount() == 0 && !badge.isShown()));
    }

    @Test
    public void refusesWhenTheShopIsClosedOrTheMemberNotApproved() {
        ShopRun run = ShopRun.start();
        run.login("A002", "pass2222");
        ServerStandIn.setting("Store", "ApproveShoppingCart", "A001");
        ShopRun.click(detail(run, "P1001"), R.id.sBtnAddCart);
        assertTrue(ShopRun.until(() -> run.app.getString(R.string.app_not_shoppingtime2).equals(ShopRun.lastPrompt())));

        ServerStandIn.setting("Store", "ApproveShoppingCart", "ALL");
        ServerStandIn.closeShop("01");
        ShadowDialog.getLatestDialog().dismiss();
        ShopRun.click(detail(run, "P1001"), R.id.sBtnAddCart);
        assertTrue(ShopRun.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_msg2).isShown()));
        ShopRun.settle();
        assertTrue(DefaultA.cartProducts == null || DefaultA.cartProducts.isEmpty());
        assertTrue(!run.app.findViewById(R.id.txtCartNum).isShown());
    }

    @Test
    public void quickOrderAddsThePickedProductsAndQuantities() {
        ShopRun run = ShopRun.start();
        run.login("A001", "pass1234");
        ProductQuickOrderFrag page = run.open(ProductQuickOrderFrag.class, "");
        RecyclerView list = page.getView().findViewById(R.id.rvProducts);
        assertTrue(ShopRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        assertEquals("P1001", ((TextView) ShopRun.row(list, 0).findViewById(R.id.txtProductNo)).getText().toString());
        ShopRun.row(list, 0).performClick();
        ShopRun.row(list, 2).performClick();
        ShopRun.row(list, 2).findViewById(R.id.flQty).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.NumberPickerQty)).setValue(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        ShopRun.click(page, R.id.sBtnAdd);
        TextView badge = run.app.findViewById(R.id.txtCartNum);
        assertTrue(ShopRun.until(() -> badge.isShown() && badge.getText().toString().equals("2")));
        assertEquals(2, DefaultA.cartProducts.stream().filter(p -> p.getProductNo().equals("P2001")).findFirst().get().getQuantity());
    }

    @Test
    public void favouritesAreMarkedListedAddedToTheCartAndRemoved() {
        ShopRun run = ShopRun.start();
        run.login("A001", "pass1234");
        ShopRun.click(detail(run, "P2001"), R.id.sBtnFavorite);
        ShopRun.confirm();
        FavorFrag favourites = run.open(FavorFrag.class, "");
        GridView grid = favourites.getView().findViewById(R.id.gv_product);
        assertTrue(ShopRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("保濕乳液", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());

        row.findViewById(R.id.sBtnAddCart).performClick();
        TextView badge = run.app.findViewById(R.id.txtCartNum);
        assertTrue(ShopRun.until(() -> badge.isShown() && badge.getText().toString().equals("1")));

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.sBtnDel).performClick();
        ShopRun.confirm();
        assertTrue(ShopRun.until(() -> grid.getAdapter().getCount() == 0));
    }
}
