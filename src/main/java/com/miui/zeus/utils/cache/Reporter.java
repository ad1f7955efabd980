package com.miui.zeus.utils.cache;

import java.util.Map;

/**
 * One resource load's session. Its callers name the steps in their own words (the loaders: start, cacheHit, succeed,
 * fail, finish; the download tracker: onSuccess, onFailure); the others default to the session's own steps.
 */
public interface Reporter {
    default void start() {
    }

    default void complete(String detail) {
    }

    default void addParams(Map<String, String> params) {
    }

    default void fail() {
    }

    default void cancel() {
    }

    default void report() {
    }

    /**
     * These aliases chain to the base steps, so overriding start, complete, fail, cancel and
     * report covers every caller.
     */
    default void cacheHit() {
        complete("cache hit");
    }

    default void succeed() {
        complete("downloaded");
    }

    /**
     * The reason is dropped unless overridden.
     */
    default void fail(String reason) {
        fail();
    }

    default void finish() {
        report();
    }

    default void onSuccess() {
        succeed();
    }

    default void onFailure(String reason) {
        fail(reason);
    }
}
