/*
 * Maps UserEntity to and from the users table through one 31-column insert and one shared cursor
 * reader. insert runs through Room's coroutine executor inside an explicit transaction, and its
 * REPLACE clause makes a write that conflicts with an existing key overwrite that row. getUser and
 * getFlow run the same one-row SELECT and both hand the cursor to readUser, which returns null
 * when the table is empty. getUser releases its statement after its single run, while getFlow
 * keeps its statement for every emission and releases it only in finalize.
 */
package app.content.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateConverter;
import app.entity.UserEntity;

import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the users table, which holds at most the one signed-in user (id 1). Reads and the
 * insert suspend; getFlow emits again on every change of the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl extends UserDao {
  // The database used by every call; createFlow watches the users table through its change
  // tracking.
  private final RoomDatabase __db;

  // Built once in the constructor; it binds a UserEntity's 31 fields to the placeholders in the
  // order of the column list.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here, the bind indices 1 to 31 and the column names in readUser must
        // change together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `users` (`id`,`user_id`,`email`,`nickname`,`fullname`,`address1`,`address2`,`first_language`,`phone_number`,`phone_number_certified`,`admin`,`authentication_token`,`profile_image_url`,`play_boxes_count`,`play_comments_count`,`my_story_boxes_count`,`story_comments_count`,`my_package_play_boxes_count`,`my_growth_class_play_boxes_count`,`cart_items_count`,`coupon_count`,`wishlists_count`,`feed_kid_age`,`feed_kid_month`,`feed_scheduled_at`,`coin`,`point`,`gender`,`uid`,`show_feed`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final UserEntity value) {
        // The id is bound as a plain number, so each insert supplies its own key instead of
        // leaving it NULL.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUserId());
        statement.bindString(3, value.getEmail());
        statement.bindString(4, value.getNickname());
        statement.bindString(5, value.getFullname());
        statement.bindString(6, value.getAddress1());
        statement.bindString(7, value.getAddress2());
        statement.bindString(8, value.getFirstLanguage());
        statement.bindString(9, value.getPhoneNumber());
        // Booleans are stored as 1 or 0, and readUser turns any non-zero value back into true.
        statement.bindLong(10, value.getPhoneNumberCertified() ? 1 : 0);
        statement.bindLong(11, value.getAdmin() ? 1 : 0);
        statement.bindString(12, value.getAuthenticationToken());
        statement.bindString(13, value.getProfileImageUrl());
        statement.bindLong(14, value.getPlayBoxesCount());
        statement.bindLong(15, value.getPlayCommentsCount());
        statement.bindLong(16, value.getMyStoryBoxesCount());
        statement.bindLong(17, value.getStoryCommentsCount());
        statement.bindLong(18, value.getMyPackagePlayBoxesCount());
        statement.bindLong(19, value.getMyGrowthClassPlayBoxesCount());
        statement.bindLong(20, value.getCartItemsCount());
        statement.bindLong(21, value.getCouponCount());
        statement.bindLong(22, value.getWishlistCount());
        statement.bindLong(23, value.getFeedKidAge());
        statement.bindLong(24, value.getFeedKidMonth());
        statement.bindLong(25, value.getFeedScheduledAt());
        // coin is the only column bound as a double, and readUser reads it back with getDouble.
        statement.bindDouble(26, value.getCoin());
        statement.bindLong(27, value.getPoint());
        statement.bindString(28, value.getGender());
        statement.bindString(29, value.getUid());
        statement.bindLong(30, value.getShowFeed() ? 1 : 0);
        // A null updated_at is stored as SQL NULL; otherwise the column holds DateConverter's ISO
        // text.
        final String _tmpUpdatedAt = DateConverter.fromOffsetDateTime(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmpUpdatedAt);
        }
      }
    };
  }

  // Returns an empty list because DateConverter is called directly in bind and readUser rather
  // than being registered here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final UserEntity user, final Continuation<? super Unit> $completion) {
    // With inTransaction true, execute runs the callable off the caller's thread. The inner begin,
    // setTransactionSuccessful and endTransaction commit only if the insert returns normally, so
    // an exception rolls the write back and reaches the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(user);
          __db.setTransactionSuccessful();
          // The Kotlin suspend fun returns Unit, so the callable hands back Unit.INSTANCE as its
          // result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUser(final Continuation<? super UserEntity> $completion) {
    // The query reads at most one row, and readUser turns an empty result into null.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readUser(_cursor);
        } finally {
          _cursor.close();
          // This statement runs only once, so it goes back to the pool in finally, even when
          // readUser throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserEntity> getFlow() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the current row (or null) and again after every write to users.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // Each emission re-runs the same acquired statement against the current table contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readUser(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The flow may run the statement again after any write, so it cannot be released after a
        // single query and is freed here instead.
        _statement.release();
      }
    });
  }

  // Looks up every column index by name before reading, so a missing column throws even when the
  // cursor has no rows. Only the first row is read and turned into a UserEntity.
  private static UserEntity readUser(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
    final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
    final int _cursorIndexOfFirstLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "first_language");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
    final int _cursorIndexOfPhoneNumberCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number_certified");
    final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
    final int _cursorIndexOfAuthenticationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_token");
    final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
    final int _cursorIndexOfPlayBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_boxes_count");
    final int _cursorIndexOfPlayCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_comments_count");
    final int _cursorIndexOfMyStoryBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "my_story_boxes_count");
    final int _cursorIndexOfStoryCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "story_comments_count");
    final int _cursorIndexOfMyPackagePlayBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "my_package_play_boxes_count");
    final int _cursorIndexOfMyGrowthClassPlayBoxesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "my_growth_class_play_boxes_count");
    final int _cursorIndexOfCartItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_items_count");
    final int _cursorIndexOfCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_count");
    final int _cursorIndexOfWishlistCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wishlists_count");
    final int _cursorIndexOfFeedKidAge = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_kid_age");
    final int _cursorIndexOfFeedKidMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_kid_month");
    final int _cursorIndexOfFeedScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_scheduled_at");
    final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final int _cursorIndexOfShowFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "show_feed");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final UserEntity _result;
    // moveToFirst is false on an empty cursor, which is how an empty users table becomes a null
    // user.
    if (_cursor.moveToFirst()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        final String _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        final String _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        final String _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        final String _tmpFirstLanguage = _cursor.getString(_cursorIndexOfFirstLanguage);
        final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives false.
        final boolean _tmpPhoneNumberCertified = _cursor.getInt(_cursorIndexOfPhoneNumberCertified) != 0;
        final boolean _tmpAdmin = _cursor.getInt(_cursorIndexOfAdmin) != 0;
        final String _tmpAuthenticationToken = _cursor.getString(_cursorIndexOfAuthenticationToken);
        final String _tmpProfileImageUrl = _cursor.getString(_cursorIndexOfProfileImageUrl);
        final int _tmpPlayBoxesCount = _cursor.getInt(_cursorIndexOfPlayBoxesCount);
        final int _tmpPlayCommentsCount = _cursor.getInt(_cursorIndexOfPlayCommentsCount);
        final int _tmpMyStoryBoxesCount = _cursor.getInt(_cursorIndexOfMyStoryBoxesCount);
        final int _tmpStoryCommentsCount = _cursor.getInt(_cursorIndexOfStoryCommentsCount);
        final int _tmpMyPackagePlayBoxesCount = _cursor.getInt(_cursorIndexOfMyPackagePlayBoxesCount);
        final int _tmpMyGrowthClassPlayBoxesCount = _cursor.getInt(_cursorIndexOfMyGrowthClassPlayBoxesCount);
        final int _tmpCartItemsCount = _cursor.getInt(_cursorIndexOfCartItemsCount);
        final int _tmpCouponCount = _cursor.getInt(_cursorIndexOfCouponCount);
        final int _tmpWishlistCount = _cursor.getInt(_cursorIndexOfWishlistCount);
        final int _tmpFeedKidAge = _cursor.getInt(_cursorIndexOfFeedKidAge);
        final int _tmpFeedKidMonth = _cursor.getInt(_cursorIndexOfFeedKidMonth);
        final int _tmpFeedScheduledAt = _cursor.getInt(_cursorIndexOfFeedScheduledAt);
        final double _tmpCoin = _cursor.getDouble(_cursorIndexOfCoin);
        final int _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        final String _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final boolean _tmpShowFeed = _cursor.getInt(_cursorIndexOfShowFeed) != 0;
        final String _tmpTextUpdatedAt;
        // The NULL check keeps a missing date as null, so DateConverter returns null instead of
        // parsing text.
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpTextUpdatedAt = null;
        } else {
          _tmpTextUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final OffsetDateTime _tmpUpdatedAt = DateConverter.toOffsetDateTime(_tmpTextUpdatedAt);
      // The UserEntity constructor takes its arguments by position, so this order must match its
      // parameter list exactly.
      _result = new UserEntity(_tmpId, _tmpUserId, _tmpEmail, _tmpNickname, _tmpFullname, _tmpAddress1, _tmpAddress2, _tmpFirstLanguage, _tmpPhoneNumber, _tmpPhoneNumberCertified, _tmpAdmin, _tmpAuthenticationToken, _tmpProfileImageUrl, _tmpPlayBoxesCount, _tmpPlayCommentsCount, _tmpMyStoryBoxesCount, _tmpStoryCommentsCount, _tmpMyPackagePlayBoxesCount, _tmpMyGrowthClassPlayBoxesCount, _tmpCartItemsCount, _tmpCouponCount, _tmpWishlistCount, _tmpFeedKidAge, _tmpFeedKidMonth, _tmpFeedScheduledAt, _tmpCoin, _tmpPoint, _tmpGender, _tmpUid, _tmpShowFeed, _tmpUpdatedAt);
    } else {
      _result = null;
    }
    return _result;
  }
}
