package com.zenrenix.ppassas.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b0_2;
import androidx.room.e0_2;
import androidx.room.o_2;
import androidx.room.p_2;

import com.zenrenix.ppassas.room.entity.TKeywordEntity;

import d0.b_2;

import e0.c_2;

import g0.k_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TKeywordDao_Impl implements TKeywordDao {
  private final RoomDatabase __db;

  private final p_2 __insertAdapterOfTKeywordEntity;

  private final o_2 __updateAdapterOfTKeywordEntity;

  private final e0_2 __preparedStmtOfDeleteAll;

  private final e0_2 __preparedStmtOfDeleteByKeyword;

  public TKeywordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTKeywordEntity = new p_2(__db) {
      @Override
      public String d() {
        // An id of 0 becomes NULL, so SQLite assigns a new id. Any other id overwrites the row
        // with that id.
        return "INSERT OR REPLACE INTO `ProductHistorySearch` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void g(k_2 statement, Object item) {
        final TKeywordEntity entity = (TKeywordEntity) item;
        statement.p0(1, entity.getKeywordId());
        if (entity.getKeyword() == null) {
          statement.l1(2);
        } else {
          statement.J(2, entity.getKeyword());
        }
      }
    };
    this.__updateAdapterOfTKeywordEntity = new o_2(__db) {
      @Override
      public String d() {
        // No binder is defined for this update's three placeholders.
        return "UPDATE OR ABORT `ProductHistorySearch` SET `id` = ?,`keyword` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new e0_2(__db) {
      @Override
      public String d() {
        final String _query = "Delete FROM ProductHistorySearch";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeyword = new e0_2(__db) {
      @Override
      public String d() {
        // A single value is bound, so this matches one exact keyword, not a list. A null keyword
        // deletes nothing, because keyword IN (NULL) is never true.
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
        __db.e();
        try {
          __insertAdapterOfTKeywordEntity.h(word);
          __db.A();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }

  @Override
  public Single<List<String>> getAll() {
    // Newest first only while ids increase with insertion order. Duplicate keywords are all
    // returned, and NULL keywords appear as null entries.
    final String _sql = "SELECT Keyword FROM ProductHistorySearch ORDER BY id DESC";
    final b0_2 _statement = b0_2.d(_sql, 0);
    return b_2.b(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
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
        _statement.g();
      }
    });
  }

  @Override
  public Completable deleteByKeyword(final String keyword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction and handed back in the finally block, so
        // it is released even when the delete throws.
        final k_2 _stmt = __preparedStmtOfDeleteByKeyword.a();
        if (keyword == null) {
          _stmt.l1(1);
        } else {
          _stmt.J(1, keyword);
        }
        __db.e();
        try {
          _stmt.R();
          __db.A();
          return null;
        } finally {
          __db.i();
          __preparedStmtOfDeleteByKeyword.f(_stmt);
        }
      }
    });
  }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
