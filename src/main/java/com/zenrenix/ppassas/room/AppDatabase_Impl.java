/*
 * Implements a Room database holding four tables, Favor, PushMsg, SHOPCART and
 * ProductHistorySearch, at schema version 2. createOpenHelper gives Room a delegate that creates,
 * drops, validates and opens these tables. It wraps that delegate in a platform open helper built
 * from the configuration. onOpen stores the opened connection and starts the invalidation tracker
 * that createInvalidationTracker set up for the same four tables. The DAO getters each build their
 * implementation once, on first use, and pass it this database, so every later caller gets that
 * one instance. clearAllTables empties the four tables in one transaction and then compacts the
 * file.
 */
package com.zenrenix.ppassas.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrenix.ppassas.room.dao.FavDao;
import com.zenrenix.ppassas.room.dao.FavDao_Impl;
import com.zenrenix.ppassas.room.dao.MsgDao;
import com.zenrenix.ppassas.room.dao.MsgDao_Impl;
import com.zenrenix.ppassas.room.dao.ShopCartDao;
import com.zenrenix.ppassas.room.dao.ShopCartDao_Impl;
import com.zenrenix.ppassas.room.dao.TKeywordDao;
import com.zenrenix.ppassas.room.dao.TKeywordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created on the first getFavDao call. It is volatile so that a thread which sees it non-null
     * outside the lock also sees a fully built DAO.
     */
    private volatile FavDao _favDao;

    private volatile MsgDao _msgDao;

    private volatile TKeywordDao _tKeywordDao;

    @Override
    public FavDao getFavDao() {
        // The check without the lock is the fast path. The second check inside the lock stops two
        // threads that both saw null from each building a FavDao_Impl.
        if (_favDao != null) {
            return _favDao;
        } else {
            synchronized (this) {
                if(_favDao == null) {
                    _favDao = new FavDao_Impl(this);
                }
                return _favDao;
            }
        }
    }

    @Override
    public MsgDao getMsgDao() {
        // Uses the same double-checked lazy creation as getFavDao, here for the message DAO.
        if (_msgDao != null) {
            return _msgDao;
        } else {
            synchronized (this) {
                if(_msgDao == null) {
                    _msgDao = new MsgDao_Impl(this);
                }
                return _msgDao;
            }
        }
    }

    @Override
    public TKeywordDao getTKeywordDao() {
        // Uses the same double-checked lazy creation as getFavDao, here for the keyword DAO.
        if (_tKeywordDao != null) {
            return _tKeywordDao;
        } else {
            synchronized (this) {
                if(_tKeywordDao == null) {
                    _tKeywordDao = new TKeywordDao_Impl(this);
                }
                return _tKeywordDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no table is an FTS shadow table and no view depends on these tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only for the four table names listed here. A new entity table
        // must also be added here, as well as in createAllTables, dropAllTables, clearAllTables
        // and onValidateSchema.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favor","PushMsg","SHOPCART","ProductHistorySearch");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to Delegate is the schema version, which Room compares with the version
        // stored in the file to decide whether a migration is needed. The two hash strings after
        // the delegate are checked against room_master_table when the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column definition here must match what onValidateSchema expects. For
                // example, Favor.id is NOT NULL here and is expected with notNull true there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT, `productNo` TEXT, `productName` TEXT, `imageUrl` TEXT, `type` TEXT, `pageTag` TEXT, `inCart` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PushMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgDatetime` TEXT, `msgContent` TEXT, `read` TEXT, `msgUrl` TEXT)");
                // SHOPCART's _ID is declared without NOT NULL. That is why onValidateSchema
                // expects it with notNull false, unlike the id keys of the other three tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOPCART` (`_ID` INTEGER PRIMARY KEY AUTOINCREMENT, `MemberID` TEXT, `ProductNo` TEXT, `ProductName` TEXT, `Qty` INTEGER, `RetailPrice` INTEGER, `RetailPriceWest` INTEGER, `MemberPrice` INTEGER, `MemberPriceWest` INTEGER, `PV` INTEGER, `BV` INTEGER, `Type` INTEGER, `ProductSize` TEXT, `ProductSizeName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductHistorySearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper below.
                // INSERT OR REPLACE keeps this a single row when the tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a167f17ad3b55174a59a86b142e23b99')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped. room_master_table stays, and
                // createAllTables overwrites its row through INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `Favor`");
                _db.execSQL("DROP TABLE IF EXISTS `PushMsg`");
                _db.execSQL("DROP TABLE IF EXISTS `SHOPCART`");
                _db.execSQL("DROP TABLE IF EXISTS `ProductHistorySearch`");
                // Registered callbacks are told after the drop so they can react to the lost data.
                // mCallbacks may be null, so it is checked before the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only the user callbacks run here, because createAllTables has already made the
                // tables by the time this is called.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so that the invalidation tracker and the callbacks below
                // work against this opened connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any leftover FTS content sync triggers after a migration, so that stale
                // triggers do not outlive the tables they served.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each block builds the expected TableInfo for one entity, reads the actual one
                // with TableInfo.read, and returns a failure at the first mismatch. Once one table
                // fails, later tables are not checked. The Column arguments are name, SQLite type,
                // notNull, primary key position (1 for the key, 0 otherwise), default value and
                // origin.
                final HashMap<String, TableInfo.Column> _columnsFavor = new HashMap<String, TableInfo.Column>(8);
                _columnsFavor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("productNo", new TableInfo.Column("productNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("pageTag", new TableInfo.Column("pageTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavor.put("inCart", new TableInfo.Column("inCart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavor = new TableInfo("Favor", _columnsFavor, _foreignKeysFavor, _indicesFavor);
                final TableInfo _existingFavor = TableInfo.read(_db, "Favor");
                // The comparison covers columns, foreign keys and indices. The failure message
                // names the entity class and prints both the expected and the found table
                // descriptions.
                if (!_infoFavor.equals(_existingFavor)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favor(com.zenrenix.ppassas.room.entity.FavEntity).\n"
                            + " Expected:\n" + _infoFavor + "\n"
                            + " Found:\n" + _existingFavor);
                }
                final HashMap<String, TableInfo.Column> _columnsPushMsg = new HashMap<String, TableInfo.Column>(5);
                _columnsPushMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMsg.put("msgDatetime", new TableInfo.Column("msgDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMsg.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMsg.put("read", new TableInfo.Column("read", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMsg.put("msgUrl", new TableInfo.Column("msgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushMsg = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushMsg = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushMsg = new TableInfo("PushMsg", _columnsPushMsg, _foreignKeysPushMsg, _indicesPushMsg);
                final TableInfo _existingPushMsg = TableInfo.read(_db, "PushMsg");
                if (!_infoPushMsg.equals(_existingPushMsg)) {
                    return new RoomOpenHelper.ValidationResult(false, "PushMsg(com.zenrenix.ppassas.room.entity.MsgEntity).\n"
                            + " Expected:\n" + _infoPushMsg + "\n"
                            + " Found:\n" + _existingPushMsg);
                }
                final HashMap<String, TableInfo.Column> _columnsSHOPCART = new HashMap<String, TableInfo.Column>(14);
                // _ID has primary key position 1 but notNull false, which matches its CREATE TABLE
                // line.
                _columnsSHOPCART.put("_ID", new TableInfo.Column("_ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("MemberID", new TableInfo.Column("MemberID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("Qty", new TableInfo.Column("Qty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("RetailPrice", new TableInfo.Column("RetailPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("RetailPriceWest", new TableInfo.Column("RetailPriceWest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("MemberPrice", new TableInfo.Column("MemberPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("MemberPriceWest", new TableInfo.Column("MemberPriceWest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("PV", new TableInfo.Column("PV", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("BV", new TableInfo.Column("BV", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("ProductSize", new TableInfo.Column("ProductSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSHOPCART.put("ProductSizeName", new TableInfo.Column("ProductSizeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPCART = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSHOPCART = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSHOPCART = new TableInfo("SHOPCART", _columnsSHOPCART, _foreignKeysSHOPCART, _indicesSHOPCART);
                final TableInfo _existingSHOPCART = TableInfo.read(_db, "SHOPCART");
                if (!_infoSHOPCART.equals(_existingSHOPCART)) {
                    return new RoomOpenHelper.ValidationResult(false, "SHOPCART(com.zenrenix.ppassas.room.entity.ShopCartEntity).\n"
                            + " Expected:\n" + _infoSHOPCART + "\n"
                            + " Found:\n" + _existingSHOPCART);
                }
                final HashMap<String, TableInfo.Column> _columnsProductHistorySearch = new HashMap<String, TableInfo.Column>(2);
                _columnsProductHistorySearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProductHistorySearch.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProductHistorySearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProductHistorySearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductHistorySearch = new TableInfo("ProductHistorySearch", _columnsProductHistorySearch, _foreignKeysProductHistorySearch, _indicesProductHistorySearch);
                final TableInfo _existingProductHistorySearch = TableInfo.read(_db, "ProductHistorySearch");
                if (!_infoProductHistorySearch.equals(_existingProductHistorySearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProductHistorySearch(com.zenrenix.ppassas.room.entity.TKeywordEntity).\n"
                            + " Expected:\n" + _infoProductHistorySearch + "\n"
                            + " Found:\n" + _existingProductHistorySearch);
                }
                // Reached only when all four tables matched their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a167f17ad3b55174a59a86b142e23b99", "b92049b6d5c5c7a9fa80e2e7305b729a");
        // The helper opens the file under config.name with _openCallback, so create, upgrade and
        // open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory carried in the configuration chooses the concrete SQLite helper that is
        // returned.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the database allows main-thread queries, because the
        // deletes, checkpoint and VACUUM all block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so if one throws, none of the deletions are
            // kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Favor`");
            _db.execSQL("DELETE FROM `PushMsg`");
            _db.execSQL("DELETE FROM `SHOPCART`");
            _db.execSQL("DELETE FROM `ProductHistorySearch`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the journal back into
            // the main file before VACUUM rebuilds it. The cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // inTransaction stays true after the endTransaction above, and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, so an empty list is returned and the spec map is not read.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no auto migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to the empty list from its emptyList method, so Room expects no type
        // converter instances for any of them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FavDao.class, FavDao_Impl.emptyList());
        _typeConvertersMap.put(MsgDao.class, MsgDao_Impl.emptyList());
        _typeConvertersMap.put(TKeywordDao.class, TKeywordDao_Impl.emptyList());
        _typeConvertersMap.put(ShopCartDao.class, ShopCartDao_Impl.emptyList());
        return _typeConvertersMap;
    }
}
