package app.net.api;

import app.api.BaseResponse;
import app.core.net.data.response.model.UploadAuthInfo;

public final class UploadAuthChecker implements e.a.x.b_2 {
    public static final UploadAuthChecker INSTANCE = new UploadAuthChecker();

    /**
     * 检查响应结果，如果返回错误码则抛出异常
     */
    @Override
    public final void a(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (UploadAuthInfo) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1006);
        }
    }
}
