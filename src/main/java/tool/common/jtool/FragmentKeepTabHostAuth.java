/*
 * Hosts one Fragment per tab inside the container given to setup. Each Fragment is created the
 * first time its tab is selected, and after that it is only hidden and shown, so its state
 * survives tab switches. addTab records a TabInfo for the tab and gives it an empty content view.
 * onTabChanged, which is also called directly for the first tab, runs one transaction that hides
 * the previous Fragment and adds or shows the new one. It also pushes the previous tag onto the
 * optional back stack unless isBack is set. setup must run before addTab, because addTab uses the
 * context and manager that setup stores.
 */
package tool.common.jtool;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述 : 保留 Fragment 的 TabHost。切換分頁時以 hide/show 切換 (不重建，onHiddenChanged 會被呼叫)，
 * 每個分頁的 Bundle 即該 Fragment 的 arguments，可先改 Bundle 再切換過去。
 * 一般切換時把前一頁的 tag 放進返回堆疊；isBack 為 true (返回中) 時不放。
 */
public class FragmentKeepTabHostAuth extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Per-tab record. fragment stays null until the tab is first selected or a Fragment with the
     * same tag is found in the manager, and resetFragment sets it back to null.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs content for every tab, but the real content lives in the Fragment container,
     * so each tab gets an empty view with zero minimum size.
     */
    private static final class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    public FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * Tab whose Fragment is currently shown. It is null until the first switch, which is how
     * addTab recognises the initial tab.
     */
    private TabInfo mLastTab;
    private View topShadow;
    /**
     * Supplied by the caller through setBackStack; while it is null, nothing is recorded.
     */
    private Stack<String> backStack;
    /** 返回中: 這次切換不記錄到返回堆疊。 */
    public boolean isBack = false;

    public FragmentKeepTabHostAuth(Context context) {
        super(context, null);
    }

    public FragmentKeepTabHostAuth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup() must run before any tab is added, because it binds the tab widget and
        // the content frame.
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        setOnTabChangedListener(this);
    }

    /** 分頁內容上方的陰影，每次切換後移到最上層。 */
    public void setTopShadow(View topShadow) {
        this.topShadow = topShadow;
    }

    /** 記錄前一頁 tag 的返回堆疊。 */
    public void setBackStack(Stack<String> backStack) {
        this.backStack = backStack;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // 已存在的 Fragment (例如狀態還原) 先藏起來，切到該頁時再顯示
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.add(info);
        // mTabs.add must come before this call, because selecting a tab calls onTabChanged, which
        // looks the tag up in mTabs.
        addTab(tabSpec);
        // 第一個分頁加入時即為目前分頁: 確定它的 Fragment 已建立
        if (mLastTab == null && info.tag.equals(getCurrentTabTag())) {
            onTabChanged(info.tag);
        }
    }

    /** 分頁的 Bundle (即 Fragment 的 arguments)；沒有此分頁或加入時沒給 Bundle 則為 null。 */
    public Bundle getFragmentBundle(String tag) {
        TabInfo info = findTab(tag);
        return info == null ? null : info.args;
    }

    /** 呼叫端已移除該 Fragment: 下次切到這頁時重新建立。 */
    public void resetFragment(String tag) {
        TabInfo info = findTab(tag);
        if (info != null) {
            info.fragment = null;
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = findTab(tabId);
        // Reselecting the current tab, or an unknown tag, does nothing, so no Fragment is hidden
        // and no back-stack entry is pushed.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // The Fragment is created through the manager's FragmentFactory and gets the tab's own
            // Bundle as its arguments, which is what getFragmentBundle hands to callers.
            newTab.fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        // The push happens before mLastTab is overwritten, so the stack receives the tab being
        // left. For example, switching A to B to C pushes A and then B, while a switch made with
        // isBack true pushes nothing.
        if (!isBack && mLastTab != null && backStack != null) {
            backStack.push(mLastTab.tag);
        }
        mLastTab = newTab;
        // commitAllowingStateLoss lets a switch run even after the host's state has been saved,
        // but that change may then be missing when state is restored.
        ft.commitAllowingStateLoss();
        if (topShadow != null) {
            // Keeps the shadow view above its siblings in its parent after every switch.
            topShadow.bringToFront();
        }
    }

    /**
     * Linear search by tag. If tags repeat, the first matching tab wins; a null tag returns null
     * because equals(null) is false.
     */
    private TabInfo findTab(String tag) {
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tag)) {
                return info;
            }
        }
        return null;
    }
}
