/*
 * Contract for saving a keyword entity, listing stored keywords and deleting by keyword text, with
 * each call returning an RxJava Completable or Single.
 */
package com.zenrenix.ppassas.room.dao;

import com.zenrenix.ppassas.room.entity.TKeywordEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface TKeywordDao {
    Completable insert(TKeywordEntity word);

    Single<List<String>> getAll();

    Completable deleteByKeyword(String keyword);
}
