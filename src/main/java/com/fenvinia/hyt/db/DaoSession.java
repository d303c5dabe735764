/*
 * Holds one HouseDao and one NoticeDao that share a database and an identity-scope type. The
 * constructor copies each DAO's config from the map passed in, gives the copy its own identity
 * scope, builds the DAO on it and registers it under its entity class, so the base session's
 * entity-typed calls reach the right DAO. clear() empties both scopes.
 */
package com.fenvinia.hyt.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session, as greenDAO's generator writes it (written by hand here).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig houseDaoConfig;
    private final DaoConfig noticeDaoConfig;

    private final HouseDao houseDao;
    private final NoticeDao noticeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope installed next belongs to this session's copy, not to the
        // config held in the map.
        houseDaoConfig = daoConfigMap.get(HouseDao.class).clone();
        houseDaoConfig.initIdentityScope(type);

        noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        noticeDaoConfig.initIdentityScope(type);

        houseDao = new HouseDao(houseDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);

        registerDao(House.class, houseDao);
        registerDao(Notice.class, noticeDao);
    }

    public void clear() {
        houseDaoConfig.clearIdentityScope();
        noticeDaoConfig.clearIdentityScope();
    }

    public HouseDao getHouseDao() {
        return houseDao;
    }

    public NoticeDao getNoticeDao() {
        return noticeDao;
    }
}
