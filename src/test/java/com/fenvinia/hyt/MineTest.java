/*
 * Robolectric tests for the Mine tab of MainActivity. Each test signs in through the AppTest
 * helpers, launches the main screen and drives views inside the tab returned by mine(main). The
 * tests check which screen each entry starts, and that logging out clears the login flag, the
 * current house and the stored houses. They also check that a removed tab stops reacting to bus
 * events, and that picking another house re-runs the other tabs' server requests. The fake
 * server's per-code call counts are what show that a reload happened.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.identity.IDListActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.manage.ManagesActivity;
import com.fenvinia.hyt.ui.report.ReportsActivity;
import com.fenvinia.hyt.ui.visitor.VisitorAuthActivity;
import com.fenvinia.hyt.utils.PreferenceManager;

import org.junit.Test;

public class MineTest extends AppTest {

    /**
     * Clicks the entry with the given id, then drains the main looper so the click's work runs. It
     * then pops the next started intent and compares its component class. Each call consumes one
     * started intent, so the calls in a test must follow the click order.
     */
    private static void assertOpens(MainActivity main, View mine, int id, Class<? extends Activity> expected) {
        mine.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mineShowsTheNameOpensItsEntriesAndLogsOut() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        View mine = mine(main);
        assertEquals("张三", text(mine, R.id.name_tv));
        assertOpens(main, mine, R.id.report_ll, ReportsActivity.class);
        assertOpens(main, mine, R.id.manage_ll, ManagesActivity.class);
        assertOpens(main, mine, R.id.identify_ll, IDListActivity.class);
        assertOpens(main, mine, R.id.auth_ll, VisitorAuthActivity.class);
        // Logout is checked last because it finishes MainActivity and clears the session that the
        // earlier entries rely on.
        assertOpens(main, mine, R.id.exit_tv, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(PreferenceManager.getInstance().getLogined());
        // After logout the shared current house is reset, so its property id reads 0 instead of
        // 5001.
        assertEquals(0, Application.cHouse.getPropertyId());
        assertTrue(DBManager.getInstance().queryHouse().isEmpty());
    }

    @Test
    public void aRemovedMineTabNoLongerFollowsHouseChanges() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        android.widget.TextView name = mine(main).findViewById(R.id.name_tv);
        // Fragment index 3 is taken as the Mine tab. commitNow runs the removal synchronously,
        // before the event is posted.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().getFragments().get(3)).commitNow();
        Application.cHouse.setCustomerName("李四");
        // A live tab would refresh its name on this tab-3 switch event. The kept TextView must
        // still show the old name, which shows the removed fragment no longer handles the event.
        com.fenvinia.hyt.rx.RxBus.getDefault().post(new com.fenvinia.hyt.rx.events.MainSwtichEvent(3, true));
        settle();
        assertEquals("张三", name.getText().toString());
    }

    @Test
    public void withoutAHouseTheHouseEntriesAskForACertification() {
        // Property id 0 signs in a user with no house, so the house-dependent entries open a
        // dialog instead of their screen.
        signIn("13500135000", 0);
        MainActivity main = launch(MainActivity.class);
        View mine = mine(main);
        mine.findViewById(R.id.report_ll).performClick();
        idle();
        // In this dialog the cancel_tv button is the one that starts InputInfoActivity, as the
        // assertion below checks.
        clickInDialog(R.id.cancel_tv);
        assertStarted(main, com.fenvinia.hyt.ui.identity.InputInfoActivity.class);
    }

    @Test
    public void anotherHouseChosenFromMineReloadsTheOtherTabs() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        // Waiting for exactly one call each of 2102 and 1027 sets a baseline. The later wait for
        // two calls each can then only pass after a reload.
        waitFor(() -> server.calls(2102) == 1 && server.calls(1027) == 1);
        View mine = mine(main);
        mine.findViewById(R.id.house_ll).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser is started for a result, with src extra 1 when it is opened from this tab.
        assertEquals(1, open.getIntExtra("src", 0));
        ChooseHouseActivity choose = launch(ChooseHouseActivity.class, open);
        ListView list = choose.findViewById(R.id.list_view);
        // One adapter row is not a house, so count minus one gives the two houses. The single 1013
        // call is awaited together with it.
        waitFor(() -> server.calls(1013) == 1 && list.getAdapter().getCount() - 1 == 2);
        // Clicking position 1 selects property 5002, as the assertion after the back press
        // confirms.
        list.performItemClick(null, 1, 1);
        choose.onBackPressed();
        assertEquals(5002, Application.cHouse.getPropertyId());
        // Robolectric does not route results by itself, so the chooser's result code and intent
        // are handed to MainActivity here.
        shadowOf(main).receiveResult(open, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitFor(() -> server.calls(2102) == 2 && server.calls(1027) == 2);
        // The house saved in preferences follows the choice as well as the in-memory current
        // house.
        assertEquals(5002, PreferenceManager.getInstance().getHouseInfo().getPropertyId());
    }
}
