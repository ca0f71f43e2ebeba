/*
 * Builds the HTTP endpoints the device calls, on top of RetrofitClient. The constructor hands the
 * base URL to the superclass, then asks its retrofit instance for an ApiEndpoints proxy, kept in
 * api. Each endpoint returns an RxJava Observable of a BaseResponse-based type. The checker
 * consumers in this package inspect those items and throw ApiErrorException when a reply reports
 * failure.
 */
package app.net.api;

import app.net.ApiException;
import app.core.net.client.RetrofitClient;
import app.api.BaseResponse;
import app.core.net.data.response.model.ApiInitInfo;
import app.net.model.ApkInfo;
import app.core.net.data.response.model.BindCheckInfo;
import app.core.net.data.response.model.ProtocolInfo;
import app.core.net.data.response.model.ScreenIdInfo;
import app.net.model.OssToken;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ApiService extends RetrofitClient {

    public ApiEndpoints api;

    /**
     * Error type used by each checker consumer, each with its own code from 1001 to 1008, so a
     * caller can tell which request failed.
     */
    public static class ApiErrorException extends ApiException {
        public ApiErrorException(BaseResponse response, int extraCode) {
            super(response, extraCode);
        }
    }

    /**
     * retrofit must already be built by the super constructor, because create is called on it
     * right after.
     */
    public ApiService(String url) {
        super(url);
        // 校验接口声明，并为其创建动态代理
        api = retrofit.create(ApiEndpoints.class);
    }

    public interface ApiEndpoints {

        @GET("init/screenid?")
        Observable<ScreenIdInfo> getScreenId();

        @GET("init/protocol?")
        Observable<ProtocolInfo> getProtocol(@Query("type") int type);

        /**
         * This endpoint sends the screen id under the query key scrnID, while the other endpoints
         * use screenid.
         */
        @GET("api/init?")
        Observable<ApiInitInfo> initApi(@Query("scrnID") String scrnId);

        /**
         * 解绑定
         */
        @GET("init/unbind?")
        Observable<BaseResponse> unbind(@Query("screenid") String screenid);

        /**
         * 检查机器是否已绑定
         */
        @GET("init/bindcheck?")
        Observable<BindCheckInfo> bindCheck(@Query("screenid") String screenid);

        /**
         * The reply is an OssToken, checked by UploadAuthChecker with code 1006.
         */
        @GET("init/loguploadauth")
        Observable<OssToken> getUploadAuth(@Query("screenid") String screenid);

        /**
         * apk下载结果
         */
        @GET("init/apkdownloadnum")
        Observable<BaseResponse> downloadApkCount(@Query("screenid") String screenid, @Query("apkid") int apkid);

        /**
         * 检测Apk更新
         */
        @GET("init/apkupdate")
        Observable<ApkInfo> checkApkUpdate(@Query("screenid") String screenid, @Query("channel") String channel);

    }

}
