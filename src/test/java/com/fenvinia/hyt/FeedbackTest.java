/*
 * Checks the feedback screen opened from the main screen's mine view. It refuses empty text,
 * counts the typed characters against a limit of 300, and sends the text to the server as one
 * event of type 1, with a bracketed prefix.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.mine.AdviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentAsAReportOfTypeOne() {
        signIn(RESIDENT, 5001);
        MainActivity main = launch(MainActivity.class);
        mine(main).findViewById(R.id.advice_ll).performClick();
        idle();
        AdviceActivity advice = (AdviceActivity) follow(main);
        click(advice, R.id.submit_tv);
        assertTrue(shows(advice, "请输入您的意见"));
        type(advice, R.id.input_et, "希望增加快递柜");
        // The seven characters typed show as 7 out of 300.
        assertEquals("7/300", text(advice, R.id.count_tv));
        click(advice, R.id.submit_tv);
        waitFor(() -> server.events().size() == 1 && dialogShows("感谢您的反馈"));
        JsonObject event = server.events().get(0);
        assertEquals(1, event.get("eventType").getAsInt());
        assertEquals("【建议】希望增加快递柜", event.get("content").getAsString());
        // Confirming the thanks dialog closes the screen.
        clickInDialog(R.id.ensure_tv);
        assertTrue(advice.isFinishing());
    }
}
