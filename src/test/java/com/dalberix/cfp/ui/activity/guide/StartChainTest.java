/*
 * Follows app start from the launcher intent through the splash, which after about 1600 ms of idle
 * time hands over to the guide or straight to the main screen. Two shared preferences decide the
 * choice: `SHOW_GUIDE_PAGE` and the stored `APP_VERSION`. With fresh preferences the guide shows,
 * skipping it opens main, and the next start skips the guide. An older stored version brings the
 * guide back even with the flag off; its last page's button starts main and stores the new
 * version.
 */
package com.dalberix.cfp.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.library.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Launcher -> splash -> guide (first run or a newer version) -> main screen with its tabs. */
public class StartChainTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunGoesThroughTheGuideAndTheNextRunStraightToMain() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(SplashActivity.class, launcher);
        // Idle time long enough for the splash delay to pass before the next activity is checked.
        idle(1600);
        Activity guide = follow();
        assertTrue(guide instanceof GuidePageActivity);
        assertTrue(splash.isFinishing());

        click(guide, id("ll_skip"));
        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isFinishing());
        // Main opens on its first tab with the other two tabs visible.
        assertTrue(main.findViewById(id("tab_home1")).isSelected());
        assertTrue(main.findViewById(id("tab_home2")).isShown());
        assertTrue(main.findViewById(id("tab_home3")).isShown());

        launch(SplashActivity.class, launcher);
        idle(1600);
        // The first run's guide has been recorded, so this start goes straight to main.
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheGuideAgainAndItsLastPageStartsMain() {
        // The flag alone would skip the guide, but the stored version is older than the app's,
        // which shows the guide again.
        SharedPrefsUtils.putBoolean(app, "SHOW_GUIDE_PAGE", false);
        SharedPrefsUtils.putString(app, "APP_VERSION", "1.6.0");
        launch(SplashActivity.class);
        idle(1600);
        Activity guide = follow();
        assertTrue(guide instanceof GuidePageActivity);

        ((android.support.v4.view.ViewPager) guide.findViewById(id("guide_page_viewpager"))).setCurrentItem(2);
        // Gives the pager time to settle on the last page before its start button is searched for.
        idle(1000);
        find(guide.getWindow().getDecorView(), v -> v.getId() == id("btn_star_main") && v.isShown()).performClick(); // the shown one: each guide page has its own
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Finishing the guide stores the current version and clears the guide flag.
        assertEquals("1.7.0", SharedPrefsUtils.getString(app, "APP_VERSION"));
        assertTrue(!SharedPrefsUtils.getBoolean(app, "SHOW_GUIDE_PAGE", true));
    }
}
