package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.ui.visitor.CreateIdActivity;
import com.fenvinia.hyt.ui.visitor.VisitorAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VisitorTest extends AppTest {

    private static void confirmPicker() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void passIsCreatedShownAndShared() throws Exception {
        signIn(RESIDENT, 5001);
        VisitorAuthActivity passes = launch(VisitorAuthActivity.class);
        ListView list = passes.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View old = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, old.findViewById(R.id.waste_iv).getVisibility());
        list.performItemClick(null, 0, 0);
        assertTrue(shows(passes, "通行证已过期"));

        click(passes, R.id.visitor_come_tv);
        ActivityController<CreateIdActivity> form = Robolectric.buildActivity(CreateIdActivity.class,
                shadowOf(passes).getNextStartedActivity()).setup();
        // Turned as the device is, the screen keeps one form.
        form.recreate();
        CreateIdActivity create = form.get();
        assertEquals(1, ((android.view.ViewGroup) create.findViewById(R.id.container)).getChildCount());
        settle();
        type(create, R.id.name_et, "赵六");
        type(create, R.id.phone_et, "1360013");
        click(create, R.id.create_tv);
        assertEquals("请输入访客手机", ShadowToast.getTextOfLatestToast());
        type(create, R.id.phone_et, "13600136001");
        click(create, R.id.reason_ll);
        confirmPicker();
        click(create, R.id.time_ll);
        confirmPicker();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(create, R.id.time_tv));
        click(create, R.id.door_ll);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ensure_tv).performClick();
        click(create, R.id.create_tv);
        assertEquals("请选择通行大门", ShadowToast.getTextOfLatestToast());
        click(create, R.id.door_ll);
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) window.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        window.findViewById(R.id.ensure_tv).performClick();
        assertEquals("西大门", text(create, R.id.door_tv));
        click(create, R.id.drive_switch);
        assertEquals(View.VISIBLE, create.findViewById(R.id.car_info_ll).getVisibility());
        type(create, R.id.car_num_et, "粤A12345");
        click(create, R.id.create_tv);
        waitFor(() -> create.findViewById(R.id.visitor_name_tv) != null);
        assertEquals("赵六", text(create, R.id.visitor_name_tv));
        assertEquals("是", text(create, R.id.with_car_tv));
        assertEquals("粤A12345", text(create, R.id.car_num_tv));
        assertEquals("西大门", text(create, R.id.door_name_tv));

        click(create, R.id.share_ll);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, board.getListView().getAdapter().getCount());
        board.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = shared.substring(shared.indexOf(HttpManager.SHARE_HOST));
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(link).build()).execute().body().string();
        assertTrue(page, page.contains("访客：赵六"));

        VisitorAuthActivity again = launch(VisitorAuthActivity.class);
        ListView rows = again.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View fresh = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.GONE, fresh.findViewById(R.id.waste_iv).getVisibility());
        assertEquals(today, text(fresh, R.id.time_tv));
    }
}
