/*
 * Returns a process-wide identifier string. The first call loads a record through CuidManager
 * under the br.class lock and caches it in CuidManager.cuidInfo. While a reporter is set, each
 * call can queue a CuidUpdateTask for that record.
 */
package app.cuid;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobstat.br;
import com.baidu.mobstat.bw;

import java.util.Objects;

@Deprecated
public class CuidProvider {
    @Deprecated
    public static String getCuid(final Context context) {
        // Double-checked, so only the first caller runs loadOrCreateInfo; concurrent callers wait
        // on br.class and then find the field set.
        if (CuidManager.cuidInfo == null) {
            synchronized (br.class) {
                if (CuidManager.cuidInfo == null) {
                    SystemClock.uptimeMillis();
                    CuidManager.cuidInfo = CuidManager.getInstance(context).loadOrCreateInfo();
                    SystemClock.uptimeMillis();
                }
            }
        }
        final CuidManager instance = CuidManager.getInstance(context);
        Objects.requireNonNull(instance);
        final bw.a info = CuidManager.cuidInfo;
        if (CuidManager.reporter != null) {
            if (info == null || info.f() || TextUtils.isEmpty(info.g())) {
                CuidManager.reporter = null;
            }
            else {
                // Queued on the same one-thread executor, so it runs after the save task submitted
                // during loading.
                instance.executor.execute(new CuidUpdateTask(instance, info));
            }
        }
        return CuidManager.cuidInfo.k();
    }
}
