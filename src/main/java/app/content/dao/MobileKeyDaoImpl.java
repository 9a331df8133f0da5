package app.content.dao;

import android.database.Cursor;

import app.entity.MobileKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for mobile_keys, with enabled stored as an integer flag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MobileKeyDaoImpl extends MobileKeyDao {
  private final C1.r_2 __db;

  private final C1.j_2<MobileKeyEntity> __insertionAdapterOfMobileKeyEntity;

  private final C1.x_2 __preparedStmtOfDeleteAll;

  public MobileKeyDaoImpl(C1.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMobileKeyEntity = new C1.j_2<MobileKeyEntity>(__db) {
      @Override
      protected String e() {
        // A row that clashes on a unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `mobile_keys` (`id`,`device_type`,`enabled`,`key`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(G1.k_2 stmt, MobileKeyEntity value) {
        stmt.N(1, value.getId());
        if (value.getDeviceType() == null) {
          stmt.m0(2);
        } else {
          stmt.u(2, value.getDeviceType());
        }
        final int _tmp;
        // enabled is stored as 1 or 0 and read back as true for any nonzero value.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.N(3, _tmp);
        if (value.getKey() == null) {
          stmt.m0(4);
        } else {
          stmt.u(4, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new C1.x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM mobile_keys";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MobileKeyEntity mobileKey) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfMobileKeyEntity.j(mobileKey);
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
  public List<MobileKeyEntity> getAll() {
    final String _sql = "SELECT * FROM mobile_keys";
    final C1.u_2 _statement = C1.u_2.e(_sql, 0);
    __db.d();
    final Cursor _cursor = E1.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = E1.a_2.e(_cursor, "id");
      final int _cursorIndexOfDeviceType = E1.a_2.e(_cursor, "device_type");
      final int _cursorIndexOfEnabled = E1.a_2.e(_cursor, "enabled");
      final int _cursorIndexOfKey = E1.a_2.e(_cursor, "key");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<MobileKeyEntity> _result = new ArrayList<MobileKeyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MobileKeyEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item = new MobileKeyEntity(_tmpId, _tmpDeviceType, _tmpEnabled, _tmpKey);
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
  public void saveAll(final List<MobileKeyEntity> mobileKeys) {
    __db.e();
    try {
      super.saveAll(mobileKeys);
      // D() is reached only when super.saveAll returns normally. The finally call runs either way.
      __db.D();
    } finally {
      __db.i();
    }
  }
}
