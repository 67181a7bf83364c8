/*
 * Wraps an Observer so that LiveData values arriving while its LifecycleOwner is below STARTED are
 * queued. The queued values are replayed in order on the next ON_START or ON_RESUME. The wrapper
 * registers itself as a forever observer of the LiveData and as a lifecycle observer of the owner.
 * On ON_DESTROY it unregisters from both and drops its references and its queue.
 */
package com.zenrenix.ppassas.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

public class LiveEventObserver<T> implements LifecycleObserver, Observer<T> {

    private LiveData liveData;
    private LifecycleOwner owner;
    private Observer observer;

    private final List pendingEvents = new ArrayList();

    /**
     * No wrapper is made for an already destroyed owner, since ON_DESTROY would never arrive to
     * remove the forever observer.
     */
    public static void observeIfAlive(LiveData liveData, LifecycleOwner owner, Observer observer) {
        if(owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)return;
        new LiveEventObserver(liveData, owner, observer);
    }

    public LiveEventObserver(LiveData liveData, LifecycleOwner owner, Observer observer) {
        this.liveData = liveData;
        this.owner = owner;
        this.observer = observer;

        owner.getLifecycle().addObserver(this);
        // If the LiveData already holds a value, observeForever delivers it at once through
        // onChanged, where it is queued if the owner is not yet started.
        liveData.observeForever(this);
    }

    @OnLifecycleEvent(value= Lifecycle.Event.ON_ANY)
    private void onEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

        // Ignores events from any owner other than its own.
        if(lifecycleOwner != owner)return;

        // ON_START empties the queue, and the state is already STARTED from then on, so ON_RESUME
        // usually finds nothing to replay.
        if(event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME){

            for(int i = 0 ; i < pendingEvents.size() ; i++){
                // 補送非活躍期間暫存的事件
                observer.onChanged(pendingEvents.get(i));
            }

            pendingEvents.clear();
        }

    }

    @OnLifecycleEvent(value= Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {

        liveData.removeObserver(this);
        liveData = null;

        owner.getLifecycle().removeObserver(this);
        owner = null;

        pendingEvents.clear();

        observer = null;


    }

    @Override
    public void onChanged(Object event) {
        if(isActive()){
            observer.onChanged(event);
        }else{
            pendingEvents.add(event);
        }
    }

    /**
     * Counts STARTED and RESUMED as active.
     */
    private boolean isActive() {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
