/*
 * Rejects a failed unbind reply: the item is cast to the plain BaseResponse that unbind returns,
 * and unless isSuccess() holds, ApiErrorException with code 1008 is thrown.
 */
package app.net.api;

import app.api.BaseResponse;

import io.reactivex.functions.Consumer;

public final class UnbindChecker implements Consumer {
    public static final UnbindChecker INSTANCE = new UnbindChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (BaseResponse) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1008);
        }
    }
}
