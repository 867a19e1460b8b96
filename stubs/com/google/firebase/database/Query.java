// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final LocalTree tree;
    final List<String> path;
    final String orderKey;

    Query(LocalTree tree, List<String> path, String orderKey) {
        this.tree = tree;
        this.path = List.copyOf(path);
        this.orderKey = orderKey;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addListener(this, listener, null, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addListener(this, listener, null, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addListener(this, null, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(listener);
    }

    /**
     * Calling an order method again replaces the ordering here, whereas Firebase throws when two
     * orderBy calls are combined.
     */
    public Query orderByKey() {
        return new Query(tree, path, LocalTree.BY_KEY);
    }

    public Query orderByChild(String key) {
        LocalTree.parse(List.of(), key);
        return new Query(tree, path, key);
    }
}
