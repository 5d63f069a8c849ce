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

import app.network.ApiRequestManager;
import app.sports.core.AppDeclaration;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BaseActivity through a test-only screen on OfferAct's layout (no first-commit activity compiles
 * yet): the layout is set, init() runs, fragments load into the container as asked, and the
 * screen's calls are cancelled when it is destroyed. Koin is started as the application starts it.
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

    /** A call that only records whether it was cancelled. */
    static final class PendingCall implements Call<Object> {
        boolean canceled;

        @Override public Response<Object> execute() { throw new UnsupportedOperationException(); }
        @Override public void enqueue(Callback<Object> callback) { }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Call<Object> clone() { return new PendingCall(); }
        @Override public Request request() { return new Request.Builder().url("http://localhost/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    @Before
    public void startKoin() {
        ContextFunctionsKt.startKoin(new GlobalContext(), new AppDeclaration(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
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

    @Test
    public void destroyingTheScreenCancelsTheCallsRegisteredUnderItsName() {
        ActivityController<ScreenUnderTest> controller = Robolectric.buildActivity(ScreenUnderTest.class).setup();
        ScreenUnderTest screen = controller.get();
        PendingCall own = new PendingCall();
        PendingCall other = new PendingCall();
        ApiRequestManager manager = screen.getApiRequestManager();
        manager.addCall("ScreenUnderTest", own);
        manager.addCall("OtherScreen", other);

        controller.pause().stop().destroy();

        assertTrue(own.canceled);
        assertFalse(other.canceled);
        manager.clearSubscriptions("OtherScreen");
    }
}
