/*
 * Builds the backend URLs once, when the class loads, and offers one static method per remote
 * call. Each method passes its request object and a full target URL to the Retrofit-generated
 * ApiService. Every call subscribes on the IO scheduler, delivers on the Android main thread, and
 * wraps the caller's ResultCallBack in an ApiCallBack. The returned Subscription is the caller's
 * handle for stopping delivery. Most calls go to the UAT_HOST gateway; the two report calls use
 * UAT_SRV_HOST and the two advertisement calls use mall URLs. The upload path first writes each
 * image to a temporary JPEG, then sends them all in one multipart request.
 */
package com.fenvinia.hyt.api;

import android.content.Context;

import com.google.gson.JsonArray;
import com.fenvinia.hyt.base.ApiCallBack;
import com.fenvinia.hyt.base.ResultCallBack;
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
import com.fenvinia.hyt.utils.ImageBitMapToFile;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {

    private static String HOST = "https://uat.server.example";
    private static String PORT1 = ":8085";
    private static String PORT2 = ":8090";
    private static String PORT3 = "";

    // The defaults above are always replaced by these values; the system property "hyt.host"
    // points the app at another backend, such as a local replacement.
    static {
        // Java runs static initializers in textual order, so this block must stay above the
        // derived URL fields. If it were moved below them, those fields would be built from the
        // default host and ports instead of the overridden ones.
        HOST = System.getProperty("hyt.host", "https://api.portal.example");
        // With all three ports empty, UAT_HOST, for example, becomes HOST followed directly by
        // "/pmsSrv/api/api!gateway.action", with no port segment.
        PORT1 = "";
        PORT2 = "";
        PORT3 = "";
    }

    /**
     * WEB_HOST, MALL_AD_LIST and MALL_AD skip PORT3 entirely; the other page URLs append it, which
     * currently adds nothing.
     */
    public static String WEB_HOST = HOST + "/mall/api";
    /**
     * A String.format template whose two %s slots are filled in order. For example, id "7" and
     * customerId "42" give ...forwardToReportDetail.do?id=7&customerId=42; MANAGE_URL takes the
     * same two values.
     */
    public static String REPORT_URL = HOST + PORT3 + "/Estate/forwardToReportDetail.do?id=%s&customerId=%s";
    public static String MANAGE_URL = HOST + PORT3 + "/Estate/forwardToBizHandle.do?id=%s&customerId=%s";
    public static String SURROUND_URL = HOST + PORT3 + "/Estate/forwardToShopList.do";
    /**
     * Ends with "vs=", so a caller appends the value directly to the end of the string.
     */
    public static String SHARE_HOST = HOST + PORT3 + "/Estate/authorizationDoors.do?vs=";
    public static String MALL_AD_LIST = HOST + "/mall/api/advertisements";
    /**
     * The trailing underscore is kept as is; getHomeAd passes this string unchanged as the request
     * URL.
     */
    public static String MALL_AD = HOST + "/mall/api/advertisements_";

    /**
     * Every method except the two advertisement calls and the two report calls sends to this
     * gateway, and so does upload.
     */
    public static String UAT_HOST = HOST + PORT1 + "/pmsSrv/api/api!gateway.action";
    public static String UAT_SRV_HOST = HOST + PORT2 + "/pmsSrv-custSrv/api/api!gateway.action";
    /**
     * Created once during class loading from ApiClient's shared Retrofit instance, so
     * ApiClient.mRetrofit must be usable whenever HttpManager is first touched. Every method
     * passes a full URL as the first argument rather than relying on one fixed base.
     */
    private static ApiService apiService = ApiClient.mRetrofit.create(ApiService.class);

    /**
     * Template for the single-request methods: the ApiService observable runs on the IO scheduler,
     * and its result or error is observed on the main thread. ApiCallBack adapts both for the
     * listener. Unsubscribing the returned Subscription stops delivery, for example when the
     * calling screen is closed.
     */
    public static Subscription getCode(GetCodeRequest request, ResultCallBack<GetCodeResult> listener) {
        return apiService.getCode(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription checkCode(CheckCodeRequest request, ResultCallBack<CheckCodeResult> listener) {
        return apiService.checkCode(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription login(LoginRequest request, ResultCallBack<LoginResult> listener) {
        return apiService.login(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getUserInfo(UserInfoRequest request, ResultCallBack<UserInfoResult> listener) {
        return apiService.getUserInfo(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Takes a bare projectId instead of a request object and targets MALL_AD_LIST. The listener
     * gets the raw JsonArray with no typed result class.
     */
    public static Subscription getHomeAdList(long projectId, ResultCallBack<JsonArray> listener) {
        return apiService.getHomeAdList(MALL_AD_LIST, projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Needs nothing but the listener; the fixed MALL_AD URL is the whole request.
     */
    public static Subscription getHomeAd(ResultCallBack<JsonArray> listener) {
        return apiService.getHomeAd(MALL_AD).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Here the listener comes before the request, as in getReportList, submitReport and upload;
     * the other methods take the request first.
     */
    public static Subscription getNotice(ResultCallBack<HomeNoticeBean> listener, NoticeRequest request) {
        return apiService.getHomeNotice(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Sends to UAT_SRV_HOST, not UAT_HOST.
     */
    public static Subscription getReportList(ResultCallBack<ReportListResult> listener, ReportListRequest request) {
        return apiService.getReportList(UAT_SRV_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Also goes to UAT_SRV_HOST, and the answer is the generic CommonResult.
     */
    public static Subscription submitReport(ResultCallBack<CommonResult> listener, SubmitReportRequest request) {
        return apiService.submitReport(UAT_SRV_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Saves each image path to a temporary JPEG, collects those files into one multipart body, and
     * only then makes a single upload call to UAT_HOST.
     */
    public static Subscription upload(ResultCallBack<UploadImageResult> listener, List<String> imgs,final Context context) {
        // One builder per call, changed by map for each image and read once in flatMap, so two
        // concurrent uploads never share parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The same request values go with every upload; only the multipart parts differ between
        // calls.
        final UploadImageRequest request = new UploadImageRequest(1012, 0);
        // subscribeOn applies to the whole chain, so the image saving in map also runs on the IO
        // scheduler rather than on the caller's thread.
        return Observable
               .from(imgs)
               .map(new Func1<String, String>() {
                   @Override
                   public String call(String path) {
                       // The temporary file name is the current time in milliseconds followed by
                       // ".jpg".
                       String tmp_path = ImageBitMapToFile.saveLoadBitMapToFile(context,
                               System.currentTimeMillis() + ".jpg", path, true);
                       // A null result means the image could not be saved; that image is left out
                       // and the remaining paths are still processed.
                       if (tmp_path != null) {
                           File file = new File(tmp_path);
                           RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpeg"), file);
                           // Every part uses the form field name "image" and the temporary path as
                           // its file name, so several images arrive as repeated "image" fields.
                           builder.addFormDataPart("image", tmp_path, fileRQ);
                       }
                       // The original path is passed on only to keep the stream moving; the useful
                       // work is the part added to builder.
                       return path;
                   }
               })
               .last()
               .flatMap(new Func1<String, Observable<UploadImageResult>>() {
                   @Override
                   public Observable<UploadImageResult> call(String path) {
                       // If every save returned null, builder has no parts and build() throws
                       // IllegalStateException. Inside flatMap that exception becomes an error
                       // delivered to the listener.
                       return apiService.uploadImage(UAT_HOST,request, builder.build());
                   }
               })
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * This and the remaining methods follow the getCode pattern against UAT_HOST, differing only
     * in their request and result types.
     */
    public static Subscription getVisitors(VisitorsRequest request, ResultCallBack<VisitorsResult> listener) {
        return apiService.getVisitors(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription createId(CreateIdRequest request, ResultCallBack<CreateIdResult> listener) {
        return apiService.createId(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getDoors(GetDoorsRequest request, ResultCallBack<GetDoorsResult> listener) {
        return apiService.getDoors(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getManages(ManagesRequest request, ResultCallBack<ManagesReslut> listener) {
        return apiService.getManages(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getManageDetail(ManageDetailRequest request, ResultCallBack<ManageDetailResult> listener) {
        return apiService.getManageDetail(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getManageNotice(ManageNoticeRequest request, ResultCallBack<ManageNoticeResult> listener) {
        return apiService.getManageNotice(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getCities(CityRequest request, ResultCallBack<CityResult> listener) {
        return apiService.getCities(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * The method name differs from the service call it makes: it delegates to
     * ApiService.getProjectChild.
     */
    public static Subscription getProjectPeroid(PeriodRequest request, ResultCallBack<PeriodResult> listener) {
        return apiService.getProjectChild(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getBills(BillRequest request, ResultCallBack<BillsResult> listener) {
        return apiService.getBills(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription openDoor(OpenDoorRequest request, ResultCallBack<OpenDoorResult> listener) {
        return apiService.openDoor(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getManagePhone(ManagePhoneRequest request, ResultCallBack<ManagePhoneResult> listener) {
        return apiService.getManagePhone(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription changeId(ChangeIdRequest request, ResultCallBack<ChangeIdResult> listener) {
        return apiService.changeId(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<>(listener));
    }

    /**
     * Delegates to ApiService.identify and reports a CommonResult instead of a dedicated result
     * type.
     */
    public static Subscription submitInfo(IdentifyRequest request, ResultCallBack<CommonResult> listener) {
        return apiService.identify(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getIdenties(IdentiesRequest request, ResultCallBack<IdentiesResult> listener) {
        return apiService.getIdenties(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription getNoticeDetail(NoticeDetailRequest request, ResultCallBack<NoticeDetailResult> listener) {
        return apiService.getNoticeDetail(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiCallBack<>(listener));
    }

    public static Subscription updateNotices(UpdateNoticesRequest request, ResultCallBack<UpdateNoticesResult> listener) {
        return apiService.updateNotices(UAT_HOST, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ApiCallBack<>(listener));
    }

}
