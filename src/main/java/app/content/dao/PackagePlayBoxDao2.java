/*
 * Stores package play boxes and the ordered links that attach play boxes to them. Two insert
 * methods write a package row or a link row, each in its own transaction with replace-on-conflict.
 * Two observers turn queries into Flowables: one for a single package by id, and one for that
 * package's play boxes, sorted by the link's play_box_order. The observers re-run whenever the
 * tables they read change. All methods share one RoomDatabase.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyPackagePlayBoxEntity;
import app.entity.PackagePlayBoxEntity;
import app.entity.PlayBoxEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PackagePlayBoxDao2 extends PackagePlayBoxDao {
  /**
   * Shared database for both inserts and both observing queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes package_play_boxes rows for insertPackagePlayBox; its statement is reused across calls.
   */
  private final EntityInsertionAdapter<PackagePlayBoxEntity> __insertionAdapterOfPackagePlayBoxEntity;

  /**
   * Writes my_package_play_boxes link rows for insertMyPackagePlayBox.
   */
  private final EntityInsertionAdapter<MyPackagePlayBoxEntity> __insertionAdapterOfMyPackagePlayBoxEntity;

  /**
   * Adapters are created here, but each compiles its INSERT only when first used.
   */
  public PackagePlayBoxDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackagePlayBoxEntity = new EntityInsertionAdapter<PackagePlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row whose key conflicts with an existing row replaces it rather than
        // failing, so re-inserting a package with the same id overwrites all seven columns.
        return "INSERT OR REPLACE INTO `package_play_boxes` (`id`,`title`,`description`,`content`,`image_url`,`url`,`share_url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PackagePlayBoxEntity value) {
        // The id is bound without a null check. Each text column below is bound as SQL NULL when
        // its getter returns null.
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
        if (value.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContent());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUrl());
        }
        if (value.getShareUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getShareUrl());
        }
      }
    };
    this.__insertionAdapterOfMyPackagePlayBoxEntity = new EntityInsertionAdapter<MyPackagePlayBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Also OR REPLACE, so a conflicting link row is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `my_package_play_boxes` (`id`,`package_play_box_id`,`play_box_id`,`play_box_order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final MyPackagePlayBoxEntity value) {
        // A null id is bound as SQL NULL rather than any number, leaving the key to the table's
        // definition.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // The package id, play box id and order are bound with no null check, so all three values
        // are required.
        statement.bindLong(2, value.getPackagePlayBoxId());
        statement.bindLong(3, value.getPlayBoxId());
        statement.bindLong(4, value.getOrder());
      }
    };
  }

  /**
   * No type converters are needed because all columns are integers or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<PackagePlayBoxEntity> observePackagePlayBox(final int id) {
    final String _sql = "SELECT * FROM package_play_boxes WHERE id = ?";
    // One bind argument; the query object is pooled and returned in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only package_play_boxes is watched, so a change there re-runs the lookup.
    return RxRoom.createFlowable(__db, false, new String[] {"package_play_boxes"}, new Callable<PackagePlayBoxEntity>() {
      @Override
      public PackagePlayBoxEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, before the single-row read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
          final PackagePlayBoxEntity _result;
          // At most one row is read; any further rows with the same id would be ignored.
          if(_cursor.moveToFirst()) {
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
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            _result = new PackagePlayBoxEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpContent,_tmpImageUrl,_tmpUrl,_tmpShareUrl);
          } else {
            // A missing package gives a null result instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is collected, since each emission reuses
        // it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PlayBoxEntity>> observePlayBoxesOfPackage(final int packagePlayBoxId) {
    // The result is restricted to links of the given package and ordered by their play_box_order
    // ascending. Only play_boxes columns are selected, so the name id is unambiguous.
    final String _sql = "SELECT play_boxes.* FROM play_boxes INNER JOIN my_package_play_boxes ON my_package_play_boxes.play_box_id = play_boxes.id WHERE my_package_play_boxes.package_play_box_id = ? ORDER BY my_package_play_boxes.play_box_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packagePlayBoxId);
    // Watching both tables means that edits to a play box or to a package's links re-emit the
    // list.
    return RxRoom.createFlowable(__db, false, new String[] {"play_boxes",
        "my_package_play_boxes"}, new Callable<List<PlayBoxEntity>>() {
      @Override
      public List<PlayBoxEntity> call() throws Exception {
        // The cursor is closed in finally, whether mapping succeeds or throws.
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
          // Capacity comes from the row count; a package with no links yields an empty list.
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
            // Integer storage becomes Boolean: NULL gives null, 0 gives false, and any other value
            // gives true.
            _tmpChecked = _tmp == null ? null : _tmp != 0;
            // Constructor arguments follow the column order of play_boxes; reordering them would
            // put values in the wrong fields.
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
        _statement.release();
      }
    });
  }

  @Override
  public void insertMyPackagePlayBox(final MyPackagePlayBoxEntity entity) {
    // Rejects calls made from a suspending transaction, because this insert blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the success flag is never set and endTransaction rolls back.
      __insertionAdapterOfMyPackagePlayBoxEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction so the connection is not left holding it.
      __db.endTransaction();
    }
  }

  @Override
  public void insertPackagePlayBox(final PackagePlayBoxEntity entity) {
    // Same guard and transaction pattern as insertMyPackagePlayBox, applied to package rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An existing package with the same id is replaced as a whole row, including columns given
      // as null.
      __insertionAdapterOfPackagePlayBoxEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
