/*
 * Sends postValue through LiveDataUtils.dispatchValue and observe through
 * LiveEventObserver.observeIfAlive. Posts made on the main thread are therefore set at once, and
 * values arriving while the owner is stopped are queued for replay.
 */
package com.zenrenix.ppassas.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 繼承後setValue、postValue需要改用此方式
 * @see EventMutableLiveData#postValue(Object)
 *
 */
public class EventMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    public void postValue(T value) {
        LiveDataUtils.dispatchValue(this, value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        LiveEventObserver.observeIfAlive(this, owner, observer);
    }

}
