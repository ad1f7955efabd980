/*
 * Keeps preference maps as XML files in one base directory, with a single FileStorePreferences
 * instance per file cached in memory. openPreferences maps a name to a file with a suffix,
 * restores a leftover backup, parses the XML, and either returns the cached instance or refreshes
 * its map. Changes go through FileStoreEditor, which buffers puts, removals and a clear, applies
 * them to the shared map under locks, and then has writeToFile save the whole map, using a backup
 * file in case a write is interrupted. A successful commit marks the instance loaded, so the next
 * openPreferences reads the file again instead of returning the cache as it is.
 */
package com.ta.utdid2.storage.prefs;

import com.fg.smallgame.cube3.StringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps preference maps as XML files in one directory, with a backup file for interrupted writes.
 */
public class FileStoreManager
{
    /**
     * Static, so it is shared by every manager. It guards the instances map and makes editor
     * commits, including their file writes, run one at a time.
     */
    private static final Object GLOBAL_LOCK = new Object();
    private final Object fileLock = new Object();
    private File baseDir;
    /**
     * Keyed by the resolved File, so opening the same name twice on one manager returns the same
     * object.
     */
    private HashMap<File, FileStorePreferences> instances = new HashMap<>();

    public FileStoreManager(String path)
    {
        // A null or empty path is rejected with a RuntimeException.
        if ((path == null) || (path.length() <= 0))
            throw new RuntimeException(StringCipher.decode("", ""));
        this.baseDir = new File(path);
    }

    private File getBaseDir()
    {
        synchronized (this.fileLock)
        {
            return this.baseDir;
        }
    }

    /**
     * The backup path is the file's path followed by a decoded suffix.
     */
    private static File getBackupFile(File file)
    {
        return new File(file.getPath() + StringCipher.decode("", ""));
    }

    /**
     * Names containing a separator are refused, so each file stays directly inside the directory.
     */
    private File resolveFile(File dir, String name)
    {
        if (name.indexOf(File.separatorChar) >= 0)
            throw new IllegalArgumentException(new StringBuilder().append(StringCipher.decode("", "")).append(name).append(StringCipher.decode("", "")).toString());
        return new File(dir, name);
    }

    private File getFileFor(String name)
    {
        return resolveFile(getBaseDir(), name + StringCipher.decode("", ""));
    }

    /**
     * Returns a cached instance unchanged only when it has never been committed. Otherwise the
     * file is read outside the lock and the map is set while the lock is held again.
     */
    public Store openPreferences(String name, int mode)
    {
        File file = getFileFor(name);
        FileStorePreferences preferences;
        synchronized (GLOBAL_LOCK)
        {
            preferences = this.instances.get(file);
            if ((preferences != null) && (!preferences.isLoaded()))
                return preferences;
        }
        // a leftover backup means the last write did not finish
        File backupFile = getBackupFile(file);
        // The backup is taken as the last complete copy, so it replaces the main file.
        if (backupFile.exists())
        {
            file.delete();
            backupFile.renameTo(file);
        }
        HashMap map = null;
        if ((file.exists()) && (file.canRead()))
        {
            FileInputStream stream = null;
            try
            {
                stream = new FileInputStream(file);
                // If parsing or I/O fails, map stays null and no values are read from the file.
                map = XmlUtils.readMapXml(stream);
                stream.close();
            }
            catch (XmlPullParserException e)
            {
                // unparsable content: read it through once and keep no values
                try
                {
                    stream = new FileInputStream(file);
                    stream.read(new byte[stream.available()]);
                }
                catch (Exception e2)
                {
                }
                finally
                {
                    if (stream != null)
                        try
                        {
                            stream.close();
                        }
                        catch (Throwable t)
                        {
                        }
                }
            }
            catch (Exception e)
            {
            }
            finally
            {
                if (stream != null)
                    try
                    {
                        stream.close();
                    }
                    catch (Throwable t)
                    {
                    }
            }
        }
        // The file may have changed since the first check. A cached instance keeps its old values
        // when map is null. Without a cached instance, the map is checked again so that two
        // threads opening at once still share one instance.
        synchronized (GLOBAL_LOCK)
        {
            if (preferences != null)
            {
                preferences.replaceValues(map);
            }
            else
            {
                preferences = this.instances.get(file);
                if (preferences == null)
                {
                    preferences = new FileStorePreferences(file, mode, map);
                    this.instances.put(file, preferences);
                }
            }
            return preferences;
        }
    }

    /**
     * Reads and writes of values synchronize on the instance itself. Listeners are held weakly, so
     * a listener that is no longer referenced elsewhere drops out.
     */
    private static final class FileStorePreferences
            implements Store
    {
        private static final Object CLASS_LOCK = new Object();
        private final File file;
        private final File backupFile;
        private final int mode;
        private Map values;
        private boolean loaded = false;
        private WeakHashMap<Store.Listener, Object> listeners;

        FileStorePreferences(File file, int mode, Map map)
        {
            this.file = file;
            this.backupFile = FileStoreManager.getBackupFile(file);
            this.mode = mode;
            this.values = (map == null ? new HashMap() : map);
            this.listeners = new WeakHashMap<>();
        }

        /**
         * If the first open fails, this creates the parent directory (one level only) and tries
         * once more. It returns null when both tries fail.
         */
        private FileOutputStream openOutput(File file)
        {
            FileOutputStream result = null;
            try
            {
                 result =  new FileOutputStream(file);
            }
            catch (FileNotFoundException e)
            {
                if (!file.getParentFile().mkdir())
                    return null;
                try
                {
                    result = new FileOutputStream(file);
                }
                catch (FileNotFoundException e2)
                {
                }
            }
            return result;
        }

        /**
         * An existing file is first renamed to the backup. If a backup already exists from an
         * earlier failed write, the backup is kept and the current file is deleted instead. The
         * backup is removed only after a full write. On an exception the partial file is deleted,
         * so the next openPreferences restores the backup.
         */
        private boolean writeToFile()
        {
            if (this.file.exists())
            {
                if (!this.backupFile.exists())
                {
                    if (!this.file.renameTo(this.backupFile))
                        return false;
                }
                else
                    this.file.delete();
            }
            try
            {
                FileOutputStream stream = openOutput(this.file);
                if (stream != null)
                {
                    XmlUtils.writeMapXml(this.values, stream);
                    stream.close();
                    this.backupFile.delete();
                    return true;
                }
                return false;
            }
            catch (Exception e)
            {
                if (this.file.exists())
                    this.file.delete();
                return false;
            }
        }

        @Override
        public final Store.Editor edit()
        {
            // Each call returns a new editor with its own pending changes.
            return new FileStoreEditor();
        }

        /**
         * A null map is ignored, so the existing values stay.
         */
        public final void replaceValues(Map map)
        {
            if (map != null)
                synchronized (this)
                {
                    this.values = map;
                }
        }

        public final void setLoaded(boolean loaded)
        {
            synchronized (this)
            {
                this.loaded = loaded;
            }
        }

        @Override
        public final boolean exists()
        {
            // Checks the disk on every call rather than using cached state.
            return (this.file != null) && (new File(this.file.getAbsolutePath()).exists());
        }

        public final boolean isLoaded()
        {
            synchronized (this)
            {
                return this.loaded;
            }
        }

        @Override
        public final Map<String, ?> getAll()
        {
            synchronized (this)
            {
                // Returns a copy, so callers cannot change the stored map.
                return new HashMap(this.values);
            }
        }

        @Override
        public final long getLong(String key, long defaultValue)
        {
            synchronized (this)
            {
                // A key that holds a value of another type makes this cast throw
                // ClassCastException.
                Long value = (Long)this.values.get(key);
                return value != null ? value.longValue() : defaultValue;
            }
        }

        @Override
        public final String getString(String key, String defaultValue)
        {
            synchronized (this)
            {
                String value = (String)this.values.get(key);
                return value != null ? value : defaultValue;
            }
        }

        public final class FileStoreEditor
                implements Store.Editor
        {
            /**
             * For each key only the last put or remove is kept. A removal is stored as the editor
             * object itself.
             */
            private final Map<String, Object> pendingValues = new HashMap<>();
            /**
             * The clear is applied before the pending entries, so clear() followed by putString(k,
             * v) leaves only k.
             */
            private boolean clearRequested = false;

            @Override
            public final Store.Editor remove(String key)
            {
                synchronized (this)
                {
                    // the editor itself marks a key for removal
                    this.pendingValues.put(key, this);
                    return this;
                }
            }

            @Override
            public final Store.Editor putFloat(String key, float value)
            {
                synchronized (this)
                {
                    this.pendingValues.put(key, Float.valueOf(value));
                    return this;
                }
            }

            @Override
            public final Store.Editor putInt(String key, int value)
            {
                synchronized (this)
                {
                    this.pendingValues.put(key, Integer.valueOf(value));
                    return this;
                }
            }

            @Override
            public final Store.Editor putLong(String key, long value)
            {
                synchronized (this)
                {
                    this.pendingValues.put(key, Long.valueOf(value));
                    return this;
                }
            }

            @Override
            public final Store.Editor putString(String key, String value)
            {
                synchronized (this)
                {
                    this.pendingValues.put(key, value);
                    return this;
                }
            }

            @Override
            public final Store.Editor putBoolean(String key, boolean value)
            {
                synchronized (this)
                {
                    this.pendingValues.put(key, Boolean.valueOf(value));
                    return this;
                }
            }

            @Override
            public final Store.Editor clear()
            {
                synchronized (this)
                {
                    this.clearRequested = true;
                    return this;
                }
            }

            /**
             * Locks are taken in a fixed order: the global lock, then the preferences instance,
             * then this editor. The file is written while the global lock is still held.
             */
            @Override
            public final boolean commit()
            {
                int i = 0;
                List<String> changedKeys = null;
                Set<Store.Listener> listenerSet;
                boolean result;
                synchronized (FileStoreManager.GLOBAL_LOCK)
                {
                    // Listeners are checked once and copied, so changes to listeners during
                    // notification do not affect this commit.
                    i = FileStoreManager.FileStorePreferences.this.listeners.size() > 0 ? 1 : 0;
                    if (i != 0)
                    {
                        changedKeys = new ArrayList<>();
                        listenerSet = new HashSet<>(FileStoreManager.FileStorePreferences.this.listeners.keySet());
                    }
                    else
                    {
                        listenerSet = null;
                    }
                    synchronized (FileStoreManager.FileStorePreferences.this)
                    {
                    synchronized (this)
                    {
                        if (this.clearRequested)
                        {
                            FileStoreManager.FileStorePreferences.this.values.clear();
                            this.clearRequested = false;
                        }
                        Iterator<Map.Entry<String, Object>> entries = this.pendingValues.entrySet().iterator();
                        while (entries.hasNext())
                        {
                            Map.Entry<String, Object> entry = entries.next();
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            if (value == this)
                                FileStoreManager.FileStorePreferences.this.values.remove(key);
                            else
                                FileStoreManager.FileStorePreferences.this.values.put(key, value);
                            // A clear adds nothing here, so only keys that were put or removed are
                            // reported.
                            if (i != 0)
                                changedKeys.add(key);
                        }
                        this.pendingValues.clear();
                    }
                    }
                    result = FileStoreManager.FileStorePreferences.this.writeToFile();
                    // A failed write leaves the values changed in memory without marking the
                    // instance loaded.
                    if (result)
                        FileStoreManager.FileStorePreferences.this.setLoaded(true);
                }

                // Notification runs outside all locks. It goes through keys in reverse order of
                // how they were applied, and each key calls every listener.
                if (i != 0)
                {
                    for (int j = changedKeys.size() - 1; j >= 0; j--)
                    {
                        String changedKey = changedKeys.get(j);
                        for (Store.Listener listener : listenerSet)
                        {
                            if (listener != null)
                                listener.onChanged(FileStoreManager.FileStorePreferences.this, changedKey);
                        }
                    }
                }
                return result;
            }
        }
    }

}
