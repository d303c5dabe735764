/*
 * Tests where the launch screen sends the user after its delay. It goes to the guide on first
 * launch, to login after the guide, to the main screen for a login six days old, and back to login
 * for one eight days old. Each launch idles the main looper for two seconds to pass the start
 * delay.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.start.GuideActivity;
import com.fenvinia.hyt.ui.start.StartActivity;
import com.fenvinia.hyt.utils.PreferenceManager;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideThenLogin() {
        StartActivity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(start, GuideActivity.class);
        assertTrue(start.isFinishing());
        GuideActivity guide = (GuideActivity) follow(start);
        // Three clicks of next_tv go through the guide, and the login screen starts after the last
        // one.
        for (int i = 0; i < 3; i++) {
            click(guide, R.id.next_tv);
        }
        assertStarted(guide, LoginActivity.class);
        // A second start after the guide skips it and goes straight to login.
        StartActivity again = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(again, LoginActivity.class);
    }

    @Test
    public void recentLoginGoesToMainAndAStaleOneToLogin() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        // setFirst(false) skips the guide, so only the age of the login decides the target.
        prefs.setFirst(false);
        prefs.setLogined(true, RESIDENT);
        // Six days ago is accepted and eight days, set below, is not, so the cutoff lies between
        // them.
        prefs.setLastTime(System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
        StartActivity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(start, MainActivity.class);
        prefs.setLastTime(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        StartActivity stale = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(stale, LoginActivity.class);
    }
}
