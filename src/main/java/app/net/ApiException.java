/*
 * Checked exception that takes its message from a failed BaseResponse.
 */
package app.net;

import app.api.BaseResponse;

public class ApiException extends Exception {
    public ApiException(BaseResponse response, int extraCode) {
        super(response.message);
    }
}
