package com.renneza.data;

import C1.r_2;
import C1.t_2;

import androidx.room.InvalidationTracker;

import app.content.dao.KidDao;
import app.content.dao.KidDaoImpl;
import app.content.dao.MobileKeyDao;
import app.content.dao.MobileKeyDaoImpl;
import app.content.dao.UserDao;
import app.content.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MemoryDatabase_Impl extends MemoryDatabase {
  /**
   * Volatile is required by the double-checked locking in the getters, so a thread that skips the
   * lock still sees a fully built DAO.
   */
  private volatile UserDao _userDao;

  private volatile KidDao _kidDao;

  private volatile MobileKeyDao _mobileKeyDao;

  /**
   * Returns the KidDao despite the method name, and the same instance on every call.
   */
  @Override
  public KidDao getFirstDao() {
    if (_kidDao != null) {
      return _kidDao;
    } else {
      // Rechecking under the lock keeps a single DAO instance per database when several threads
      // race on first use.
      synchronized(this) {
        if(_kidDao == null) {
          _kidDao = new KidDaoImpl(this);
        }
        return _kidDao;
      }
    }
  }

  @Override
  public MobileKeyDao getSecondDao() {
    if (_mobileKeyDao != null) {
      return _mobileKeyDao;
    } else {
      synchronized(this) {
        if(_mobileKeyDao == null) {
          _mobileKeyDao = new MobileKeyDaoImpl(this);
        }
        return _mobileKeyDao;
      }
    }
  }

  @Override
  public UserDao getThirdDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  protected InvalidationTracker g() {
    // No shadow tables or views exist, so both maps start empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the CREATE statements below; only these three tables are
    // tracked for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","kids","mobile_keys");
  }

  @Override
  protected G1.h_2 h(C1.g_2 configuration) {
    final t_2 _openHelper = new t_2(configuration, new t_2.b_2(1) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void a(G1.g_2 _db) {
        // Every column is NOT NULL, so a row with any null field is rejected.
        _db.s("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `email` TEXT NOT NULL, `nickname` TEXT NOT NULL, `fullname` TEXT NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `first_language` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `phone_number_certified` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `authentication_token` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `play_boxes_count` INTEGER NOT NULL, `play_comments_count` INTEGER NOT NULL, `my_story_boxes_count` INTEGER NOT NULL, `story_comments_count` INTEGER NOT NULL, `my_package_play_boxes_count` INTEGER NOT NULL, `my_growth_class_play_boxes_count` INTEGER NOT NULL, `cart_items_count` INTEGER NOT NULL, `coupon_count` INTEGER NOT NULL, `wishlists_count` INTEGER NOT NULL, `feed_kid_age` INTEGER NOT NULL, `feed_kid_month` INTEGER NOT NULL, `feed_scheduled_at` INTEGER NOT NULL, `coin` REAL NOT NULL, `point` INTEGER NOT NULL, `gender` TEXT NOT NULL, `uid` TEXT NOT NULL, `show_feed` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Here id is the autoincrement primary key and kid_id is a plain column, so several rows
        // may share the same kid_id.
        _db.s("CREATE TABLE IF NOT EXISTS `kids` (`kid_id` INTEGER NOT NULL, `gender` TEXT NOT NULL, `birthday` TEXT NOT NULL, `fullname` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `feed_screenname` TEXT NOT NULL, `feed` INTEGER NOT NULL, `days_old` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.s("CREATE TABLE IF NOT EXISTS `mobile_keys` (`id` INTEGER NOT NULL, `device_type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is passed to the open helper below, so the two must be changed
        // together whenever the schema changes.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a2aa7c76512a15a60dc6df71b3d316b')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void b(G1.g_2 _db) {
        // Drop order does not matter because no table references another.
        _db.s("DROP TABLE IF EXISTS `users`");
        _db.s("DROP TABLE IF EXISTS `kids`");
        _db.s("DROP TABLE IF EXISTS `mobile_keys`");
        if (MemoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MemoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MemoryDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void c(G1.g_2 _db) {
        if (MemoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MemoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MemoryDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void d(G1.g_2 _db) {
        MemoryDatabase_Impl.this.a = _db;
        MemoryDatabase_Impl.this.w(_db);
        if (MemoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MemoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MemoryDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(G1.g_2 _db) {
      }

      @Override
      public void f(G1.g_2 _db) {
        E1.b_2.a(_db);
      }

      // Compares the expected layout of each table with the one found in the database.
      @Override
      public t_2.c_2 g(G1.g_2 _db) {
        // Capacities 31, 9 and 4 equal the column counts of users, kids and mobile_keys.
        final HashMap<String, E1.d_2.a_2> _columnsUsers = new HashMap<String, E1.d_2.a_2>(31);
        // Each entry must mirror its column in the CREATE statement above in name and type, so the
        // comparison below can match.
        _columnsUsers.put("id", new E1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUsers.put("user_id", new E1.d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("email", new E1.d_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsUsers.put("nickname", new E1.d_2.a_2("nickname", "TEXT", true, 0, null, 1));
        _columnsUsers.put("fullname", new E1.d_2.a_2("fullname", "TEXT", true, 0, null, 1));
        _columnsUsers.put("address1", new E1.d_2.a_2("address1", "TEXT", true, 0, null, 1));
        _columnsUsers.put("address2", new E1.d_2.a_2("address2", "TEXT", true, 0, null, 1));
        _columnsUsers.put("first_language", new E1.d_2.a_2("first_language", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phone_number", new E1.d_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phone_number_certified", new E1.d_2.a_2("phone_number_certified", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("admin", new E1.d_2.a_2("admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("authentication_token", new E1.d_2.a_2("authentication_token", "TEXT", true, 0, null, 1));
        _columnsUsers.put("profile_image_url", new E1.d_2.a_2("profile_image_url", "TEXT", true, 0, null, 1));
        _columnsUsers.put("play_boxes_count", new E1.d_2.a_2("play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("play_comments_count", new E1.d_2.a_2("play_comments_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_story_boxes_count", new E1.d_2.a_2("my_story_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("story_comments_count", new E1.d_2.a_2("story_comments_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_package_play_boxes_count", new E1.d_2.a_2("my_package_play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_growth_class_play_boxes_count", new E1.d_2.a_2("my_growth_class_play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("cart_items_count", new E1.d_2.a_2("cart_items_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("coupon_count", new E1.d_2.a_2("coupon_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("wishlists_count", new E1.d_2.a_2("wishlists_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_kid_age", new E1.d_2.a_2("feed_kid_age", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_kid_month", new E1.d_2.a_2("feed_kid_month", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_scheduled_at", new E1.d_2.a_2("feed_scheduled_at", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("coin", new E1.d_2.a_2("coin", "REAL", true, 0, null, 1));
        _columnsUsers.put("point", new E1.d_2.a_2("point", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("gender", new E1.d_2.a_2("gender", "TEXT", true, 0, null, 1));
        _columnsUsers.put("uid", new E1.d_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsUsers.put("show_feed", new E1.d_2.a_2("show_feed", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("updated_at", new E1.d_2.a_2("updated_at", "TEXT", true, 0, null, 1));
        // Kept empty because none of the tables declares a foreign key or an index.
        final HashSet<E1.d_2.c_2> _foreignKeysUsers = new HashSet<E1.d_2.c_2>(0);
        final HashSet<E1.d_2.e_2> _indicesUsers = new HashSet<E1.d_2.e_2>(0);
        final E1.d_2 _infoUsers = new E1.d_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final E1.d_2 _existingUsers = E1.d_2.a(_db, "users");
        // Tables are checked in order and the first mismatch ends validation, so later tables are
        // not compared; the message shows both the expected and the found layout.
        if (! _infoUsers.equals(_existingUsers)) {
          return new t_2.c_2(false, "users(com.renneza.data.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, E1.d_2.a_2> _columnsKids = new HashMap<String, E1.d_2.a_2>(9);
        _columnsKids.put("kid_id", new E1.d_2.a_2("kid_id", "INTEGER", true, 0, null, 1));
        _columnsKids.put("gender", new E1.d_2.a_2("gender", "TEXT", true, 0, null, 1));
        _columnsKids.put("birthday", new E1.d_2.a_2("birthday", "TEXT", true, 0, null, 1));
        _columnsKids.put("fullname", new E1.d_2.a_2("fullname", "TEXT", true, 0, null, 1));
        _columnsKids.put("profile_image_url", new E1.d_2.a_2("profile_image_url", "TEXT", true, 0, null, 1));
        _columnsKids.put("feed_screenname", new E1.d_2.a_2("feed_screenname", "TEXT", true, 0, null, 1));
        _columnsKids.put("feed", new E1.d_2.a_2("feed", "INTEGER", true, 0, null, 1));
        _columnsKids.put("days_old", new E1.d_2.a_2("days_old", "INTEGER", true, 0, null, 1));
        _columnsKids.put("id", new E1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<E1.d_2.c_2> _foreignKeysKids = new HashSet<E1.d_2.c_2>(0);
        final HashSet<E1.d_2.e_2> _indicesKids = new HashSet<E1.d_2.e_2>(0);
        final E1.d_2 _infoKids = new E1.d_2("kids", _columnsKids, _foreignKeysKids, _indicesKids);
        final E1.d_2 _existingKids = E1.d_2.a(_db, "kids");
        if (! _infoKids.equals(_existingKids)) {
          return new t_2.c_2(false, "kids(com.renneza.data.entities.KidEntity).\n"
                  + " Expected:\n" + _infoKids + "\n"
                  + " Found:\n" + _existingKids);
        }
        final HashMap<String, E1.d_2.a_2> _columnsMobileKeys = new HashMap<String, E1.d_2.a_2>(4);
        _columnsMobileKeys.put("id", new E1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMobileKeys.put("device_type", new E1.d_2.a_2("device_type", "TEXT", true, 0, null, 1));
        _columnsMobileKeys.put("enabled", new E1.d_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        _columnsMobileKeys.put("key", new E1.d_2.a_2("key", "TEXT", true, 0, null, 1));
        final HashSet<E1.d_2.c_2> _foreignKeysMobileKeys = new HashSet<E1.d_2.c_2>(0);
        final HashSet<E1.d_2.e_2> _indicesMobileKeys = new HashSet<E1.d_2.e_2>(0);
        final E1.d_2 _infoMobileKeys = new E1.d_2("mobile_keys", _columnsMobileKeys, _foreignKeysMobileKeys, _indicesMobileKeys);
        final E1.d_2 _existingMobileKeys = E1.d_2.a(_db, "mobile_keys");
        if (! _infoMobileKeys.equals(_existingMobileKeys)) {
          return new t_2.c_2(false, "mobile_keys(com.renneza.data.entities.MobileKeyEntity).\n"
                  + " Expected:\n" + _infoMobileKeys + "\n"
                  + " Found:\n" + _existingMobileKeys);
        }
        // Reached only when all three tables match.
        return new t_2.c_2(true, null);
      }
    }, "4a2aa7c76512a15a60dc6df71b3d316b", "8d9037c1cbed230f9767c724a2e9a8ac");
    final G1.h_2.b_2 _sqliteConfig = G1.h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openHelper)
        .b();
    final G1.h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<D1.b_2> j(
      Map<Class<? extends D1.a_2>, D1.a_2> autoMigrationSpecs) {
    // No automatic migrations are supplied; a new empty list is returned on each call.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends D1.a_2>> p() {
    // No auto-migration spec classes are required.
    return new HashSet<Class<? extends D1.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed to the converters its implementation needs.
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KidDao.class, KidDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MobileKeyDao.class, MobileKeyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
