/*
 * Declares the app's HTTP calls as a Retrofit interface that returns RxJava 1 Observables. The
 * caller passes every endpoint address through @Url, so no path is fixed here. Most calls POST a
 * request bean as the body and map the JSON reply into a typed result bean through the converter
 * set up on the Retrofit instance. Two GET calls return a raw Gson JsonArray instead, and one call
 * uploads a multipart form. A request is sent only when the returned Observable is subscribed.
 */
package com.fenvinia.hyt.api;

import com.google.gson.JsonArray;
import com.fenvinia.hyt.bean.result.BillsResult;
import com.fenvinia.hyt.bean.result.ChangeIdResult;
import com.fenvinia.hyt.bean.result.CheckCodeResult;
import com.fenvinia.hyt.bean.result.CityResult;
import com.fenvinia.hyt.bean.result.CommonResult;
import com.fenvinia.hyt.bean.result.CreateIdResult;
import com.fenvinia.hyt.bean.result.GetCodeResult;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.fenvinia.hyt.bean.result.IdentiesResult;
import com.fenvinia.hyt.bean.result.LoginResult;
import com.fenvinia.hyt.bean.result.ManageDetailResult;
import com.fenvinia.hyt.bean.result.ManageNoticeResult;
import com.fenvinia.hyt.bean.result.ManagePhoneResult;
import com.fenvinia.hyt.bean.result.ManagesReslut;
import com.fenvinia.hyt.bean.result.NoticeDetailResult;
import com.fenvinia.hyt.bean.result.OpenDoorResult;
import com.fenvinia.hyt.bean.result.PeriodResult;
import com.fenvinia.hyt.bean.result.ReportListResult;
import com.fenvinia.hyt.bean.result.UpdateNoticesResult;
import com.fenvinia.hyt.bean.result.UploadImageResult;
import com.fenvinia.hyt.bean.result.UserInfoResult;
import com.fenvinia.hyt.bean.result.VisitorsResult;
import com.fenvinia.hyt.bean.upload.BillRequest;
import com.fenvinia.hyt.bean.upload.ChangeIdRequest;
import com.fenvinia.hyt.bean.upload.CheckCodeRequest;
import com.fenvinia.hyt.bean.upload.CityRequest;
import com.fenvinia.hyt.bean.upload.CreateIdRequest;
import com.fenvinia.hyt.bean.upload.GetCodeRequest;
import com.fenvinia.hyt.bean.upload.GetDoorsRequest;
import com.fenvinia.hyt.bean.upload.IdentiesRequest;
import com.fenvinia.hyt.bean.upload.IdentifyRequest;
import com.fenvinia.hyt.bean.upload.LoginRequest;
import com.fenvinia.hyt.bean.upload.ManageDetailRequest;
import com.fenvinia.hyt.bean.upload.ManageNoticeRequest;
import com.fenvinia.hyt.bean.upload.ManagePhoneRequest;
import com.fenvinia.hyt.bean.upload.ManagesRequest;
import com.fenvinia.hyt.bean.upload.NoticeDetailRequest;
import com.fenvinia.hyt.bean.upload.NoticeRequest;
import com.fenvinia.hyt.bean.upload.OpenDoorRequest;
import com.fenvinia.hyt.bean.upload.PeriodRequest;
import com.fenvinia.hyt.bean.upload.ReportListRequest;
import com.fenvinia.hyt.bean.upload.SubmitReportRequest;
import com.fenvinia.hyt.bean.upload.UpdateNoticesRequest;
import com.fenvinia.hyt.bean.upload.UploadImageRequest;
import com.fenvinia.hyt.bean.upload.UserInfoRequest;
import com.fenvinia.hyt.bean.upload.VisitorsRequest;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * This has the same parameter types and return type as the first login, and only the URL the
     * caller supplies sets them apart.
     */
    @POST
    Observable<CommonResult> identify(@Url String url, @Body IdentifyRequest request);

    /**
     * This login overloads the one taking a LoginRequest, and Java picks one by the static type of
     * the request argument. A bare null argument would therefore not compile without a cast.
     */
    @POST
    Observable<CommonResult> login(@Url String url, @Body IdentifyRequest request);

    @POST
    Observable<IdentiesResult> getIdenties(@Url String url, @Body IdentiesRequest request);

    @POST
    Observable<ChangeIdResult> changeId(@Url String url, @Body ChangeIdRequest request);

    @POST
    Observable<CreateIdResult> createId(@Url String url, @Body CreateIdRequest request);

    /**
     * Unlike the IdentifyRequest overload, this one maps the reply into a LoginResult rather than
     * a CommonResult.
     */
    @POST
    Observable<LoginResult> login(@Url String url, @Body LoginRequest request);

    /**
     * The reply is not mapped into a bean, so callers must read the elements from the JsonArray
     * themselves.
     */
    @GET
    Observable<JsonArray> getHomeAd(@Url String url);

    /**
     * The nested GetDoorsResult.BizContentBean.DoorsBean type is the item type that the door list
     * delegates bind.
     */
    @POST
    Observable<GetDoorsResult> getDoors(@Url String url, @Body GetDoorsRequest request);

    @POST
    Observable<OpenDoorResult> openDoor(@Url String url, @Body OpenDoorRequest request);

    @POST
    Observable<PeriodResult> getProjectChild(@Url String url, @Body PeriodRequest request);

    @POST
    Observable<HomeNoticeBean> getHomeNotice(@Url String url, @Body NoticeRequest request);

    @POST
    Observable<NoticeDetailResult> getNoticeDetail(@Url String url, @Body NoticeDetailRequest request);

    @POST
    Observable<VisitorsResult> getVisitors(@Url String url, @Body VisitorsRequest request);

    @POST
    Observable<ReportListResult> getReportList(@Url String url, @Body ReportListRequest request);

    @POST
    Observable<CommonResult> submitReport(@Url String url, @Body SubmitReportRequest request);

    @POST
    Observable<UserInfoResult> getUserInfo(@Url String url, @Body UserInfoRequest request);

    /**
     * Sends a multipart form with two parts. The request bean is converted and sent as the reqStr
     * part, and the MultipartBody is sent unchanged as the image part, since it is already a
     * request body.
     */
    @Multipart
    @POST
    Observable<UploadImageResult> uploadImage(@Url String url, @Part("reqStr") UploadImageRequest request, @Part("image") MultipartBody body);

    @POST
    Observable<GetCodeResult> getCode(@Url String url, @Body GetCodeRequest request);

    @POST
    Observable<CheckCodeResult> checkCode(@Url String url, @Body CheckCodeRequest request);

    /**
     * Retrofit appends projectId to the supplied URL as a query parameter, for example
     * url?projectId=5. Because the parameter is a primitive long, it is always sent.
     */
    @GET
    Observable<JsonArray> getHomeAdList(@Url String url, @Query("projectId") long projectId);

    @POST
    Observable<CityResult> getCities(@Url String url, @Body CityRequest request);

    @POST
    Observable<ManagesReslut> getManages(@Url String url, @Body ManagesRequest request);

    @POST
    Observable<UpdateNoticesResult> updateNotices(@Url String url, @Body UpdateNoticesRequest request);

    @POST
    Observable<ManagePhoneResult> getManagePhone(@Url String url, @Body ManagePhoneRequest request);

    @POST
    Observable<ManageDetailResult> getManageDetail(@Url String url, @Body ManageDetailRequest request);

    /**
     * Like the other POST calls, the BillRequest goes out as the JSON body and the reply is mapped
     * into a BillsResult.
     */
    @POST
    Observable<BillsResult> getBills(@Url String url, @Body BillRequest request);

    @POST
    Observable<ManageNoticeResult> getManageNotice(@Url String url, @Body ManageNoticeRequest request);

}
