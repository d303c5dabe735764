/*
 * Sets up app-wide services once per process: preferences, database, API client, Umeng sharing and
 * analytics, JPush, Calligraphy fonts and Bugly. It then publishes the push registration ID and
 * the stored house through static fields for other code to read.
 */
package com.fenvinia.hyt;

import cn.jpush.android.api.JPushInterface;

import com.fenvinia.hyt.api.ApiClient;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashSet;
import java.util.Set;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Application extends android.app.Application {
    public static String clientID = "";
    public static House cHouse = null;
    public static long orgID = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialized first so that PreferenceManager.getInstance at the end of onCreate has an
        // instance to return.
        PreferenceManager.init(this);
        DBManager.init(this);
        ApiClient.retrofit(this);
        Config.DEBUG = false;
        UMShareAPI.get(this);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Set<String> sets = new HashSet<>();
        sets.add("hyt");
        // Gives every install the single tag hyt and passes no alias and no callback.
        JPushInterface.setAliasAndTags(this, null, sets, null);
        // Read after JPushInterface.init so the ID comes from the initialized push service.
        clientID = JPushInterface.getRegistrationID(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Cus_font.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        cHouse = PreferenceManager.getInstance().getHouseInfo();
    }

    {
        // This instance initializer runs when the object is constructed, before onCreate, so the
        // WeChat keys are set before UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }
}
