/*
 * Checks how opening a push notification routes by the type field of its JSON extra. Types 1 and 2
 * open the detail web page with the report or business URL. Type 4 opens the claim list with src
 * 1. A type 1 push whose eventId is not a number ends on MainActivity. The second test checks that
 * a claim-review push, sent while no house is chosen, selects house 5001.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.ui.identity.IDListActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.web.ReportDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {

    /**
     * Broadcasts a notification-opened intent carrying the JSON extra, then runs the receiver on
     * the main looper. It returns the activity the receiver started.
     */
    private static Intent open(String extra) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Launches the detail screen from the intent and reads back the URL its WebView loaded.
     */
    private static String page(Intent started) {
        ReportDetailActivity detail = launch(ReportDetailActivity.class, started);
        return shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void notificationsOpenTheirScreens() {
        signIn(RESIDENT, 5001);
        // The expected URL is the report template filled with the eventId and customerId from the
        // push, here 77 and 1001.
        assertEquals(String.format(HttpManager.REPORT_URL, 77, 1001),
                page(open("{\"type\":\"1\",\"eventId\":\"77\",\"customerId\":\"1001\"}")));
        assertEquals(String.format(HttpManager.MANAGE_URL, 78, 1001),
                page(open("{\"type\":\"2\",\"eventId\":\"78\",\"customerId\":\"1001\"}")));
        Intent review = open("{\"type\":\"4\"}");
        assertEquals(IDListActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("src", 0));
        // The eventId x is not numeric, and the push lands on the main screen instead of a detail
        // page.
        assertEquals(MainActivity.class.getName(), open("{\"type\":\"1\",\"eventId\":\"x\"}").getComponent().getClassName());
    }

    @Test
    public void claimReviewFromAPushSelectsTheFirstHouseWhenNoneIsChosen() {
        // Signing in with property 0 leaves no house chosen.
        signIn(RESIDENT, 0);
        IDListActivity list = launch(IDListActivity.class, open("{\"type\":\"4\"}"));
        // Both conditions are awaited: the current house becoming 5001 and identity_tv being
        // enabled.
        waitFor(() -> Application.cHouse.getPropertyId() == 5001 && list.findViewById(R.id.identity_tv).isEnabled());
    }
}
