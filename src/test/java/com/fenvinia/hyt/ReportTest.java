/*
 * Tests report submission and the report lists. Submission is driven end to end: PNG files are
 * written to the pictures directory, picked through the photo picker, shown in the image viewer,
 * given a time through two picker dialogs, and sent. The test then fetches the server's detail
 * page and compares the served image bytes to the stored attachment. The list tests seed entries
 * straight through the server's 5007 gateway call and set statuses. They then check paging,
 * per-status tabs, the dial-link toast, and that a refresh overlapping a load-more never repeats a
 * row.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.ui.mine.LookImageActivity;
import com.fenvinia.hyt.ui.report.ReportsActivity;
import com.fenvinia.hyt.ui.submit.SubmitReportActivity;
import com.fenvinia.hyt.ui.web.ReportDetailActivity;
import com.fenvinia.hyt.widget.LoadMoreListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.iwf.photopicker.PhotoPickerActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest extends AppTest {

    /**
     * Writes an 8x8 single-colour PNG into the shared pictures directory so the photo picker has a
     * file to list. It is package-private and static so that ServiceTest reuses it.
     */
    static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored because the directory may already exist from an earlier
        // call.
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF2DB36A);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks every picture the picker lists and hands the choice back to the screen. */
    static void pickAllPhotos(Activity screen, int gridId) {
        GridView grid = screen.findViewById(gridId);
        // With no photos yet, position 0 is the add cell, which starts the picker for a result.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = launch(PhotoPickerActivity.class, open);
        ListView photos = findList(picker);
        // Every listed row is clicked in turn so that each picture becomes selected.
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            photos.performItemClick(null, i, i);
        }
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the picker's root layout is the control clicked to confirm the selection.
        root.getChildAt(1).performClick();
        // Robolectric does not return the picker's result by itself, so it is delivered to the
        // calling screen here.
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Takes the first child of the picker's root layout as its photo list.
     */
    private static ListView findList(Activity picker) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) root.getChildAt(0);
    }

    /**
     * Presses the positive button of the newest AlertDialog, then lets the main looper run
     * whatever that triggers.
     */
    private static void confirmPicker() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void reportWithPhotosAndAppointmentIsSubmitted() throws IOException {
        picture("a.png");
        picture("b.png");
        signIn(RESIDENT, 5001);
        SubmitReportActivity report = launch(SubmitReportActivity.class);
        click(report, R.id.submit_tv);
        // An empty description is refused with the hyt_event_null message, and nothing reaches the
        // server.
        assertTrue(shows(report, report.getString(R.string.hyt_event_null)));
        assertTrue(server.events().isEmpty());

        type(report, R.id.input_et, "厨房水管漏水");
        pickAllPhotos(report, R.id.grid_view);
        GridView grid = report.findViewById(R.id.grid_view);
        // The two picked photos plus one extra cell give three grid items.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent look = shadowOf(report).getNextStartedActivity();
        LookImageActivity viewer = launch(LookImageActivity.class, look);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The viewer receives both photos and opens at the tapped index, 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        click(report, R.id.choose_time_ll);
        // Two picker dialogs follow each other, and both must be accepted before a time appears.
        // Per the regex, its seconds always read 00.
        confirmPicker();
        confirmPicker();
        String time = text(report, R.id.time_tv);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        click(report, R.id.submit_tv);
        // Submission is asynchronous, so the recorded event and the success dialog are both
        // awaited.
        waitFor(() -> server.events().size() == 1 && dialogShows(report.getString(R.string.hyt_event_success)));
        JsonObject event = server.events().get(0);
        assertEquals("厨房水管漏水", event.get("content").getAsString());
        // This form sends type 0; the business form in ServiceTest sends 2.
        assertEquals(0, event.get("eventType").getAsInt());
        // imgs is a comma-separated list of attachment ids, one per uploaded photo, so two photos
        // give two ids.
        String[] imgs = event.get("imgs").getAsString().split(",");
        assertEquals(2, imgs.length);
        clickInDialog(R.id.ensure_tv);
        assertStarted(report, ReportsActivity.class);

        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        // The detail page is fetched over HTTP from the report template, filled with the event id
        // and customer 1001.
        String page = http.newCall(new okhttp3.Request.Builder().url(String.format(HttpManager.REPORT_URL,
                event.get("id").getAsLong(), 1001)).build()).execute().body().string();
        // The first img src in the page is a path, which is joined to the server base URL below.
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img src=\"([^\"]+)\"").matcher(page);
        assertTrue(page, img.find());
        byte[] photo = http.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + img.group(1)).build()).execute().body().bytes();
        // The bytes served for that image must equal the stored file of the first attachment, so
        // the upload comes back unchanged.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(server.attachment(Long.parseLong(imgs[0])).toPath()), photo));
    }

    /**
     * Creates an entry directly through the server gateway with tranCode 5007, skipping the UI.
     * Type 0 matches what the report form sends and type 2 what the business form sends.
     */
    private void submit(String content, int type) {
        JsonObject biz = new JsonObject();
        biz.addProperty("customerId", 1001);
        biz.addProperty("propertyId", 5001);
        biz.addProperty("content", content);
        biz.addProperty("type", type);
        JsonObject req = new JsonObject();
        req.addProperty("tranCode", 5007);
        req.add("bizContent", biz);
        server.gateway(req);
    }

    @Test
    public void myReportsArePagedByStatusAndOpenTheirDetail() {
        signIn(RESIDENT, 5001);
        for (int i = 1; i <= 17; i++) {
            submit("报事" + i, 0);
        }
        // With 17 reports plus one type 2 entry, the all tab below reaches exactly 17, so the type
        // 2 entry is not listed on this screen.
        submit("办理", 2);
        long first = server.events().get(0).get("id").getAsLong();
        server.setEventStatus(first, 5);
        // first + 1 relies on the server handing out ids in sequence, so it is the second seeded
        // report.
        server.setEventStatus(first + 1, 3);
        ReportsActivity reports = launch(ReportsActivity.class);
        ViewPager pager = reports.findViewById(R.id.view_pager);
        LoadMoreListView all = pager.getChildAt(0).findViewById(R.id.list_view);
        waitFor(() -> all.getAdapter().getCount() - 1 >= 15);
        all.setSelection(14);
        waitFor(() -> all.getAdapter().getCount() - 1 == 17);

        // Row 16 carries the first seeded id, so the list runs newest first.
        all.performItemClick(null, 16, 0);
        Intent open = shadowOf(reports).getNextStartedActivity();
        assertEquals(first, open.getLongExtra("id", 0));
        ReportDetailActivity detail = launch(ReportDetailActivity.class, open);
        android.webkit.WebView web = detail.findViewById(R.id.web_view);
        assertEquals(String.format(HttpManager.REPORT_URL, first, 1001), shadowOf(web).getLastLoadedUrl());
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves. The tel: link therefore finds no dialer and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:020-88886666");
        assertEquals("未找到拨号应用", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(2);
        settle();
        // Tab views are reached through findListFor, using the adapter's fragment for that page.
        LoadMoreListView finished = findListFor(pager, 2).findViewById(R.id.list_view);
        // Only the status-5 report shows on tab 2, so exactly one row is expected.
        waitFor(() -> finished.getAdapter().getCount() - 1 == 1);
        pager.setCurrentItem(1);
        settle();
        LoadMoreListView open16 = findListFor(pager, 1).findViewById(R.id.list_view);
        waitFor(() -> open16.getAdapter().getCount() - 1 >= 15);
    }

    @Test
    public void aListPulledToRefreshAndScrolledToItsEndShowsEachRowOnce() throws Exception {
        signIn(RESIDENT, 5001);
        for (int i = 1; i <= 32; i++) {
            submit("报事" + i, 0);
            // This seeds 64 entries alternating type 0 and type 2, so each screen has 32 of its
            // own type, enough for several pages.
            submit("办理" + i, 2);
        }
        for (int i = 0; i < server.events().size(); i++) {
            // i % 4 < 2 picks events 0, 1, 4, 5 and so on, which is every other entry of each
            // type. Half of each type therefore gets status 5, and the tabs differ.
            if (i % 4 < 2) {
                server.setEventStatus(server.events().get(i).get("id").getAsLong(), 5);
            }
        }
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Reading it
        // by reflection lets the test fire a refresh without a swipe gesture.
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ReportsActivity.class, com.fenvinia.hyt.ui.manage.ManagesActivity.class)) {
            ViewPager pager = launch(screen).findViewById(R.id.view_pager);
            for (int page = 0; page < 3; page++) {
                pager.setCurrentItem(page);
                settle();
                android.view.View tab = findListFor(pager, page);
                LoadMoreListView list = tab.findViewById(R.id.list_view);
                waitFor(() -> list.getAdapter().getCount() - 1 >= 15);
                ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(tab.findViewById(R.id.fresh_layout))).onRefresh();
                // Scrolling to the last row right after the refresh makes a reload and a load-more
                // overlap. The id set below fails on any row listed twice.
                list.setSelection(list.getAdapter().getCount() - 1);
                settle();
                java.util.Set<Long> ids = new java.util.HashSet<>();
                // The last adapter row is skipped because it is the non-data row.
                for (int row = 0; row < list.getAdapter().getCount() - 1; row++) {
                    // Both screens' adapters hold ReportListResult data beans, so one cast serves
                    // both.
                    long id = ((com.fenvinia.hyt.bean.result.ReportListResult.BizContentBean.DataBean) list.getAdapter().getItem(row)).getId();
                    assertTrue(screen.getSimpleName() + " tab " + page + " shows " + id + " twice", ids.add(id));
                }
            }
        }
    }

    /**
     * Reads the view of the fragment that the adapter's getItem returns for the page. The callers
     * treat it as that tab's layout.
     */
    private static android.view.View findListFor(ViewPager pager, int page) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }
}
