/*
 * Keeps MobileKeyEntity rows in the mobile_keys table, each with an id, a device type, an enabled
 * flag and a key string. insert and deleteAll each run in their own transaction on the Room
 * database given to the constructor. getAll reads every row through a pooled query, which is
 * released after the cursor closes. saveAll wraps the base class's saveAll in one outer
 * transaction.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MobileKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MobileKeyDaoImpl extends MobileKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MobileKeyEntity> __insertionAdapterOfMobileKeyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MobileKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMobileKeyEntity = new EntityInsertionAdapter<MobileKeyEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE lets a key that clashes with a stored row on a unique column overwrite
        // it rather than fail.
        return "INSERT OR REPLACE INTO `mobile_keys` (`id`,`device_type`,`enabled`,`key`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MobileKeyEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        final int _tmp;
        // enabled is stored as 1 for true and 0 for false.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null key string is stored as NULL, and getAll returns it as null.
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mobile_keys";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MobileKeyEntity mobileKey) {
    // Throws if called inside a suspending transaction on this thread; otherwise the single insert
    // commits in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMobileKeyEntity.insert(mobileKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back in the outer finally, so the compiled
    // statement is reused even after a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MobileKeyEntity> getAll() {
    final String _sql = "SELECT * FROM mobile_keys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      // Sized from the row count, so with no rows the list is empty rather than null.
      final List<MobileKeyEntity> _result = new ArrayList<MobileKeyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MobileKeyEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        // There is no null check here, and any non-zero enabled value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new MobileKeyEntity(_tmpId, _tmpDeviceType, _tmpEnabled, _tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void saveAll(final List<MobileKeyEntity> mobileKeys) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only when super.saveAll returns normally. If it throws,
      // endTransaction rolls back everything written inside.
      super.saveAll(mobileKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
