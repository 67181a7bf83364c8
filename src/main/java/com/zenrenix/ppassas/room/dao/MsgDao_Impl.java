/*
 * Implements MsgDao over the PushMsg table of a Room database, with each method returning an
 * RxJava Completable or Single whose work runs only when subscribed. Writes run inside a
 * transaction, either through the insertion adapter or through one of three shared prepared
 * statements that are acquired, bound, executed and released on each call. Reads acquire a pooled
 * query up front, copy each cursor row into a MsgEntity, and release the query only when the
 * callable is finalized. Entity fields map to columns by position: msgId to id, title to
 * msgDatetime, content to msgContent, time to read and sender to msgUrl.
 */
package com.zenrenix.ppassas.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;

import com.zenrenix.ppassas.room.entity.MsgEntity;

import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and statement is built once in the constructor against the same database and
 * reused by each call, so one instance serves all callers.
 */
public final class MsgDao_Impl implements MsgDao {
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; insert is its only caller.
   */
  private final EntityInsertionAdapter<MsgEntity> __insertAdapterOfMsgEntity;

  /**
   * Rewrites all five columns of the row whose id equals the entity's msgId; UPDATE OR ABORT stops
   * the statement on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<MsgEntity> __updateAdapterOfMsgEntity;

  /**
   * Run by deleteById; it sets read to 'Y' for the bound id.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  /**
   * Run by deleteAll; it has no WHERE clause, so it removes every PushMsg row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Run by deleteByDatetime, with the caller's string bound as the id to remove.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMsgEntity = new EntityInsertionAdapter<MsgEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an msgId of 0 as NULL in the id slot instead of 0, while a nonzero id that
        // conflicts with an existing row's unique key replaces that row; for example, msgId 7
        // overwrites row 7.
        return "INSERT OR REPLACE INTO `PushMsg` (`id`,`msgDatetime`,`msgContent`,`read`,`msgUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MsgEntity entity) {
        // Placeholders follow the column list: 1 id, 2 msgDatetime from title, 3 msgContent from
        // content, 4 read from time, 5 msgUrl from sender. Null strings are bound as SQL NULL
        // rather than passed to bindString.
        statement.bindLong(1, entity.getMsgId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTime());
        }
        if (entity.getSender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSender());
        }
      }
    };
    this.__updateAdapterOfMsgEntity = new EntityDeletionOrUpdateAdapter<MsgEntity>(__db) {
      @Override
      public String createQuery() {
        // There are six placeholders, and the last one is the WHERE id.
        return "UPDATE OR ABORT `PushMsg` SET `id` = ?,`msgDatetime` = ?,`msgContent` = ?,`read` = ?,`msgUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MsgEntity entity) {
        // Binds the same five values as the insert adapter, then msgId again as placeholder 6, so
        // the update targets the row that already carries this entity's id.
        statement.bindLong(1, entity.getMsgId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTime());
        }
        if (entity.getSender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSender());
        }
        statement.bindLong(6, entity.getMsgId());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores the literal 'Y'; getUnread and getRead count a row as unread only when read holds
        // some other non-NULL value.
        final String _query = "UPDATE PushMsg SET read = 'Y' WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM PushMsg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, IN (?) matches one value exactly as id = ? would; a string
        // such as "3,4" is bound as one value, not as a list of ids.
        final String _query = "Delete FROM PushMsg where id in (?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final MsgEntity entity) {
    // Nothing touches the database until the Completable is subscribed, and each subscription runs
    // one insert in its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfMsgEntity.insert(entity);
          // The transaction commits only if this line is reached; if insert throws, endTransaction
          // in finally rolls the write back and the exception fails the Completable.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Marks the message with the given id as read.
  @Override
  public Completable deleteById(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound before the transaction opens. Release comes after
        // endTransaction in finally, so the shared statement is handed back even when execution
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        // The int id is widened to a long for binding. If no message has this id, zero rows change
        // and the Completable still completes normally.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<MsgEntity>> getMessages() {
    // Columns are listed explicitly in entity order, so the loop below reads them by position 0 to
    // 4. SQLite identifiers are case-insensitive, so MsgDatetime in ORDER BY names the msgDatetime
    // column.
    final String _sql = "SELECT `PushMsg`.`id` AS `id`, `PushMsg`.`msgDatetime` AS `msgDatetime`, `PushMsg`.`msgContent` AS `msgContent`, `PushMsg`.`read` AS `read`, `PushMsg`.`msgUrl` AS `msgUrl` FROM PushMsg ORDER BY MsgDatetime DESC";
    // The pooled query is acquired once per getMessages call, not once per subscription, and is
    // returned only in finalize below, so every subscriber of this Single reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        // false tells DBUtil not to copy the cursor, and null supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizing the list to the row count avoids regrowth; an empty table yields an empty list,
          // not an error.
          final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgEntity _item;
            _item = new MsgEntity();
            final int _tmpMsgId;
            _tmpMsgId = _cursor.getInt(0);
            _item.setMsgId(_tmpMsgId);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            if (_cursor.isNull(2)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(2);
            }
            _item.setContent(_tmpContent);
            final String _tmpTime;
            if (_cursor.isNull(3)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(3);
            }
            _item.setTime(_tmpTime);
            final String _tmpSender;
            if (_cursor.isNull(4)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(4);
            }
            _item.setSender(_tmpSender);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to the pool only when this callable is garbage-collected, because a
        // later subscription may still run it.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MsgEntity>> getUnread() {
    // read <> 'Y' excludes NULL as well as 'Y', because a comparison with NULL is never true. For
    // example, among rows whose read values are 'Y', 'N' and NULL, only the 'N' row is returned.
    final String _sql = "SELECT `PushMsg`.`id` AS `id`, `PushMsg`.`msgDatetime` AS `msgDatetime`, `PushMsg`.`msgContent` AS `msgContent`, `PushMsg`.`read` AS `read`, `PushMsg`.`msgUrl` AS `msgUrl` FROM PushMsg WHERE read <>'Y' ORDER BY MsgDatetime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgEntity _item;
            _item = new MsgEntity();
            final int _tmpMsgId;
            _tmpMsgId = _cursor.getInt(0);
            _item.setMsgId(_tmpMsgId);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            if (_cursor.isNull(2)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(2);
            }
            _item.setContent(_tmpContent);
            final String _tmpTime;
            if (_cursor.isNull(3)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(3);
            }
            _item.setTime(_tmpTime);
            final String _tmpSender;
            if (_cursor.isNull(4)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(4);
            }
            _item.setSender(_tmpSender);
            _result.add(_item);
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
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There is nothing to bind here, and on an empty table zero rows are removed and the
        // Completable still completes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Counts the messages not yet marked as read.
  @Override
  public Single<Integer> getRead() {
    // count(*) always yields exactly one row, with 0 for an empty table, so the cursor has a first
    // row and the value is not NULL.
    final String _sql = "SELECT count(*) FROM PushMsg WHERE read <>'Y'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          };
          // A missing row or NULL value would fail the Single with EmptyResultSetException naming
          // the SQL, but for this count query neither case arises.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Returns the datetime of the newest message.
  @Override
  public Single<String> getCount() {
    // LIMIT 1 after descending order picks the greatest MsgDatetime. SQLite sorts NULL lowest, so
    // a NULL comes back only when every row's datetime is NULL.
    final String _sql = "SELECT MsgDatetime FROM PushMsg ORDER BY MsgDatetime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          };
          // An empty table or a NULL newest datetime fails the Single with
          // EmptyResultSetException, since a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Deletes the messages whose id matches the given value.
  @Override
  public Completable deleteByDatetime(final String datetime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null argument binds SQL NULL, and id IN (NULL) matches no row, so nothing is deleted
        // and the Completable still completes.
        if (datetime == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, datetime);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  // Selects the messages whose id matches the given value.
  @Override
  public Single<List<MsgEntity>> getByDatetime(final String datetime) {
    // The string argument is compared against id; a null argument gives id = NULL, which is never
    // true, so the result is an empty list.
    final String _sql = "SELECT * FROM PushMsg WHERE id = ? ORDER BY MsgDatetime DESC";
    // The 1 declares one bind argument. The value is bound here, at call time, so it stays fixed
    // for every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (datetime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datetime);
    }
    return RxRoom.createSingle(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column order to the table definition, so indices are looked up by
          // name; a missing column throws IllegalArgumentException instead of letting a field read
          // the wrong column.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // This uses the same field-to-column pairing as the other reads: title from msgDatetime,
          // time from read, sender from msgUrl.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDatetime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUrl");
          final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgEntity _item;
            _item = new MsgEntity();
            final int _tmpMsgId;
            _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
            _item.setMsgId(_tmpMsgId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            _item.setSender(_tmpSender);
            _result.add(_item);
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

  /**
   * Returns the shared immutable empty list as a raw List, and adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
