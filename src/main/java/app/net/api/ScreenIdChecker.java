/*
 * Rejects a failed screen id request. The item is cast to ScreenIdInfo, so another type throws
 * ClassCastException, and a reply without isSuccess() throws ApiErrorException with code 1002.
 */
package app.net.api;

import app.api.BaseResponse;
import app.core.net.data.response.model.ScreenIdInfo;

import io.reactivex.functions.Consumer;

public final class ScreenIdChecker implements Consumer {
    public static final ScreenIdChecker INSTANCE = new ScreenIdChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (ScreenIdInfo) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1002);
        }
    }
}
