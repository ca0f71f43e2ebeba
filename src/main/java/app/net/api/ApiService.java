package app.net.api;

import app.net.ApiException;
import app.core.net.client.TimedRequest;
import app.api.BaseResponse;
import app.core.net.data.response.model.ApiInitInfo;
import app.net.model.ApkInfo;
import app.core.net.data.response.model.BindCheckInfo;
import app.core.net.data.response.model.ProtocolInfo;
import app.core.net.data.response.model.ScreenIdInfo;
import app.core.net.data.response.model.UploadAuthInfo;

import e.a.j_2;

import j.e0.t;
import j.u;
import j.y;
import j.z;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;

public class ApiService extends TimedRequest {

    public ApiEndpoints api;

    public static class ApiErrorException extends ApiException {
        public ApiErrorException(BaseResponse baseModal, int extraCode) {
            super(baseModal, extraCode);
        }
    }

    public ApiService(String url) {
        super(url);
        z retrofit = this.retrofit;
        Objects.requireNonNull(retrofit);
        // 校验接口声明，并为其创建动态代理
        if (!ApiEndpoints.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiEndpoints.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.f) {
            u platform = u.a;
            for (Method method : ApiEndpoints.class.getDeclaredMethods()) {
                if (!platform.f(method)) {
                    retrofit.b(method);
                }
            }
        }
        api = (ApiEndpoints) Proxy.newProxyInstance(ApiEndpoints.class.getClassLoader(), new Class[]{ApiEndpoints.class}, new y(retrofit, ApiEndpoints.class));
    }

    public interface ApiEndpoints {

        @j.e0.f_2("init/screenid?")
        j_2<ScreenIdInfo> getScreenId();

        @j.e0.f_2("init/protocol?")
        j_2<ProtocolInfo> getProtocol(@t("type") int type);

        @j.e0.f_2("api/init?")
        j_2<ApiInitInfo> initApi(@t("scrnID") String scrnId);

        /**
         * 解绑定
         */
        @j.e0.f_2("init/unbind?")
        j_2<BaseResponse> unbind(@t("screenid") String screenid);

        /**
         * 检查机器是否已绑定
         */
        @j.e0.f_2("init/bindcheck?")
        j_2<BindCheckInfo> bindCheck(@t("screenid") String screenid);

        @j.e0.f_2("init/loguploadauth")
        j_2<UploadAuthInfo> getUploadAuth(@t("screenid") String screenid);

        /**
         * apk下载结果
         */
        @j.e0.f_2("init/apkdownloadnum")
        j_2<BaseResponse> downloadApkCount(@t("screenid") String screenid, @t("apkid") int apkid);

        /**
         * 检测Apk更新
         */
        @j.e0.f_2("init/apkupdate")
        j_2<ApkInfo> checkApkUpdate(@t("screenid") String screenid, @t("channel") String channel);

    }

}
