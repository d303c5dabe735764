/*
 * Checks helper rules with no screen involved. StringUtil is checked for phone and date parsing,
 * and DBManager for replacing the stored house list as a whole. NoticeManager is checked for
 * falling back to a default when a key is absent. ApiCallBack is checked for turning HTTP and
 * network errors into codes and texts for its listener.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvinia.hyt.base.ApiCallBack;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.db.Notice;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.StringUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class RulesTest extends AppTest {

    /**
     * Builds a House that differs only in its id; every other field is a fixed sample value.
     */
    private static House house(long id) {
        return new House(id, "张三", 1L, 1001L, 401L, "广东省广州市-和悦花园-1期", 601L, 301L, "1", 10L, 501L, "");
    }

    @Test
    public void stringRules() {
        assertTrue(StringUtil.isPhoneNumber("13900139000"));
        // 12345678901 is rejected although it has 11 digits, 1380013800 is rejected for having 10,
        // and null is rejected without throwing.
        assertFalse(StringUtil.isPhoneNumber("12345678901"));
        assertFalse(StringUtil.isPhoneNumber("1380013800"));
        assertFalse(StringUtil.isPhoneNumber(null));
        assertTrue(StringUtil.isEmpty("  "));
        // A single-digit month and day parse to the same instant as zero-padded ones.
        assertEquals(StringUtil.dateToLong("2018-09-05 00:00:00"), StringUtil.dateToLong("2018-9-5 00:00:00"));
        // A date without a time part does not parse and yields 0.
        assertEquals(0, StringUtil.dateToLong("2018-09-05"));
        long t = StringUtil.dateToLong("2026-12-31 23:59:59");
        assertEquals("2026-12-31 23:59:59", StringUtil.stampToDate(t));
        int[] ymd = StringUtil.longToYMD(t);
        // The month from longToYMD is zero-based, so December comes back as 11.
        assertEquals(Arrays.toString(new int[]{2026, 11, 31}), Arrays.toString(ymd));
    }

    @Test
    public void storedHousesAreReplacedWholeAndNoticeTextsFallBack() {
        DBManager db = DBManager.getInstance();
        db.insertOrReplaceHouse(Arrays.asList(house(5001), house(5002)), "13800138000", 1);
        // houseChanged(id) is false while that id is among the stored houses.
        assertFalse(db.houseChanged(5002));
        // Inserting the shorter list drops 5002 instead of merging, so houseChanged(5002) turns
        // true.
        db.insertOrReplaceHouse(Collections.singletonList(house(5001)), "13800138000", 1);
        assertTrue(db.houseChanged(5002));
        assertEquals("13800138000", db.queryHouse().get(0).getCustomerPhone());
        // An empty list clears every stored house.
        db.insertOrReplaceHouse(Collections.<House>emptyList(), "13800138000", 1);
        assertTrue(db.queryHouse().isEmpty());

        NoticeManager notices = NoticeManager.getInstance();
        assertEquals("fallback", notices.getNoticeStrByKey("hyt_know", "fallback"));
        // Both rows share key 9, so the second replaces the first, leaving the later text and a
        // count of 1.
        db.getmDaoSession().getNoticeDao().insertOrReplaceInTx(Collections.singletonList(new Notice(9L, "hyt_know", "好的")));
        db.getmDaoSession().getNoticeDao().insertOrReplaceInTx(Collections.singletonList(new Notice(9L, "hyt_know", "知道了")));
        assertEquals("知道了", notices.getNoticeStrByKey("hyt_know", "fallback"));
        assertEquals(1, db.getmDaoSession().getNoticeDao().count());
    }

    @Test
    public void failedCallsReportTheNoticeTexts() {
        final Object[] got = new Object[2];
        ResultCallBack<Object> listener = new ResultCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(int code, String msg) {
                got[0] = code;
                got[1] = msg;
            }
        };
        // A 500 response passes its status code through to onFailed, along with the server-error
        // text.
        new ApiCallBack<>(listener).onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals(500, got[0]);
        assertEquals("对不起，服务器正在开小差，请稍后再试", got[1]);
        DBManager.getInstance().getmDaoSession().getNoticeDao().insertOrReplaceInTx(
                Collections.singletonList(new Notice(1L, "hyt_no_network", "网络不可用")));
        // A plain IOException is reported with code 0 and the text from the hyt_no_network notice
        // row inserted just before.
        new ApiCallBack<>(listener).onError(new java.io.IOException("refused"));
        assertEquals(0, got[0]);
        assertEquals("网络不可用", got[1]);
    }
}
