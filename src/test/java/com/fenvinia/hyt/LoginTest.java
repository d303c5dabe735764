/*
 * Tests for SMS login: a wrong code is refused, a correct code stores the account's houses and
 * leads to the house chooser or straight to main, and the start screen later restores the chosen
 * house. Inputs that are malformed are refused on screen, and the server's counts for codes 2012
 * and 2051 show that no request was made.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.PreferenceManager;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void residentLogsInWithSmsCodeChoosesHouseAndReachesMain() {
        LoginActivity login = requestCode(RESIDENT);
        type(login, R.id.code_et, "12345");
        // Tapped until the note of the code sent has gone and the code's own note shows.
        waitFor(() -> {
            click(login, R.id.login_tv);
            return shows(login, "亲，您输入的验证码有误");
        });
        // Two seconds let the current note expire, so the next check sees a new one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Picks a wrong code that is sure to differ from the code the server sent.
        type(login, R.id.code_et, "000000".equals(server.smsCode(RESIDENT)) ? "111111" : "000000");
        click(login, R.id.login_tv);
        waitFor(() -> shows(login, "亲，您输入的验证码有误"));
        assertFalse(login.isFinishing());

        type(login, R.id.code_et, server.smsCode(RESIDENT));
        click(login, R.id.login_tv);
        waitFor(login::isFinishing);
        // The resident's two houses are saved locally; the chooser lists them plus one extra row.
        assertEquals(2, DBManager.getInstance().queryHouse().size());
        assertTrue(PreferenceManager.getInstance().getLogined());
        ChooseHouseActivity choose = (ChooseHouseActivity) follow(login);
        ListView list = choose.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount() - 1);
        // The row at position 1 ends up as property 5002.
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(choose, R.id.more_ll);
        assertStarted(choose, MainActivity.class);
        assertEquals(5002, Application.cHouse.getPropertyId());
        assertEquals(RESIDENT, Application.cHouse.getCustomerPhone());

        // With the current house cleared, the start screen must go to main after two seconds and
        // restore 5002 from storage.
        Application.cHouse = null;
        com.fenvinia.hyt.ui.start.StartActivity again = launch(com.fenvinia.hyt.ui.start.StartActivity.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertStarted(again, MainActivity.class);
        assertEquals(5002, Application.cHouse.getPropertyId());
    }

    @Test
    public void phoneWithoutHousesGoesStraightToMain() {
        String phone = "13500135000";
        LoginActivity login = requestCode(phone);
        type(login, R.id.code_et, server.smsCode(phone));
        click(login, R.id.login_tv);
        waitFor(login::isFinishing);
        assertStarted(login, MainActivity.class);
        // A phone with no houses still gets a current house, with property 0 and the phone stored
        // on it.
        assertEquals(0, Application.cHouse.getPropertyId());
        assertEquals(phone, PreferenceManager.getInstance().getPhone());
        assertEquals(phone, PreferenceManager.getInstance().getHouseInfo().getCustomerPhone());
    }

    @Test
    public void badPhoneNumberIsRefusedBeforeAnyCall() {
        LoginActivity login = launch(LoginActivity.class);
        // A seven-digit number leaves the code field disabled, and no code-2012 request is made.
        type(login, R.id.phone_et, "1380013");
        assertFalse(login.findViewById(R.id.code_et).isEnabled());
        click(login, R.id.get_code_tv);
        assertTrue(shows(login, "请输入正确的手机号"));
        settle();
        assertEquals(0, server.calls(2012));

        // A valid phone with an empty code is refused before any code-2051 request.
        type(login, R.id.phone_et, "13900139000");
        click(login, R.id.login_tv);
        assertTrue(shows(login, "请输入验证码"));
        settle();
        assertEquals(0, server.calls(2051));
        assertFalse(login.isFinishing());
    }
}
