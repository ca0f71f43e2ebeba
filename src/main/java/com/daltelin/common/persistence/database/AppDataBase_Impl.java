/*
 * Concrete Room database for a single MediaFile table, at schema version 1. createOpenHelper gives
 * Room a delegate that creates, drops and checks that table, and then builds the SQLite helper
 * through the configured factory. createInvalidationTracker watches the same table name, so
 * observers hear of writes to it. getMediaFileDao uses double-checked locking on a volatile field,
 * so callers on any thread share one MediaFileDaoImpl.
 */
package com.daltelin.common.persistence.database;

import android.content.Context;
import android.database.Cursor;

import app.storage.cleanup.dao.MediaFileDao;
import app.storage.cleanup.dao.MediaFileDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so that the unlocked first read in getMediaFileDao sees a fully built DAO that
   * another thread published under the lock.
   */
  public volatile MediaFileDao _mediaFileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version that RoomOpenHelper compares with the version stored in the
    // database file, to choose between create, migrate and plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // file_name is the primary key, so no two rows can share a name, and file_path is the only
        // nullable column; onValidateSchema below must describe exactly these columns or opening
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaFile` (`file_name` TEXT NOT NULL, `file_path` TEXT, `last_access_time` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, PRIMARY KEY(`file_name`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MediaFile`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the RoomDatabase field before the invalidation tracker is set
        // up on that same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Compares the expected MediaFile schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMediaFile = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, SQL type, notNull, position in the primary key and default value;
        // only file_name has position 1, and the others have 0 because they are not part of the
        // key.
        _columnsMediaFile.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 1, null, 1));
        _columnsMediaFile.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsMediaFile.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, 1));
        _columnsMediaFile.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaFile = new TableInfo("MediaFile", _columnsMediaFile, _foreignKeysMediaFile, _indicesMediaFile);

        final TableInfo _existingMediaFile = TableInfo.read(_db, "MediaFile");
        // Any difference in columns, foreign keys or indices gives a failed result whose message
        // prints both the expected and the found table description.
        if (!_infoMediaFile.equals(_existingMediaFile)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaFile(com.daltelin.common.persistence.entity.MediaFile).\n"
                  + " Expected:\n" + _infoMediaFile + "\n"
                  + " Found:\n" + _existingMediaFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c29f61099b7d00fdfad9a2dd0b466f1a", "0f4f5375e317b886f4aac7f560cf00ba");
    // The database file name and the helper implementation both come from the configuration, and
    // the RoomOpenHelper above is installed as the open callback.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so MediaFile is the only table name that invalidation
    // covers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MediaFile");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(MediaFileDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table and its schema, so later opens still pass validation.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MediaFile`");
  }

  @Override
  public MediaFileDao getMediaFileDao() {
    // Fast path with no lock once the DAO exists; the second null check inside the lock stops two
    // threads that both saw null from building two instances.
    if (_mediaFileDao != null) {
      return _mediaFileDao;
    } else {
      synchronized(this) {
        if(_mediaFileDao == null) {
          _mediaFileDao = new MediaFileDaoImpl(this);
        }
        return _mediaFileDao;
      }
    }
  }
}
