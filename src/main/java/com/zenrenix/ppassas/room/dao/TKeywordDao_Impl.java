/*
 * Implements TKeywordDao over the ProductHistorySearch table, which holds one keyword per row with
 * an id. Each method returns an RxJava Completable or Single that does nothing until subscribed.
 * Writes run in a transaction that commits only after the statement succeeds, and the read copies
 * cursor rows into a list. Inserts go through an adapter, and deletes go through a shared
 * statement that is acquired, bound and released on every call.
 */
package com.zenrenix.ppassas.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zenrenix.ppassas.room.entity.TKeywordEntity;

import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TKeywordDao_Impl implements TKeywordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TKeywordEntity> __insertAdapterOfTKeywordEntity;

  /**
   * Binds keywordId to both the SET id and the WHERE id placeholders, so the matched row keeps its
   * key; UPDATE OR ABORT stops on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<TKeywordEntity> __updateAdapterOfTKeywordEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyword;

  public TKeywordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTKeywordEntity = new EntityInsertionAdapter<TKeywordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a keywordId of 0 as NULL, while a nonzero id that conflicts with an
        // existing row's unique key replaces that row.
        return "INSERT OR REPLACE INTO `ProductHistorySearch` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TKeywordEntity entity) {
        statement.bindLong(1, entity.getKeywordId());
        if (entity.getKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyword());
        }
      }
    };
    this.__updateAdapterOfTKeywordEntity = new EntityDeletionOrUpdateAdapter<TKeywordEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductHistorySearch` SET `id` = ?,`keyword` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TKeywordEntity entity) {
        statement.bindLong(1, entity.getKeywordId());
        if (entity.getKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyword());
        }
        statement.bindLong(3, entity.getKeywordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM ProductHistorySearch";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeyword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows whose keyword equals the single bound value, and every row holding that
        // keyword is removed.
        final String _query = "Delete FROM ProductHistorySearch where keyword in (?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final TKeywordEntity word) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfTKeywordEntity.insert(word);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<String>> getAll() {
    // The row with the highest id comes first, and only the keyword column is selected and mapped.
    final String _sql = "SELECT Keyword FROM ProductHistorySearch ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL keyword is added as a null element rather than skipped, so the list size
            // always equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Completable deleteByKeyword(final String keyword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyword.acquire();
        // A null keyword binds SQL NULL, and keyword IN (NULL) is never true, so nothing is
        // deleted and the Completable still completes.
        if (keyword == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, keyword);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // The transaction is closed before the statement is released, and both calls sit in
          // finally, so the shared statement is handed back even if execution threw.
          __db.endTransaction();
          __preparedStmtOfDeleteByKeyword.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns the shared immutable empty list, and adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
