/*
 * Creates a single process-wide manager and produces a bw.a record with loadOrCreateInfo. That
 * method takes the record from localStore or from a libcuid.so file in app storage, then decides
 * whether to keep, refresh or replace it. It hands the result to a CuidSaveTask on a one-thread
 * executor. The static cuidInfo and reporter fields are shared with CuidProvider and
 * CuidUpdateTask.
 */
package app.cuid;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.bl;
import com.baidu.mobstat.bq;
import com.baidu.mobstat.br;
import com.baidu.mobstat.bu;
import com.baidu.mobstat.bv;
import com.baidu.mobstat.bw;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CuidManager
{
    public static volatile CuidManager instance;
    /**
     * Optional hook. CuidProvider and CuidUpdateTask set it back to null when the cached record
     * has f() true or an empty g(), and after that they skip reporting.
     */
    public static Reporter reporter;
    /**
     * Filled once by CuidProvider.getCuid with the result of loadOrCreateInfo; its k() is the
     * string getCuid returns.
     */
    public static bw.a cuidInfo;
    public final Context context;
    public bl config;
    public bw localStore;
    public bv remoteStore;
    /**
     * Built with core size 0, at most one thread and an unbounded queue, so tasks never overlap
     * and run in submission order. The thread ends as soon as the queue is empty.
     */
    public Executor executor;
    
    /**
     * Looks in the local store first. The remote record is used only when its a differs from cuid.
     * Otherwise the result is null.
     */
    public final bw.a findInfoByCuid(final String key, final String cuid) {
        bw.a info = this.localStore.c(cuid);
        if (info == null) {
            final br stored = this.remoteStore.a((String) null);
            // Called from loadOrCreateInfo with a null cuid, this returns null unless the remote
            // record's a is non-null.
            if (stored == null || TextUtils.equals(cuid, stored.a)) {
                info = null;
            }
            else {
                info = this.localStore.a(stored);
            }
        }
        return info;
    }
    
    /**
     * Lazily creates the singleton under the br.class lock, the same lock CuidProvider uses. The
     * context passed on later calls is ignored.
     */
    public static CuidManager getInstance(final Context context) {
        synchronized (br.class) {
            if (CuidManager.instance == null) {
                CuidManager.instance = new CuidManager(context);
            }
            return CuidManager.instance;
        }
    }
    
    public CuidManager(final Context context) {
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        this.context = context.getApplicationContext();
        this.config = new bl();
        final bq localStore = new bq(this.context);
        this.localStore = new bw(this.context, localStore, this.config);
        this.remoteStore = new bv(this.context, this.config);
    }
    
    public final bw.a loadOrCreateInfo() {
        // This c() is matched by exactly one d(): the catch below if anything throws, otherwise
        // the CuidSaveTask submitted on either return path, which runs later on the executor
        // thread.
        this.localStore.c();
        try {
            bw.a info = this.localStore.a();
            if (info == null) {
                final File file = new File(this.context.getFilesDir(), "libcuid.so");
                if (file.exists()) {
                    final br stored = br.b(bu.a(file));
                    if (stored != null) {
                        info = this.localStore.a(stored);
                    }
                    else {
                        info = null;
                    }
                }
                else {
                    info = null;
                }
            }
            // isValid ends true only when info is non-null, d() is true, e() is non-empty and e()
            // differs from bw.b(). For example, an info whose e() equals bw.b() is handled like an
            // invalid one.
            boolean isValid = false;
            checkValid: {
                if (info != null) {
                    if (!info.d() || TextUtils.isEmpty(info.e())) {
                        isValid = false;
                        break checkValid;
                    }
                    if (!TextUtils.equals(info.e(), bw.b())) {
                        isValid = true;
                        break checkValid;
                    }
                    isValid = false;
                }
                else {
                    isValid = false;
                }
            }
            // A non-null but invalid info is kept. Only a null one is replaced, first by
            // findInfoByCuid(null, null) and then by localStore.b(null).
            if (!isValid) {
                if (info == null) {
                    info = this.findInfoByCuid(null, null);
                }
                if (info == null) {
                    info = this.localStore.b(null);
                }
                synchronized (this) {
                    this.executor.execute(new CuidSaveTask(this, info));
                }
                return info;
            }
            // The valid record is looked up again by its a(), with localStore.b(null) as the
            // fallback. The new record gets a(false) and the old info's k(), so the string getCuid
            // returns survives the refresh.
            bw.a refreshed = this.findInfoByCuid(null, info.a());
            if (refreshed == null) {
                refreshed = this.localStore.b(null);
            }
            refreshed.a(false);
            refreshed.a(info.k());
            synchronized (this) {
                this.executor.execute(new CuidSaveTask(this, refreshed));
            }
            return refreshed;
        }
        catch (Throwable error) {
            // on success the save task releases the store instead
            this.localStore.d();
            throw error;
        }
    }
    
    public interface Callback
    {
    }
    
    public interface Reporter
    {
        /**
         * CuidUpdateTask calls this on the executor thread, passing the record's k() as cuid and
         * g() as data.
         */
        void report(final String cuid, final String data, final Callback callback);
    }
}
