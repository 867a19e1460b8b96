// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
package com.google.firebase.database;

import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final LocalTree tree = new LocalTree(FirebaseDatabase.class.getResourceAsStream("server.json"));

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, List.of());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, LocalTree.parse(List.of(), path));
    }
}
