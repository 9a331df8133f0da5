/*
 * Defines the eleven-table SQLite schema behind RennezaDatabase, checks an existing file against
 * it, and hands out one lazily built DAO per interface. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in the SupportSQLiteOpenHelper from the configuration's factory. That
 * helper then calls back in: createAllTables and onCreate on a new file, dropAllTables on a
 * destructive migration, onValidateSchema to compare live tables with the expected shape, and
 * onOpen on every open. State shared with the RoomDatabase base class is mDatabase, mCallbacks and
 * the transaction methods used by clearAllTables. The DAO getters share one lock, the instance
 * itself.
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

import app.content.dao.ChildWidgetDao;
import app.content.dao.ChildWidgetDaoImpl;
import app.content.dao.GrowthClassDao;
import app.content.dao.GrowthClassPlayBoxDaoImpl;
import app.content.dao.MyPlayBoxDao;
import app.content.dao.MyPlayBoxDao2;
import app.content.dao.PackagePlayBoxDao;
import app.content.dao.PackagePlayBoxDao2;
import app.content.dao.PlayBoxDao;
import app.content.dao.PlayBoxDao2;
import app.content.dao.PlayDao;
import app.content.dao.PlayDao2;
import app.content.dao.HistoryDao;
import app.content.dao.SearchHistoryDao;
import app.content.dao.StoryDao;
import app.content.dao.StoryDao2;
import app.content.dao.TestDao;
import app.content.dao.TestDao2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RennezaDatabase that Room instantiates. Its nine volatile fields each cache one DAO
 * implementation. A field's name does not match the DAO type it stores, so always follow the
 * getter that assigns it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RennezaDatabase_Impl extends RennezaDatabase {
  // Holds the PlayBoxDao2 built by getPlayBoxDao. It stays null until the first call. It is
  // volatile so that the unlocked read in the getter sees a fully constructed object once another
  // thread has published it under the lock.
  private volatile PlayBoxDao movieDao;

  // Holds the MyPlayBoxDao2 built by getMyPlayBoxDao. It is null until first use.
  private volatile MyPlayBoxDao playBoxDao;

  // Holds the GrowthClassPlayBoxDaoImpl built by getGrowthClassDao. It is null until first use.
  private volatile GrowthClassDao growthClassPlayBoxDao;

  // Holds the PlayDao2 built by getPlayDao, even though the field is named after story boxes.
  private volatile PlayDao storyBoxDao;

  // Holds the StoryDao2 built by getStoryDao. It is null until first use.
  private volatile StoryDao myPlayBoxDao;

  // Holds the TestDao2 built by getTestDao. It is null until first use.
  private volatile TestDao packagePlayBoxDao;

  // Holds the PackagePlayBoxDao2 built by getPackagePlayBoxDao. It is null until first use.
  private volatile PackagePlayBoxDao playDao;

  // Holds the SearchHistoryDao built by getHistoryDao. It is null until first use.
  private volatile HistoryDao testDao;

  // Holds the ChildWidgetDaoImpl built by getChildWidgetDao. It is null until first use.
  private volatile ChildWidgetDao storyDao;

  // Room calls this once while initialising the database. The returned helper owns the file. All
  // create, upgrade and open events reach the delegate below through the RoomOpenHelper passed as
  // its callback.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 6 is the schema version. The two strings passed after the delegate are the identity hash
    // and the legacy identity hash. RoomOpenHelper compares them with the value stored in
    // room_master_table. If you change any table, the version, the DDL, the validation and the
    // stored hash must all change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only when the file has no schema yet. package_play_boxes and my_package_play_boxes
      // are created before play_boxes even though they reference it. SQLite resolves a foreign-key
      // parent table when rows change, not at CREATE TABLE time, so this order is allowed.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id has no AUTOINCREMENT, so callers must supply it. Inserting the same id twice
        // violates the primary key unless the DAO uses a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `package_play_boxes` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `content` TEXT, `image_url` TEXT, `url` TEXT, `share_url` TEXT, PRIMARY KEY(`id`))");
        // A join row that places a play box inside a package at play_box_order, which is NOT NULL
        // here. The id is AUTOINCREMENT, so a null id on insert gets the next value. Both foreign
        // keys cascade. For example, deleting package_play_boxes row 5 removes every link row
        // whose package_play_box_id is 5, and the same holds for play_boxes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_package_play_boxes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_play_box_id` INTEGER NOT NULL, `play_box_id` INTEGER NOT NULL, `play_box_order` INTEGER NOT NULL, FOREIGN KEY(`play_box_id`) REFERENCES `play_boxes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`package_play_box_id`) REFERENCES `package_play_boxes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes each foreign-key column so that cascades and joins look up the child rows
        // instead of scanning the whole table. The validation below expects exactly these index
        // names.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_package_play_boxes_package_play_box_id` ON `my_package_play_boxes` (`package_play_box_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_package_play_boxes_play_box_id` ON `my_package_play_boxes` (`play_box_id`)");
        // The parent table for all three play-box link tables. play_id, story_id and test_id are
        // plain nullable integers with no foreign key, so nothing stops them from pointing at
        // missing rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_boxes` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `timetable` TEXT, `category` TEXT, `play_id` INTEGER, `story_id` INTEGER, `test_id` INTEGER, `checked` INTEGER, PRIMARY KEY(`id`))");
        // Unlike the package link table, play_box_order is nullable here. It has its own index, so
        // reads ordered by it can use the index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_play_boxes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `play_box_id` INTEGER NOT NULL, `play_box_order` INTEGER, FOREIGN KEY(`play_box_id`) REFERENCES `play_boxes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_play_boxes_play_box_order` ON `my_play_boxes` (`play_box_order`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_play_boxes_play_box_id` ON `my_play_boxes` (`play_box_id`)");
        // Only play_box_id carries a foreign key. growth_class_id has no parent table in this
        // schema, but it is indexed for lookups by class.
        db.execSQL("CREATE TABLE IF NOT EXISTS `growth_class_play_boxes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `growth_class_id` INTEGER NOT NULL, `play_box_id` INTEGER NOT NULL, `play_box_order` INTEGER, FOREIGN KEY(`play_box_id`) REFERENCES `play_boxes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_growth_class_play_boxes_growth_class_id` ON `growth_class_play_boxes` (`growth_class_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_growth_class_play_boxes_play_box_id` ON `growth_class_play_boxes` (`play_box_id`)");
        // in_play_box is the only NOT NULL column besides id. premium and show_tooltip are
        // nullable integers, so an entity field of a non-null primitive type would not match the
        // validation below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plays` (`id` INTEGER NOT NULL, `name` TEXT, `short_effect` TEXT, `image_url` TEXT, `video_url` TEXT, `ages` TEXT, `development_area` TEXT, `in_play_box` INTEGER NOT NULL, `url` TEXT, `share_url` TEXT, `share_text` TEXT, `category_name` TEXT, `premium` INTEGER, `show_tooltip` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `category` TEXT, `category_name` TEXT, `title` TEXT, `sanitized_content` TEXT, `image_url` TEXT, `image_width` INTEGER, `image_height` INTEGER, `url` TEXT, `share_url` TEXT, `share_text` TEXT, `video_url` TEXT, `in_story_box` INTEGER, `premium` INTEGER, PRIMARY KEY(`id`))");
        // The id is NOT NULL without AUTOINCREMENT, so callers supply it. Deleting or renumbering
        // a story cascades to its story_boxes rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `story_boxes` (`id` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_box_order` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`story_id`) REFERENCES `stories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_story_boxes_story_id` ON `story_boxes` (`story_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tests` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `image_url` TEXT, `url` TEXT, `share_url` TEXT, `share_text` TEXT, PRIMARY KEY(`id`))");
        // Every column except id is NOT NULL, so an insert with a null type, query or created_at
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `query` TEXT NOT NULL, `created_at` TEXT NOT NULL)");
        // A composite index with type first. It serves filters on type with ordering by
        // created_at, but it does not help a filter on created_at alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_histories_type_created_at` ON `search_histories` (`type`, `created_at`)");
        // widget_id is the primary key and is supplied by the caller. Every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `child_widgets` (`widget_id` INTEGER NOT NULL, `kid_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`widget_id`))");
        // Bookkeeping table that RoomOpenHelper reads on open. INSERT OR REPLACE on the fixed id
        // 42 keeps a single row. The value written must equal the identity hash passed to
        // RoomOpenHelper, or the file is treated as having an unknown schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '013d4894b0cf940ef9e45742fc13629c')");
      }

      // Used when Room is allowed to rebuild the file instead of migrating it. It drops all eleven
      // data tables and leaves room_master_table in place. After this, RoomOpenHelper creates the
      // tables again, and callbacks learn of the data loss through onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `package_play_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `my_package_play_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `play_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `my_play_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `growth_class_play_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `plays`");
        db.execSQL("DROP TABLE IF EXISTS `stories`");
        db.execSQL("DROP TABLE IF EXISTS `story_boxes`");
        db.execSQL("DROP TABLE IF EXISTS `tests`");
        db.execSQL("DROP TABLE IF EXISTS `search_histories`");
        db.execSQL("DROP TABLE IF EXISTS `child_widgets`");
        // The list is read once into a local. It is null when the builder registered no callbacks,
        // in which case no notification is sent.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks can seed data into tables
      // that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, including after creation or migration. The connection is stored in
      // mDatabase before any other step.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables listed in createInvalidationTracker, so that
        // observable queries are re-run after writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // After migrations, this removes any leftover content-sync triggers of full-text tables.
      // None of the tables created here are full-text tables.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of each table with the one found in the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table follows the same steps: build the expected TableInfo, read the live one with
        // TableInfo.read, and return a failure on the first mismatch. Tables after a failing one
        // are not checked. The TableInfo.Column arguments are name, affinity, notNull, primary-key
        // position (0 means not part of the key), default value and source. For example, id below
        // is INTEGER, not null, and column 1 of the key.
        final HashMap<String, TableInfo.Column> _columnsPackagePlayBoxes = new HashMap<String, TableInfo.Column>(7);
        _columnsPackagePlayBoxes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePlayBoxes.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected definition lists no foreign keys and no indices for package_play_boxes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackagePlayBoxes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackagePlayBoxes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackagePlayBoxes = new TableInfo("package_play_boxes", _columnsPackagePlayBoxes, _foreignKeysPackagePlayBoxes, _indicesPackagePlayBoxes);
        // Reads columns, foreign keys and indices straight from the open file. A table that does
        // not exist reads back with no columns, so the comparison fails instead of throwing.
        final TableInfo _existingPackagePlayBoxes = TableInfo.read(db, "package_play_boxes");
        // Returns invalid with the entity class name and both schema dumps. RoomOpenHelper turns a
        // false result into an exception, so opening the database fails.
        if (!_infoPackagePlayBoxes.equals(_existingPackagePlayBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "package_play_boxes(com.renneza.data.entities.PackagePlayBoxEntity).\n"
                  + " Expected:\n" + _infoPackagePlayBoxes + "\n"
                  + " Found:\n" + _existingPackagePlayBoxes);
        }
        final HashMap<String, TableInfo.Column> _columnsMyPackagePlayBoxes = new HashMap<String, TableInfo.Column>(4);
        // notNull is false here because the DDL declares INTEGER PRIMARY KEY AUTOINCREMENT without
        // NOT NULL. The package_play_boxes id was declared NOT NULL, so it reads back as true.
        // Each flag must mirror its CREATE statement exactly.
        _columnsMyPackagePlayBoxes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPackagePlayBoxes.put("package_play_box_id", new TableInfo.Column("package_play_box_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPackagePlayBoxes.put("play_box_id", new TableInfo.Column("play_box_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true matches the NOT NULL on play_box_order in this table only. The same column in
        // my_play_boxes and growth_class_play_boxes is nullable.
        _columnsMyPackagePlayBoxes.put("play_box_order", new TableInfo.Column("play_box_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPackagePlayBoxes = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments are referenced table, onDelete, onUpdate, child columns and parent
        // columns. Both actions must stay CASCADE to match the DDL.
        _foreignKeysMyPackagePlayBoxes.add(new TableInfo.ForeignKey("play_boxes", "CASCADE", "CASCADE", Arrays.asList("play_box_id"), Arrays.asList("id")));
        _foreignKeysMyPackagePlayBoxes.add(new TableInfo.ForeignKey("package_play_boxes", "CASCADE", "CASCADE", Arrays.asList("package_play_box_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyPackagePlayBoxes = new HashSet<TableInfo.Index>(2);
        // The arguments are index name, unique (false), columns and sort orders. The name has to
        // equal the one used in CREATE INDEX, because a renamed index no longer matches.
        _indicesMyPackagePlayBoxes.add(new TableInfo.Index("index_my_package_play_boxes_package_play_box_id", false, Arrays.asList("package_play_box_id"), Arrays.asList("ASC")));
        _indicesMyPackagePlayBoxes.add(new TableInfo.Index("index_my_package_play_boxes_play_box_id", false, Arrays.asList("play_box_id"), Arrays.asList("ASC")));
        final TableInfo _infoMyPackagePlayBoxes = new TableInfo("my_package_play_boxes", _columnsMyPackagePlayBoxes, _foreignKeysMyPackagePlayBoxes, _indicesMyPackagePlayBoxes);
        final TableInfo _existingMyPackagePlayBoxes = TableInfo.read(db, "my_package_play_boxes");
        if (!_infoMyPackagePlayBoxes.equals(_existingMyPackagePlayBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "my_package_play_boxes(com.renneza.data.entities.MyPackagePlayBoxEntity).\n"
                  + " Expected:\n" + _infoMyPackagePlayBoxes + "\n"
                  + " Found:\n" + _existingMyPackagePlayBoxes);
        }
        // Nine columns. Apart from id, none is NOT NULL, and the play_boxes table expects no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPlayBoxes = new HashMap<String, TableInfo.Column>(9);
        _columnsPlayBoxes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("timetable", new TableInfo.Column("timetable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("play_id", new TableInfo.Column("play_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("story_id", new TableInfo.Column("story_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("test_id", new TableInfo.Column("test_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayBoxes.put("checked", new TableInfo.Column("checked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayBoxes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayBoxes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayBoxes = new TableInfo("play_boxes", _columnsPlayBoxes, _foreignKeysPlayBoxes, _indicesPlayBoxes);
        final TableInfo _existingPlayBoxes = TableInfo.read(db, "play_boxes");
        if (!_infoPlayBoxes.equals(_existingPlayBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "play_boxes(com.renneza.data.entities.PlayBoxEntity).\n"
                  + " Expected:\n" + _infoPlayBoxes + "\n"
                  + " Found:\n" + _existingPlayBoxes);
        }
        // The id is nullable as an AUTOINCREMENT key, play_box_id is required, and play_box_order
        // is nullable. There is one foreign key and there are two indices.
        final HashMap<String, TableInfo.Column> _columnsMyPlayBoxes = new HashMap<String, TableInfo.Column>(3);
        _columnsMyPlayBoxes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlayBoxes.put("play_box_id", new TableInfo.Column("play_box_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlayBoxes.put("play_box_order", new TableInfo.Column("play_box_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPlayBoxes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMyPlayBoxes.add(new TableInfo.ForeignKey("play_boxes", "CASCADE", "CASCADE", Arrays.asList("play_box_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyPlayBoxes = new HashSet<TableInfo.Index>(2);
        _indicesMyPlayBoxes.add(new TableInfo.Index("index_my_play_boxes_play_box_order", false, Arrays.asList("play_box_order"), Arrays.asList("ASC")));
        _indicesMyPlayBoxes.add(new TableInfo.Index("index_my_play_boxes_play_box_id", false, Arrays.asList("play_box_id"), Arrays.asList("ASC")));
        final TableInfo _infoMyPlayBoxes = new TableInfo("my_play_boxes", _columnsMyPlayBoxes, _foreignKeysMyPlayBoxes, _indicesMyPlayBoxes);
        final TableInfo _existingMyPlayBoxes = TableInfo.read(db, "my_play_boxes");
        if (!_infoMyPlayBoxes.equals(_existingMyPlayBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "my_play_boxes(com.renneza.data.entities.MyPlayBoxEntity).\n"
                  + " Expected:\n" + _infoMyPlayBoxes + "\n"
                  + " Found:\n" + _existingMyPlayBoxes);
        }
        // growth_class_play_boxes has one foreign key, on play_box_id only, and two indices,
        // covering the class id and the play box id.
        final HashMap<String, TableInfo.Column> _columnsGrowthClassPlayBoxes = new HashMap<String, TableInfo.Column>(4);
        _columnsGrowthClassPlayBoxes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowthClassPlayBoxes.put("growth_class_id", new TableInfo.Column("growth_class_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowthClassPlayBoxes.put("play_box_id", new TableInfo.Column("play_box_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowthClassPlayBoxes.put("play_box_order", new TableInfo.Column("play_box_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrowthClassPlayBoxes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGrowthClassPlayBoxes.add(new TableInfo.ForeignKey("play_boxes", "CASCADE", "CASCADE", Arrays.asList("play_box_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGrowthClassPlayBoxes = new HashSet<TableInfo.Index>(2);
        _indicesGrowthClassPlayBoxes.add(new TableInfo.Index("index_growth_class_play_boxes_growth_class_id", false, Arrays.asList("growth_class_id"), Arrays.asList("ASC")));
        _indicesGrowthClassPlayBoxes.add(new TableInfo.Index("index_growth_class_play_boxes_play_box_id", false, Arrays.asList("play_box_id"), Arrays.asList("ASC")));
        final TableInfo _infoGrowthClassPlayBoxes = new TableInfo("growth_class_play_boxes", _columnsGrowthClassPlayBoxes, _foreignKeysGrowthClassPlayBoxes, _indicesGrowthClassPlayBoxes);
        final TableInfo _existingGrowthClassPlayBoxes = TableInfo.read(db, "growth_class_play_boxes");
        if (!_infoGrowthClassPlayBoxes.equals(_existingGrowthClassPlayBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "growth_class_play_boxes(com.renneza.data.entities.GrowthClassPlayBoxEntity).\n"
                  + " Expected:\n" + _infoGrowthClassPlayBoxes + "\n"
                  + " Found:\n" + _existingGrowthClassPlayBoxes);
        }
        // Fourteen columns. in_play_box is the only non-key column expected to be NOT NULL,
        // matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsPlays = new HashMap<String, TableInfo.Column>(14);
        _columnsPlays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("short_effect", new TableInfo.Column("short_effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("ages", new TableInfo.Column("ages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("development_area", new TableInfo.Column("development_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("in_play_box", new TableInfo.Column("in_play_box", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("premium", new TableInfo.Column("premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlays.put("show_tooltip", new TableInfo.Column("show_tooltip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlays = new TableInfo("plays", _columnsPlays, _foreignKeysPlays, _indicesPlays);
        final TableInfo _existingPlays = TableInfo.read(db, "plays");
        if (!_infoPlays.equals(_existingPlays)) {
          return new RoomOpenHelper.ValidationResult(false, "plays(com.renneza.data.entities.PlayEntity).\n"
                  + " Expected:\n" + _infoPlays + "\n"
                  + " Found:\n" + _existingPlays);
        }
        // Fourteen columns, all nullable except the id key. The image dimensions are nullable
        // integers.
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(14);
        _columnsStories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("sanitized_content", new TableInfo.Column("sanitized_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_width", new TableInfo.Column("image_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("image_height", new TableInfo.Column("image_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("in_story_box", new TableInfo.Column("in_story_box", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("premium", new TableInfo.Column("premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final TableInfo _existingStories = TableInfo.read(db, "stories");
        if (!_infoStories.equals(_existingStories)) {
          return new RoomOpenHelper.ValidationResult(false, "stories(com.renneza.data.entities.StoryEntity).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        // Unlike the AUTOINCREMENT tables, the story_boxes id is declared NOT NULL, so its notNull
        // flag is true.
        final HashMap<String, TableInfo.Column> _columnsStoryBoxes = new HashMap<String, TableInfo.Column>(3);
        _columnsStoryBoxes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryBoxes.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryBoxes.put("story_box_order", new TableInfo.Column("story_box_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryBoxes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStoryBoxes.add(new TableInfo.ForeignKey("stories", "CASCADE", "CASCADE", Arrays.asList("story_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStoryBoxes = new HashSet<TableInfo.Index>(1);
        _indicesStoryBoxes.add(new TableInfo.Index("index_story_boxes_story_id", false, Arrays.asList("story_id"), Arrays.asList("ASC")));
        final TableInfo _infoStoryBoxes = new TableInfo("story_boxes", _columnsStoryBoxes, _foreignKeysStoryBoxes, _indicesStoryBoxes);
        final TableInfo _existingStoryBoxes = TableInfo.read(db, "story_boxes");
        if (!_infoStoryBoxes.equals(_existingStoryBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "story_boxes(com.renneza.data.entities.StoryBoxEntity).\n"
                  + " Expected:\n" + _infoStoryBoxes + "\n"
                  + " Found:\n" + _existingStoryBoxes);
        }
        // Seven columns, all nullable except the id key. The tests table expects no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsTests = new HashMap<String, TableInfo.Column>(7);
        _columnsTests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTests.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTests = new TableInfo("tests", _columnsTests, _foreignKeysTests, _indicesTests);
        final TableInfo _existingTests = TableInfo.read(db, "tests");
        if (!_infoTests.equals(_existingTests)) {
          return new RoomOpenHelper.ValidationResult(false, "tests(com.renneza.data.entities.TestEntity).\n"
                  + " Expected:\n" + _infoTests + "\n"
                  + " Found:\n" + _existingTests);
        }
        // type, query and created_at are expected to be NOT NULL, and id is the nullable
        // AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistories = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistories.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistories.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistories = new HashSet<TableInfo.Index>(1);
        // Column order and sort orders are compared in order. An index on (created_at, type) would
        // not match.
        _indicesSearchHistories.add(new TableInfo.Index("index_search_histories_type_created_at", false, Arrays.asList("type", "created_at"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSearchHistories = new TableInfo("search_histories", _columnsSearchHistories, _foreignKeysSearchHistories, _indicesSearchHistories);
        final TableInfo _existingSearchHistories = TableInfo.read(db, "search_histories");
        if (!_infoSearchHistories.equals(_existingSearchHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "search_histories(com.renneza.data.entities.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistories + "\n"
                  + " Found:\n" + _existingSearchHistories);
        }
        // All seven columns are expected to be NOT NULL, with widget_id as the key.
        final HashMap<String, TableInfo.Column> _columnsChildWidgets = new HashMap<String, TableInfo.Column>(7);
        _columnsChildWidgets.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("kid_id", new TableInfo.Column("kid_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWidgets.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildWidgets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildWidgets = new TableInfo("child_widgets", _columnsChildWidgets, _foreignKeysChildWidgets, _indicesChildWidgets);
        final TableInfo _existingChildWidgets = TableInfo.read(db, "child_widgets");
        if (!_infoChildWidgets.equals(_existingChildWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "child_widgets(com.renneza.data.entities.ChildWidgetEntity).\n"
                  + " Expected:\n" + _infoChildWidgets + "\n"
                  + " Found:\n" + _existingChildWidgets);
        }
        // Reached only after all eleven tables have matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "013d4894b0cf940ef9e45742fc13629c", "e60d772eec60cc40add8a7efa6d099bc");
    // The file name comes from the Room configuration. Under SupportSQLiteOpenHelper's rules, a
    // null name gives an in-memory database. The RoomOpenHelper is the callback that receives the
    // create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation that actually opens
    // the file is chosen by whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that onOpen starts. Both maps are empty because there are no full-text
  // shadow tables and no views. Only writes to the eleven names listed are reported to observers,
  // so a new table must be added here as well as to the DDL.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "package_play_boxes","my_package_play_boxes","play_boxes","my_play_boxes","growth_class_play_boxes","plays","stories","story_boxes","tests","search_histories","child_widgets");
  }

  // Empties every data table but keeps the schema and room_master_table. assertNotMainThread
  // throws on the main thread unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven DELETEs run in one transaction through the base class, so a failure part-way
      // rolls back every table and none is left half cleared. With foreign keys on, deleting a
      // parent first cascades into its link rows, so the order does not cause violations.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `package_play_boxes`");
      _db.execSQL("DELETE FROM `my_package_play_boxes`");
      _db.execSQL("DELETE FROM `play_boxes`");
      _db.execSQL("DELETE FROM `my_play_boxes`");
      _db.execSQL("DELETE FROM `growth_class_play_boxes`");
      _db.execSQL("DELETE FROM `plays`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `story_boxes`");
      _db.execSQL("DELETE FROM `tests`");
      _db.execSQL("DELETE FROM `search_histories`");
      _db.execSQL("DELETE FROM `child_widgets`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success or failure. endTransaction commits only if setTransactionSuccessful was
      // reached, and otherwise rolls back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so that the deleted pages reach the main file.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When an outer transaction is still open, the space
      // is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses this
  // map to check that every required converter was supplied when the database was built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayBoxDao.class, PlayBoxDao2.getRequiredConverters());
    _typeConvertersMap.put(MyPlayBoxDao.class, MyPlayBoxDao2.getRequiredConverters());
    _typeConvertersMap.put(GrowthClassDao.class, GrowthClassPlayBoxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayDao.class, PlayDao2.getConverterClasses());
    _typeConvertersMap.put(StoryDao.class, StoryDao2.getRequiredConverters());
    _typeConvertersMap.put(TestDao.class, TestDao2.getRequiredConverters());
    _typeConvertersMap.put(PackagePlayBoxDao.class, PackagePlayBoxDao2.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, SearchHistoryDao.getConverterClasses());
    _typeConvertersMap.put(ChildWidgetDao.class, ChildWidgetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are defined, so this returns an empty list and the specs argument is not
  // used.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation, used by all nine getters. The unlocked volatile read returns the
  // cached DAO quickly. On a miss, the lock on this is taken and the field is checked again, so
  // two racing threads build only one instance, and both get it.
  @Override
  public ChildWidgetDao getChildWidgetDao() {
    if (storyDao != null) {
      return storyDao;
    } else {
      synchronized(this) {
        if(storyDao == null) {
          storyDao = new ChildWidgetDaoImpl(this);
        }
        return storyDao;
      }
    }
  }

  // Builds GrowthClassPlayBoxDaoImpl on first call, in the same locked pattern as
  // getChildWidgetDao.
  @Override
  public GrowthClassDao getGrowthClassDao() {
    if (growthClassPlayBoxDao != null) {
      return growthClassPlayBoxDao;
    } else {
      synchronized(this) {
        if(growthClassPlayBoxDao == null) {
          growthClassPlayBoxDao = new GrowthClassPlayBoxDaoImpl(this);
        }
        return growthClassPlayBoxDao;
      }
    }
  }

  // Stores a MyPlayBoxDao2 in the field named playBoxDao and returns it on every later call.
  @Override
  public MyPlayBoxDao getMyPlayBoxDao() {
    if (playBoxDao != null) {
      return playBoxDao;
    } else {
      synchronized(this) {
        if(playBoxDao == null) {
          playBoxDao = new MyPlayBoxDao2(this);
        }
        return playBoxDao;
      }
    }
  }

  // Stores a PackagePlayBoxDao2 in the field named playDao and returns it on every later call.
  @Override
  public PackagePlayBoxDao getPackagePlayBoxDao() {
    if (playDao != null) {
      return playDao;
    } else {
      synchronized(this) {
        if(playDao == null) {
          playDao = new PackagePlayBoxDao2(this);
        }
        return playDao;
      }
    }
  }

  // Stores a PlayBoxDao2 in the field named movieDao and returns it on every later call.
  @Override
  public PlayBoxDao getPlayBoxDao() {
    if (movieDao != null) {
      return movieDao;
    } else {
      synchronized(this) {
        if(movieDao == null) {
          movieDao = new PlayBoxDao2(this);
        }
        return movieDao;
      }
    }
  }

  // Stores a PlayDao2 in the field named storyBoxDao and returns it on every later call.
  @Override
  public PlayDao getPlayDao() {
    if (storyBoxDao != null) {
      return storyBoxDao;
    } else {
      synchronized(this) {
        if(storyBoxDao == null) {
          storyBoxDao = new PlayDao2(this);
        }
        return storyBoxDao;
      }
    }
  }

  // Stores a SearchHistoryDao in the field named testDao and returns it on every later call.
  @Override
  public HistoryDao getHistoryDao() {
    if (testDao != null) {
      return testDao;
    } else {
      synchronized(this) {
        if(testDao == null) {
          testDao = new SearchHistoryDao(this);
        }
        return testDao;
      }
    }
  }

  // Stores a StoryDao2 in the field named myPlayBoxDao and returns it on every later call.
  @Override
  public StoryDao getStoryDao() {
    if (myPlayBoxDao != null) {
      return myPlayBoxDao;
    } else {
      synchronized(this) {
        if(myPlayBoxDao == null) {
          myPlayBoxDao = new StoryDao2(this);
        }
        return myPlayBoxDao;
      }
    }
  }

  // Stores a TestDao2 in the field named packagePlayBoxDao and returns it on every later call.
  @Override
  public TestDao getTestDao() {
    if (packagePlayBoxDao != null) {
      return packagePlayBoxDao;
    } else {
      synchronized(this) {
        if(packagePlayBoxDao == null) {
          packagePlayBoxDao = new TestDao2(this);
        }
        return packagePlayBoxDao;
      }
    }
  }
}
