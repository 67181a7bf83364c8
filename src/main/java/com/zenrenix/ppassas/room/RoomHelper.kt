/*
 * Gives the app one shared entry point to an encrypted Room database and wraps each DAO call in an
 * RxJava type. The first getInstance call constructs the helper. Its init loads the SQLCipher
 * native library, builds the database with the key from PayloadEncoder, and registers the
 * migration from version 1 to 2. Each public method then takes the matching DAO query, subscribes
 * it on the io scheduler and delivers the result on the Android main thread, so observers can
 * touch views directly. Nothing runs against the database until a caller subscribes.
 */
package com.zenrenix.ppassas.room

import androidx.room.Room
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.room.entity.FavEntity
import com.zenrenix.ppassas.room.entity.MsgEntity
import com.zenrenix.ppassas.room.entity.TKeywordEntity
import crypto.PayloadEncoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class RoomHelper {

    companion object {
        /**
         * Both fields live in the companion, so db is shared process-wide and is assigned only by
         * the init block of a constructed helper.
         */
        private var _instance: RoomHelper? = null
        private var db: AppDatabase? = null

        fun getInstance(): RoomHelper {
            if (_instance == null) {
                synchronized(RoomHelper::class.java) {
                    // Checked again inside the lock so a thread that waited on the first check
                    // does not build a second helper.
                    if (_instance == null) {
                        _instance = RoomHelper()
                    }
                }
            }

            // By this point _instance has been assigned, so the throw only satisfies the nullable
            // type of the mutable var.
            return _instance ?: throw  Exception("Database init fail")
        }
    }

    init {
        // The native SQLCipher library must be loaded before the factory opens the database file.
        System.loadLibrary("sqlcipher")
        val key = PayloadEncoder.key
        // The key string's UTF-8 bytes become the passphrase. Every launch must produce the same
        // bytes, or the existing APP_DB file cannot be opened.
        val factory = SupportOpenHelperFactory(key.toByteArray())

        // Uses the application instance as context, so the database is not tied to any activity.
        // Room opens the file lazily, on the first query.
        db = Room.databaseBuilder(MyApplication.getInstance(), AppDatabase::class.java, "APP_DB")
            .addMigrations(AppDatabase.MIGRATION_1_2)
            .openHelperFactory(factory)
            .build()
    }

    fun getFavorites(): Single<List<FavEntity>> {
        // db!! throws only if init never completed. subscribeOn runs the query on io, and
        // observeOn hands the result back on the main thread; the same three-operator chain
        // follows in every method below.
        return db!!.getFavDao().getAllFavorites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun isFavorite(type: String, pageTag: String, index1: String): Single<List<FavEntity>> {
        // Arguments reach the DAO in the order type, pageTag, index1; an empty list means no
        // stored row matched.
        return db!!.getFavDao().findByTypeAndPage(type, pageTag, index1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun addFavorite(favorData: FavEntity): Completable {
        return db!!.getFavDao().insert(favorData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun deleteFavorite(type: String, pageTag: String, index1: String): Completable {
        return db!!.getFavDao().deleteByTypeAndPage(type, pageTag, index1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun clearFavorites(): Completable {
        return db!!.getFavDao().deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun getKeywords(): Single<List<String>> {
        // Emits keywords as plain strings rather than TKeywordEntity rows.
        return db!!.getTKeywordDao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun addKeyword(keywordEntity: TKeywordEntity): Completable {
        return db!!.getTKeywordDao().insert(keywordEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    fun deleteKeyword(keyword: String): Completable {
        return db!!.getTKeywordDao().deleteByKeyword(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    fun getMessages(): Single<List<MsgEntity>> {
        return db!!.getMsgDao().messages
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * id is matched against the numeric id of the message.
     */
    fun getMessage(id: String): Single<List<MsgEntity>> {
        // The string goes unchanged to the DAO's getByDatetime query, so it must be in whatever
        // form that query compares against.
        return db!!.getMsgDao().getByDatetime(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun addMessage(data: MsgEntity): Completable {
        return db!!.getMsgDao().insert(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * Marks the message with this id as read.
     */
    fun deleteMessage(id: Int): Completable {
        // Forwards the Int id to the DAO's deleteById.
        return db!!.getMsgDao().deleteById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * Deletes the message with this id; deleteMessage only marks it read.
     */
    fun deleteMessageById(id: String): Completable {
        // Unlike deleteMessage, which passes an Int to deleteById, this forwards a string to
        // deleteByDatetime.
        return db!!.getMsgDao().deleteByDatetime(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * Returns the number of unread messages.
     */
    fun getUnreadCount(): Single<Int> {
        // Reads the DAO's read property.
        return db!!.getMsgDao().read
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * Returns the number of unread messages.
     */
    fun getMessageCount(): Single<Int> {
        // Uses the same DAO read property as getUnreadCount, so both methods emit the same count.
        return db!!.getMsgDao().read
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun getUnreadMessages(): Single<List<MsgEntity>> {
        return db!!.getMsgDao().unread
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun clearMessages(): Completable {
        // Completes once the DAO has removed every stored message; callers see completion on the
        // main thread.
        return db!!.getMsgDao().deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

}
