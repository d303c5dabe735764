/*
 * Tests business applications, business notes and bills. The first test walks the flow from the
 * service tab of MainActivity: pick a business type, read its description, submit text and a
 * photo, then open the new entry in ManagesActivity and check its detail URL. The second checks
 * that the notes screen has one pager page per note. The third checks that the bills screen
 * switches between all bills and owed ones only, and shows its empty view for a house with none
 * owed.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.ui.bills.BillsActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.manage.ManageAttentionActivity;
import com.fenvinia.hyt.ui.manage.ManageDetailActivity;
import com.fenvinia.hyt.ui.manage.ManagesActivity;
import com.fenvinia.hyt.ui.manage.SubmitManageActivity;
import com.fenvinia.hyt.ui.web.ReportDetailActivity;
import com.fenvinia.hyt.widget.LoadMoreListView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTest extends AppTest {

    @Test
    public void applicationForABusinessTypeIsSubmittedAndListed() throws IOException {
        ReportTest.picture("id.png");
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        ListView types = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.list_view);
        // Fragment 2 is taken as the service tab, and its list is awaited until five types arrive.
        waitFor(() -> types.getAdapter().getCount() == 5);
        assertEquals("门禁卡办理", text(types.getAdapter().getView(1, null, types), R.id.name_tv));
        // Row 1 is the type whose name was just checked.
        types.performItemClick(null, 1, 1);
        ManageDetailActivity detail = launch(ManageDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> "新办或补办门禁卡".equals(text(detail, R.id.desc_tv)));
        click(detail, R.id.submit_tv);
        // The form is launched from the intent the detail screen started, so it receives the
        // chosen type's title.
        SubmitManageActivity submit = launch(SubmitManageActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("门禁卡办理", text(submit, R.id.title_tv));
        click(submit, R.id.submit_tv);
        // Empty text is refused with the hyt_business_null message before any request is made.
        assertTrue(shows(submit, submit.getString(R.string.hyt_business_null)));
        type(submit, R.id.input_et, "补办门禁卡一张");
        ReportTest.pickAllPhotos(submit, R.id.grid_view);
        click(submit, R.id.submit_tv);
        waitFor(() -> server.events().size() == 1 && dialogShows(submit.getString(R.string.hyt_event_success)));
        JsonObject event = server.events().get(0);
        assertEquals(2, event.get("eventType").getAsInt());
        // A single attachment id is sent with the application.
        assertEquals(1, event.get("imgs").getAsString().split(",").length);
        clickInDialog(R.id.ensure_tv);

        // The success dialog's ensure button started ManagesActivity, which is launched here from
        // that intent.
        ManagesActivity mine = launch(ManagesActivity.class, shadowOf(submit).getNextStartedActivity());
        LoadMoreListView all = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view);
        // Fragment 0's list must hold exactly this one new entry.
        waitFor(() -> all.getAdapter().getCount() - 1 == 1);
        all.performItemClick(null, 0, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        ReportDetailActivity page = launch(ReportDetailActivity.class, open);
        // Business entries open the MANAGE_URL template instead of REPORT_URL.
        assertEquals(String.format(HttpManager.MANAGE_URL, event.get("id").getAsLong(), 1001),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void businessNotesShowATabPerNote() {
        signIn(RESIDENT, 5001);
        SubmitManageActivity submit = launch(SubmitManageActivity.class);
        assertTrue(shows(submit, "办理须知"));
        click(submit, R.id.more_ll);
        // follow gives the screen that the submit form started, cast to the notes activity.
        ManageAttentionActivity notes = (ManageAttentionActivity) follow(submit);
        ViewPager pager = notes.findViewById(R.id.view_pager);
        // The adapter may still be null at first, so both a non-null adapter and a count of three
        // are awaited.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        settle();
        assertTrue(shows(notes, "装修前三日提交申请"));
    }

    @Test
    public void billsShowAllOrOnlyTheOwed() {
        signIn(RESIDENT, 5001);
        BillsActivity bills = launch(BillsActivity.class);
        ExpandableListView list = bills.findViewById(R.id.ex_list_view);
        // House 5001 yields three bill groups when all bills are shown.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        // Each group's count_tv shows its total with two decimals.
        assertEquals("273.35", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.count_tv));
        assertEquals("277.90", text(list.getExpandableListAdapter().getGroupView(1, true, null, list), R.id.count_tv));
        click(bills, R.id.type_ll);
        // The type menu is a PopupWindow, and its type_2_tv entry leaves two groups and sets the
        // label to str_qfzd.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_2_tv).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(bills.getString(R.string.str_qfzd), text(bills, R.id.type_tv));

        // Signing in again with house 5002, the owed-only filter ends with empty_tv shown.
        signIn(RESIDENT, 5002);
        BillsActivity none = launch(BillsActivity.class);
        click(none, R.id.type_ll);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_2_tv).performClick();
        waitFor(() -> none.findViewById(R.id.empty_tv).getVisibility() == android.view.View.VISIBLE);
    }
}
