package com.zenrenix.ppassas.room.dao;

import com.zenrenix.ppassas.room.entity.MsgEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Access to pushed messages. Each method returns a deferred Rx source that runs when subscribed.
 */
public interface MsgDao {
    Single<List<MsgEntity>> getMessages();

    Completable insert(MsgEntity msgEntity);

    /**
     * A Single that yields one message for the given datetime string.
     */
    Single<MsgEntity> getByDatetime(String msgDatetime);

    Single<List<MsgEntity>> getUnread();

    Single<List<MsgEntity>> getRead();

    Completable deleteByDatetime(String msgDatetime);

    /**
     * Emits the row count as a single value.
     */
    Single<Integer> getCount();

    Completable deleteAll();

    Completable deleteById(int id);
}
