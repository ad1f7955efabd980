/*
 * Mirrors one named SharedPreferences file into a store kept by FileStoreManager in a directory on
 * external storage. The constructor compares a long stamp held on each side, copies the whole of
 * one side over the other, and may then write the current time as a new stamp to both sides.
 * putString and remove buffer changes in two lazily created editors, one per side, and nothing is
 * saved until commit. commit saves both editors and reopens the stores so later reads see the
 * saved state. getString reads SharedPreferences first and falls back to the file store.
 */
package com.ta.utdid2.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.fg.smallgame.cube3.StringCipher;
import com.ta.utdid2.support.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps a SharedPreferences file and a copy of it in a file store on external storage in sync.
 */
public class DualStorePreferences {
    private boolean preferFileStore = false;
    /**
     * Both flags are set only from the external storage state read in the constructor, and
     * externalWritable alone decides whether prepareEditors creates a file-store editor.
     */
    private boolean externalReadable = false;
    private boolean externalWritable = false;
    private SharedPreferences prefs = null;
    private Store secondaryPrefs = null;
    /**
     * Created on the first put or remove and then kept, so every later change goes through the
     * same editor until a commit.
     */
    private SharedPreferences.Editor prefsEditor = null;
    private Store.Editor secondaryEditor = null;
    private Context mContext = null;
    private String prefName = "";
    /**
     * Holds the directory name passed as storeDirName, and commit uses it to create the file store
     * when the constructor could not.
     */
    private String fileName = "";
    private FileStoreManager fileStoreManager = null;
    /**
     * Selects which stamp rules the constructor uses, and whether commit writes a new stamp into
     * SharedPreferences.
     */
    private boolean multiProcess = false;

    /**
     * Both stamps start at 0, so a missing context or an unopened file store counts as a side with
     * no stamp.
     */
    public DualStorePreferences(Context context, String storeDirName, String name, boolean preferFileStore, boolean multiProcess) {
        long fileStamp = 0L;
        long prefsStamp = 0L;
        this.preferFileStore = preferFileStore;
        this.multiProcess = multiProcess;
        this.prefName = name;
        this.fileName = storeDirName;
        this.mContext = context;
        if (context != null)
        {
            this.prefs = context.getSharedPreferences(name, 0);
            // Reads 0 when the key is absent.
            prefsStamp = this.prefs.getLong(StringCipher.decode("", ""), 0L);
        }
        String state = null;
        try {
            // If this throws, state stays null and both external flags end up false.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(state)) {
            // The first decoded state string gives read-write access, the second gives read-only
            // access, and any other state gives no access.
            if (state.equals(StringCipher.decode("", ""))) {
                this.externalWritable = true;
                this.externalReadable = true;
            } else if (state.equals(StringCipher.decode("", ""))) {
                this.externalReadable = true;
                this.externalWritable = false;
            } else {
                this.externalWritable = false;
                this.externalReadable = false;
            }
        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        // The file store is opened only when external storage can be read or written, a context
        // exists and a directory name was given.
        if ((this.externalReadable) || (this.externalWritable)) {
            if (context != null)
            {
                if (!StringUtils.isEmpty(storeDirName)) {
                    this.fileStoreManager = createFileStore(storeDirName);
                    if (this.fileStoreManager != null) {
                        try {
                            this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                            fileStamp = this.secondaryPrefs.getLong(StringCipher.decode("", ""), 0L);
                            if (!multiProcess) {
                                // In single-process mode the larger stamp wins. For example, prefs
                                // 100 and file 200 copies the file store into prefs, while prefs
                                // 300 and file 200, or two equal stamps, copies prefs into the
                                // file store.
                                if (prefsStamp <= fileStamp)
                                {
                                    if (prefsStamp < fileStamp)
                                    {
                                        copyToPrefs(this.secondaryPrefs, this.prefs);
                                        // Takes the SharedPreferences reference again after the
                                        // copy has been committed.
                                        this.prefs = context.getSharedPreferences(name, 0);
                                    }
                                    else if (prefsStamp == fileStamp)
                                    {
                                        copyToFileStore(this.prefs, this.secondaryPrefs);
                                        // The file-store commit marked the instance loaded, so
                                        // this reopen reads the rewritten file back from disk.
                                        this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                                    }
                                }
                                else
                                {
                                    copyToFileStore(this.prefs, this.secondaryPrefs);
                                    this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                                }
                            } else {
                                // In multi-process mode a second key is read and the side with the
                                // smaller positive stamp wins. For example, prefs 100 and file 200
                                // copies prefs into the file store. A zero side is overwritten by
                                // a positive one, and equal stamps, including two zeros, copy
                                // prefs into the file store.
                                long prefsSyncStamp = this.prefs.getLong(StringCipher.decode("", ""), 0L);
                                // falls back to the file store's first stamp if its second one cannot be read
                                long fileSyncStamp = fileStamp;
                                try {
                                    fileSyncStamp = this.secondaryPrefs.getLong(StringCipher.decode("", ""), 0L);
                                    try {
                                        if ((prefsSyncStamp < fileSyncStamp) && (prefsSyncStamp > 0L)) {
                                            copyToFileStore(this.prefs, this.secondaryPrefs);
                                            this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                                        } else if ((prefsSyncStamp > fileSyncStamp) && (fileSyncStamp > 0L)) {
                                            copyToPrefs(this.secondaryPrefs, this.prefs);
                                            this.prefs = context.getSharedPreferences(name, 0);
                                        } else if ((prefsSyncStamp == 0L) && (fileSyncStamp > 0L))
                                        {
                                            copyToPrefs(this.secondaryPrefs, this.prefs);
                                            this.prefs = context.getSharedPreferences(name, 0);
                                        }
                                        else if ((fileSyncStamp == 0L) && (prefsSyncStamp > 0L))
                                        {
                                            copyToFileStore(this.prefs, this.secondaryPrefs);
                                            this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                                        }
                                        else if (prefsSyncStamp == fileSyncStamp)
                                        {
                                            copyToFileStore(this.prefs, this.secondaryPrefs);
                                            this.secondaryPrefs = this.fileStoreManager.openPreferences(name, 0);
                                        }
                                    } catch (Exception e) {
                                    }
                                } catch (Exception e) {
                                }
                                // These stamps replace the first ones for the check below, so in
                                // multi-process mode a fresh stamp is written only when both are
                                // 0.
                                prefsStamp = prefsSyncStamp;
                                fileStamp = fileSyncStamp;
                            }
                        } catch (Exception e) {
                            // keep the stamps read so far
                        }
                    }
                }
            }
        }

        // The check uses the stamps read before any copy. For example, in single-process mode
        // prefs 100 and file 200 still differ here, so both sides get the current time. Equal
        // nonzero stamps leave both sides as they are.
        if ((prefsStamp != fileStamp) || ((prefsStamp == 0L) && (fileStamp == 0L))) {
            long now = System.currentTimeMillis();
            if ((!this.multiProcess) || ((this.multiProcess) && (prefsStamp == 0L) && (fileStamp == 0L))) {
                if (this.prefs != null)
                {
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putLong(StringCipher.decode("", ""), now);
                    editor.commit();
                }
                if (this.secondaryPrefs != null)
                    try {
                        Store.Editor fileEditor = this.secondaryPrefs.edit();
                        fileEditor.putLong(StringCipher.decode("", ""), now);
                        fileEditor.commit();
                    } catch (Exception e) {
                    }
            }
        }
    }

    /**
     * Also stores the manager in the field, so commit can later reopen the store through it.
     */
    private FileStoreManager createFileStore(String dirName) {
        File dir = getStoreDir(dirName);
        if (dir != null)
        {
            this.fileStoreManager = new FileStoreManager(dir.getAbsolutePath());
            return this.fileStoreManager;
        }
        return null;
    }

    /**
     * Builds the path from a decoded format string filled with the external storage root, the
     * separator and dirName, and creates the directories when they are missing.
     */
    private File getStoreDir(String dirName) {
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null)
        {
            String path = String.format(StringCipher.decode("", ""), new Object[] { dir.getAbsolutePath(), File.separator, dirName });
            dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();
            return dir;
        }
        return null;
    }

    /**
     * Replaces every value in the target with the source's String, Integer, Long, Float and
     * Boolean entries. Values of any other type, such as string sets, are left out, and the result
     * is written by a single commit.
     */
    private void copyToFileStore(SharedPreferences source, Store target) {
        if ((source != null) && (target != null))
        {
            Store.Editor editor = target.edit();
            if (editor != null)
            {
                editor.clear();
                Iterator iterator = source.getAll().entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object value = entry.getValue();
                    if ((value instanceof String))
                        editor.putString(key, (String)value);
                    else if ((value instanceof Integer))
                        editor.putInt(key, ((Integer)value).intValue());
                    else if ((value instanceof Long))
                        editor.putLong(key, ((Long)value).longValue());
                    else if ((value instanceof Float))
                        editor.putFloat(key, ((Float)value).floatValue());
                    else if ((value instanceof Boolean))
                        editor.putBoolean(key, ((Boolean)value).booleanValue());
                }
                editor.commit();
            }
        }
    }

    /**
     * Does the same copy in the other direction: it clears the SharedPreferences target and
     * commits it synchronously.
     */
    private void copyToPrefs(Store source, SharedPreferences target) {
        if ((source != null) && (target != null))
        {
            SharedPreferences.Editor editor = target.edit();
            if (editor != null)
            {
                editor.clear();
                Iterator iterator = source.getAll().entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object value = entry.getValue();
                    if ((value instanceof String))
                        editor.putString(key, (String)value);
                    else if ((value instanceof Integer))
                        editor.putInt(key, ((Integer)value).intValue());
                    else if ((value instanceof Long))
                        editor.putLong(key, ((Long)value).longValue());
                    else if ((value instanceof Float))
                        editor.putFloat(key, ((Float)value).floatValue());
                    else if ((value instanceof Boolean))
                        editor.putBoolean(key, ((Boolean)value).booleanValue());
                }
                editor.commit();
            }
        }
    }

    /**
     * Must run before any buffered change. The file-store editor is created only when storage was
     * writable at construction time.
     */
    private void prepareEditors() {
        if ((this.prefsEditor == null) && (this.prefs != null))
            this.prefsEditor = this.prefs.edit();
        if ((this.externalWritable) && (this.secondaryEditor == null) && (this.secondaryPrefs != null))
            this.secondaryEditor = this.secondaryPrefs.edit();
        flushSecondary();
    }

    /**
     * Returns whether the file store's backing file is on disk. When it is missing, commit writes
     * the store's whole in-memory map, which creates the file again.
     */
    private boolean flushSecondary() {
        if (this.secondaryPrefs != null)
        {
            boolean exists = this.secondaryPrefs.exists();
            // the backing file is gone: write everything again
            if (!exists)
                commit();
            return exists;
        }
        return false;
    }

    /**
     * Returns false if either editor's commit fails. A side that has no editor counts as success.
     */
    public boolean commit() {
        String state = null;
        boolean result = true;
        long now = System.currentTimeMillis();
        if (this.prefsEditor != null)
        {
            // In single-process mode each commit also stamps the current time, so the
            // constructor's larger-stamp rule later prefers the newest write.
            if ((!this.multiProcess) && (this.prefs != null))
                this.prefsEditor.putLong(StringCipher.decode("", ""), now);
            result = this.prefsEditor.commit();
        }
        // Takes the SharedPreferences reference again after the commit.
        if ((this.prefs != null) && (this.mContext != null))
            this.prefs = this.mContext.getSharedPreferences(this.prefName, 0);
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(state))
        {
            // When storage is writable but no file store exists yet, this creates one and syncs
            // it: single-process copies prefs into it, multi-process copies it into prefs. The new
            // editor has nothing pending, so no file edits are committed on this call.
            if (state.equals(StringCipher.decode("", "")))
                if (this.secondaryPrefs == null)
                {
                    FileStoreManager manager = createFileStore(this.fileName);
                    if (manager != null)
                    {
                        this.secondaryPrefs = manager.openPreferences(this.prefName, 0);
                        if (!this.multiProcess)
                            copyToFileStore(this.prefs, this.secondaryPrefs);
                        else
                            copyToPrefs(this.secondaryPrefs, this.prefs);
                        this.secondaryEditor = this.secondaryPrefs.edit();
                    }
                }
                else
                {
                    if ((this.secondaryEditor != null) && (!this.secondaryEditor.commit()))
                        result = false;
                }
            // Reloads the file store from disk after a commit. The reload uses the field that
            // createFileStore set, so it also covers a store opened just above.
            if ((state.equals(StringCipher.decode("", ""))) || ((state.equals(StringCipher.decode("", ""))) && (this.secondaryPrefs != null)))
                try {
                    if (this.fileStoreManager != null)
                    {
                        this.secondaryPrefs = this.fileStoreManager.openPreferences(this.prefName, 0);
                    }
                } catch (Exception e) {
                }
        }
        return result;
    }

    /**
     * First restores the backing file if it has been deleted. An empty value in prefs counts as
     * missing, and the method returns "" when neither side has the key.
     */
    public String getString(String key) {
        flushSecondary();
        if (this.prefs != null)
        {
            String value = this.prefs.getString(key, "");
            if (!StringUtils.isEmpty(value))
                return value;
        }
        return this.secondaryPrefs != null ? this.secondaryPrefs.getString(key, "") : "";
    }

    public void putString(String key, String value) {
        // Empty keys and one decoded key are ignored. Accepted values are only buffered until
        // commit.
        if ((!StringUtils.isEmpty(key)) && (!key.equals(StringCipher.decode("", ""))))
        {
            prepareEditors();
            if (this.prefsEditor != null)
                this.prefsEditor.putString(key, value);
            if (this.secondaryEditor != null)
                this.secondaryEditor.putString(key, value);
        }
    }

    /**
     * Follows the same key rules as putString. The removal is buffered on both sides and takes
     * effect on commit.
     */
    public void remove(String key)
    {
        if ((!StringUtils.isEmpty(key)) && (!key.equals(StringCipher.decode("", ""))))
        {
            prepareEditors();
            if (this.prefsEditor != null)
                this.prefsEditor.remove(key);
            if (this.secondaryEditor != null)
                this.secondaryEditor.remove(key);
        }
    }
}
