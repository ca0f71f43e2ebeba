package app.api;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class BaseResponse {
    @c_2("code")
    @a_2
    public Integer code;

    @c_2("message")
    @a_2
    public String message;

    public boolean isSuccess() {
        // A missing code counts as success, as does zero; any other value is a failure.
        return code == null || code == 0;
    }
}
