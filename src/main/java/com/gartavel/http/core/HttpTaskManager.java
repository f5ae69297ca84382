/*
 * Keeps a static registry of running tasks grouped by their Context's hash code, so every request
 * started from one context can be cancelled together. HttpClientTask.execute adds tasks. They are
 * removed when a result or failure is delivered, or all at once by cancelByContext.
 */
package com.gartavel.http.core;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;

public class HttpTaskManager {

    private static final String TAG = "HttpTaskManager";
    /**
     * Keyed by Context.hashCode(); contexts with equal hash codes share one set.
     */
    private static SparseArray<HashSet<HttpClientTask>> tasks
            = new SparseArray<>();

    public static SparseArray<HashSet<HttpClientTask>> getTasks() {
        return tasks;
    }

    public static void addTask(HttpClientTask task) {
        int key = task.getContextHash();
        if (tasks.get(key) != null) {
            tasks.get(key).add(task);
        } else {
            tasks.put(key, new HashSet<HttpClientTask>());
            tasks.get(key).add(task);
        }
        tasks.get(key);
    }

    /**
     * Leaves an emptied set in place; only cancelByContext removes the key.
     */
    public static void removeTask(HttpClientTask task) {
        int key = task.getContextHash();
        if (tasks.get(key) != null) {
            tasks.get(key).remove(task);
        }
    }

    public static void cancelByContext(Context context) {
        if (context == null) {
            return;
        }
        int key = context.hashCode();
        if (tasks.get(key) != null) {
            for (HttpClientTask task : tasks.get(key)) {
                // Tasks with cancelOnDestroy false are not cancelled, but they are still dropped
                // from the registry below.
                if (task.isCancelOnDestroy()) {
                    task.cancel();
                }
            }
            tasks.get(key).clear();
            tasks.remove(key);
        }
    }

}
