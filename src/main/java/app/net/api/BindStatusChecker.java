/*
 * Rejects a failed bind-status check. The item is cast to BindCheckInfo, so another type throws
 * ClassCastException, and a reply without isSuccess() throws ApiErrorException with code 1003.
 */
package app.net.api;

import app.api.BaseResponse;
import app.core.net.data.response.model.BindCheckInfo;

import io.reactivex.functions.Consumer;

public final class BindStatusChecker implements Consumer {
    public static final BindStatusChecker INSTANCE = new BindStatusChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (BindCheckInfo) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1003);
        }
    }
}
