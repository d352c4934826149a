/*
 * Robolectric tests of how MainActivity starts, each beginning with TestServer.resetStatics. The
 * first launch finishes itself and starts GuideActivity, and a second launch stays open with the
 * home tab checked. A sticky MainPageTabEvent with index 3 switches the screen to the mine tab and
 * shows MineFragment.
 */
package com.oblanor.salesman.module;

import android.content.Intent;
import android.widget.RadioButton;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.fragment.mine.MineFragment;
import com.oblanor.salesman.module.guid.GuideActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestServer.resetStatics();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsTheGuideThenTheMainScreen() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Nothing is changed between the two launches, so only what the first launch stored can
        // keep this one from redirecting to the guide again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
    }

    @Test
    public void mainPageTabEventSwitchesTheTab() {
        // With the first-open flag off, the guide redirect is skipped and this launch stays on the
        // main screen.
        new SpManager(RuntimeEnvironment.getApplication()).setIsFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().postSticky(new MainPageTabEvent(3));
        // Runs the queued main-thread work so the posted event has been handled before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_mine)).isChecked());
        boolean mineShown = false;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the state of the last MineFragment found; shown means not hidden and with its
            // view created.
            if (f instanceof MineFragment) mineShown = !f.isHidden() && f.getView() != null;
        }
        assertTrue(mineShown);
    }
}
