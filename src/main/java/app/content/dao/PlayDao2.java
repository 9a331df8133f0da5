/*
 * Implements PlayDao on a RoomDatabase. insertPlay binds each PlayEntity field to an INSERT OR
 * REPLACE statement and runs it inside a transaction. getPlay binds the id into a SELECT and
 * returns a Maybe whose callable runs the query each time it is subscribed, mapping the first row
 * back to a PlayEntity. Non-null booleans are stored as 0 or 1, and nullable strings and booleans
 * are stored as SQL NULL and read back as null.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.PlayEntity;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the plays table. Writes block the calling thread; reads run their SQL when the Maybe
 * is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayDao2 extends PlayDao {
  // Both the insert and the query run against this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; createQuery gives the SQL, and bind
  // maps an entity onto its placeholders.
  private final EntityInsertionAdapter<PlayEntity> __insertionAdapterOfPlayEntity;

  public PlayDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayEntity = new EntityInsertionAdapter<PlayEntity>(__db) {
      @Override
      protected String createQuery() {
        // The fourteen placeholders match bind indices 1 to 14 by position, so a new column must
        // be added here, in bind and in getPlay's read. With OR REPLACE, a conflicting row is
        // deleted and replaced by the new one, and the insert does not fail.
        return "INSERT OR REPLACE INTO `plays` (`id`,`name`,`short_effect`,`image_url`,`video_url`,`ages`,`development_area`,`in_play_box`,`url`,`share_url`,`share_text`,`category_name`,`premium`,`show_tooltip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayEntity value) {
        // The id is a primitive int, so it is bound directly with no null check.
        statement.bindLong(1, value.getId());
        // Each nullable string goes through bindNull when it is null, because bindString does not
        // accept null.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getShortEffect() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getShortEffect());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getVideoUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVideoUrl());
        }
        if (value.getAges() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAges());
        }
        if (value.getDevelopmentArea() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDevelopmentArea());
        }
        // A non-null boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmpInPlayBox = value.getInPlayBox() ? 1 : 0;
        statement.bindLong(8, _tmpInPlayBox);
        if (value.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUrl());
        }
        if (value.getShareUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getShareUrl());
        }
        if (value.getShareText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getShareText());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCategoryName());
        }
        // Premium is a nullable Boolean with three states: null is stored as NULL, true as 1 and
        // false as 0, so "unknown" stays distinct from false.
        final Integer _tmpPremium = value.getPremium() == null ? null : (value.getPremium() ? 1 : 0);
        if (_tmpPremium == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmpPremium);
        }
        // Same three-state mapping as premium.
        final Integer _tmpShowTooltip = value.getShowTooltip() == null ? null : (value.getShowTooltip() ? 1 : 0);
        if (_tmpShowTooltip == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmpShowTooltip);
        }
      }
    };
  }

  // PlayEntity needs no type converters, so this list is empty.
  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  @Override
  public void insertPlay(final PlayEntity play) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayEntity.insert(play);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<PlayEntity> getPlay(final int id) {
    final String _sql = "SELECT * FROM plays WHERE id = ?";
    // The statement is taken from Room's pool with room for one argument, and the id is bound
    // before the Maybe exists, so every subscription queries that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // An unknown id completes the Maybe empty.
    return Maybe.fromCallable(new Callable<PlayEntity>() {
      @Override
      public PlayEntity call() throws Exception {
        // The query runs on whatever thread subscribes, unless the caller adds subscribeOn, with
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the column order of SELECT * does not matter;
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "short_effect");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfAges = CursorUtil.getColumnIndexOrThrow(_cursor, "ages");
          final int _cursorIndexOfDevelopmentArea = CursorUtil.getColumnIndexOrThrow(_cursor, "development_area");
          final int _cursorIndexOfInPlayBox = CursorUtil.getColumnIndexOrThrow(_cursor, "in_play_box");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
          final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "share_text");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfShowTooltip = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tooltip");
          final PlayEntity _result;
          // Only the first row is read, and the result stays null when the cursor is empty.
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // isNull is checked first, so that a NULL column becomes a null field rather than a
            // value read from the cursor.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpShortEffect;
            if (_cursor.isNull(_cursorIndexOfShortEffect)) {
              _tmpShortEffect = null;
            } else {
              _tmpShortEffect = _cursor.getString(_cursorIndexOfShortEffect);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpAges;
            if (_cursor.isNull(_cursorIndexOfAges)) {
              _tmpAges = null;
            } else {
              _tmpAges = _cursor.getString(_cursorIndexOfAges);
            }
            final String _tmpDevelopmentArea;
            if (_cursor.isNull(_cursorIndexOfDevelopmentArea)) {
              _tmpDevelopmentArea = null;
            } else {
              _tmpDevelopmentArea = _cursor.getString(_cursorIndexOfDevelopmentArea);
            }
            // This column is read with no null check: 0 gives false and any other value gives
            // true.
            final boolean _tmpInPlayBox = _cursor.getInt(_cursorIndexOfInPlayBox) != 0;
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
            final String _tmpShareText;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShareText = null;
            } else {
              _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            // NULL gives null, 0 gives false, and any non-zero value, such as 1 or 2, gives true.
            final Boolean _tmpPremium;
            if (_cursor.isNull(_cursorIndexOfPremium)) {
              _tmpPremium = null;
            } else {
              _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
            }
            final Boolean _tmpShowTooltip;
            if (_cursor.isNull(_cursorIndexOfShowTooltip)) {
              _tmpShowTooltip = null;
            } else {
              _tmpShowTooltip = _cursor.getInt(_cursorIndexOfShowTooltip) != 0;
            }
            // The arguments follow the order of PlayEntity's constructor parameters, which also
            // matches the column order in the insert statement.
            _result = new PlayEntity(_tmpId,_tmpName,_tmpShortEffect,_tmpImageUrl,_tmpVideoUrl,_tmpAges,_tmpDevelopmentArea,_tmpInPlayBox,_tmpUrl,_tmpShareUrl,_tmpShareText,_tmpCategoryName,_tmpPremium,_tmpShowTooltip);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to Room's pool only when the callable is garbage-collected,
        // not after each query, so the same Maybe can be subscribed again with its bound id.
        _statement.release();
      }
    });
  }
}
