/*
 * Persists and reads the user's chosen list of play boxes, which is kept as link rows in
 * my_play_boxes that point at play_boxes. observeMyPlayBoxes joins the two tables and streams the
 * linked play boxes in their stored order, re-querying when either table changes. existsByPlayId
 * answers once whether any link belongs to a given play. deleteByPlayId removes those same links
 * inside a transaction. The methods share one RoomDatabase and a few prepared statements, and the
 * blocking delete must not run inside a suspending transaction.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyPlayBoxEntity;
import app.entity.PlayBoxEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MyPlayBoxDao2 extends MyPlayBoxDao {
  /**
   * Database that every statement, query and transaction in this class runs against; observers
   * also register on its invalidation tracking through RxRoom.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyPlayBoxEntity> __insertionAdapterOfMyPlayBoxEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlayId;

  /**
   * Builds the reusable statements once per instance; the SQL is compiled lazily on first acquire,
   * not here.
   */
  public MyPlayBoxDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyPlayBoxEntity = new EntityInsertionAdapter<MyPlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `my_play_boxes` (`id`,`play_box_id`,`play_box_order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MyPlayBoxEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getPlayBoxId());
        if (value.getOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getOrder());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_play_boxes";
        return _query;
      }
    };
    // Shared compiled statement for deleteByPlayId; only one caller can hold it at a time, so each
    // acquire must be matched by a release.
    this.__preparedStmtOfDeleteByPlayId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner query picks link ids whose play box has the given play_id, and the outer
        // DELETE removes exactly those ids. Links whose play_box_id has no play_boxes row fail the
        // INNER JOIN and are kept.
        final String _query = "DELETE FROM my_play_boxes WHERE id IN (  SELECT my_play_boxes.id  FROM my_play_boxes  INNER JOIN play_boxes ON play_boxes.id = my_play_boxes.play_box_id  WHERE play_boxes.play_id = ?)";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because the only non-primitive mapping, checked, is turned into
   * 0/1 inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByPlayId(final int playId) {
    // Throws if called from inside a coroutine suspending transaction, where this blocking call
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlayId.acquire();
    int _argIndex = 1;
    // Binds the single ? in the subquery; a playId with no matching play boxes deletes nothing and
    // is not an error.
    _stmt.bindLong(_argIndex, playId);
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is returned even when
      // beginTransaction itself fails.
      __preparedStmtOfDeleteByPlayId.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PlayBoxEntity>> observeMyPlayBoxes() {
    // SQLite sorts NULL before any number in ascending order, so links with a null play_box_order
    // come first. A play box linked twice appears twice.
    final String _sql = "SELECT play_boxes.* FROM play_boxes INNER JOIN my_play_boxes ON my_play_boxes.play_box_id = play_boxes.id ORDER BY my_play_boxes.play_box_order ASC";
    // Zero bind arguments, so the same acquired query can be re-run on each invalidation without
    // rebinding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are listed so that a change to either one re-runs the callable and emits
    // a fresh list. A table read by the SQL but missing here would not trigger updates.
    return RxRoom.createFlowable(__db, false, new String[] {"play_boxes",
        "my_play_boxes"}, new Callable<List<PlayBoxEntity>>() {
      @Override
      public List<PlayBoxEntity> call() throws Exception {
        // Runs on each emission; the cursor is closed in finally even when a column lookup or row
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. A missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // Sized from the row count; an empty join yields an empty list, not null.
          final List<PlayBoxEntity> _result = new ArrayList<PlayBoxEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayBoxEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpTimetable;
            if (_cursor.isNull(_cursorIndexOfTimetable)) {
              _tmpTimetable = null;
            } else {
              _tmpTimetable = _cursor.getString(_cursorIndexOfTimetable);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final Integer _tmpPlayId;
            if (_cursor.isNull(_cursorIndexOfPlayId)) {
              _tmpPlayId = null;
            } else {
              _tmpPlayId = _cursor.getInt(_cursorIndexOfPlayId);
            }
            final Integer _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
            }
            final Integer _tmpTestId;
            if (_cursor.isNull(_cursorIndexOfTestId)) {
              _tmpTestId = null;
            } else {
              _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
            }
            final Boolean _tmpChecked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfChecked);
            }
            // The column holds an integer. NULL stays null, 0 becomes false, and any other value,
            // for example 2, becomes true.
            _tmpChecked = _tmp == null ? null : _tmp != 0;
            _item = new PlayBoxEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpTimetable,_tmpCategory,_tmpPlayId,_tmpStoryId,_tmpTestId,_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The flowable may re-run the query many times, so the pooled query is returned only when
        // the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> existsByPlayId(final int playId) {
    // EXISTS always yields one row holding 0 or 1, so the result is false when no link matches,
    // not an empty set.
    final String _sql = "SELECT EXISTS( SELECT id FROM my_play_boxes WHERE id IN (  SELECT my_play_boxes.id  FROM my_play_boxes  INNER JOIN play_boxes ON play_boxes.id = my_play_boxes.play_box_id  WHERE play_boxes.play_id = ? ))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playId);
    // The callable runs on subscription and the Single emits its value or error once; it does not
    // observe later table changes.
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // The value is non-zero only when at least one link was found; for example, 1 maps to
            // true.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          // Reached only if the row is missing or NULL. The thrown exception then reaches
          // subscribers as the Single's error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
