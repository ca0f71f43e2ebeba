package com.daltelin.common.persistence.database;

import android.content.Context;
import android.database.Cursor;

import app.storage.cleanup.dao.MediaFileDao;
import app.storage.cleanup.dao.MediaFileDaoImpl;

import b.u.j_2;
import b.u.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  public volatile MediaFileDao _mediaFileDao;

  @Override
  public b.w.a.c_2 d(b.u.c_2 configuration) {
    // The callback is built with version 1 and two hash strings; the schema check below runs
    // against that version when the database is opened.
    final l _openCallback = new l(configuration, new l.a_2(1) {
      // Compares the expected MediaFile schema with the one found in the database
      @Override
      public l.b_2 a(b.w.a.b_2 _db) {
        // Expected columns: file_name is the only primary key column (position 1) and is NOT NULL,
        // file_path may be null, and the two INTEGER columns are NOT NULL.
        final HashMap<String, b.u.r.c_2.a_2> _columnsMediaFile = new HashMap<String, b.u.r.c_2.a_2>(4);
        _columnsMediaFile.put("file_name", new b.u.r.c_2.a_2("file_name", "TEXT", true, 1, null, 1));
        _columnsMediaFile.put("file_path", new b.u.r.c_2.a_2("file_path", "TEXT", false, 0, null, 1));
        _columnsMediaFile.put("last_access_time", new b.u.r.c_2.a_2("last_access_time", "INTEGER", true, 0, null, 1));
        _columnsMediaFile.put("file_size", new b.u.r.c_2.a_2("file_size", "INTEGER", true, 0, null, 1));
        // The table is expected to have no foreign keys and no indices, so any that exist on disk
        // make the comparison fail.
        final HashSet<b.u.r.c_2.b_2> _foreignKeysMediaFile = new HashSet<b.u.r.c_2.b_2>(0);
        final HashSet<b.u.r.c_2.d_2> _indicesMediaFile = new HashSet<b.u.r.c_2.d_2>(0);
        final b.u.r.c_2 _infoMediaFile = new b.u.r.c_2("MediaFile", _columnsMediaFile, _foreignKeysMediaFile, _indicesMediaFile);

        final HashMap<String, b.u.r.c_2.a_2> _existingColumns = new HashMap<String, b.u.r.c_2.a_2>();
        // Reads the live column layout; an absent table yields no columns, which then differs from
        // the four expected ones.
        final Cursor _columnsCursor = _db.X("PRAGMA table_info(`MediaFile`)");
        try {
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              // Columns read from disk are tagged with a different last argument (2) than the
              // expected ones (1), marking them as coming from the database.
              _existingColumns.put(_name, new b.u.r.c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        final HashSet<b.u.r.c_2.b_2> _existingForeignKeys = new HashSet<b.u.r.c_2.b_2>();
        final Cursor _foreignKeysCursor = _db.X("PRAGMA foreign_key_list(`MediaFile`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          // All mapping rows are read first, so every foreign key with a given id can collect its
          // from/to column pairs in order.
          final List<b.u.r.c_2.c_3> _mappings = b.u.r.c_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeysCursor.moveToPosition(_i);
            // A foreign key spans several rows; only the row with seq 0 starts a new one
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              // Gathers every column pair belonging to this id; for example, a two-column key has
              // rows with seq 0 and 1 that share one id.
              for (b.u.r.c_2.c_3 _mapping : _mappings) {
                if (_mapping.a == _id) {
                  _fromColumns.add(_mapping.c);
                  _toColumns.add(_mapping.d);
                }
              }
              _existingForeignKeys.add(new b.u.r.c_2.b_2(_foreignKeysCursor.getString(_tableIndex),
                      _foreignKeysCursor.getString(_onDeleteIndex), _foreignKeysCursor.getString(_onUpdateIndex),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        HashSet<b.u.r.c_2.d_2> _existingIndices;
        final Cursor _indicesCursor = _db.X("PRAGMA index_list(`MediaFile`)");
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<b.u.r.c_2.d_2>();
            while (_indicesCursor.moveToNext()) {
              // Only indices created by CREATE INDEX statements are compared
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              // A null result means that index could not be read, so the whole index set is
              // dropped to null and the loop stops.
              final b.u.r.c_2.d_2 _index = b.u.r.c_2.b(_db, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final b.u.r.c_2 _existingMediaFile = new b.u.r.c_2("MediaFile", _existingColumns, _existingForeignKeys, _existingIndices);
        // On a mismatch, opening reports failure with both layouts in the message, so the stored
        // table must match the expected definition exactly.
        if (!_infoMediaFile.equals(_existingMediaFile)) {
          return new l.b_2(false, "MediaFile(com.daltelin.common.persistence.entity.MediaFile).\n"
                  + " Expected:\n" + _infoMediaFile + "\n"
                  + " Found:\n" + _existingMediaFile);
        }
        return new l.b_2(true, null);
      }
    }, "c29f61099b7d00fdfad9a2dd0b466f1a", "0f4f5375e317b886f4aac7f560cf00ba");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the callback is built, but before the open helper is
    // created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new b.w.a.g.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public j_2 c() {
    // No shadow tables or views exist; only MediaFile is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new j_2(this, _shadowTablesMap, _viewTables, "MediaFile");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> f() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list, so no type converters are required.
    _typeConvertersMap.put(MediaFileDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MediaFileDao getMediaFileDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the recheck under the lock makes sure only one instance is ever created.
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
