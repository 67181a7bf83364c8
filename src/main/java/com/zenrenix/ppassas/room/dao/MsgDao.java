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
     * A Single that yields the messages whose id is the given string.
     */
    Single<List<MsgEntity>> getByDatetime(String msgDatetime);

    Single<List<MsgEntity>> getUnread();

    /**
     * Emits the number of unread messages.
     */
    Single<Integer> getRead();

    Completable deleteByDatetime(String msgDatetime);

    /**
     * Emits the datetime of the newest message.
     */
    Single<String> getCount();

    Completable deleteAll();

    Completable deleteById(int id);
}
