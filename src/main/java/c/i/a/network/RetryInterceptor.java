package c.i.a.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that repeats a request until it gets a successful response. It stops once
 * retryCount reaches 5 and returns the last failed response.
 */
public class RetryInterceptor implements Interceptor {
    /**
     * This counter is never reset, so it counts retries across every request this instance
     * handles.
     */
    public int retryCount = 0;

    // 参数未使用，重试上限固定为5次
    public RetryInterceptor(int maxRetryCount) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        while (true) {
            System.out.println("retryNum=" + retryCount);
            response = chain.proceed(request);
            if (response.isSuccessful()) {
                return response;
            }
            if (retryCount >= 5) {
                break;
            }
            // Each failed response is closed before the next attempt so its body is released. The
            // final one is returned open.
            response.close();
            retryCount++;
        }
        return response;
    }
}
