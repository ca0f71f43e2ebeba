/*
 * Implements MediaFileDao over the MediaFile table with Room adapters and a raw query. Each method
 * returns a Completable or Single that does nothing until subscribed, then runs its SQL on the
 * subscribing thread. Writes go through prebuilt insertion and deletion adapters inside a
 * transaction. getAll maps each cursor row back into a new MediaFile.
 */
package app.storage.cleanup.dao;

import android.database.Cursor;

import app.media.model.MediaFile;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <pre>
 * @info : 该类是Room将使用的SQLite接入类
 *     这个文件是存放下载了的媒体文件信息
 *     结构：
 *      [file_name, file_path, last_access_time, file_size]
 *      主键：file_name
 *      其中 file_size 为文件大小
 * </pre>
 */
public final class MediaFileDaoImpl implements MediaFileDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insert call.
     */
    public final EntityInsertionAdapter<MediaFile> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<MediaFile> deletionAdapter;


    public MediaFileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MediaFile>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row with an existing file_name is overwritten, so inserting a
                // known file again updates its path, access time and size.
                return "INSERT OR REPLACE INTO `" + "MediaFile" + "` (`" + "file_name" + "`,`" + "file_path" + "`,`" + "last_access_time" + "`,`" + "file_size" + "`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile value) {
                // Bind indexes are 1-based and follow the column order in createQuery. Null
                // strings go through bindNull.
                if (value.fileName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.fileName);
                }
                if (value.filePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.filePath);
                }
                statement.bindLong(3, value.lastAccess);
                statement.bindLong(4, value.fileSize);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MediaFile>(database) {
            @Override
            public String createQuery() {
                // Rows are matched on file_name alone, so the other fields of the passed object do
                // not matter. A null name binds NULL, and under SQL's = operator that matches no
                // row.
                return "DELETE FROM `" + "MediaFile" + "` WHERE `" + "file_name" + "` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile value) {
                if (value.fileName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.fileName);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Completable insert(final List<MediaFile> __infoList) {
        // fromCallable defers the write, so nothing is stored until subscription, and each
        // subscription runs the insert again.
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                // If the adapter throws, setTransactionSuccessful is skipped, endTransaction rolls
                // the batch back, and the exception becomes the Completable's error.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(__infoList);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final MediaFile... files) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    // Runs the delete statement once per element. With no arguments it runs none
                    // but still commits an empty transaction.
                    deletionAdapter.handleMultiple(files);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<MediaFile>> getAll() {
        // Acquired once when getAll is called, not per subscription. The 0 means the query takes
        // no bound arguments.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM mediafile", 0);
        return Single.fromCallable(new Callable<List<MediaFile>>() {
            @Override
            public List<MediaFile> call() {
                // The query runs only on subscription. The finally block closes the cursor even
                // when column lookup or mapping throws.
                final Cursor __cursor = database.query(roomSQLiteQuery, null);
                try {
                    // getColumnIndexOrThrow throws if a column is absent, and the Single then
                    // fails instead of emitting a partial list.
                    final int __cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(__cursor, "file_name");
                    final int __cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(__cursor, "file_path");
                    final int __cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(__cursor, "last_access_time");
                    final int __cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(__cursor, "file_size");
                    // Presized to the row count, so the list does not grow while rows are added.
                    final List<MediaFile> __result = new ArrayList<MediaFile>(__cursor.getCount());
                    while (__cursor.moveToNext()) {
                        final MediaFile _item;
                        _item = new MediaFile ();
                        if (__cursor.isNull(__cursorIndexOfFileName)) {
                            _item.fileName = null;
                        } else {
                            _item.fileName = __cursor.getString(__cursorIndexOfFileName);
                        }
                        if (__cursor.isNull(__cursorIndexOfFilePath)) {
                            _item.filePath = null;
                        } else {
                            _item.filePath = __cursor.getString(__cursorIndexOfFilePath);
                        }
                        _item.lastAccess = __cursor.getLong(__cursorIndexOfLastAccess);
                        _item.fileSize = __cursor.getLong(__cursorIndexOfFileSize);
                        __result.add(_item);
                    }
                    return __result;
                } finally {
                    __cursor.close();
                }
            }

            // finalize runs when the garbage collector reclaims this Callable, not when call
            // returns, so the query goes back to Room's pool only at that point.
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }
        });
    }

}
