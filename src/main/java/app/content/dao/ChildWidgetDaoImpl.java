/*
 * Maps ChildWidgetEntity objects to and from rows of the child_widgets table through the Room
 * database passed to the constructor. The constructor builds an insertion adapter, a
 * delete-by-entity adapter and two shared delete statements, all bound to that same database, and
 * the methods reuse them on every call. Each write runs in its own transaction, which commits only
 * if the statement finishes without throwing. Reads borrow a pooled query, map the cursor and
 * release both in a finally block. Timestamps pass through DateConverter as strings in both
 * directions, so values written by insert come back the same way through getById and getAll.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateConverter;
import app.entity.ChildWidgetEntity;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChildWidgetDaoImpl extends ChildWidgetDao {
  // The database that every adapter, statement and query in this class runs against; a transaction
  // opened here covers only the work of a single method call.
  private final RoomDatabase __db;

  // Writes an entity with INSERT OR REPLACE, so a row that clashes with a stored one on a unique
  // key replaces it instead of failing.
  private final EntityInsertionAdapter<ChildWidgetEntity> __insertionAdapterOfChildWidgetEntity;

  private final EntityDeletionOrUpdateAdapter<ChildWidgetEntity> __deletionAdapterOfChildWidgetEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWidget;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChildWidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildWidgetEntity = new EntityInsertionAdapter<ChildWidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order must match the indexes used in bind: 1 widget_id, 2 kid_id, 3
        // image_url, 4 title, 5 description, 6 updated_at, 7 created_at.
        return "INSERT OR REPLACE INTO `child_widgets` (`widget_id`,`kid_id`,`image_url`,`title`,`description`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChildWidgetEntity value) {
        stmt.bindLong(1, value.getAppWidgetId());
        stmt.bindLong(2, value.getKidId());
        // Each nullable string is bound as SQL NULL instead of being passed on as null. The kid
        // image URL goes to image_url, the full name to title and the username to description.
        if (value.getKidImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKidImageUrl());
        }
        if (value.getKidFullname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKidFullname());
        }
        if (value.getKidUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKidUsername());
        }
        final String _tmp;
        // The timestamp is converted to its stored string first, and a null result from
        // DateConverter is stored as NULL in updated_at.
        _tmp = DateConverter.fromOffsetDateTime(value.getKidLastUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.fromOffsetDateTime(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    // Binds only the entity's widget id, so two entities with the same widget id delete the same
    // rows.
    this.__deletionAdapterOfChildWidgetEntity = new EntityDeletionOrUpdateAdapter<ChildWidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `child_widgets` WHERE `widget_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChildWidgetEntity value) {
        stmt.bindLong(1, value.getAppWidgetId());
      }
    };
    // The compiled statement is handed out by acquire and returned by release, so deleteById binds
    // its argument again on each use.
    this.__preparedStmtOfDeleteWidget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM child_widgets WHERE widget_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM child_widgets";
        return _query;
      }
    };
  }

  // Returns an empty list because DateConverter is called directly from bind and the readers
  // rather than supplied as a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ChildWidgetEntity widget) {
    // Fails fast if called from inside a suspending transaction on this thread. Otherwise the
    // insert runs in a transaction that commits only if the adapter returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildWidgetEntity.insert(widget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int widgetId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and the outer finally
    // hands it back even when the delete throws. An id with no row deletes nothing and raises no
    // error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidget.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, widgetId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWidget.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row in one transaction; releasing the statement in the outer finally lets the
    // next deleteAll call reuse it.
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
  public ChildWidgetEntity getById(final int widgetId) {
    final String _sql = "SELECT * FROM child_widgets WHERE widget_id = ?";
    // Borrows the query with one argument slot; it is returned by release in the finally block,
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a result without one of them throws here before any row
      // is read.
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final ChildWidgetEntity _result;
      // Only the first matching row is mapped. With no match the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final int _tmpKidId;
        _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final OffsetDateTime _tmpUpdatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // A NULL column reaches DateConverter as a null string; the same path fills createdAt
        // below.
        _tmpUpdatedAt = DateConverter.toOffsetDateTime(_tmp);
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toOffsetDateTime(_tmp_1);
        // The constructor arguments follow the table's column order, the same as insert
        // placeholders 1 to 7. For example, the value bound from getKidFullname comes back here as
        // the title argument.
        _result = new ChildWidgetEntity(_tmpWidgetId, _tmpKidId, _tmpImageUrl, _tmpTitle, _tmpDescription, _tmpUpdatedAt, _tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChildWidgetEntity> getAll() {
    final String _sql = "SELECT * FROM child_widgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized from the row count, so an empty table gives an empty list, never null.
      final List<ChildWidgetEntity> _result = new ArrayList<ChildWidgetEntity>(_cursor.getCount());
      // Each row is mapped the same way as in getById, and NULL text columns become null fields.
      while (_cursor.moveToNext()) {
        final ChildWidgetEntity _item;
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final int _tmpKidId;
        _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final OffsetDateTime _tmpUpdatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toOffsetDateTime(_tmp);
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toOffsetDateTime(_tmp_1);
        _item = new ChildWidgetEntity(_tmpWidgetId, _tmpKidId, _tmpImageUrl, _tmpTitle, _tmpDescription, _tmpUpdatedAt, _tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
