/*
 * Robolectric test of FragmentKeepTabHostAuth. It builds the view tree a TabHost needs, adds two
 * tabs, switches to the second tab and back, and idles the main looper so the fragment
 * transactions run. It checks three things. Leaving a tab hides its fragment rather than replacing
 * it. The Bundle given to addTab stays the fragment's live arguments. Only forward moves reach the
 * stack given to setBackStack, while a switch made with isBack set is left out.
 */
package tool.common.jtool;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentKeepTabHostAuthTest {
    /**
     * Records every onHiddenChanged value in order, so the test can see a fragment being hidden
     * and shown rather than recreated.
     */
    public static class PageFrag extends Fragment {
        final List<Boolean> hiddenChanges = new ArrayList<>();

        @Override
        public void onHiddenChanged(boolean hidden) {
            hiddenChanges.add(hidden);
        }
    }

    /**
     * A class of its own for the second tab, so each tag maps to a distinct fragment type.
     */
    public static class OtherFrag extends PageFrag {
    }

    @Test
    public void keepsFragmentsAndTheirBundlesAndRecordsForwardMoves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentKeepTabHostAuth tabHost = new FragmentKeepTabHostAuth(activity);
        // TabHost.setup looks up its TabWidget and content frame by the framework ids
        // android.R.id.tabs and android.R.id.tabcontent. The tree must carry both, plus the
        // separate container whose generated id goes to setup below.
        tabHost.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(activity);
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        FrameLayout tabContent = new FrameLayout(activity);
        tabContent.setId(android.R.id.tabcontent);
        FrameLayout real = new FrameLayout(activity);
        real.setId(ViewGroup.generateViewId());
        column.addView(tabs);
        column.addView(tabContent);
        column.addView(real);
        tabHost.addView(column);
        activity.setContentView(tabHost);

        Stack<String> backStack = new Stack<>();
        tabHost.setup(activity, activity.getSupportFragmentManager(), real.getId());
        tabHost.setBackStack(backStack);
        Bundle bundle = new Bundle();
        tabHost.addTab(tabHost.newTabSpec("page").setIndicator("page"), PageFrag.class, bundle);
        tabHost.addTab(tabHost.newTabSpec("other").setIndicator("other"), OtherFrag.class, null);
        // Idling the main looper runs the queued fragment transactions before the fragments are
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PageFrag page = (PageFrag) activity.getSupportFragmentManager().findFragmentByTag("page");
        assertSame(bundle, page.getArguments());
        assertSame(bundle, tabHost.getFragmentBundle("page"));
        // A tab added with a null bundle reports null, not an empty Bundle.
        assertNull(tabHost.getFragmentBundle("other"));

        tabHost.setCurrentTabByTag("other");
        shadowOf(Looper.getMainLooper()).idle();
        // Changed while the fragment is hidden, so the later read of "7" shows the fragment still
        // holds this very Bundle, not a copy.
        bundle.putString("WNO", "7");
        // isBack is raised only around the return switch, so this move alone counts as going back.
        tabHost.isBack = true;
        tabHost.setCurrentTabByTag("page");
        tabHost.isBack = false;
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(page, activity.getSupportFragmentManager().findFragmentByTag("page"));
        // true when the move to other hid it, false when the return showed it; one instance saw
        // both, so it was never recreated.
        assertEquals(List.of(true, false), page.hiddenChanges);
        assertEquals("7", page.getArguments().getString("WNO"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("other").isHidden());
        assertEquals(List.of("page"), backStack);   // the back move was not recorded
    }
}
