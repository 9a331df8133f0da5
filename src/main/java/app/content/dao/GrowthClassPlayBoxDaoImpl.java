/*
 * Manages the link table growth_class_play_boxes, which pairs growth class ids with play box ids
 * and an order value, and reads the linked play boxes back. insert and deleteByGrowthClassId each
 * run in a single transaction on the shared Room database. deleteByGrowthClassId removes links
 * only and leaves play_boxes rows in place. getPlayBoxesByGrowthClassId joins the two tables and
 * returns an RxJava Flowable that runs the query again whenever either table changes, so writes
 * through this class push a fresh list to subscribers.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.GrowthClassPlayBoxEntity;
import app.entity.PlayBoxEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GrowthClassPlayBoxDaoImpl extends GrowthClassDao {
  private final RoomDatabase __db;

  // Writes links with INSERT OR REPLACE, so a link that clashes on a unique key replaces the
  // stored one.
  private final EntityInsertionAdapter<GrowthClassPlayBoxEntity> __insertionAdapterOfGrowthClassPlayBoxEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGrowthClassId;

  public GrowthClassPlayBoxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGrowthClassPlayBoxEntity = new EntityInsertionAdapter<GrowthClassPlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `growth_class_play_boxes` (`id`,`growth_class_id`,`play_box_id`,`play_box_order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GrowthClassPlayBoxEntity value) {
        // A null id and a null order are each bound as NULL, while the growth class and play box
        // ids are bound directly with no null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getGrowthClassId());
        stmt.bindLong(3, value.getPlayBoxId());
        if (value.getOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrder());
        }
      }
    };
    this.__preparedStmtOfDeleteByGrowthClassId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on growth_class_id only, so one statement unlinks every play box of that class.
        // An id with no links deletes nothing.
        final String _query = "DELETE FROM growth_class_play_boxes WHERE growth_class_play_boxes.growth_class_id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final GrowthClassPlayBoxEntity pb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGrowthClassPlayBoxEntity.insert(pb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByGrowthClassId(final int growthClassId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction begins; the outer finally hands the statement back even if the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGrowthClassId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, growthClassId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByGrowthClassId.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PlayBoxEntity>> getPlayBoxesByGrowthClassId(final int growthClassId) {
    // Play boxes come out in ascending play_box_order. A play box linked twice to the same class
    // appears twice, and links whose order is NULL sort before all others, since SQLite puts NULLs
    // first in ascending order.
    final String _sql = "SELECT play_boxes.* FROM play_boxes INNER JOIN growth_class_play_boxes ON growth_class_play_boxes.play_box_id = play_boxes.id WHERE growth_class_play_boxes.growth_class_id = ? ORDER BY growth_class_play_boxes.play_box_order ASC";
    // The query is bound once here, and the same bound statement serves every re-run triggered by
    // a table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, growthClassId);
    // Both joined tables are observed, so a change to either play_boxes or the link table makes
    // the callable run again and emit a new list.
    return RxRoom.createFlowable(__db, false, new String[] {"play_boxes",
        "growth_class_play_boxes"}, new Callable<List<PlayBoxEntity>>() {
      @Override
      public List<PlayBoxEntity> call() {
        // Runs on each emission. Only the cursor is closed per run, because the statement must
        // stay usable for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // Sized from the row count, so a class with no links emits an empty list.
          final List<PlayBoxEntity> _result = new ArrayList<PlayBoxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // play_id, story_id and test_id turn SQL NULL into a null Integer rather than 0, so
            // callers can tell an absent reference from an id of 0.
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
            // A NULL checked column stays null, 0 maps to false and any other number maps to true;
            // for example, 2 becomes true.
            _tmpChecked = _tmp == null ? null : _tmp != 0;
            _item = new PlayBoxEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpTimetable, _tmpCategory, _tmpPlayId, _tmpStoryId, _tmpTestId, _tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
