/*
 * Gives the rest of the app one place to reach its local SQLite store, which holds three tables:
 * users, kids and mobile_keys. When the store is first opened, the open helper built in
 * createOpenHelper creates those tables, records a schema hash, checks that the tables on disk
 * match the expected columns, and notifies the registered callbacks. The three DAO getters each
 * lazily build one DAO bound to this database and reuse it afterwards. clearAllTables empties all
 * three tables in one transaction, then checkpoints and vacuums the file.
 */
package com.renneza.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

/**
 * Each DAO field starts null and is set at most once, inside a synchronized block on this
 * instance.
 */
@SuppressWarnings("unchecked")
public final class MemoryDatabase_Impl extends MemoryDatabase {
  /**
   * Volatile is needed for the double-checked locking in the getters, so a thread that skips the
   * lock still sees a fully built DAO and not a partly constructed one.
   */
  private volatile UserDao _userDao;

  private volatile KidDao _kidDao;

  private volatile MobileKeyDao _mobileKeyDao;

  /**
   * Returns the same KidDao instance on every call.
   */
  @Override
  public KidDao getKidDao() {
    // The unlocked read serves the common case with no locking; the null check is repeated inside
    // the lock so that two threads racing past this line do not both create a KidDaoImpl.
    if (_kidDao != null) {
      return _kidDao;
    } else {
      synchronized(this) {
        if(_kidDao == null) {
          _kidDao = new KidDaoImpl(this);
        }
        return _kidDao;
      }
    }
  }

  @Override
  public MobileKeyDao getMobileKeyDao() {
    // Same double-checked pattern as getKidDao, so at most one MobileKeyDaoImpl is ever stored in
    // the field.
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
  public UserDao getUserDao() {
    // Same double-checked pattern as getKidDao, so at most one UserDaoImpl is ever stored in the
    // field.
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
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views; only the three
    // base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the ones created in createAllTables, or changes to an unlisted
    // table would not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","kids","mobile_keys");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. The first hash passed after it is the same string
    // written into room_master_table in createAllTables, and the helper compares the stored value
    // with it when the file is opened.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In users, id is a plain INTEGER primary key, so the row id comes from the caller and is
        // not generated here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `email` TEXT NOT NULL, `nickname` TEXT NOT NULL, `fullname` TEXT NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `first_language` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `phone_number_certified` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `authentication_token` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `play_boxes_count` INTEGER NOT NULL, `play_comments_count` INTEGER NOT NULL, `my_story_boxes_count` INTEGER NOT NULL, `story_comments_count` INTEGER NOT NULL, `my_package_play_boxes_count` INTEGER NOT NULL, `my_growth_class_play_boxes_count` INTEGER NOT NULL, `cart_items_count` INTEGER NOT NULL, `coupon_count` INTEGER NOT NULL, `wishlists_count` INTEGER NOT NULL, `feed_kid_age` INTEGER NOT NULL, `feed_kid_month` INTEGER NOT NULL, `feed_scheduled_at` INTEGER NOT NULL, `coin` REAL NOT NULL, `point` INTEGER NOT NULL, `gender` TEXT NOT NULL, `uid` TEXT NOT NULL, `show_feed` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In kids, the primary key is the last column, id, with AUTOINCREMENT; kid_id is an
        // ordinary required integer with no uniqueness constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kids` (`kid_id` INTEGER NOT NULL, `gender` TEXT NOT NULL, `birthday` TEXT NOT NULL, `fullname` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `feed_screenname` TEXT NOT NULL, `feed` INTEGER NOT NULL, `days_old` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mobile_keys` (`id` INTEGER NOT NULL, `device_type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash that is checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the hash and never adds a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a2aa7c76512a15a60dc6df71b3d316b')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `kids`");
        _db.execSQL("DROP TABLE IF EXISTS `mobile_keys`");
        // mCallbacks may be null when no callbacks were registered, so each loop is guarded;
        // tables are dropped before the callbacks are told about the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up on it before any onOpen
        // callback runs, so callbacks that query or observe tables see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // No work is needed after a migration in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers for FTS tables are removed before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected layout of each table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and created-from; for example, id gets position 1 as the only key column and every other
        // column gets 0. The map size of 31 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(31);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUsers.put("fullname", new TableInfo.Column("fullname", "TEXT", true, 0, null, 1));
        _columnsUsers.put("address1", new TableInfo.Column("address1", "TEXT", true, 0, null, 1));
        _columnsUsers.put("address2", new TableInfo.Column("address2", "TEXT", true, 0, null, 1));
        _columnsUsers.put("first_language", new TableInfo.Column("first_language", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phone_number_certified", new TableInfo.Column("phone_number_certified", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("authentication_token", new TableInfo.Column("authentication_token", "TEXT", true, 0, null, 1));
        _columnsUsers.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, 1));
        _columnsUsers.put("play_boxes_count", new TableInfo.Column("play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("play_comments_count", new TableInfo.Column("play_comments_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_story_boxes_count", new TableInfo.Column("my_story_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("story_comments_count", new TableInfo.Column("story_comments_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_package_play_boxes_count", new TableInfo.Column("my_package_play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("my_growth_class_play_boxes_count", new TableInfo.Column("my_growth_class_play_boxes_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("cart_items_count", new TableInfo.Column("cart_items_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("coupon_count", new TableInfo.Column("coupon_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("wishlists_count", new TableInfo.Column("wishlists_count", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_kid_age", new TableInfo.Column("feed_kid_age", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_kid_month", new TableInfo.Column("feed_kid_month", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("feed_scheduled_at", new TableInfo.Column("feed_scheduled_at", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("coin", new TableInfo.Column("coin", "REAL", true, 0, null, 1));
        _columnsUsers.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsUsers.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsUsers.put("show_feed", new TableInfo.Column("show_feed", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // The expected layout is compared with the one read from SQLite; the first mismatch
        // returns a failed result whose message shows both layouts, and the tables after it are
        // not checked.
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.renneza.data.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsKids = new HashMap<String, TableInfo.Column>(9);
        _columnsKids.put("kid_id", new TableInfo.Column("kid_id", "INTEGER", true, 0, null, 1));
        _columnsKids.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsKids.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, 1));
        _columnsKids.put("fullname", new TableInfo.Column("fullname", "TEXT", true, 0, null, 1));
        _columnsKids.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, 1));
        _columnsKids.put("feed_screenname", new TableInfo.Column("feed_screenname", "TEXT", true, 0, null, 1));
        _columnsKids.put("feed", new TableInfo.Column("feed", "INTEGER", true, 0, null, 1));
        _columnsKids.put("days_old", new TableInfo.Column("days_old", "INTEGER", true, 0, null, 1));
        // id is listed last but carries primary-key position 1; AUTOINCREMENT is not part of this
        // column description.
        _columnsKids.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKids = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKids = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKids = new TableInfo("kids", _columnsKids, _foreignKeysKids, _indicesKids);
        final TableInfo _existingKids = TableInfo.read(_db, "kids");
        if (! _infoKids.equals(_existingKids)) {
          return new RoomOpenHelper.ValidationResult(false, "kids(com.renneza.data.entities.KidEntity).\n"
                  + " Expected:\n" + _infoKids + "\n"
                  + " Found:\n" + _existingKids);
        }
        final HashMap<String, TableInfo.Column> _columnsMobileKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsMobileKeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMobileKeys.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
        _columnsMobileKeys.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsMobileKeys.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobileKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobileKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobileKeys = new TableInfo("mobile_keys", _columnsMobileKeys, _foreignKeysMobileKeys, _indicesMobileKeys);
        final TableInfo _existingMobileKeys = TableInfo.read(_db, "mobile_keys");
        if (! _infoMobileKeys.equals(_existingMobileKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "mobile_keys(com.renneza.data.entities.MobileKeyEntity).\n"
                  + " Expected:\n" + _infoMobileKeys + "\n"
                  + " Found:\n" + _existingMobileKeys);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a2aa7c76512a15a60dc6df71b3d316b", "8d9037c1cbed230f9767c724a2e9a8ac");
    // The RoomOpenHelper is set as the SQLite callback, so create, open and upgrade events from
    // the platform helper are passed to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory from the configuration builds the actual helper, so the storage backend is
    // chosen by whoever builds the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking disk work, so calling this on the main thread fails here
    // before any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so either every table is emptied or, if one
      // statement throws, endTransaction rolls back and none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `kids`");
      _db.execSQL("DELETE FROM `mobile_keys`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs on success and on failure alike; the transaction is ended first because
      // the checkpoint and VACUUM must run outside it.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back to the main file; the returned cursor is
      // closed straight away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example one the caller began.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so a fresh empty list is returned whatever specs are
    // passed in.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec classes have to be supplied when the database is
    // built.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the type converter classes its implementation declares, so
    // the required converters can be checked per DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KidDao.class, KidDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MobileKeyDao.class, MobileKeyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
