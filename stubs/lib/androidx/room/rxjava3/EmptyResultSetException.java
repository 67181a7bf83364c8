// Stand-in for androidx.room:room-rxjava3's EmptyResultSetException (the registry does not serve
// room-rxjava3): thrown by a DAO Single whose query found no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
