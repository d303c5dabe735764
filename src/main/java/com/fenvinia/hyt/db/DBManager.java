package com.fenvinia.hyt.db;

import android.content.Context;

import com.fenvinia.hyt.bean.result.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the houses of the logged-in phone and the server's notice texts.
 */
public class DBManager {
    private static final String DB_NAME = "hyt-db";
    private static DBManager instance;
    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void init(Context context) {
        instance = new DBManager(context.getApplicationContext());
    }

    public static DBManager getInstance() {
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Replaces the stored houses with the login answer's, each with the given phone.
     */
    public void insertOrReplaceHouse(List<LoginResult.BizContentBean.DataBean> data, String phone) {
        List<House> houses = new ArrayList<>();
        for (LoginResult.BizContentBean.DataBean bean : data) {
            houses.add(new House(bean.getPropertyId(), bean.getCustomerName(), bean.getGroupId(),
                    bean.getCustomerId(), bean.getPeriodsId(), bean.getAddress(), bean.getSeatId(),
                    bean.getProjectId(), bean.getType(), bean.getAreaId(), bean.getBuildingId(), phone));
        }
        replaceHouses(houses);
    }

    /**
     * Replaces the stored houses with the given ones, each with the given phone; an empty list
     * clears them. The int only tells this form apart from the one above.
     */
    public void insertOrReplaceHouse(List<House> data, String phone, int type) {
        for (House house : data) {
            house.setCustomerPhone(phone);
        }
        replaceHouses(data);
    }

    private void replaceHouses(List<House> houses) {
        HouseDao dao = mDaoSession.getHouseDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(houses);
    }

    /**
     * True when the house with this id is no longer stored.
     */
    public boolean houseChanged(long propertyId) {
        return mDaoSession.getHouseDao().load(propertyId) == null;
    }

    public List<House> queryHouse() {
        return mDaoSession.getHouseDao().loadAll();
    }

    public void clearInfo() {
        mDaoSession.getHouseDao().deleteAll();
    }
}
