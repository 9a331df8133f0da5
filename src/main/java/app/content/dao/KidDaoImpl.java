/*
 * Stores KidEntity objects in the kids table and reads them all back, using the Room database
 * passed to the constructor. A single insert and deleteAll each commit in their own transaction.
 * saveAll wraps the base class's saveAll in one outer transaction, so the writes made inside it
 * share that transaction. The id column holds the entity's sort order: insert writes it from
 * getSortOrder, and getAll sets it on each entity after construction because it is not a
 * constructor argument.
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

import app.entity.KidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KidDaoImpl extends KidDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KidEntity> __insertionAdapterOfKidEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KidDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKidEntity = new EntityInsertionAdapter<KidEntity>(__db) {
      @Override
      protected String createQuery() {
        // The ninth placeholder goes through nullif, so a sort order of 0 is stored as NULL in id,
        // while any other value, such as 3, is stored as is.
        return "INSERT OR REPLACE INTO `kids` (`kid_id`,`gender`,`birthday`,`fullname`,`profile_image_url`,`feed_screenname`,`feed`,`days_old`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KidEntity value) {
        stmt.bindLong(1, value.getKidId());
        if (value.getGender() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBirthday());
        }
        if (value.getFullname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullname());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileImageUrl());
        }
        if (value.getFeedScreenName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFeedScreenName());
        }
        // The boolean feed flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.getFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // days_old and the sort order are bound as plain numbers with no null check.
        stmt.bindLong(8, value.getDaysOld());
        stmt.bindLong(9, value.getSortOrder());
      }
    };
    // A shared delete statement with no arguments, reused by each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kids";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final KidEntity kid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKidEntity.insert(kid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back in the outer finally, so a failed delete
    // still returns the statement for the next call.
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
  public List<KidEntity> getAll() {
    final String _sql = "SELECT * FROM kids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name up front, and a missing column throws before any row is
      // mapped.
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
      final int _cursorIndexOfFeedScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_screenname");
      final int _cursorIndexOfIsFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "feed");
      final int _cursorIndexOfDaysOld = CursorUtil.getColumnIndexOrThrow(_cursor, "days_old");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count, so an empty table yields an empty list.
      final List<KidEntity> _result = new ArrayList<KidEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KidEntity _item;
        final int _tmpKidId;
        _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        final String _tmpProfileImageUrl;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfileImageUrl = null;
        } else {
          _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        final String _tmpFeedScreenName;
        if (_cursor.isNull(_cursorIndexOfFeedScreenName)) {
          _tmpFeedScreenName = null;
        } else {
          _tmpFeedScreenName = _cursor.getString(_cursorIndexOfFeedScreenName);
        }
        final boolean _tmpIsFeed;
        // feed is read as an int with no null check, and any non-zero value, not just 1, becomes
        // true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFeed);
        _tmpIsFeed = _tmp != 0;
        final int _tmpDaysOld;
        _tmpDaysOld = _cursor.getInt(_cursorIndexOfDaysOld);
        _item = new KidEntity(_tmpKidId, _tmpGender, _tmpBirthday, _tmpFullname, _tmpProfileImageUrl, _tmpFeedScreenName, _tmpIsFeed, _tmpDaysOld);
        // The id column is applied through setSortOrder because the constructor has no parameter
        // for it.
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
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
  public void saveAll(final List<KidEntity> kids) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if super.saveAll returns normally. If it throws,
      // endTransaction rolls back everything written inside.
      super.saveAll(kids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
