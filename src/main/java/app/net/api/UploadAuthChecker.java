/*
 * Rejects a failed upload-auth request. The item is cast to OssToken, so another type throws
 * ClassCastException, and a reply without isSuccess() throws ApiErrorException with code 1006.
 */
package app.net.api;

import app.api.BaseResponse;
import app.net.model.OssToken;

import io.reactivex.functions.Consumer;

public final class UploadAuthChecker implements Consumer {
    public static final UploadAuthChecker INSTANCE = new UploadAuthChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (OssToken) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1006);
        }
    }
}
