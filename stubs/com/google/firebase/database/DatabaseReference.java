// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(LocalTree tree, List<String> path) {
        super(tree, path, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(tree, LocalTree.parse(this.path, path));
    }

    public DatabaseReference push() {
        return new DatabaseReference(tree, LocalTree.parse(path, tree.pushKey()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        tree.set(path, value);
        return Tasks.forResult(null);
    }
}
