/*
 * Drives the home screen. Each presenter method sends one request through HttpManager with a
 * ResultCallBack, hands the returned subscription to addSubscription, and reports the outcome to
 * the view attached in the constructor. User-info and login replies also update the house table in
 * DBManager, the selected house in PreferenceManager and the shared Application.cHouse.
 * Application.cHouse is reloaded from preferences right after they change, so the in-memory copy
 * matches what was stored. changeId chains into getAdList, and its success also sets
 * Application.orgID and posts a MainSwtichEvent on RxBus.
 */
package com.fenvinia.hyt.ui.home;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BasePresenter;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.ChangeIdResult;
import com.fenvinia.hyt.bean.result.HomeAdBean;
import com.fenvinia.hyt.bean.result.HomeAdListBean;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.fenvinia.hyt.bean.result.LoginResult;
import com.fenvinia.hyt.bean.result.ManagePhoneResult;
import com.fenvinia.hyt.bean.result.UserInfoResult;
import com.fenvinia.hyt.bean.upload.ChangeIdRequest;
import com.fenvinia.hyt.bean.upload.LoginRequest;
import com.fenvinia.hyt.bean.upload.ManagePhoneRequest;
import com.fenvinia.hyt.bean.upload.NoticeRequest;
import com.fenvinia.hyt.bean.upload.UserInfoRequest;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.utils.PreferenceManager;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Dagger calls this constructor first and setPresenter afterwards, so the view is already
     * attached when setPresenter hands the presenter back to it.
     */
    @Inject
    HomePresenter(HomeContract.View mView) {
        attachView(mView);
    }

    /**
     * Runs as member injection right after the constructor (see HomePresenter_Factory.get), which
     * completes the two-way link between view and presenter.
     */
    @Inject
    void setPresenter() {
        mvpView.setPresenter(this);
    }

    @Override
    public void getAdList(long projectId) {
        addSubscription(HttpManager.getHomeAdList(projectId, new ResultCallBack<JsonArray>() {
            @Override
            public void onSuccess(JsonArray data) {
                // A null or empty array ends here silently, and neither setAdList nor
                // getDataFailed is called.
                if (data != null && data.size() > 0) {
                    Gson gson = new Gson();
                    try {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<HomeAdListBean>, which erasure would otherwise lose, so Gson can
                        // build typed list elements.
                        List<HomeAdListBean> list = gson.fromJson(data, new TypeToken<List<HomeAdListBean>>() {
                        }.getType());
                        if (list != null) {
                            mvpView.setAdList(list);
                        }
                    } catch (Exception e) {
                        // Parse errors go through this callback's own onFailed with code 0. The
                        // view therefore sees them through getDataFailed like a network error,
                        // with the exception text appended.
                        onFailed(0, "json 解析异常" + e.toString());
                        Log.i("dd", "ex->" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mvpView.getDataFailed(msg);
                Log.e("dd", "error -> " + errCode + "-" + msg);
            }
        }));
    }

    @Override
    public void getNotice(int limit, long propertyId, int page) {

        // The request carries tran code 2102 and the paging values in its biz content. Unlike the
        // other calls, HttpManager.getNotice takes the callback before the request.
        NoticeRequest tempRequest = new NoticeRequest();
        tempRequest.setTranCode(2102);
        NoticeRequest.BizContentBean bizContentBean;
        bizContentBean = new NoticeRequest.BizContentBean(limit, propertyId, page);
        tempRequest.setBizContent(bizContentBean);

        addSubscription(HttpManager.getNotice(new ResultCallBack<HomeNoticeBean>() {
                                                  @Override
                                                  public void onSuccess(HomeNoticeBean data) {
                                                      // There are three outcomes. Code 0 with a notice
                                                      // list goes to setNotice, code 0 without biz content
                                                      // or notices reports a fixed message, and any other
                                                      // code reports the server's msg.
                                                      if (data.getMsgCode() == 0) {
                                                          if (data.getBizContent() != null && data.getBizContent().getNotices() != null) {
                                                              mvpView.setNotice(data.getBizContent().getNotices());
                                                          } else {
                                                              mvpView.getDataFailed("未获取到公告数据");
                                                          }
                                                      } else {
                                                          mvpView.getDataFailed(data.getMsg());
                                                      }
                                                  }

                                                  @Override
                                                  public void onFailed(int errCode, String msg) {
                                                      mvpView.getDataFailed(msg);
                                                  }
                                              },
                tempRequest
        ));
    }

    @Override
    public void getAd() {
        addSubscription(HttpManager.getHomeAd(new ResultCallBack<JsonArray>() {
            @Override
            public void onSuccess(JsonArray data) {
                // Follows the same flow as getAdList without a project id: null or empty data
                // gives no view callback, and parse errors go through onFailed.
                if (data != null && data.size() > 0) {
                    Gson gson = new Gson();
                    try {
                        List<HomeAdBean> list = gson.fromJson(data, new TypeToken<List<HomeAdBean>>() {
                        }.getType());
                        if (list != null) {
                            mvpView.setAd(list);
                        }
                    } catch (Exception e) {
                        onFailed(0, "json 解析异常" + e.toString());
                        Log.i("dd", "ex->" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mvpView.getDataFailed(msg);
                Log.e("dd", "error -> " + msg);
            }
        }));
    }

    @Override
    public void getUserInfo(String clientTel) {
        UserInfoRequest request = new UserInfoRequest();
        request.setTranCode(1013);
        request.setBizContent(new UserInfoRequest.BizContentBean(clientTel));
        addSubscription(HttpManager.getUserInfo(request, new ResultCallBack<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult data) {
                // Only a zero msgCode with a non-null data list changes anything. Other codes and
                // transport failures leave the database, preferences and Application.cHouse
                // untouched and send nothing to the view.
                if (data.getMsgCode() == 0) {
                    if (data.getBizContent() != null && data.getBizContent().getData() != null) {
                        if (data.getBizContent().getData().size() > 0) {
                            //插入数据库
                            DBManager.getInstance().insertOrReplaceHouse(data.getBizContent().getData(), clientTel, 1);
                            // The houses are stored first. When DBManager.houseChanged reports a
                            // change for the current cHouse property id, the first returned house,
                            // tagged with the phone, becomes the selected house and the view is
                            // told to reselect. Application.cHouse must already be set, since its
                            // property id is read here.
                            if (DBManager.getInstance().houseChanged(Application.cHouse.getPropertyId())) {
                                House house = data.getBizContent().getData().get(0);
                                house.setCustomerPhone(clientTel);
                                PreferenceManager.getInstance().setSelectHouseInfo(house);
                                Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                                mvpView.reselectHouse();
                            }

                        } else {
                            //清空配置
                            DBManager.getInstance().insertOrReplaceHouse(data.getBizContent().getData(), clientTel, 1);
                            // An empty list still goes to insertOrReplaceHouse. The selected house
                            // is then cleared and cHouse reloaded from preferences, and the view
                            // gets no callback on this path.
                            PreferenceManager.getInstance().clearHouseInfo();
                            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        }));
    }

    @Override
    public void getManagePhone(long classId) {

        ManagePhoneRequest managePhoneRequest = new ManagePhoneRequest();
        managePhoneRequest.setTranCode(1029);
        managePhoneRequest.setBizContent(new ManagePhoneRequest.BizContentBean(classId));
        addSubscription(HttpManager.getManagePhone(managePhoneRequest, new ResultCallBack<ManagePhoneResult>() {
            @Override
            public void onSuccess(ManagePhoneResult data) {
                if (data.getMsgCode() == 0) {
                    // Only a zero msgCode stores the telephone in preferences, and the view is
                    // never notified, on success or failure.
                    PreferenceManager.getInstance().setManagePhone(data.getBizContent().getTelephone());
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }
        }));
    }

    @Override
    public void changeId(long projectId) {
        ChangeIdRequest changeIdRequest = new ChangeIdRequest();
        changeIdRequest.setTranCode(1801);
        changeIdRequest.setBizContent(new ChangeIdRequest.BizContentBean(projectId, 2));
        addSubscription(HttpManager.changeId(changeIdRequest, new ResultCallBack<ChangeIdResult>() {
            @Override
            public void onSuccess(ChangeIdResult data) {
                // Success with code 0 stores respId in Application.orgID, posts MainSwtichEvent(1,
                // true) and loads ads for respId; for example, respId 37 gives getAdList(37). A
                // nonzero code or a transport failure loads ads for 0 instead, so ads are
                // requested on every path. The projectId argument itself only goes into the
                // request.
                if (data.getMsgCode() == 0) {
                    Log.i("dd", data.getBizContent().getRespId() + "orgID");
                    Application.orgID = data.getBizContent().getRespId();
                    Log.i("dd", Application.orgID + "orgID");
                    RxBus.getDefault().post(new MainSwtichEvent(1,true));
                    getAdList(data.getBizContent().getRespId());
                } else {
                    getAdList(0);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                getAdList(0);
            }
        }));
    }

    @Override
    public void login(String clientPhone, String messageId) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setTranCode(2051);
        loginRequest.setBizContent(new LoginRequest.BizContentBean(clientPhone, messageId, "hyt"));
        addSubscription(HttpManager.login(loginRequest, new ResultCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                // Every path of this callback ends in exactly one view call, either reselectHouse
                // or continueRequest.
                if (data.getMsgCode() == 0) {
                    if (data.getBizContent() != null && data.getBizContent().getData() != null) {
                        if (data.getBizContent().getData().size() > 0) {
                            //插入数据库
                            DBManager.getInstance().insertOrReplaceHouse(data.getBizContent().getData(), clientPhone);
                            // Unlike getUserInfo, this uses the two-argument insertOrReplaceHouse.
                            // When houseChanged reports no change for the current property id, the
                            // existing selection stays and continueRequest(true) follows.
                            if (DBManager.getInstance().houseChanged(Application.cHouse.getPropertyId())) {
                                LoginResult.BizContentBean.DataBean dataBean = data.getBizContent().getData().get(0);
                                // The House is copied field by field from the first DataBean, with
                                // the login phone as its last argument, because the reply's
                                // elements are LoginResult DataBeans rather than House objects.
                                House house = new House(dataBean.getPropertyId(),
                                        dataBean.getCustomerName(),
                                        dataBean.getGroupId(),
                                        dataBean.getCustomerId(),
                                        dataBean.getPeriodsId(),
                                        dataBean.getAddress(),
                                        dataBean.getSeatId(),
                                        dataBean.getProjectId(),
                                        dataBean.getType(),
                                        dataBean.getAreaId(),
                                        dataBean.getBuildingId(),
                                        clientPhone);
                                PreferenceManager.getInstance().setSelectHouseInfo(house);
                                Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                                mvpView.reselectHouse();

                            } else {
                                mvpView.continueRequest(true);
                            }

                        } else {
                            //清空配置
                            PreferenceManager.getInstance().clearHouseInfo();
                            // An empty house list clears the selection and reloads cHouse, and
                            // continueRequest(false) follows.
                            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                            mvpView.continueRequest(false);
                        }
                    } else {
                        // A reply without its house list takes the failure path too.
                        onFailed(0, data.getMsg());
                    }
                } else {
                    // Nonzero codes reuse onFailed with code 0, so they fall back to the stored
                    // house exactly like a network failure.
                    onFailed(0, data.getMsg());
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Falls back to the house that preferences now return. For example, a property id
                // of 12 gives continueRequest(true), while a property id of 0 gives
                // continueRequest(false).
                Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                if (Application.cHouse.getPropertyId() != 0) {
                    mvpView.continueRequest(true);
                } else {
                    mvpView.continueRequest(false);
                }
            }
        }));
    }
}
