// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the stand-in's tree
// (FirebaseDatabase). setValue stores the value at the path (a map as a copy); get reads it back.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // A slash in pathString stays part of one key here; Firebase splits it into nested
        // children.
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = pathString;
        return new DatabaseReference(database, childPath);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            Object stored = value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) value) : value;
            // On the root reference there is no last key and this throws, where Firebase writes
            // the whole tree.
            node.put(path[path.length - 1], stored);
        }
        return Tasks.forResult(null);
    }

    public Task<DataSnapshot> get() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return Tasks.forResult(new DataSnapshot(node));
        }
    }
}
