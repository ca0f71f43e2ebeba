/*
 * Rejects a failed API-init reply in an RxJava chain. The item is cast to ApiInitInfo, and unless
 * isSuccess() holds, ApiErrorException is thrown with code 1004, which RxJava passes on as an
 * error.
 */
package app.net.api;

import app.api.BaseResponse;
import app.core.net.data.response.model.ApiInitInfo;

import io.reactivex.functions.Consumer;

public final class ApiInitChecker implements Consumer {
    public static final ApiInitChecker INSTANCE = new ApiInitChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (ApiInitInfo) o;
        if (response.isSuccess()) {
            return;
        }
        throw new ApiService.ApiErrorException(response,1004);
    }
}
