/*
 * Tests for the main screen: switching tabs, the certified-house check on the service tab and on
 * shaking, notice texts fetched from the server, the double-back exit, and the one-time shake
 * hint. An accelerometer is added to the shadow sensor manager before each test, so main has a
 * sensor to listen to and shake can feed it one event. The exit test swaps in a SecurityManager
 * for the duration of one back press, so that System.exit is recorded and not carried out.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.fenvinia.hyt.ui.identity.InputInfoActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.shake.ShakeOpenDoorActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {

    /**
     * Sends one accelerometer reading with x at 40 and z at 9.8 to every registered listener, then
     * idles so main can react.
     */
    private static void shake(MainActivity main) {
        SensorManager sm = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        shadow.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{40f, 0f, 9.8f})
                .setTimestamp(1).build());
        idle();
    }

    @org.junit.Before
    public void addAccelerometer() {
        // Without this sensor, main would find no accelerometer to register with and shake would
        // reach no listener.
        SensorManager sm = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private static void tab(MainActivity main, int index) {
        // The tab layout's first child holds the tab views, so the tab at position index is
        // clicked.
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void tabsSwitchAndTheServiceTabNeedsACertifiedHouse() {
        signIn("13500135000", 0);
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        tab(main, 1);
        assertEquals(1, tabs.getCurrentTab());
        // A user without a house who taps tab 2 stays on tab 1 and gets the certification dialog;
        // cancelling it opens the claim form.
        tab(main, 2);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shows(dialog().getWindow().getDecorView(), NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_null", main.getString(R.string.hyt_certification_null))));
        clickInDialog(R.id.cancel_tv);
        assertStarted(main, InputInfoActivity.class);
        tab(main, 3);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().get(3).isVisible());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void noticeTextsAreUpdatedFromTheServer() {
        signIn(RESIDENT, 5001);
        launch(MainActivity.class);
        // The default "-" cannot equal the expected text, so the wait ends only once the server's
        // text is stored under the key.
        waitFor(() -> "网络连接不可用，请检查网络设置".equals(NoticeManager.getInstance().getNoticeStrByKey("hyt_no_network", "-")));
    }

    @Test
    public void shakeOnHomeOpensTheShakeScreenOrAsksForAHouse() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        shake(main);
        assertStarted(main, ShakeOpenDoorActivity.class);

        // A second sign-in, this time with no house, makes shake ask for a house and start
        // nothing.
        signIn("13500135000", 0);
        MainActivity none = launch(MainActivity.class);
        shake(none);
        assertTrue(shows(dialog().getWindow().getDecorView(), NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_null", none.getString(R.string.hyt_certification_null))));
    }

    @Test
    @SuppressWarnings("removal")
    public void secondBackWithinTwoSecondsExits() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // checkPermission allows everything else, while checkExit records the status and throws so
        // the JVM keeps running. The previous manager is restored in finally.
        SecurityManager previous = System.getSecurityManager();
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit blocked in the test");
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
            // System.exit(0) was asked for
        } finally {
            System.setSecurityManager(previous);
        }
        // The exit status must be 0, and the activity must already be finishing.
        assertEquals(0, exitStatus[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void shakeHintShowsUntilConfirmed() {
        signIn(RESIDENT, 5001);
        // Clearing the first-run flag and the stored show_shake entry makes the hint appear; once
        // it is confirmed, a second launch shows no dialog.
        com.fenvinia.hyt.utils.PreferenceManager.getInstance().setFirst(false);
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("hyt_prefs", 0).edit().remove("show_shake").commit();
        launch(MainActivity.class);
        clickInDialog(R.id.iv_notice);
        assertFalse(dialogShowing());
        launch(MainActivity.class);
        assertFalse(dialogShowing());
    }

    /**
     * True only when a dialog exists and is still showing.
     */
    private static boolean dialogShowing() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }
}
