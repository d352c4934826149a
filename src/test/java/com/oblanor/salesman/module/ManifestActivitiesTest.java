package com.oblanor.salesman.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.respbean.HelpBean;
import com.oblanor.salesman.respbean.RedPacketBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/** Every activity of the manifest opens without error. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        List<Object[]> out = new ArrayList<>();
        org.w3c.dom.NodeList nodes = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < nodes.getLength(); i++) {
            out.add(new Object[]{"com.oblanor.salesman" + ((org.w3c.dom.Element) nodes.item(i)).getAttribute("android:name")});
        }
        return out;
    }

    private final String name;

    public ManifestActivitiesTest(String name) {
        this.name = name;
    }

    @Test
    public void opens() throws Exception {
        assertNotNull(TestServer.SERVER);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // the extras these screens' callers always give
        switch (cls.getSimpleName()) {
            case "RedPacketDetailActivity":
                intent.putExtra("red_packet_detail", new com.google.gson.Gson().fromJson("{\"bagNo\":\"A\"}", RedPacketBean.RedBagBean.class));
                break;
            case "PayActivity":
                intent.putExtra("pay_type", "MEMBER_PAY").putExtra("amount", "100").putExtra("payName", "黄金会员");
                break;
            case "BankCardRechargeActivity":
            case "PaySuccessActivity":
                intent.putExtra("pay_type", "BALANCE_PAY");
                break;
            case "SuccessActivity":
                intent.putExtra("TYPE", "VERIFY_GOING");
                break;
            case "HelpDetailActivity":
                intent.putExtra("help", new HelpBean.TotalBean());
                break;
            case "QrCodeActivity":
                intent.putExtra("share_url", "http://127.0.0.1/invite");
                break;
        }
        assertNotNull(Robolectric.buildActivity(cls, intent).setup().get());
    }
}
