/*
 * Maps rows of the stories and story_boxes tables of a Room database to StoryEntity and
 * StoryBoxEntity objects and back. The constructor prepares every write statement once against the
 * given RoomDatabase. Each write method then runs one of them synchronously inside a transaction
 * of its own. The read methods bind their argument at once but defer the query to an RxJava
 * callable that runs only on subscription. Booleans are stored as 1, 0 or NULL, and absent strings
 * and numbers map to SQL NULL in both directions.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.StoryBoxEntity;
import app.entity.StoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDao2 extends StoryDao {
    // Database that every adapter, shared statement and transaction in this class runs against;
    // the query callables reach it through getDatabase.
    private final RoomDatabase __db;

    // Writes one StoryBoxEntity into story_boxes, replacing any existing row that collides with it
    // on a key or unique constraint.
    private final EntityInsertionAdapter<StoryBoxEntity> storyBoxInsertionAdapter;

    // Writes all fourteen columns of a StoryEntity into stories, with the same replace-on-conflict
    // rule as the box insert.
    private final EntityInsertionAdapter<StoryEntity> storyInsertionAdapter;

    // Removes one stories row chosen by the entity's id alone; every other field of the passed
    // entity is ignored.
    private final EntityDeletionOrUpdateAdapter<StoryEntity> storyDeletionAdapter;

    // Rewrites every column of the stories row whose id matches the entity's id; a constraint
    // conflict aborts the statement instead of replacing.
    private final EntityDeletionOrUpdateAdapter<StoryEntity> storyUpdateAdapter;

    // One reusable compiled statement that empties story_boxes; each use must acquire it and
    // release it afterwards.
    private final SharedSQLiteStatement deleteAllStoryBoxesStatement;

    // Reusable delete for the boxes of a single story; its one placeholder is rebound on every
    // call.
    private final SharedSQLiteStatement deleteStoryBoxesByStoryIdStatement;

    // Reusable statement that empties the stories table.
    private final SharedSQLiteStatement deleteAllStoriesStatement;

    // Builds all adapters and shared statements up front; each one keeps the same database and
    // compiles its SQL from createQuery when a statement is acquired.
    public StoryDao2(RoomDatabase __db) {
        this.__db = __db;
        this.storyBoxInsertionAdapter = new EntityInsertionAdapter<StoryBoxEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `story_boxes` (`id`,`story_id`,`story_box_order`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryBoxEntity value) {
                // Only the order column gets a null check; id and story_id are bound directly as
                // numbers.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getStoryId());
                // A null order is stored as SQL NULL, so a box can exist with no position; the
                // ascending sort in getStories then places it ahead of numbered boxes.
                if (value.getOrder() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getOrder());
                }
            }
        };
        this.storyInsertionAdapter = new EntityInsertionAdapter<StoryEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `stories` (`id`,`category`,`category_name`,`title`,`sanitized_content`,`image_url`,`image_width`,`image_height`,`url`,`share_url`,`share_text`,`video_url`,`in_story_box`,`premium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryEntity value) {
                // Placeholder positions follow the column list in createQuery, from 1 for id to 14
                // for premium, so adding a column means shifting the SQL and these bindings in
                // step.
                statement.bindLong(1, value.getId());
                // An absent field is bound as SQL NULL explicitly; the same pattern repeats for
                // every nullable text and number column below.
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                if (value.getCategoryName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCategoryName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                if (value.getSanitizedContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSanitizedContent());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageUrl());
                }
                if (value.getImageWidth() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getImageWidth());
                }
                if (value.getImageHeight() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getImageHeight());
                }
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
                if (value.getVideoUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVideoUrl());
                }
                final Integer _tmp;
                // The three-state Boolean becomes 1 for true, 0 for false and NULL for null; reads
                // turn any nonzero value back into true.
                _tmp = value.getInStoryBox() == null ? null : (value.getInStoryBox() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp);
                }
                final Integer _tmp_1;
                // Premium uses the same 1, 0 or NULL encoding as in_story_box.
                _tmp_1 = value.getPremium() == null ? null : (value.getPremium() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
            }
        };
        this.storyDeletionAdapter = new EntityDeletionOrUpdateAdapter<StoryEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `stories` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.storyUpdateAdapter = new EntityDeletionOrUpdateAdapter<StoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // The SET list rewrites id as well, but it is bound to the same value as the WHERE
                // key, so the matched row keeps its key.
                return "UPDATE OR ABORT `stories` SET `id` = ?,`category` = ?,`category_name` = ?,`title` = ?,`sanitized_content` = ?,`image_url` = ?,`image_width` = ?,`image_height` = ?,`url` = ?,`share_url` = ?,`share_text` = ?,`video_url` = ?,`in_story_box` = ?,`premium` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StoryEntity value) {
                // Positions 1 to 14 mirror the insert binding exactly; only the trailing WHERE
                // placeholder is extra.
                statement.bindLong(1, value.getId());
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                if (value.getCategoryName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCategoryName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                if (value.getSanitizedContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSanitizedContent());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageUrl());
                }
                if (value.getImageWidth() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getImageWidth());
                }
                if (value.getImageHeight() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getImageHeight());
                }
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
                if (value.getVideoUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVideoUrl());
                }
                final Integer _tmp;
                _tmp = value.getInStoryBox() == null ? null : (value.getInStoryBox() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.getPremium() == null ? null : (value.getPremium() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                // The fifteenth placeholder is the WHERE key; for a story with id 7, positions 1
                // and 15 both get 7, so row 7 is matched and its id stays 7.
                statement.bindLong(15, value.getId());
            }
        };
        this.deleteAllStoryBoxesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM story_boxes";
            }
        };
        this.deleteStoryBoxesByStoryIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is story_id, bound afresh in deleteStoryBoxesByStoryId
                // each time.
                return "DELETE FROM story_boxes WHERE story_id = ?";
            }
        };
        this.deleteAllStoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM stories";
            }
        };
    }

    // Lets the query callables reach the database of their DAO.
    static RoomDatabase getDatabase(StoryDao2 dao) {
        return dao.__db;
    }

    // Empties story_boxes synchronously on the calling thread inside its own transaction.
    @Override
    public void deleteAllStoryBoxes() {
        // Room's check that fails fast when this blocking method is called from within a
        // suspending transaction it cannot take part in.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in the outer
        // finally, so it returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStoryBoxesStatement.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Marking success before endTransaction is what commits; if executeUpdateDelete
                // throws, this is skipped and the delete rolls back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.deleteAllStoryBoxesStatement.release(_stmt);
        }
    }

    @Override
    public void deleteStoryBoxesByStoryId(int storyId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteStoryBoxesByStoryIdStatement.acquire();
        int _argIndex = 1;
        // Binding after acquire overwrites any value left by an earlier call; for storyId 42 every
        // box whose story_id is 42 is removed.
        _stmt.bindLong(_argIndex, storyId);
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.deleteStoryBoxesByStoryIdStatement.release(_stmt);
        }
    }

    // Emits the story with this id, or completes empty when no row matches, because
    // Maybe.fromCallable treats a null result as empty.
    @Override
    public Maybe<StoryEntity> getStoryById(int id) {
        final String _sql = "SELECT * FROM stories WHERE id = ?";
        // The pooled query object is bound now, while the callable runs the query only when the
        // Maybe is subscribed, on the subscribing thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Maybe.fromCallable(new Callable<StoryEntity>() {
            @Override
            public StoryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(StoryDao2.getDatabase(StoryDao2.this), _statement, false, null);
                try {
                    // Columns are found by name because SELECT * fixes no position; a missing
                    // column throws here instead of filling the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSanitizedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sanitized_content");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
                    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "share_text");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfInStoryBox = CursorUtil.getColumnIndexOrThrow(_cursor, "in_story_box");
                    final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
                    final StoryEntity _result;
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpSanitizedContent;
                        if (_cursor.isNull(_cursorIndexOfSanitizedContent)) {
                            _tmpSanitizedContent = null;
                        } else {
                            _tmpSanitizedContent = _cursor.getString(_cursorIndexOfSanitizedContent);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final Integer _tmpImageWidth;
                        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                            _tmpImageWidth = null;
                        } else {
                            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                        }
                        final Integer _tmpImageHeight;
                        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                            _tmpImageHeight = null;
                        } else {
                            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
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
                        final String _tmpShareText;
                        if (_cursor.isNull(_cursorIndexOfShareText)) {
                            _tmpShareText = null;
                        } else {
                            _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
                        }
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Boolean _tmpInStoryBox;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfInStoryBox)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInStoryBox);
                        }
                        // Any nonzero stored value reads as true, so 1 or 2 give true, 0 gives
                        // false and NULL stays null.
                        _tmpInStoryBox = _tmp == null ? null : _tmp != 0;
                        final Boolean _tmpPremium;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPremium)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPremium);
                        }
                        _tmpPremium = _tmp_1 == null ? null : _tmp_1 != 0;
                        // Argument order has to match the StoryEntity constructor, which follows
                        // the same column order as the insert.
                        _result = new StoryEntity(_tmpId, _tmpCategory, _tmpCategoryName, _tmpTitle, _tmpSanitizedContent, _tmpImageUrl, _tmpImageWidth, _tmpImageHeight, _tmpUrl, _tmpShareUrl, _tmpShareText, _tmpVideoUrl, _tmpInStoryBox, _tmpPremium);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally keeps the cursor from leaking when a column lookup or
                    // read throws.
                    _cursor.close();
                }
            }

            // The pooled query object goes back only when this callable is garbage collected, so
            // every subscription before then reuses the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<StoryBoxEntity> getStoryBoxByStoryId(int storyId) {
        final String _sql = "SELECT * FROM story_boxes WHERE story_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storyId);
        return Maybe.fromCallable(new Callable<StoryBoxEntity>() {
            @Override
            public StoryBoxEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(StoryDao2.getDatabase(StoryDao2.this), _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "story_box_order");
                    final StoryBoxEntity _result;
                    // There is no ORDER BY, so for a story with several boxes this returns
                    // whichever row SQLite yields first.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpStoryId;
                        _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            // A NULL story_box_order stays null rather than becoming 0.
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        _result = new StoryBoxEntity(_tmpId, _tmpStoryId, _tmpOrder);
                    } else {
                        _result = null;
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
    public Flowable<List<StoryEntity>> getStories() {
        // The INNER JOIN drops stories without a box and repeats a story once per box; ascending
        // order puts NULL first, so boxes ordered 3, NULL, 1 yield their stories as NULL, 1, 3.
        final String _sql = "SELECT stories.* FROM stories INNER JOIN story_boxes ON story_boxes.story_id = stories.id ORDER BY story_boxes.story_box_order ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table names tell Room's invalidation tracker what to watch; the false flag runs each
        // query outside a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"stories", "story_boxes"}, new Callable<List<StoryEntity>>() {
            @Override
            public List<StoryEntity> call() throws Exception {
                // Each emission opens a fresh cursor, while the argument-free query object is
                // shared across every re-run.
                final Cursor _cursor = DBUtil.query(StoryDao2.getDatabase(StoryDao2.this), _statement, false, null);
                try {
                    // Only stories columns are selected, so a name such as id resolves to
                    // stories.id and not to story_boxes.id.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSanitizedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sanitized_content");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
                    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "share_text");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfInStoryBox = CursorUtil.getColumnIndexOrThrow(_cursor, "in_story_box");
                    final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
                    // The row count sizes the list up front; an empty join still emits an empty
                    // list rather than no item.
                    final List<StoryEntity> _result = new ArrayList<StoryEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext turns every joined
                    // row, the first included, into one item.
                    while (_cursor.moveToNext()) {
                        final StoryEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpSanitizedContent;
                        if (_cursor.isNull(_cursorIndexOfSanitizedContent)) {
                            _tmpSanitizedContent = null;
                        } else {
                            _tmpSanitizedContent = _cursor.getString(_cursorIndexOfSanitizedContent);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final Integer _tmpImageWidth;
                        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                            _tmpImageWidth = null;
                        } else {
                            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                        }
                        final Integer _tmpImageHeight;
                        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                            _tmpImageHeight = null;
                        } else {
                            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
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
                        final String _tmpShareText;
                        if (_cursor.isNull(_cursorIndexOfShareText)) {
                            _tmpShareText = null;
                        } else {
                            _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
                        }
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final Boolean _tmpInStoryBox;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfInStoryBox)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInStoryBox);
                        }
                        _tmpInStoryBox = _tmp == null ? null : _tmp != 0;
                        final Boolean _tmpPremium;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPremium)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPremium);
                        }
                        _tmpPremium = _tmp_1 == null ? null : _tmp_1 != 0;
                        _item = new StoryEntity(_tmpId, _tmpCategory, _tmpCategoryName, _tmpTitle, _tmpSanitizedContent, _tmpImageUrl, _tmpImageWidth, _tmpImageHeight, _tmpUrl, _tmpShareUrl, _tmpShareText, _tmpVideoUrl, _tmpInStoryBox, _tmpPremium);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in the single reads, the query object is released only when the callable is
            // collected, after the stream no longer needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertStory(StoryEntity story) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insertion adapter acquires and releases its own shared statement, so no release
            // step is needed here.
            this.storyInsertionAdapter.insert(story);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertStoryBox(StoryBoxEntity storyBoxes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.storyBoxInsertionAdapter.insert(storyBoxes);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // No type converter classes are needed, since booleans are mapped to integers inline and every
    // other field binds as a plain string or number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
