/*
 * Writes, updates and observes play boxes and the user's ordered links to them in my_play_boxes.
 * The insert, update and delete methods each run one statement in their own transaction, so a
 * failure rolls that statement back. observeAllPlayBoxes joins the two tables and streams only the
 * play boxes that have a link, ordered by the link's play_box_order. deleteAllPlayBoxes runs the
 * statement that empties my_play_boxes and leaves play_boxes rows in place. Every method uses the
 * same RoomDatabase.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayBoxDao2 extends PlayBoxDao {
  /**
   * Database that every adapter, statement and observer here is bound to.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for whole play box rows, used by insertPlayBox.
   */
  private final EntityInsertionAdapter<PlayBoxEntity> __insertionAdapterOfPlayBoxEntity;

  /**
   * Insert adapter for link rows, used by insertMyPlayBox.
   */
  private final EntityInsertionAdapter<MyPlayBoxEntity> __insertionAdapterOfMyPlayBoxEntity;

  private final EntityDeletionOrUpdateAdapter<PlayBoxEntity> __deletionAdapterOfPlayBoxEntity;

  /**
   * Update adapter used by updatePlayBox; rows are matched on their id.
   */
  private final EntityDeletionOrUpdateAdapter<PlayBoxEntity> __updateAdapterOfPlayBoxEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlayBoxes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMyPlayBoxes;

  public PlayBoxDao2(RoomDatabase __db) {
    this.__db = __db;
    // Adapters and statements are built eagerly but compiled on first use.
    this.__insertionAdapterOfPlayBoxEntity = new EntityInsertionAdapter<PlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets an insert with an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `play_boxes` (`id`,`title`,`description`,`timetable`,`category`,`play_id`,`story_id`,`test_id`,`checked`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayBoxEntity value) {
        // The id is bound unconditionally. The nullable text and integer fields after it become
        // SQL NULL when absent.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getTimetable() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTimetable());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getPlayId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getPlayId());
        }
        if (value.getStoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getStoryId());
        }
        if (value.getTestId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getTestId());
        }
        // checked is stored as an integer: true becomes 1, false becomes 0, and null becomes SQL
        // NULL.
        final Integer _tmp;
        if (value.getChecked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getChecked() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMyPlayBoxEntity = new EntityInsertionAdapter<MyPlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Link inserts also replace on conflict rather than failing.
        return "INSERT OR REPLACE INTO `my_play_boxes` (`id`,`play_box_id`,`play_box_order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MyPlayBoxEntity value) {
        // A null id is bound as SQL NULL rather than any number; play_box_id is always bound, and
        // a null order is bound as NULL.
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
    this.__deletionAdapterOfPlayBoxEntity = new EntityDeletionOrUpdateAdapter<PlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `play_boxes` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayBoxEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlayBoxEntity = new EntityDeletionOrUpdateAdapter<PlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. The id is
        // written back to its own value, and the last ? selects the row.
        return "UPDATE OR ABORT `play_boxes` SET `id` = ?,`title` = ?,`description` = ?,`timetable` = ?,`category` = ?,`play_id` = ?,`story_id` = ?,`test_id` = ?,`checked` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayBoxEntity value) {
        // Bindings 1 to 9 mirror the insert adapter so that every column is overwritten, including
        // with NULL.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getTimetable() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTimetable());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getPlayId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getPlayId());
        }
        if (value.getStoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getStoryId());
        }
        if (value.getTestId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getTestId());
        }
        final Integer _tmp;
        if (value.getChecked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getChecked() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // Binding 10 is the WHERE key. If no row has this id, the update changes nothing and does
        // not fail.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPlayBoxes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_boxes";
        return _query;
      }
    };
    // Shared statement, acquired and released by deleteAllPlayBoxes.
    this.__preparedStmtOfDeleteAllMyPlayBoxes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_play_boxes";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllPlayBoxes() {
    __db.assertNotSuspendingTransaction();
    // This acquires the my_play_boxes delete statement, so only link rows are removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMyPlayBoxes.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row of the statement's table in one step; on an empty table it simply
        // deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is freed even if opening the
      // transaction fails.
      __preparedStmtOfDeleteAllMyPlayBoxes.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PlayBoxEntity>> observeAllPlayBoxes() {
    // The join keeps only play boxes with at least one link. NULL orders sort first, and a play
    // box linked twice appears twice.
    final String _sql = "SELECT play_boxes.* FROM play_boxes INNER JOIN my_play_boxes ON my_play_boxes.play_box_id = play_boxes.id ORDER BY my_play_boxes.play_box_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so inserts, updates or deletes in either one re-run the query and
    // emit a new list.
    return RxRoom.createFlowable(__db, false, new String[] {"play_boxes",
        "my_play_boxes"}, new Callable<List<PlayBoxEntity>>() {
      @Override
      public List<PlayBoxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // Pre-sized from the cursor; no links gives an empty list.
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
            // Converts stored integers back: NULL gives null, 0 gives false, and anything else,
            // such as 1, gives true.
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
        // The pooled query is released only when the callable is collected, since the flowable
        // reuses it for every re-run.
        _statement.release();
      }
    });
  }

  @Override
  public void insertMyPlayBox(final MyPlayBoxEntity entity) {
    // Guards against running this blocking insert inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, so endTransaction rolls the link insert back.
      __insertionAdapterOfMyPlayBoxEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlayBox(final PlayBoxEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A play box with an existing id replaces the old row entirely.
      __insertionAdapterOfPlayBoxEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlayBox(final PlayBoxEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is not returned. An ABORT conflict throws here, and the
      // transaction is then rolled back.
      __updateAdapterOfPlayBoxEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
