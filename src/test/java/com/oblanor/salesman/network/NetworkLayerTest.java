package com.oblanor.salesman.network;

import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.app.StringHolder;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.oblanor.salesman.TestServer.apiLogin;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private SpManager sp;

    @Before
    public void setUp() {
        TestServer.resetStatics();
        AppUtils.init(RuntimeEnvironment.getApplication());
        sp = new SpManager(RuntimeEnvironment.getApplication());
        StringHolder.setValue("");
    }

    /** The body is sealed before the call fetches the key, so the next call is the one that goes through. */
    @Test
    public void encryptedCallFetchesTheDeviceKeyFirst() {
        // No key is stored at the start; "" is the default passed in.
        assertEquals("", sp.getSecretKey(""));
        // This call only fetches and stores the key; its result is not checked.
        apiLogin("13800138001", "abc12345");
        // The key fetched is 24 characters long.
        assertEquals(24, sp.getSecretKey("").length());
        assertEquals(200, apiLogin("13800138001", "abc12345").getResultCode());
    }

    /** A key the server does not know (2075) is replaced by a new one, which the next call uses. */
    @Test
    public void unknownKeyIsReplacedForTheNextCall() {
        // A 24-character key that the server never issued.
        sp.putSecretKey("abcdefghijklmnopqrstuvwx");
        apiLogin("13800138001", "abc12345");
        assertNotEquals("abcdefghijklmnopqrstuvwx", sp.getSecretKey(""));
        assertEquals(24, sp.getSecretKey("").length());
        assertEquals(200, apiLogin("13800138001", "abc12345").getResultCode());
    }

    /** The sealed body's plain text (here the password) goes to no log. */
    @Test
    public void encryptedCallLogsNoPlaintext() {
        apiLogin("13800138001", "abc12345");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // String.valueOf keeps a null message from throwing; the message names the log item
            // that fails.
            assertFalse(item.msg, String.valueOf(item.msg).contains("abc12345"));
        }
    }
}
