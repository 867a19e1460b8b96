// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
