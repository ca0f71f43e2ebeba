/*
 * Rejects a failed APK update check. The item is cast to ApkInfo, so another type throws
 * ClassCastException, and a reply without isSuccess() throws ApiErrorException with code 1007.
 */
package app.net.api;

import app.api.BaseResponse;
import app.net.model.ApkInfo;

import io.reactivex.functions.Consumer;

public final class ApkUpdateChecker implements Consumer {
    public static final ApkUpdateChecker INSTANCE = new ApkUpdateChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (ApkInfo) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1007);
        }
    }
}
