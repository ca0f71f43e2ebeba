package c.i.a.network;

import g.b0;
import g.h0.g.f_2;
import g.t;
import g.z;

/**
 * Repeats an unsuccessful request, giving up to 6 attempts in all, and returns the last response.
 */
public class RetryInterceptor implements t {
    /**
     * The count is an instance field and is never reset, so a shared interceptor has fewer retries
     * left for later requests.
     */
    public int retryCount = 0;

    // 参数未使用，重试上限固定为5次
    public RetryInterceptor(int maxRetryCount) {
    }

    @Override
    public b0 intercept(t.a_2 chain) {
        f_2 realInterceptor = (f_2) chain;
        z request = realInterceptor.f;
        b0 response;
        while (true) {
            System.out.println("retryNum=" + retryCount);
            response = realInterceptor.a(request);
            if (response.j()) {
                return response;
            }
            if (retryCount >= 5) {
                break;
            }
            retryCount++;
        }
        return response;
    }
}
