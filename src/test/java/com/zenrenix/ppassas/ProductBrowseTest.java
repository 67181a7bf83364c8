/*
 * Opens product screens from the home screen with AppDriver and waits for their data before
 * asserting. It covers a category page opened with a category value, the side menu's product
 * categories, keyword search with its hot keywords and history, and a product's detail with its
 * name, unit and price visible on screen.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.PopularKeywordBean;
import com.zenrenix.model.ProductBean;
import com.zenrenix.ppassas.productBrowse.ProductCategoryFrag;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchResultFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browsing, search and a product's detail, from the running DefaultA against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest {
    @Test
    public void browsesACategory() {
        AppDriver run = AppDriver.home();
        ProductCategoryFrag page = run.open(ProductCategoryFrag.class, ";C01");
        // The products load later, so the wait comes first; the category list and the first
        // product number are read after it.
        run.until("category's products", () -> page.productAdapter.getData().size() == 2);
        assertEquals(1, page.getCategories().size());
        assertEquals("P1001", ((ProductBean) page.productAdapter.getData().get(0)).getProductNo());
    }

    @Test
    public void theSideMenuListsTheProductCategories() {
        AppDriver run = AppDriver.home();
        run.menuRow("商品分類");                       // DefaultA hangs the root categories under P04
        RecyclerView menu = run.activity.sideDrawer.leftMenuBinding.rvLeftMenu;
        // Scans every menu row for the root category's text and clicks the first match. The return
        // ends the test there, so falling out of the loop means no row matched.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            if (AppDriver.find(AppDriver.row(menu, i), "健康美麗") != null) {
                run.clickRow(menu, i);
                ProductCategoryFrag page = run.shown(ProductCategoryFrag.class);
                run.until("its sub-categories", () -> page.getCategories() != null && page.getCategories().size() == 2);
                return;
            }
        }
        throw new AssertionError("no root category under the menu's product categories");
    }

    @Test
    public void searchesByKeywordAndKeepsHistory() {
        AppDriver run = AppDriver.home();
        ProductSearchFrag search = run.open(ProductSearchFrag.class, "");
        RecyclerView hot = search.getView().findViewById(R.id.lvHot);
        run.until("hot keywords", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);

        // One keyword is searched twice, so the history must hold 2 entries after three searches,
        // not 3.
        for (String keyword : new String[]{"乳", "維他命", "乳"}) {
            // The search page is opened afresh on each pass, because each search moves on to the
            // results page.
            search = run.open(ProductSearchFrag.class, "");
            ((TextView) search.getView().findViewById(R.id.etSearch)).setText(keyword);
            run.click(ProductSearchFrag.class, R.id.sBtnSearch);
            ProductSearchResultFrag result = run.open(ProductSearchResultFrag.class, "");
            GridView grid = result.getView().findViewById(R.id.gv_product);
            // The repeated keyword expects 2 results and the other expects 1; expected is a new
            // local on each pass, so the lambda can capture it.
            int expected = keyword.equals("乳") ? 2 : 1;
            run.until("search results", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == expected);
        }
        search = run.open(ProductSearchFrag.class, "");
        run.click(ProductSearchFrag.class, R.id.sBtnHistory);
        RecyclerView history = search.getView().findViewById(R.id.lvHistory);
        run.until("search history", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        List<PopularKeywordBean.ListsBean> kept = ((ListAdapter<PopularKeywordBean.ListsBean, ?>) history.getAdapter()).getCurrentList();
        assertTrue(kept.stream().anyMatch(k -> k.getKeyword().equals("維他命")));

        ((TextView) search.getView().findViewById(R.id.etSearch)).setText("咖啡");
        run.click(ProductSearchFrag.class, R.id.sBtnSearch);
        // A keyword with no products shows the Product_NoResult prompt instead of opening results.
        run.until("no result", () -> run.activity.getString(R.string.Product_NoResult).equals(AppDriver.lastPrompt()));
    }

    @Test
    public void showsAProductsDetail() {
        AppDriver run = AppDriver.home();
        ProductDetailFrag detail = run.open(ProductDetailFrag.class, ";0;P1002");
        TextView name = detail.getView().findViewById(R.id.txtPname);
        run.until("product's name", () -> name.getText().toString().equals("魚油膠囊"));
        // Commas are stripped, so a grouped price such as 1,500 also matches.
        assertEquals("1500", ((TextView) detail.getView().findViewById(R.id.txtPrice)).getText().toString().replace(",", ""));
        // the name, unit and price are on the screen, not laid out below it
        for (int id : new int[] {R.id.txtPname, R.id.txtProductFormat, R.id.txtPrice})
            assertTrue(detail.getView().findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
