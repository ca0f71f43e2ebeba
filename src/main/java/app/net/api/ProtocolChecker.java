/*
 * Rejects a failed protocol fetch: the item is cast to ProtocolInfo, and unless isSuccess() holds,
 * ApiErrorException with code 1001 is thrown into the stream.
 */
package app.net.api;

import app.api.BaseResponse;
import app.core.net.data.response.model.ProtocolInfo;

import io.reactivex.functions.Consumer;

public final class ProtocolChecker implements Consumer {
    public static final ProtocolChecker INSTANCE = new ProtocolChecker();

    @Override
    public final void accept(Object o) throws ApiService.ApiErrorException {
        BaseResponse response = (ProtocolInfo) o;
        if (!response.isSuccess()) {
            throw new ApiService.ApiErrorException(response, 1001);
        }
    }
}
