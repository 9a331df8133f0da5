package app.content.dao;

import android.database.Cursor;

import app.entity.KidEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for kids. sortOrder is kept in the id column, and a whole list can be saved through
 * saveAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KidDaoImpl extends KidDao {
  private final C1.r_2 __db;

  private final C1.j_2<KidEntity> __insertionAdapterOfKidEntity;

  private final C1.x_2 __preparedStmtOfDeleteAll;

  public KidDaoImpl(C1.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfKidEntity = new C1.j_2<KidEntity>(__db) {
      @Override
      protected String e() {
        // The last placeholder goes through nullif(?, 0). A sortOrder of 0 is stored in id as
        // NULL, and a sortOrder of 5 is stored as 5.
        return "INSERT OR REPLACE INTO `kids` (`kid_id`,`gender`,`birthday`,`fullname`,`profile_image_url`,`feed_screenname`,`feed`,`days_old`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void i(G1.k_2 stmt, KidEntity value) {
        stmt.N(1, value.getKidId());
        if (value.getGender() == null) {
          stmt.m0(2);
        } else {
          stmt.u(2, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.m0(3);
        } else {
          stmt.u(3, value.getBirthday());
        }
        if (value.getFullname() == null) {
          stmt.m0(4);
        } else {
          stmt.u(4, value.getFullname());
        }
        if (value.getProfileImageUrl() == null) {
          stmt.m0(5);
        } else {
          stmt.u(5, value.getProfileImageUrl());
        }
        if (value.getFeedScreenName() == null) {
          stmt.m0(6);
        } else {
          stmt.u(6, value.getFeedScreenName());
        }
        final int _tmp;
        // feed is stored as 1 or 0.
        _tmp = value.isFeed() ? 1 : 0;
        stmt.N(7, _tmp);
        stmt.N(8, value.getDaysOld());
        stmt.N(9, value.getSortOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new C1.x_2(__db) {
      @Override
      public String e() {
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
    // The call in finally runs whether or not the insert throws.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfKidEntity.j(kid);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final G1.k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.y();
        __db.D();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public List<KidEntity> getAll() {
    final String _sql = "SELECT * FROM kids";
    final C1.u_2 _statement = C1.u_2.e(_sql, 0);
    __db.d();
    final Cursor _cursor = E1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKidId = E1.a_2.e(_cursor, "kid_id");
      final int _cursorIndexOfGender = E1.a_2.e(_cursor, "gender");
      final int _cursorIndexOfBirthday = E1.a_2.e(_cursor, "birthday");
      final int _cursorIndexOfFullname = E1.a_2.e(_cursor, "fullname");
      final int _cursorIndexOfProfileImageUrl = E1.a_2.e(_cursor, "profile_image_url");
      final int _cursorIndexOfFeedScreenName = E1.a_2.e(_cursor, "feed_screenname");
      final int _cursorIndexOfIsFeed = E1.a_2.e(_cursor, "feed");
      final int _cursorIndexOfDaysOld = E1.a_2.e(_cursor, "days_old");
      final int _cursorIndexOfSortOrder = E1.a_2.e(_cursor, "id");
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
        final int _tmp;
        // feed and days_old are read without an isNull check. feed is true for any nonzero value.
        _tmp = _cursor.getInt(_cursorIndexOfIsFeed);
        _tmpIsFeed = _tmp != 0;
        final int _tmpDaysOld;
        _tmpDaysOld = _cursor.getInt(_cursorIndexOfDaysOld);
        _item = new KidEntity(_tmpKidId, _tmpGender, _tmpBirthday, _tmpFullname, _tmpProfileImageUrl, _tmpFeedScreenName, _tmpIsFeed, _tmpDaysOld);
        // sortOrder is not a constructor argument, so it is read from the id column and set after
        // the entity is built.
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void saveAll(final List<KidEntity> kids) {
    __db.e();
    try {
      super.saveAll(kids);
      // D() is reached only when super.saveAll returns normally. The call in finally runs in every
      // case, including when it throws.
      __db.D();
    } finally {
      __db.i();
    }
  }
}
