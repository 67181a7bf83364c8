/*
 * Declares the Room database at schema version 2 over favourites, search keywords and messages,
 * plus the one migration that moves a version 1 store onto the new tables. The migration handles
 * each of the three old tables the same way. It creates the new table, copies the rows across,
 * then drops the old table. The steps must run in that order because the copy reads from the table
 * that the drop removes.
 */
package com.zenrenix.ppassas.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrenix.ppassas.room.dao.FavDao
import com.zenrenix.ppassas.room.dao.MsgDao
import com.zenrenix.ppassas.room.dao.TKeywordDao
import com.zenrenix.ppassas.room.entity.FavEntity
import com.zenrenix.ppassas.room.entity.MsgEntity
import com.zenrenix.ppassas.room.entity.TKeywordEntity

@Database(entities = [FavEntity::class, TKeywordEntity::class, MsgEntity::class], version = 2)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each abstract getter is implemented by Room; RoomHelper calls these three to reach every
     * query.
     */
    abstract fun getFavDao(): FavDao
    abstract fun getTKeywordDao(): TKeywordDao
    abstract fun getMsgDao(): MsgDao

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // id is an INTEGER PRIMARY KEY, so SQLite assigns it during the copy below. inCart
                // is not copied and stays null for migrated rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS Favor (\n" +
                        "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    memberId TEXT ,\n" +
                        "    productNo TEXT ,\n" +
                        "    productName TEXT , \n" +
                        "    imageUrl TEXT,\n" +
                        "    type TEXT,\n" +
                        "    pageTag TEXT,\n" +
                        "    inCart Integer\n" +
                        ")")

                // Maps Index1 to productNo, Name to productName and ImgURL to imageUrl. If the old
                // Fav table is absent, the SELECT fails and the migration throws.
                database.execSQL("INSERT INTO Favor \n (memberId , productNo  , productName , imageUrl ,type ,pageTag) \n" +
                        " SELECT MemberID , Index1 , Name , ImgURL , Type , PageTag FROM Fav")

                // SQLite table names ignore case, so FAV drops the Fav table that was just copied.
                database.execSQL("DROP TABLE IF EXISTS FAV")

                database.execSQL("CREATE TABLE IF NOT EXISTS PushMsg (\n" +
                        "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    msgDatetime TEXT ,\n" +
                        "    msgContent TEXT ,\n" +
                        "    read TEXT , \n" +
                        "    msgUrl TEXT\n" +
                        ")")

                // IsRead lands in the read column, and msgUrL matches msgUrl because SQLite column
                // names ignore case.
                database.execSQL("INSERT INTO PushMsg\n" +
                        " (msgDatetime , msgContent , msgUrL ,read)\n" +
                        " SELECT MsgDatetime , MsgContent, MsgUrl , IsRead  FROM MSG"
                )

                database.execSQL("DROP TABLE IF EXISTS MSG")

                database.execSQL("CREATE TABLE IF NOT EXISTS ProductHistorySearch (\n" +
                        "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    keyword TEXT\n" +
                        ")")

                // Each old keyword becomes one row with a new id; duplicates among old keywords
                // are kept as separate rows.
                database.execSQL("INSERT INTO ProductHistorySearch\n" +
                        " (keyword)\n" +
                        " SELECT Keyword FROM TKeyword"
                )

                database.execSQL("DROP TABLE IF EXISTS TKeyword")
            }

        }
    }
}
