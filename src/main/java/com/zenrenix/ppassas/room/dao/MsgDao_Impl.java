package com.zenrenix.ppassas.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b0_2;
import androidx.room.e0_2;
import androidx.room.o_2;
import androidx.room.p_2;
import androidx.room.rxjava3.EmptyResultSetException;

import com.zenrenix.ppassas.room.entity.MsgEntity;

import d0.b_2;

import e0.c_2;

import g0.k_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the PushMsg table. Writes run when the returned Completable is subscribed, and reads run
 * when the returned Single is subscribed; nothing runs at call time.
 */
public final class MsgDao_Impl implements MsgDao {
  private final RoomDatabase __db;

  private final p_2 __insertAdapterOfMsgEntity;

  private final o_2 __updateAdapterOfMsgEntity;

  private final e0_2 __preparedStmtOfMarkRead;

  private final e0_2 __preparedStmtOfDeleteAll;

  private final e0_2 __preparedStmtOfDeleteById;

  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL and its binder are kept together so that the five placeholders line up with
    // bind indexes 1 to 5.
    this.__insertAdapterOfMsgEntity = new p_2(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id
        // replaces the row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `PushMsg` (`id`,`msgDatetime`,`msgContent`,`read`,`msgUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(k_2 statement, Object item) {
        final MsgEntity entity = (MsgEntity) item;
        // The property names do not match the columns: title goes to msgDatetime, content to
        // msgContent, time to read, and sender to msgUrl. The read mapping in getMessages and
        // getUnread uses the same pairing.
        statement.p0(1, entity.getMsgId());
        // A null property is bound as SQL NULL rather than as an empty string.
        if (entity.getTitle() == null) {
          statement.l1(2);
        } else {
          statement.J(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.l1(3);
        } else {
          statement.J(3, entity.getContent());
        }
        if (entity.getTime() == null) {
          statement.l1(4);
        } else {
          statement.J(4, entity.getTime());
        }
        if (entity.getSender() == null) {
          statement.l1(5);
        } else {
          statement.J(5, entity.getSender());
        }
      }
    };
    this.__updateAdapterOfMsgEntity = new o_2(__db) {
      @Override
      public String d() {
        // There are six placeholders, and the last one is the WHERE id. No binder for this
        // statement is defined here.
        return "UPDATE OR ABORT `PushMsg` SET `id` = ?,`msgDatetime` = ?,`msgContent` = ?,`read` = ?,`msgUrl` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfMarkRead = new e0_2(__db) {
      @Override
      public String d() {
        // Only the literal 'Y' counts as read. getUnread and getRead filter on the same value.
        final String _query = "UPDATE PushMsg SET read = 'Y' WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new e0_2(__db) {
      @Override
      public String d() {
        final String _query = "Delete FROM PushMsg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new e0_2(__db) {
      @Override
      public String d() {
        // "in (?)" takes a single bound value, so it behaves like "id = ?". A list passed as one
        // string will not split into several ids.
        final String _query = "Delete FROM PushMsg where id in (?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final MsgEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          __insertAdapterOfMsgEntity.h(entity);
          __db.A();
          return null;
        } finally {
          __db.i();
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
        // The statement is taken before the transaction starts and is handed back in the finally
        // block, after the transaction block. It is handed back on failure as well as on success.
        final k_2 _stmt = __preparedStmtOfMarkRead.a();
        // The id is bound to the only placeholder. An id with no matching row updates nothing and
        // does not raise an error.
        _stmt.p0(1, id);
        __db.e();
        try {
          _stmt.R();
          __db.A();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfMarkRead.f(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<MsgEntity>> getMessages() {
    // Columns are read by position 0 to 4, so this column order must stay in step with the cursor
    // reads below. The sort is by msgDatetime as text, so the newest-first order holds only if the
    // stored strings sort lexically.
    final String _sql = "SELECT `PushMsg`.`id` AS `id`, `PushMsg`.`msgDatetime` AS `msgDatetime`, `PushMsg`.`msgContent` AS `msgContent`, `PushMsg`.`read` AS `read`, `PushMsg`.`msgUrl` AS `msgUrl` FROM PushMsg ORDER BY MsgDatetime DESC";
    // The query is built once per call to getMessages. Each subscription to the returned Single
    // reruns it.
    final b0_2 _statement = b0_2.d(_sql, 0);
    return b_2.b(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, not an error.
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
        _statement.g();
      }
    });
  }

  @Override
  public Single<List<MsgEntity>> getUnread() {
    // This is the same as getMessages except for the filter. A row whose read column is NULL is
    // left out, because NULL <> 'Y' is not true in SQL.
    final String _sql = "SELECT `PushMsg`.`id` AS `id`, `PushMsg`.`msgDatetime` AS `msgDatetime`, `PushMsg`.`msgContent` AS `msgContent`, `PushMsg`.`read` AS `read`, `PushMsg`.`msgUrl` AS `msgUrl` FROM PushMsg WHERE read <>'Y' ORDER BY MsgDatetime DESC";
    final b0_2 _statement = b0_2.d(_sql, 0);
    return b_2.b(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
        _statement.g();
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
          _stmt.R();
          __db.A();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    });
  }

  // Counts the messages not yet marked as read.
  @Override
  public Single<Integer> getRead() {
    // count(*) always returns one non-null row, so the EmptyResultSetException branch cannot fire
    // here. An empty table gives 0. Rows with a NULL read column are not counted.
    final String _sql = "SELECT count(*) FROM PushMsg WHERE read <>'Y'";
    final b0_2 _statement = b0_2.d(_sql, 0);
    return b_2.b(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
          // A null count is reported as an error, because a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.g();
      }
    });
  }

  // Returns the datetime of the newest message.
  @Override
  public Single<String> getCount() {
    // LIMIT 1 after the descending sort picks the largest msgDatetime string.
    final String _sql = "SELECT MsgDatetime FROM PushMsg ORDER BY MsgDatetime DESC LIMIT 1";
    final b0_2 _statement = b0_2.d(_sql, 0);
    return b_2.b(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
          // An empty table, or a newest row whose msgDatetime is NULL, makes the Single fail with
          // EmptyResultSetException instead of emitting a value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.g();
      }
    });
  }

  // Deletes the messages whose id matches the given value.
  @Override
  public Completable deleteByDatetime(final String datetime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The string argument is bound against the integer id column. SQLite's type affinity lets
        // a numeric string such as "42" match id 42.
        final k_2 _stmt = __preparedStmtOfDeleteById.a();
        if (datetime == null) {
          _stmt.l1(1);
        } else {
          _stmt.J(1, datetime);
        }
        __db.e();
        try {
          _stmt.R();
          __db.A();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfDeleteById.f(_stmt);
        }
      }
    });
  }

  // Selects the messages whose id matches the given value.
  @Override
  public Single<List<MsgEntity>> getByDatetime(final String datetime) {
    // SELECT * gives no fixed column order, so the indexes are looked up by name below rather than
    // by position.
    final String _sql = "SELECT * FROM PushMsg WHERE id = ? ORDER BY MsgDatetime DESC";
    final b0_2 _statement = b0_2.d(_sql, 1);
    int _argIndex = 1;
    if (datetime == null) {
      _statement.l1(_argIndex);
    } else {
      _statement.J(_argIndex, datetime);
    }
    return b_2.b(new Callable<List<MsgEntity>>() {
      @Override
      public List<MsgEntity> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // The same column-to-property pairing applies as in the insert binder: msgDatetime goes
          // to title, and read goes to time.
          final int _cursorIndexOfMsgId = e0.b_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = e0.b_2.d(_cursor, "msgDatetime");
          final int _cursorIndexOfContent = e0.b_2.d(_cursor, "msgContent");
          final int _cursorIndexOfTime = e0.b_2.d(_cursor, "read");
          final int _cursorIndexOfSender = e0.b_2.d(_cursor, "msgUrl");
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
        _statement.g();
      }
    });
  }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
