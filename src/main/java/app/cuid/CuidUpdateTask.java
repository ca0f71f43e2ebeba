/*
 * Passes a cached record's k() and g() to CuidManager.reporter from the executor thread.
 */
package app.cuid;

import android.text.TextUtils;

import com.baidu.mobstat.bw;

public class CuidUpdateTask implements Runnable
{
    public final bw.a info;
    
    public CuidUpdateTask(final CuidManager cuidManager, final bw.a info) {
        this.info = info;
    }
    
    @Override
    public void run() {
        // Checked again because the reporter may have been cleared after this task was queued.
        if (CuidManager.reporter == null) {
            return;
        }
        if (info == null || info.f() || TextUtils.isEmpty(info.g())) {
            CuidManager.reporter = null;
            return;
        }
        CuidManager.reporter.report(info.k(), info.g(), new CuidManager.Callback() {});
    }
}
