/*
 * Implements FavDao against the Favor table of the database passed to the constructor. The
 * constructor prepares an insertion adapter, an update adapter and two reusable delete statements.
 * Each public method wraps its work in an RxJava Completable or Single, so no SQL runs until
 * something subscribes. Writes run inside a database transaction. Reads bind their arguments once,
 * when the method is called, and turn each cursor row into a new FavEntity. Properties map to
 * columns by position: favId to id, name to memberId, imageUrl to productNo, code to productName,
 * price to imageUrl, shopName to type, note to pageTag and favorite to inCart.
 */
package com.zenrenix.ppassas.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrenix.ppassas.room.entity.FavEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavDao_Impl implements FavDao {
    // Every query, transaction and shared statement in this class goes through this database.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavEntity> __insertionAdapterOfFavEntity;

    private final EntityDeletionOrUpdateAdapter<FavEntity> __updateAdapterOfFavEntity;

    // acquire hands out a reused compiled statement and release returns it. Each acquire in this
    // class is paired with a release in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndPage;

    public FavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavEntity = new EntityInsertionAdapter<FavEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a favId of 0 into NULL so that AUTOINCREMENT assigns a new
                // id. For example, favId 0 inserts a new row, while favId 5 makes INSERT OR
                // REPLACE overwrite the row whose id is 5.
                return "INSERT OR REPLACE INTO `Favor` (`id`,`memberId`,`productNo`,`productName`,`imageUrl`,`type`,`pageTag`,`inCart`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavEntity entity) {
                // Parameters follow the column list order. Each String property is bound as SQL
                // NULL when it is null and as text otherwise.
                statement.bindLong(1, entity.getFavId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImageUrl());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCode());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPrice());
                }
                if (entity.getShopName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getShopName());
                }
                if (entity.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNote());
                }
                // The Boolean favorite is stored as an INTEGER: true becomes 1, false becomes 0
                // and null stays NULL.
                final Integer _tmp;
                if (entity.getFavorite() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getFavorite() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
            }
        };
        this.__updateAdapterOfFavEntity = new EntityDeletionOrUpdateAdapter<FavEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT undoes this statement's changes if a constraint fails. The row
                // is found by id, which is bound twice: as the new value at parameter 1 and in the
                // WHERE clause at parameter 9.
                return "UPDATE OR ABORT `Favor` SET `id` = ?,`memberId` = ?,`productNo` = ?,`productName` = ?,`imageUrl` = ?,`type` = ?,`pageTag` = ?,`inCart` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavEntity entity) {
                statement.bindLong(1, entity.getFavId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImageUrl());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCode());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPrice());
                }
                if (entity.getShopName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getShopName());
                }
                if (entity.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNote());
                }
                final Integer _tmp;
                if (entity.getFavorite() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getFavorite() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                // Parameter 9 is the WHERE id, so only the row with the entity's own favId
                // changes. A favId with no row updates nothing.
                statement.bindLong(9, entity.getFavId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every Favor row is removed.
                final String _query = "Delete FROM Favor";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTypeAndPage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches column names without regard to case, so Type and PageTag refer to
                // the type and pageTag columns.
                final String _query = "DELETE FROM Favor WHERE Type = ? AND PageTag = ? AND productNo = ?";
                return _query;
            }
        };
    }

    // Returns an empty, immutable list of type converter classes.
    // AppDatabase_Impl.getRequiredTypeConverters registers it for FavDao.
    public static List<Class<?>> emptyList() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public Completable deleteAll() {
        // fromCallable delays the delete until subscription. It completes when call returns null
        // and signals an error if the SQL throws.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is acquired before the transaction begins and is released in the
                // finally block only after endTransaction.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran. If
                    // executeUpdateDelete threw, the delete is rolled back.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<FavEntity>> findByTypeAndPage(final String type, final String pageTag,
            final String productNo) {
        // A null argument is bound as NULL. Because a comparison with NULL is never true in SQL, a
        // null type, pageTag or productNo returns an empty list, even if rows hold NULL in that
        // column.
        final String _sql = "SELECT * FROM Favor WHERE Type = ? AND PageTag = ? AND productNo = ?";
        // The query is taken from Room's pool with three argument slots and bound once here. Every
        // subscription to the returned Single runs it again with these same arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        if (pageTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pageTag);
        }
        _argIndex = 3;
        if (productNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productNo);
        }
        // createSingle runs call on each subscription and emits the mapped list, which is empty
        // when no row matches.
        return RxRoom.createSingle(new Callable<List<FavEntity>>() {
            @Override
            public List<FavEntity> call() {
                // The cursor is closed in the finally block whether the mapping succeeds or
                // throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by column name, and an exception is thrown if a column
                    // is missing from the result. Each index variable holds the column named in
                    // its lookup, not the one its variable name suggests.
                    final int _cursorIndexOfFavId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productNo");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTag");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inCart");
                    // Sized to the row count so the list does not have to grow while rows are
                    // added.
                    final List<FavEntity> _result = new ArrayList<FavEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavEntity _item = new FavEntity();
                        final int _tmpFavId;
                        // id is NOT NULL in the schema, so it is read without a null check.
                        _tmpFavId = _cursor.getInt(_cursorIndexOfFavId);
                        _item.setFavId(_tmpFavId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _item.setImageUrl(_tmpImageUrl);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpShopName;
                        if (_cursor.isNull(_cursorIndexOfShopName)) {
                            _tmpShopName = null;
                        } else {
                            _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
                        }
                        _item.setShopName(_tmpShopName);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.setNote(_tmpNote);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            // Any non-zero inCart reads back as true, so 1 or 2 give true and 0
                            // gives false. A NULL inCart stays null.
                            _tmpFavorite = _tmp != 0;
                        }
                        _item.setFavorite(_tmpFavorite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when this callable is garbage collected.
                // Until then, a later subscription can still run the bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public Completable insert(final FavEntity item) {
        // The insertion adapter runs inside a transaction when a subscriber subscribes. If the
        // insert throws, the transaction rolls back and the Completable signals the error.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteByTypeAndPage(final String type, final String pageTag,
            final String productNo) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Arguments are bound before the transaction starts. As in findByTypeAndPage, a
                // null argument binds NULL and so matches no row to delete.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndPage.acquire();
                int _argIndex = 1;
                if (type == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, type);
                }
                _argIndex = 2;
                if (pageTag == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, pageTag);
                }
                _argIndex = 3;
                if (productNo == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, productNo);
                }
                __db.beginTransaction();
                try {
                    // The number of deleted rows that executeUpdateDelete returns is not used, so
                    // deleting nothing still completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByTypeAndPage.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<FavEntity>> getAllFavorites() {
        // Columns are listed explicitly with aliases, so their positions 0 to 7 are fixed and the
        // loop below reads them by index. ORDER BY id DESC emits the highest id first.
        final String _sql = "SELECT `Favor`.`id` AS `id`, `Favor`.`memberId` AS `memberId`, `Favor`.`productNo` AS `productNo`, `Favor`.`productName` AS `productName`, `Favor`.`imageUrl` AS `imageUrl`, `Favor`.`type` AS `type`, `Favor`.`pageTag` AS `pageTag`, `Favor`.`inCart` AS `inCart` FROM Favor ORDER BY id DESC";
        // The query takes no arguments, so it is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<FavEntity>>() {
            @Override
            public List<FavEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FavEntity> _result = new ArrayList<FavEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavEntity _item = new FavEntity();
                        final int _tmpFavId;
                        // Position 0 is id, which is NOT NULL, so it is read without a null check.
                        _tmpFavId = _cursor.getInt(0);
                        _item.setFavId(_tmpFavId);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item.setName(_tmpName);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(2)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(2);
                        }
                        _item.setImageUrl(_tmpImageUrl);
                        final String _tmpCode;
                        if (_cursor.isNull(3)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(3);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpPrice;
                        if (_cursor.isNull(4)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(4);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpShopName;
                        if (_cursor.isNull(5)) {
                            _tmpShopName = null;
                        } else {
                            _tmpShopName = _cursor.getString(5);
                        }
                        _item.setShopName(_tmpShopName);
                        final String _tmpNote;
                        if (_cursor.isNull(6)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(6);
                        }
                        _item.setNote(_tmpNote);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        if (_cursor.isNull(7)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(7);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            // As in findByTypeAndPage, any non-zero inCart becomes true and NULL
                            // stays null.
                            _tmpFavorite = _tmp != 0;
                        }
                        _item.setFavorite(_tmpFavorite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when this callable is garbage collected, so
                // repeated subscriptions can reuse it.
                _statement.release();
            }
        });
    }
}
