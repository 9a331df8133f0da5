package app.content.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.entity.ChildWidgetEntity;

import j$.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for child_widgets. Each write runs between the paired calls on __db, and each read
 * maps rows to ChildWidgetEntity by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChildWidgetDaoImpl extends ChildWidgetDao {
  private final C1.r_2 __db;

  private final C1.j_2<ChildWidgetEntity> __insertionAdapterOfChildWidgetEntity;

  private final C1.i_2<ChildWidgetEntity> __deletionAdapterOfChildWidgetEntity;

  private final C1.x_2 __preparedStmtOfDeleteWidget;

  private final C1.x_2 __preparedStmtOfDeleteAll;

  public ChildWidgetDaoImpl(C1.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildWidgetEntity = new C1.j_2<ChildWidgetEntity>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE means a row that clashes on a unique key replaces the old row instead
        // of failing. The seven placeholders map, in order, to the bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `child_widgets` (`widget_id`,`kid_id`,`image_url`,`title`,`description`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(G1.k_2 stmt, ChildWidgetEntity value) {
        // Both ids are always bound. Each nullable text field is bound as SQL NULL when it is
        // null.
        stmt.N(1, value.getWidgetId());
        stmt.N(2, value.getKidId());
        if (value.getImageUrl() == null) {
          stmt.m0(3);
        } else {
          stmt.u(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.m0(4);
        } else {
          stmt.u(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.m0(5);
        } else {
          stmt.u(5, value.getDescription());
        }
        final String _tmp;
        // Timestamps are stored as the string DateConverter returns. A null string is stored as
        // NULL.
        _tmp = DateConverter.fromOffsetDateTime(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.m0(6);
        } else {
          stmt.u(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.fromOffsetDateTime(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.m0(7);
        } else {
          stmt.u(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfChildWidgetEntity = new C1.i_2<ChildWidgetEntity>(__db) {
      @Override
      protected String e() {
        // Rows are matched on widget_id only, so the other fields of the passed entity play no
        // part.
        return "DELETE FROM `child_widgets` WHERE `widget_id` = ?";
      }

      @Override
      protected void i(G1.k_2 stmt, ChildWidgetEntity value) {
        stmt.N(1, value.getWidgetId());
      }
    };
    this.__preparedStmtOfDeleteWidget = new C1.x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM child_widgets WHERE widget_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new C1.x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM child_widgets";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // DateConverter is called through its class name, so no converter instance is listed.
    return Collections.emptyList();
  }

  @Override
  public void insert(final ChildWidgetEntity widget) {
    // The call in finally runs whether or not the write throws.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChildWidgetEntity.j(widget);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteById(final int widgetId) {
    __db.d();
    // The statement is taken before the outer try, so the outer finally hands it back even when
    // running it throws.
    final G1.k_2 _stmt = __preparedStmtOfDeleteWidget.b();
    int _argIndex = 1;
    _stmt.N(_argIndex, widgetId);
    try {
      // D() is reached only if the statement ran without throwing. The inner finally runs either
      // way.
      __db.e();
      try {
        _stmt.y();
        __db.D();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteWidget.h(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // Every row goes in one statement, and the outer finally returns that statement.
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
  public ChildWidgetEntity getById(final int widgetId) {
    final String _sql = "SELECT * FROM child_widgets WHERE widget_id = ?";
    final C1.u_2 _statement = C1.u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.N(_argIndex, widgetId);
    __db.d();
    final Cursor _cursor = E1.b_2.b(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfWidgetId = E1.a_2.e(_cursor, "widget_id");
      final int _cursorIndexOfKidId = E1.a_2.e(_cursor, "kid_id");
      final int _cursorIndexOfImageUrl = E1.a_2.e(_cursor, "image_url");
      final int _cursorIndexOfTitle = E1.a_2.e(_cursor, "title");
      final int _cursorIndexOfDescription = E1.a_2.e(_cursor, "description");
      final int _cursorIndexOfUpdatedAt = E1.a_2.e(_cursor, "updated_at");
      final int _cursorIndexOfCreatedAt = E1.a_2.e(_cursor, "created_at");
      final ChildWidgetEntity _result;
      // Only the first matching row is read. With no match the method returns null.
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
        // A NULL updated_at reaches DateConverter as null, not as a string read from the cursor.
        _tmpUpdatedAt = DateConverter.toOffsetDateTime(_tmp);
        final OffsetDateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toOffsetDateTime(_tmp_1);
        _result = new ChildWidgetEntity(_tmpWidgetId, _tmpKidId, _tmpImageUrl, _tmpTitle, _tmpDescription, _tmpUpdatedAt, _tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are both released here, even when mapping the row throws.
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<ChildWidgetEntity> getAll() {
    final String _sql = "SELECT * FROM child_widgets";
    final C1.u_2 _statement = C1.u_2.e(_sql, 0);
    __db.d();
    final Cursor _cursor = E1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = E1.a_2.e(_cursor, "widget_id");
      final int _cursorIndexOfKidId = E1.a_2.e(_cursor, "kid_id");
      final int _cursorIndexOfImageUrl = E1.a_2.e(_cursor, "image_url");
      final int _cursorIndexOfTitle = E1.a_2.e(_cursor, "title");
      final int _cursorIndexOfDescription = E1.a_2.e(_cursor, "description");
      final int _cursorIndexOfUpdatedAt = E1.a_2.e(_cursor, "updated_at");
      final int _cursorIndexOfCreatedAt = E1.a_2.e(_cursor, "created_at");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<ChildWidgetEntity> _result = new ArrayList<ChildWidgetEntity>(_cursor.getCount());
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
      _statement.h();
    }
  }
}
