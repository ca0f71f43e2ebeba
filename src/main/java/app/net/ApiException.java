package app.net;

import app.api.BaseResponse;

public class ApiException extends Exception {
    public ApiException(BaseResponse baseModal, int extraCode) {
        super(baseModal.message);
    }
}
