/*
 * Tests for claiming a room as the owner or a tenant. They cover the claim form with its chain of
 * pickers, the claim list with pending, approved and rejected rows, and the way an approved claim
 * becomes a house at the next SMS login. pick and pickRoom fill the form row by row through
 * AlertDialog pickers. tap sends real touch events because the tests check whether a disabled
 * button reacts. claim builds the request that files a claim straight through the server's
 * gateway, so a list can be checked without going through the form.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.ui.identity.IDListActivity;
import com.fenvinia.hyt.ui.identity.InputInfoActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class IdentityTest extends AppTest {
    /**
     * A phone that signs in with no houses.
     */
    private static final String NEWCOMER = "13500135000";

    /** Taps the row until its picker opens (its data may still be on the way), then confirms. */
    private static void pick(InputInfoActivity screen, int rowId) {
        // The dialog already showing is noted first, so a stale picker is not mistaken for the new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            // The row is tapped again on each poll, because the picker may not open while its
            // options are still loading.
            screen.findViewById(rowId).performClick();
            idle();
            AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
            return now != null && now != before && now.isShowing();
        });
        // The positive button accepts the picker's current choice, which is its first entry unless
        // something else was picked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void tap(android.view.View view) {
        // A down event and an up event 50 ms apart at the same point. A disabled view takes the
        // touch without clicking, whereas performClick would call the listener anyway.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private InputInfoActivity fillClaim() {
        Intent intent = new Intent();
        intent.putExtra("src", 0);
        InputInfoActivity claim = launch(InputInfoActivity.class, intent);
        assertEquals(NEWCOMER, text(claim, R.id.phone_tv));
        // The name is typed with spaces around it; the list and the stored house later show it
        // without them.
        pickRoom(claim);
        pick(claim, R.id.type_ll);
        type(claim, R.id.name_et, " 王小明 ");
        click(claim, R.id.submit_tv);
        return claim;
    }

    /**
     * Picks city, area, period, building, unit and room in that order. Each picker depends on the
     * one before it, and the form refuses area while city is unset.
     */
    private static void pickRoom(InputInfoActivity claim) {
        pick(claim, R.id.city_ll);
        assertEquals("广东省-广州市", text(claim, R.id.city_tv));
        pick(claim, R.id.area_ll);
        assertEquals("和悦花园", text(claim, R.id.area_tv));
        pick(claim, R.id.period_ll);
        pick(claim, R.id.build_ll);
        pick(claim, R.id.unit_ll);
        pick(claim, R.id.room_ll);
        assertEquals("101", text(claim, R.id.room_tv));
    }

    @Test
    public void claimIsFiledOnceListedAsPendingAndOnceApprovedIsAHouseAtLogin() {
        signIn(NEWCOMER, 0);
        InputInfoActivity claim = fillClaim();
        waitFor(() -> dialogShows(claim.getString(R.string.hyt_certification_submit)));
        clickInDialog(R.id.ensure_tv);
        // Confirming the submitted dialog starts the claim list, which is launched here with that
        // same intent.
        IDListActivity list = launch(IDListActivity.class, shadowOf(claim).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("王小明", text(rows.getAdapter().getView(0, null, rows), R.id.name_tv));
        assertEquals(list.getString(R.string.str_zzsh), text(rows.getAdapter().getView(0, null, rows), R.id.status_tv));
        // The new-claim button is disabled while a claim is pending.
        assertFalse(list.findViewById(R.id.identity_tv).isEnabled());

        // Filing the same room a second time is refused with the duplicate message.
        InputInfoActivity again = fillClaim();
        waitFor(() -> shows(again, "您已提交过该房间的认证，请勿重复提交"));

        // Once the server approves the claim, a fresh SMS login stores the house. The chooser
        // shows it as one row beyond its extra row.
        server.reviewClaim(NEWCOMER, 5001, true, null);
        LoginActivity login = requestCode(NEWCOMER);
        type(login, R.id.code_et, server.smsCode(NEWCOMER));
        click(login, R.id.login_tv);
        waitFor(login::isFinishing);
        ListView houses = follow(login).findViewById(R.id.list_view);
        assertEquals(1, houses.getAdapter().getCount() - 1);
        House house = com.fenvinia.hyt.db.DBManager.getInstance().queryHouse().get(0);
        assertEquals("王小明", house.getCustomerName());
        assertEquals(5001, house.getPropertyId());
    }

    @Test
    public void aRejectedClaimShowsItsReason() {
        signIn(NEWCOMER, 0);
        // Files the claim through the gateway as the form would, then has the server reject it
        // with a reason.
        server.gateway(claim(NEWCOMER, 5003));
        server.reviewClaim(NEWCOMER, 5003, false, "房产证信息不符");
        IDListActivity list = launch(IDListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(list.getString(R.string.str_shbtg), text(row, R.id.status_tv));
        assertEquals("未通过原因：房产证信息不符", text(row, R.id.reason_tv));
        // A rejected claim leaves the new-claim button enabled.
        assertTrue(list.findViewById(R.id.identity_tv).isEnabled());
    }

    /** A claim of this room by this phone, as the claim form files it. */
    private static JsonObject claim(String phone, long room) {
        JsonObject claim = new JsonObject();
        claim.addProperty("tranCode", 1018);
        JsonObject biz = new JsonObject();
        biz.addProperty("propertyId", room);
        biz.addProperty("telephone", phone);
        biz.addProperty("name", "王小明");
        biz.addProperty("type", 1);
        claim.add("bizContent", biz);
        return claim;
    }

    @Test
    public void residentStartsANewClaimFromTheListOnlyWhileNoneIsPending() {
        signIn(RESIDENT, 5001);
        // Built through a controller so the screen can later be cycled to reload its rows.
        ActivityController<IDListActivity> screen = Robolectric.buildActivity(IDListActivity.class).setup();
        IDListActivity list = screen.get();
        ListView rows = list.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals(list.getString(R.string.str_rztg), text(rows.getAdapter().getView(0, null, rows), R.id.status_tv));
        tap(list.findViewById(R.id.identity_tv));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
        // Opened from the list, the form gets src 1; fillClaim launches it with src 0.
        assertEquals(1, next.getIntExtra("src", 0));

        server.gateway(claim(RESIDENT, 5003));
        // A pending claim for 5003 is filed and the lifecycle is cycled so the list reloads to
        // three rows; after that the button's tap starts nothing.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getAdapter().getCount() == 3);
        tap(list.findViewById(R.id.identity_tv));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void claimNeedsARoomANameAndAType() {
        signIn(NEWCOMER, 0);
        // Launched with no intent extras; submit is refused first for the room, then for the name,
        // then for the type.
        InputInfoActivity claim = launch(InputInfoActivity.class);
        click(claim, R.id.submit_tv);
        assertTrue(shows(claim, "请选择房产"));
        click(claim, R.id.area_ll);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请按顺序选择"));
        pickRoom(claim);
        click(claim, R.id.submit_tv);
        assertTrue(shows(claim, "请填写姓名"));
        type(claim, R.id.name_et, "王小明");
        click(claim, R.id.submit_tv);
        assertTrue(shows(claim, "请选择身份"));
    }
}
