// A small stand-in for TrueTime's TrueTimeRx written from its callers, handing on to commons-net's NTPUDPClient.
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;
import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class TrueTimeRx extends TrueTime {
    private static final TrueTimeRx RX_INSTANCE = new TrueTimeRx();
    private int timeoutMillis = 30000;

    public static TrueTimeRx build() {
        return RX_INSTANCE;
    }

    public synchronized TrueTimeRx withConnectionTimeout(int timeoutInMillis) {
        timeoutMillis = timeoutInMillis;
        return this;
    }

    public Single<Date> initializeRx(String ntpPoolAddress) {
        // Sends one NTP query to one resolved address, with no retries, while TrueTimeRx queries
        // the pool's addresses several times.
        return Single.fromCallable(() -> {
            try (NTPUDPClient client = new NTPUDPClient()) {
                client.setDefaultTimeout(timeoutMillis);
                TimeInfo info = client.getTime(InetAddress.getByName(ntpPoolAddress));
                info.computeDetails();
                if (info.getOffset() == null) {
                    throw new IOException("no usable NTP reply from " + ntpPoolAddress);
                }
                offset = info.getOffset();
                return now();
            }
        });
    }
}
