// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderKey;

    DataSnapshot(String key, Object value, String orderKey) {
        this.key = key;
        this.value = value;
        this.orderKey = orderKey;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // A list value yields no children in this stub, whereas Firebase gives its items as
        // children keyed by index.
        for (Map.Entry<String, Object> e : LocalTree.children(value, orderKey)) {
            children.add(new DataSnapshot(e.getKey(), e.getValue(), null));
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            if (value instanceof String) {
                return type.cast(value);
            }
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        return LocalTree.convert(value, type);
    }
}
