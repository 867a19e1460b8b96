// Part of an in-process stand-in for the Firebase Realtime Database client, whose server can't be reached here.
// Holds the whole tree and every listener; callbacks are posted to the main thread after the causing call returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalTree {
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .enable(DeserializationFeature.USE_LONG_FOR_INTS)
            .build();
    // The order key of orderByKey(); '$' can't occur in a child key.
    static final String BY_KEY = "$key";
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final List<Listener> listeners = new ArrayList<>();
    private Object root;
    private long lastPushTime;
    private long pushCounter;

    LocalTree(InputStream seed) {
        if (seed != null) {
            try (InputStream in = seed) {
                root = normalize(MAPPER.readValue(in, Object.class));
            } catch (IOException e) {
                throw new DatabaseException("Cannot read the seed tree", e);
            }
        }
    }

    // Appends a '/'-separated path to base, skipping empty segments and rejecting invalid ones.
    static List<String> parse(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                checkKey(segment);
                result.add(segment);
            }
        }
        return result;
    }

    private static void checkKey(String key) {
        // Control characters pass this check, whereas Firebase also rejects them in keys.
        if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid key '" + key + "': keys must not contain '/', '.', '#', '$', '[' or ']'");
        }
    }

    static <T> T convert(Object value, Class<T> type) {
        try {
            return MAPPER.convertValue(value, type);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to " + type.getName() + ": " + e.getMessage(), e);
        }
    }

    // Children of a node in insertion order, sorted by key, or sorted by the value found under orderKey.
    static List<Map.Entry<String, Object>> children(Object node, String orderKey) {
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) node;
            list.addAll(map.entrySet());
        }
        if (BY_KEY.equals(orderKey)) {
            // Keys compare as plain strings here; Firebase puts keys that parse as 32-bit integers
            // first, in numeric order.
            list.sort(Map.Entry.comparingByKey());
        } else if (orderKey != null) {
            List<String> keyPath = parse(List.of(), orderKey);
            list.sort((a, b) -> {
                Object x = find(a.getValue(), keyPath);
                Object y = find(b.getValue(), keyPath);
                int c = Integer.compare(rank(x), rank(y));
                if (c == 0 && x instanceof Number) {
                    c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                } else if (c == 0 && x instanceof String) {
                    c = ((String) x).compareTo((String) y);
                }
                return c != 0 ? c : a.getKey().compareTo(b.getKey());
            });
        }
        return list;
    }

    private static int rank(Object v) {
        // Booleans rank with maps after strings here, whereas Firebase orders false, then true,
        // between null and numbers.
        return v == null ? 0 : v instanceof Number ? 1 : v instanceof String ? 2 : 3;
    }

    private static Object find(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    // Returns a copy of node with value put at path[i..]; null when nothing is left.
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        children(node, null).forEach(e -> map.put(e.getKey(), e.getValue()));
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    // Deep copy of a tree value: maps keep their order, null and empty entries are dropped,
    // floats widen (integers already arrive as Long).
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(e.getKey());
                checkKey(key);
                Object child = normalize(e.getValue());
                if (child != null) {
                    map.put(key, child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(item -> list.add(normalize(item)));
            return list.isEmpty() ? null : list;
        }
        return value instanceof Float ? Double.valueOf((Float) value) : value;
    }

    synchronized void set(List<String> path, Object value) {
        Object tree;
        try {
            tree = value == null ? null : normalize(MAPPER.convertValue(value, Object.class));
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to serialize " + value.getClass().getName() + ": " + e.getMessage(), e);
        }
        root = put(root, path, 0, tree);
        // Each value listener on the written path, an ancestor or a descendant gets a new snapshot
        // even when nothing under it changed, whereas Firebase raises value events only when its
        // data changes.
        for (Listener listener : listeners) {
            int n = Math.min(path.size(), listener.query.path.size());
            if (path.subList(0, n).equals(listener.query.path.subList(0, n))) {
                listener.deliver();
            }
        }
    }

    synchronized void addListener(Query query, ValueEventListener value, ChildEventListener child, boolean keep) {
        Listener listener = new Listener(query, value, child);
        listener.deliver();
        if (keep) {
            listeners.add(listener);
        }
    }

    synchronized void removeListener(ValueEventListener value) {
        listeners.removeIf(listener -> listener.value == value);
    }

    // 8 characters of milliseconds then 12 of a counter, in an alphabet that sorts like its values.
    synchronized String pushKey() {
        lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
        // The last 12 characters come from a counter that never resets, whereas Firebase draws
        // them at random for each new millisecond and increments them only within one.
        return encode(lastPushTime, 8) + encode(pushCounter++, 12);
    }

    private static String encode(long n, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--, n >>>= 6) {
            chars[i] = PUSH_CHARS.charAt((int) (n & 63));
        }
        return new String(chars);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private final class Listener {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        Map<String, Object> seen = new LinkedHashMap<>();

        Listener(Query query, ValueEventListener value, ChildEventListener child) {
            this.query = query;
            this.value = value;
            this.child = child;
        }

        // Posts the events for the current state of the tree.
        void deliver() {
            Object node = normalize(find(root, query.path));
            if (value != null) {
                String key = query.path.isEmpty() ? null : query.path.get(query.path.size() - 1);
                DataSnapshot snapshot = new DataSnapshot(key, node, query.orderKey);
                post(() -> value.onDataChange(snapshot));
                return;
            }
            Map<String, Object> now = new LinkedHashMap<>();
            children(node, query.orderKey).forEach(e -> now.put(e.getKey(), e.getValue()));
            seen.forEach((key, old) -> {
                if (!now.containsKey(key)) {
                    DataSnapshot snapshot = new DataSnapshot(key, old, null);
                    post(() -> child.onChildRemoved(snapshot));
                }
            });
            String previous = null;
            // onChildMoved is never posted here, whereas Firebase raises it when a child's
            // position in the ordering changes.
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue(), null);
                String before = previous;
                if (!seen.containsKey(e.getKey())) {
                    post(() -> child.onChildAdded(snapshot, before));
                } else if (!seen.get(e.getKey()).equals(e.getValue())) {
                    post(() -> child.onChildChanged(snapshot, before));
                }
                previous = e.getKey();
            }
            seen = now;
        }
    }
}
