package com.oblanor.salesman.module;

import android.content.Intent;
import android.widget.EditText;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());

    /** MainActivity registers the device on the first open, so the first login has its key. */
    private void firstOpen() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> !sp.getSecretKey("").isEmpty());
    }

    @Test
    public void loginStoresTheSessionTheServerIssued() throws Exception {
        assertNotNull(TestServer.SERVER);
        firstOpen();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.aet_mobileNumber)).setText("13800138001");
        ((EditText) login.findViewById(R.id.aet_password)).setText("abc12345");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();

        TestServer.idleUntil(() -> !sp.getAccessToken().isEmpty());
        assertEquals("10001", sp.getUserId(""));
        assertEquals("13800138001", sp.getMobile(""));
        assertFalse(sp.getRefreshToken("").isEmpty());
        Intent next = shadowOf(login).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(login.isFinishing());
    }
}
