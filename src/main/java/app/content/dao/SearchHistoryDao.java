/*
 * Writes search rows through a REPLACE insert adapter and reads the recent distinct queries of a
 * type as an RxJava Flowable. insert blocks the calling thread and wraps the adapter call in its
 * own transaction. getRecentSearches binds its type and limit once, and RxRoom re-runs that same
 * statement for each emission.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateConverter;
import app.entity.SearchHistoryEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for search_histories. Every search adds a row; reads return the distinct queries of one
 * type, the most recently searched first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao extends HistoryDao {
  // Used for every insert, every query and the table-change tracking that RxRoom.createFlowable
  // relies on.
  private final RoomDatabase __db;

  // Created once per DAO; it holds the INSERT text and binds each entity's fields into it in
  // column order.
  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  public SearchHistoryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `search_histories` (`id`,`type`,`query`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SearchHistoryEntity value) {
        // A missing id is bound as SQL NULL rather than as a number.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindString(2, value.getType());
        statement.bindString(3, value.getQuery());
        // created_at is stored as the converter's ISO text, and as NULL when the entity has no
        // date.
        final String _tmp = DateConverter.fromOffsetDateTime(value.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SearchHistoryEntity history) {
    // Room throws here if the call is made inside a suspending transaction, because this insert
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<String>> getRecentSearches(final String type, final int limit) {
    // A query searched again moves to the front: rows are grouped by query and ordered by their
    // newest row id.
    final String _sql = "SELECT `query` FROM search_histories WHERE type = ? GROUP BY `query` ORDER BY MAX(id) DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, type);
    // The limit caps the number of distinct queries, not rows; for example, limit 5 returns at
    // most five queries even if one of them was searched ten times.
    _statement.bindLong(2, limit);
    // Re-emits whenever search_histories changes.
    return RxRoom.createFlowable(__db, false, new String[] {"search_histories"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every emission, so it is returned to Room's pool only when
        // the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
