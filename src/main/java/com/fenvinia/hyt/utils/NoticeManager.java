package com.fenvinia.hyt.utils;

import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.Notice;
import com.fenvinia.hyt.db.NoticeDao;

import java.util.List;

/**
 * The texts the app shows for notice keys: the server's (tranCode 1090) when stored, else the
 * fallback the caller gives.
 */
public class NoticeManager {
    private static NoticeManager instance;

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public String getNoticeStrByKey(String key, String fallback) {
        List<Notice> notices = DBManager.getInstance().getmDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.NoticeKey.eq(key)).limit(1).list();
        if (notices.isEmpty() || notices.get(0).getNoticeStr() == null) {
            return fallback;
        }
        return notices.get(0).getNoticeStr();
    }
}
