/*
 * Tests the notice list and the notice detail screens. The list fills in page by page as it is
 * scrolled, and a tap opens the detail of the tapped notice. A push of type 5 opens the detail,
 * which then fetches the notice by the id carried in the push.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvinia.hyt.ui.web.NoticeActivity;
import com.fenvinia.hyt.ui.web.NoticesActivity;
import com.fenvinia.hyt.widget.LoadMoreListView;

import org.junit.Test;

public class NoticesTest extends AppTest {

    @Test
    public void noticesLoadPageByPageAndOpenTheirDetail() {
        signIn(RESIDENT, 5001);
        NoticesActivity notices = launch(NoticesActivity.class);
        LoadMoreListView list = notices.findViewById(R.id.list_view);
        // The adapter holds one row beyond the notices, so count minus one is the notice count. At
        // least 15 means the first page has arrived.
        waitFor(() -> list.getAdapter().getCount() - 1 >= 15);
        // Selecting row 14, the last of the first page, asks for the next page. With 17 notices on
        // the server, that page adds two.
        list.setSelection(14);
        waitFor(() -> list.getAdapter().getCount() - 1 == 17);
        // Scrolling to the last row again must not add rows, since all 17 are already shown.
        list.setSelection(16);
        settle();
        assertEquals(17, list.getAdapter().getCount() - 1);
        // The list runs newest first: row 16 is issue 1, and row 0, opened below, is issue 17.
        assertEquals("小区公告第1期", text(list.getAdapter().getView(16, null, list), R.id.title_tv));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        NoticeActivity notice = launch(NoticeActivity.class, detail);
        assertEquals("小区公告第17期", text(notice, R.id.name_tv));
        assertEquals("2026-11-17 09:00:00", text(notice, R.id.time_tv));
    }

    @Test
    public void noticeOpenedFromAPushIsFetchedById() {
        signIn(RESIDENT, 5001);
        Intent push = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Type 5 with notifyId 8003 asks for a notice by id. The detail fetches it, so its name is
        // awaited and not read at once.
        push.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"type\":\"5\",\"notifyId\":\"8003\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), started.getComponent().getClassName());
        NoticeActivity notice = launch(NoticeActivity.class, started);
        waitFor(() -> "小区公告第3期".equals(text(notice, R.id.name_tv)));
    }
}
