/*
 * Checks the push receiver in two ways: after the app has registered at start, a set-alias command
 * carrying the device's unique id must have gone out, and a clicked native notification with url
 * userhome must open MainActivity on the account tab.
 */
package com.dalberix.cfp.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.library.device.DeviceInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MIMessageReceiverTest extends AppTestBase {

    @Test
    public void registerSetsAliasAndClickedPushOpensAccountTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Lets the broadcasts sent during start-up go out before they are scanned.
        idle(100);
        // The app registered for push at start; the receiver then set the device id as alias.
        boolean aliasSet = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // One matching broadcast is enough; the OR keeps the flag true once it is set.
            aliasSet |= "set-alias".equals(sent.getStringExtra("command"))
                    && DeviceInfo.getUniqueId(app).equals(sent.getStringExtra("argument"));
        }
        assertTrue(aliasSet);

        Bundle extra = new Bundle();
        extra.putString("type", "native");
        extra.putString("url", "userhome");
        // The click arrives as an explicit broadcast of kind notification_clicked, with the push
        // fields in a nested Bundle.
        app.sendBroadcast(new Intent().setClass(app, MIMessageReceiver.class)
                .putExtra("kind", "notification_clicked").putExtra("extra", extra));
        idle(100);
        Intent main = nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("INTENT_HOME2", main.getStringExtra("INTENT_TYPE"));
    }
}
