/*
 * Tests for the home tab of the main screen: community notices, the manager's phone, ads, the four
 * entry buttons and the chosen house. Each test signs in, launches MainActivity, waits for server
 * replies to fill the views, then checks the text, the intents started, and stored preferences.
 * Fragment 0 is the home view and fragment 1 holds the surrounding-shops web view. Turning on
 * checkActivities lets the tests show how a dial request behaves when no app can handle it.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.ui.bills.BillsActivity;
import com.fenvinia.hyt.ui.door.DoorsActivity;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.submit.SubmitReportActivity;
import com.fenvinia.hyt.ui.web.NoticeActivity;
import com.fenvinia.hyt.ui.web.WebActivity;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.flyco.tablayout.CommonTabLayout;
import com.sunfusheng.marqueeview.ADEntity;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * Returns the view of the first fragment the main screen holds, which the tests treat as home.
     */
    private View home(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().getFragments().get(0);
        return f.getView();
    }

    @Test
    public void homeShowsTheCommunityNoticesAndManagerPhone() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        View home = home(main);
        MarqueeView marquee = home.findViewById(R.id.marquee);
        // Both the marquee's 15 notices and org id 9301 come from server replies after launch, so
        // the test waits for both.
        waitFor(() -> marquee.getChildCount() == 15 && Application.orgID == 9301);
        assertEquals("和悦花园", text(home, R.id.current_tv));
        assertEquals("020-88886666", PreferenceManager.getInstance().getManagePhone());
        android.webkit.WebView shops = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.web_view);
        // The shops page URL carries the signed-in customer id and the org id just loaded.
        assertEquals(HttpManager.SURROUND_URL + "?customerId=1001&orgId=9301", shadowOf(shops).getLastLoadedUrl());

        marquee.getChildAt(0).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("小区公告第17期", ((ADEntity) notice.getParcelableExtra("data")).getTitle());

        home.findViewById(R.id.call_rl).performClick();
        clickInDialog(R.id.ensure_tv);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88886666", dial.getDataString());

        // With no dialer on the device, the call and a page's phone link only say so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once checkActivities is on, an ACTION_DIAL intent with no matching activity cannot
        // start, so both the call button and the web client's tel: link must show a toast instead.
        home.findViewById(R.id.call_rl).performClick();
        clickInDialog(R.id.ensure_tv);
        assertEquals("未找到拨号应用", ShadowToast.getTextOfLatestToast());
        // Resetting the toast makes the second check depend on a new toast from the web client.
        ShadowToast.reset();
        shadowOf(shops).getWebViewClient().shouldOverrideUrlLoading(shops, "tel:020-88886666");
        assertEquals("未找到拨号应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdOpensItsPageInTheWebScreen() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        View home = home(main);
        ListView list = home.findViewById(R.id.list_view);
        // The list has two header rows, so position 2 is the first ad; tapping it loads /ad/1 in
        // the web screen.
        waitFor(() -> list.getHeaderViewsCount() == 2 && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 2, 0);
        WebActivity page = (WebActivity) follow(main);
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        assertEquals(HttpManager.WEB_HOST + "/ad/1", shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:020-88886666");
        assertEquals("未找到拨号应用", ShadowToast.getTextOfLatestToast());
        // A separate featured ad block outside the list opens /ad/6, which is passed in the url
        // extra.
        assertEquals("管道疏通", text(home, R.id.title_tv_f));
        home.findViewById(R.id.ad_ll_f).performClick();
        assertEquals(HttpManager.WEB_HOST + "/ad/6", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theFourEntriesOpenTheirScreens() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        View home = home(main);
        home.findViewById(R.id.report_ll).performClick();
        assertStarted(main, SubmitReportActivity.class);
        // Takes the intent just checked off the queue, so the next assertStarted looks at the next
        // intent.
        shadowOf(main).getNextStartedActivity();
        home.findViewById(R.id.open_ll).performClick();
        assertStarted(main, DoorsActivity.class);
        shadowOf(main).getNextStartedActivity();
        home.findViewById(R.id.bill_ll).performClick();
        assertStarted(main, BillsActivity.class);
        // The business entry starts no screen; it switches the main tab bar to index 2.
        home.findViewById(R.id.business_ll).performClick();
        waitFor(() -> ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab() == 2);
    }

    @Test
    public void aHouseNoLongerListedIsReplacedAfterLogin() {
        signIn(RESIDENT, 5001);
        // The stored house is made stale by giving it property 5003, which this resident's list
        // does not contain. Main must then switch to 5001, say so in a dialog and save 5001 to
        // preferences.
        House gone = PreferenceManager.getInstance().getHouseInfo();
        gone.setPropertyId(5003);
        PreferenceManager.getInstance().setSelectHouseInfo(gone);
        Application.cHouse = gone;
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> Application.cHouse.getPropertyId() == 5001);
        assertTrue(dialogShows("亲，您的房产信息有变化，已自动为您切换为" + Application.cHouse.getAddress()));
        assertEquals(5001, PreferenceManager.getInstance().getHouseInfo().getPropertyId());
    }

    @Test
    public void changingToACommunityWithoutAdsEmptiesTheAdList() {
        // This phone signs in at house 5004, whose community has ads.
        signIn("13700137000", 5004);
        MainActivity main = launch(MainActivity.class);
        View home = home(main);
        ListView ads = home.findViewById(R.id.list_view);
        waitFor(() -> ads.getHeaderViewsCount() == 2 && ads.getAdapter().getCount() == 4);
        home.findViewById(R.id.current_tv).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser is launched with the very intent main started for a result, so its result
        // can be passed back through receiveResult.
        ChooseHouseActivity choose = launch(ChooseHouseActivity.class, open);
        ListView houses = choose.findViewById(R.id.list_view);
        // The chooser's adapter has one row beyond the houses, so count minus one is the number of
        // houses, here two.
        waitFor(() -> houses.getAdapter().getCount() - 1 == 2);
        houses.performItemClick(null, 1, 1);
        choose.onBackPressed();
        assertEquals(5101, Application.cHouse.getPropertyId());
        shadowOf(main).receiveResult(open, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Handling the result makes main request codes 2102 and 1801 again, giving two calls of
        // each. The new community has no ads, so the list shrinks to its two headers.
        waitFor(() -> server.calls(2102) == 2 && server.calls(1801) == 2);
        settle();
        assertEquals("翠湖苑", text(home, R.id.current_tv));
        assertEquals(2, ads.getAdapter().getCount());
    }
}
