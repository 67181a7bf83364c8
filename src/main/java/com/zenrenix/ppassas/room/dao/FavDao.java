/*
 * Declares reactive reads and writes of FavEntity rows: lookup and delete filtered by type, page
 * tag and product number, a single insert, deleting everything, and a full listing.
 */
package com.zenrenix.ppassas.room.dao;

import com.zenrenix.ppassas.room.entity.FavEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface FavDao {
    Single<List<FavEntity>> findByTypeAndPage(String type, String pageTag, String productNo);

    Completable insert(FavEntity item);

    Completable deleteByTypeAndPage(String type, String pageTag, String productNo);

    Completable deleteAll();

    Single<List<FavEntity>> getAllFavorites();

}
