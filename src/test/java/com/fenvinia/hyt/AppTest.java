package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend replacement runs in-process on this machine and the app
 * is pointed at it; each test starts from its seeded state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String RESIDENT = "13800138000";
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.shared();
        server.reset();
        // ButterKnife lets one click through per frame by a static flag that a posted task sets
        // back; a test that ended before that task ran would leave clicks off for the next one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never destroyed, so each test gets a bus of its own.
        java.lang.reflect.Field bus = com.fenvinia.hyt.rx.RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The state the app keeps after the resident logged in and chose the house with this id
     * (0: none chosen), as LoginActivity and ChooseHouseActivity leave it.
     */
    protected void signIn(String phone, long propertyId) {
        com.fenvinia.hyt.utils.PreferenceManager prefs = com.fenvinia.hyt.utils.PreferenceManager.getInstance();
        prefs.setFirst(false);
        prefs.setShakeNoticeGone();
        prefs.setLastTime(System.currentTimeMillis());
        com.google.gson.JsonObject request = new com.google.gson.JsonObject();
        request.addProperty("tranCode", 2051);
        com.google.gson.JsonObject biz = new com.google.gson.JsonObject();
        biz.addProperty("telphone", phone);
        request.add("bizContent", biz);
        com.fenvinia.hyt.bean.result.LoginResult result = new com.google.gson.Gson().fromJson(server.gateway(request),
                com.fenvinia.hyt.bean.result.LoginResult.class);
        com.fenvinia.hyt.db.DBManager.getInstance().insertOrReplaceHouse(result.getBizContent().getData(), phone);
        prefs.setPhone(phone);
        prefs.setHasHouse(!result.getBizContent().getData().isEmpty());
        com.fenvinia.hyt.db.House chosen = new com.fenvinia.hyt.db.House(0L, phone, 0L, 0L, 0L, "", 0L, 0L, "", 0L, 0L, phone);
        for (com.fenvinia.hyt.db.House h : com.fenvinia.hyt.db.DBManager.getInstance().queryHouse()) {
            if (h.getPropertyId() == propertyId) {
                chosen = h;
            }
        }
        prefs.setSelectHouseInfo(chosen);
        prefs.setLogined(true, phone);
        Application.cHouse = prefs.getHouseInfo();
    }

    /** The mine tab's view, after the tab is chosen. */
    protected static View mine(com.fenvinia.hyt.ui.main.MainActivity main) {
        com.flyco.tablayout.CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        idle();
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /** The login screen with this phone typed in and an SMS code sent to it. */
    protected com.fenvinia.hyt.ui.login.LoginActivity requestCode(String phone) {
        com.fenvinia.hyt.ui.login.LoginActivity login = launch(com.fenvinia.hyt.ui.login.LoginActivity.class);
        type(login, R.id.phone_et, phone);
        assertTrue(login.findViewById(R.id.code_et).isEnabled());
        click(login, R.id.get_code_tv);
        waitFor(() -> server.smsCode(phone) != null);
        return login;
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the calls in flight come back and runs what they post. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, launched as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertTrue("an activity was started", next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView under the activity's content holds exactly this text. */
    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The dialog shown last, which must be showing. */
    protected static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d;
    }

    /** True when the dialog shown last is up and shows this text. */
    protected static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
