// Stand-in for androidx.room:room-rxjava3's RxRoom (the registry does not serve room-rxjava3).
// Only the member the hand-written DAOs call: a Single that runs the query when subscribed.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
