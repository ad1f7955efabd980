package com.miui.zeus.utils.cache;

/** A cache of files by key. */
public interface Cache {
    /** The path to write the key's file to; null while another write of it is open. */
    String edit(String key);

    /** Ends the write of the key's file: kept on success, dropped otherwise; false when it could not be ended. */
    boolean complete(String key, boolean success);

    /** The key's cached file, or null. */
    String get(String key);
}
