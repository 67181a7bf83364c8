/*
 * Adds a left menu and a right cart panel as drawers to the DrawerLayout, which must be the first
 * child of the activity's content view. setLeftBehindContentView and setRightBehindContentView
 * each inflate and attach one panel. Until a side's method is called, its binding is null and the
 * open, close and query methods treat that side as absent. A drawer listener refreshes the cart
 * adapter when the right panel opens. On every open or close, it also matches the two optional
 * shadow views to the side that is open. Toggling one side closes the other first, so these
 * methods keep at most one panel open.
 */
package tool.common.jtool;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.databinding.LeftMenuBinding;
import com.zenrenix.ppassas.databinding.RightMenuBinding;

/**
 * 描述 : 左右側選單。activity 的根 view 須為 DrawerLayout；左邊放選單 (left_menu)，右邊放購物車 (right_menu)。
 * 選單打開時顯示對應的陰影 view。
 */
public class SimpleSideDrawerCustomer {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    public LeftMenuBinding leftMenuBinding;
    public RightMenuBinding rightMenuBinding;
    private View leftShadow;
    private View rightShadow;
    private RecyclerView.Adapter<?> shopCartAdapter;

    public SimpleSideDrawerCustomer(Activity activity) {
        this.activity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast fails with ClassCastException if the content root is not a DrawerLayout, so
        // this must run after setContentView.
        drawerLayout = (DrawerLayout) content.getChildAt(0);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // 打開購物車時刷新列表
                if (rightMenuBinding != null && drawerView == rightMenuBinding.getRoot() && shopCartAdapter != null) {
                    shopCartAdapter.notifyDataSetChanged();
                }
                // Runs when a drawer is fully opened or closed, not while it slides, so the
                // shadows change only once the drawer settles.
                updateShadows();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                updateShadows();
            }
        });
    }

    public void setLeftBehindContentView() {
        // Not attached during inflation; addDrawer adds it with layout params that carry the
        // gravity.
        leftMenuBinding = LeftMenuBinding.inflate(activity.getLayoutInflater(), drawerLayout, false);
        addDrawer(leftMenuBinding.getRoot(), Gravity.START);
    }

    public void setRightBehindContentView() {
        rightMenuBinding = RightMenuBinding.inflate(activity.getLayoutInflater(), drawerLayout, false);
        addDrawer(rightMenuBinding.getRoot(), Gravity.END);
    }

    private void addDrawer(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Reuses DrawerLayout params when the inflated root already has them; otherwise the width
        // wraps the content and the height fills the parent.
        DrawerLayout.LayoutParams lp = params instanceof DrawerLayout.LayoutParams
                ? (DrawerLayout.LayoutParams) params
                : new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The gravity is what makes DrawerLayout treat the view as a drawer on that side rather
        // than as content.
        lp.gravity = gravity;
        drawerLayout.addView(view, lp);
    }

    public void setShadowView(View leftShadow, View rightShadow) {
        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        // Applied at once, so the shadows match a drawer that is already open.
        updateShadows();
    }

    public void setAdapterShopCart(RecyclerView.Adapter<?> adapter) {
        this.shopCartAdapter = adapter;
    }

    public void toggleLeftDrawer() {
        if (isLeftSideOpened()) {
            closeLeftSide();
        } else {
            // Closing the other side first keeps both panels from being open together.
            closeRightSide();
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void toggleRightDrawer() {
        if (isRightSideOpened()) {
            closeRightSide();
        } else {
            closeLeftSide();
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    public void closeLeftSide() {
        // Skipped when that side was never set up, because DrawerLayout throws when no drawer has
        // the given gravity.
        if (leftMenuBinding != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void closeRightSide() {
        if (rightMenuBinding != null) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    public boolean isLeftSideOpened() {
        return leftMenuBinding != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    public boolean isRightSideOpened() {
        return rightMenuBinding != null && drawerLayout.isDrawerOpen(Gravity.END);
    }

    private void updateShadows() {
        if (leftShadow != null) {
            // GONE rather than INVISIBLE, so a closed side's shadow takes no layout space.
            leftShadow.setVisibility(isLeftSideOpened() ? View.VISIBLE : View.GONE);
        }
        if (rightShadow != null) {
            rightShadow.setVisibility(isRightSideOpened() ? View.VISIBLE : View.GONE);
        }
    }
}
