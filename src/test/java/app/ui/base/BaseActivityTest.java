package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selbevo.sportsbuzz11.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BaseActivity through a test-only screen on OfferAct's layout (no first-commit activity compiles
 * yet): the layout is set, init() runs, and fragments load into the container as asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class ListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    public static class DetailFragment extends Fragment {
    }

    public static class OtherScreen extends Activity {
    }

    /** Like OfferAct: its layout holds fm_container and init() opens the first fragment there. */
    public static class ScreenUnderTest extends BaseActivity {
        final ListFragment first = new ListFragment();
        boolean initRan;

        @Override
        public int getLayoutResId() {
            return R.layout.act_offer;
        }

        @Override
        public String getScreenName() {
            return "ScreenUnderTest";
        }

        @Override
        public String getLogTag() {
            return null;
        }

        @Override
        public void init() {
            initRan = true;
            Bundle args = new Bundle();
            args.putString("27", "Offers");
            loadFragment(first, R.id.fm_container, false, false, args, false);
        }
    }

    @Test
    public void startsWithItsLayoutAndLoadsTheFirstFragmentIntoTheContainer() {
        ScreenUnderTest screen = Robolectric.buildActivity(ScreenUnderTest.class).setup().get();

        assertTrue(screen.initRan);
        View container = screen.findViewById(R.id.fm_container);
        assertNotNull(container);
        assertSame(screen.first, screen.getSupportFragmentManager().findFragmentById(R.id.fm_container));
        assertSame(container, screen.first.getView().getParent());
        assertEquals("Offers", screen.first.requireArguments().getString("27"));
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aFragmentPutOnTheBackStackReplacesTheFirstAndBackReturnsToIt() {
        ScreenUnderTest screen = Robolectric.buildActivity(ScreenUnderTest.class).setup().get();
        DetailFragment detail = new DetailFragment();

        screen.loadFragment(detail, R.id.fm_container, true);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertSame(detail, screen.getSupportFragmentManager().findFragmentById(R.id.fm_container));
        assertFalse(screen.first.isAdded());
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());

        screen.navigateBack();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertSame(screen.first, screen.getSupportFragmentManager().findFragmentById(R.id.fm_container));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void launchesAnActivityWithTheBundleAndFlagsForAResult() {
        ScreenUnderTest screen = Robolectric.buildActivity(ScreenUnderTest.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("15", "CRICKET");

        screen.launchActivityForResult(OtherScreen.class, 109, extras, Collections.singletonList(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        org.robolectric.shadows.ShadowActivity.IntentForResult result = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(109, result.requestCode);
        Intent started = result.intent;
        assertEquals(OtherScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("CRICKET", started.getStringExtra("15"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
