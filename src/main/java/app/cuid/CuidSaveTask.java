/*
 * Runs on the manager's executor to persist a record from loadOrCreateInfo through localStore and
 * remoteStore, then releases the store with d() in a finally block.
 */
package app.cuid;

import android.text.TextUtils;

import com.baidu.mobstat.br;
import com.baidu.mobstat.bw;

import java.util.Objects;

public class CuidSaveTask implements Runnable
{
    public final CuidManager manager;
    public final bw.a info;
    
    public CuidSaveTask(final CuidManager manager, final bw.a info) {
        this.manager = manager;
        this.info = info;
    }
    
    @Override
    public void run() {
        try {
            Objects.requireNonNull(manager);
            Objects.requireNonNull(info, "cuidV270Info should not be null");
            // i() is taken before the h() call below, and its result goes to remoteStore between
            // the two localStore writes.
            final br record = info.i();
            // This is the condition loadOrCreateInfo treats as invalid; h() is applied before
            // saving in that case.
            if (!info.d() || TextUtils.isEmpty(info.e())) {
                info.h();
            }
            manager.localStore.a(info, true, false);
            manager.remoteStore.a(record);
            manager.localStore.a(info);
        }
        finally {
            this.manager.localStore.d();
        }
    }
}
