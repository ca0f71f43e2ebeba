/*
 * Gives named access to SharedPreferences, with one Store per name built on first use and looked
 * up again by name. Each Store also holds the single AppDataBase instance, so every store sees the
 * same database. getString and putString both resolve their store through getStore. runCompletable
 * runs database work off the main thread and keeps its subscription in a shared
 * CompositeDisposable.
 */
package app.storage.cleanup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import app.core.AppConfig;

import com.daltelin.common.persistence.database.AppDataBase;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.WeakHashMap;

public class PrefsStore {

    public static class Store {
        public final String name;
        public final SharedPreferences preferences;
        public final AppDataBase database;

        public Store(String name) {
            this.name = name;
            this.preferences = AppConfig.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            // one database instance for all stores, named after the first store
            AppDataBase shared;
            synchronized (AppDataBase.class) {
                if (AppDataBase.instance == null) {
                    AppDataBase.instance = Room.databaseBuilder(AppConfig.appContext, AppDataBase.class, name).build();
                }
                shared = AppDataBase.instance;
            }
            this.database = shared;
        }
    }

    /**
     * Keys are weak, so a Store held only by this map can be collected. After that, getStore
     * builds a fresh one for the same name. The value is the name used for lookup.
     */
    public static final WeakHashMap<Store, String> storeCache = new WeakHashMap();
    public static CompositeDisposable subscriptions = new CompositeDisposable();

    public static <T> void runCompletable(Completable completable) {
        // Work runs on the io scheduler and completion is delivered on the main thread. The
        // disposable is kept so all pending work can be cleared together.
        subscriptions.add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    public static String getString(String store, String key, String defaultValue) {
        return getStore(store).preferences.getString(key, defaultValue);
    }

    public static void putString(String store, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getStore(store).preferences.edit().putString(key, value).apply();
    }


    /**
     * Scans entries linearly, comparing each value with name. The lock on storeCache stops two
     * threads from creating separate Stores for the same name.
     */
    public static Store getStore(String name) {
        synchronized (storeCache) {
            for (Map.Entry entry : storeCache.entrySet()) {
                if (((String) entry.getValue()).equals(name)) {
                    return (Store) entry.getKey();
                }
            }
            Store store = new Store(name);
            storeCache.put(store, name);
            return store;
        }
    }
}
