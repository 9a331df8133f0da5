/*
 * Persists TestEntity objects into the tests table of a Room database. The constructor prepares
 * insert, delete-by-id, update and delete-all statements against the given database. insertTest
 * runs the insert inside a transaction of its own on the calling thread. Every text column may be
 * absent and is written as SQL NULL when it is, while the id is always bound as a number.
 */
package app.content.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.TestEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDao2 extends TestDao {
    // Database shared by all statements below and used for the insert's transaction.
    private final RoomDatabase __db;

    // Writes the seven columns of a test, replacing any row that collides with it on a key or
    // unique constraint.
    private final EntityInsertionAdapter<TestEntity> testInsertionAdapter;

    // Deletes the tests row matching the entity's id; no other field is read.
    private final EntityDeletionOrUpdateAdapter<TestEntity> testDeletionAdapter;

    // Rewrites every column of the row matching the entity's id; a constraint conflict aborts the
    // statement.
    private final EntityDeletionOrUpdateAdapter<TestEntity> testUpdateAdapter;

    // Reusable statement that empties the tests table.
    private final SharedSQLiteStatement deleteAllTestsStatement;

    public TestDao2(RoomDatabase __db) {
        this.__db = __db;
        this.testInsertionAdapter = new EntityInsertionAdapter<TestEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `tests` (`id`,`title`,`description`,`image_url`,`url`,`share_url`,`share_text`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TestEntity value) {
                // Positions 1 to 7 follow the column list: id, then title, description, image_url,
                // url, share_url and share_text.
                statement.bindLong(1, value.getId());
                // An absent text field is bound as SQL NULL; the same check repeats for every
                // column after id.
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
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                if (value.getShareUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getShareUrl());
                }
                if (value.getShareText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getShareText());
                }
            }
        };
        this.testDeletionAdapter = new EntityDeletionOrUpdateAdapter<TestEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `tests` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TestEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.testUpdateAdapter = new EntityDeletionOrUpdateAdapter<TestEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `tests` SET `id` = ?,`title` = ?,`description` = ?,`image_url` = ?,`url` = ?,`share_url` = ?,`share_text` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TestEntity value) {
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
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                if (value.getShareUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getShareUrl());
                }
                if (value.getShareText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getShareText());
                }
                // The eighth placeholder is the WHERE key, bound to the same id as the first, so
                // the matched row keeps its id.
                statement.bindLong(8, value.getId());
            }
        };
        this.deleteAllTestsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tests";
            }
        };
    }

    @Override
    public void insertTest(TestEntity test) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter acquires and releases its own shared statement around the insert.
            this.testInsertionAdapter.insert(test);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Returns an empty list, since every column is a string or number that binds directly without
    // a converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
