/*
 * Tests the utdid preference storage in two ways. XmlUtils writes a map as XML and reads it back
 * with each value's type. A Store opened through FileStoreManager answers with what its editor
 * committed. Each test uses its own directory under the app's files directory.
 */
package com.ta.utdid2.storage.prefs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlMapStoreTest {
    private static File storeDir(String name) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // mkdirs returns false when the directory already exists; that result is ignored, so later
        // runs reuse the directory.
        dir.mkdirs();
        return dir;
    }

    @Test
    public void xmlMapFilesKeepEachValueWithItsType() throws Exception {
        Map<String, Object> values = new HashMap<>();
        values.put("id", "abc");
        // 5L and 3 differ in type; Map.equals passes only if a Long and an Integer come back,
        // since Long 5 does not equal Integer 5.
        values.put("stamp", 5L);
        values.put("count", 3);
        values.put("on", true);
        File file = new File(storeDir("utdid_xml"), "ids");
        try (FileOutputStream out = new FileOutputStream(file)) {
            XmlUtils.writeMapXml(values, out);
        }
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(values, XmlUtils.readMapXml(in));
        }
    }

    @Test
    public void storeAnswersWithWhatItsEditorCommitted() {
        // the backup file's hidden suffix reads as "", so the file on disk is its own backup and does not last
        Store store = new FileStoreManager(storeDir("utdid_store").getPath()).openPreferences("ids", 0);
        store.edit().putString("id", "abc").putLong("stamp", 5L).commit();
        assertEquals("abc", store.getString("id", null));
        assertEquals(5L, store.getLong("stamp", 0L));

        store.edit().remove("id").commit();
        // Once the key is removed, the getter falls back to the default passed in.
        assertEquals("none", store.getString("id", "none"));
    }
}
