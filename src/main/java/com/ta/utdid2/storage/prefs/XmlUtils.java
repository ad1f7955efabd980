/*
 * Converts a flat map to and from XML: writeMapXml emits one element per entry under a map root,
 * strings as element text and other types in a value attribute, and readMapXml parses that back
 * into a HashMap. Both use UTF-8 and must agree on the element names string, int, long, float,
 * boolean and null; any other tag, or any other value type, throws XmlPullParserException.
 */
package com.ta.utdid2.storage.prefs;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A map of strings, ints, longs, floats, booleans and nulls as a {@code <map>} XML document, each entry named by key. */
final class XmlUtils {
    private XmlUtils() {
    }

    static HashMap readMapXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, StandardCharsets.UTF_8.name());
        HashMap<String, Object> map = new HashMap<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Skips every event that is not a start tag, and the map root itself; nesting is not
            // tracked, so any other element anywhere is read as an entry.
            if (event != XmlPullParser.START_TAG || "map".equals(parser.getName())) {
                continue;
            }
            // Both attributes are read up front; for string entries value is null because their
            // content is the element text.
            String key = parser.getAttributeValue(null, "name");
            String value = parser.getAttributeValue(null, "value");
            switch (parser.getName()) {
                case "string":
                    // nextText leaves the parser on the string's end tag, so the loop's next()
                    // continues after it; an empty element gives "".
                    map.put(key, parser.nextText());
                    break;
                case "int":
                    // A missing or non-numeric value attribute throws NumberFormatException, which
                    // is not caught here; the same holds for long and float.
                    map.put(key, Integer.valueOf(value));
                    break;
                case "long":
                    map.put(key, Long.valueOf(value));
                    break;
                case "float":
                    map.put(key, Float.valueOf(value));
                    break;
                case "boolean":
                    // Anything but "true", ignoring case, including a missing attribute, reads as
                    // false.
                    map.put(key, Boolean.valueOf(value));
                    break;
                case "null":
                    // The key is kept with a null value, so containsKey is true while get returns
                    // null.
                    map.put(key, null);
                    break;
                default:
                    throw new XmlPullParserException("unknown entry " + parser.getName());
            }
        }
        return map;
    }

    static void writeMapXml(Map map, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, StandardCharsets.UTF_8.name());
        serializer.startDocument(null, true);
        serializer.startTag(null, "map");
        for (Object entry : map.entrySet()) {
            // String.valueOf turns a null key into the name "null".
            String key = String.valueOf(((Map.Entry) entry).getKey());
            Object value = ((Map.Entry) entry).getValue();
            if (value instanceof String) {
                serializer.startTag(null, "string").attribute(null, "name", key).text((String) value).endTag(null, "string");
                continue;
            }
            // Only these boxed types qualify; a Double, for example, throws below, after earlier
            // entries have already been written to out.
            String type = value == null ? "null" : value instanceof Integer ? "int" : value instanceof Long ? "long"
                    : value instanceof Float ? "float" : value instanceof Boolean ? "boolean" : null;
            if (type == null) {
                throw new XmlPullParserException("cannot write " + key + " = " + value);
            }
            serializer.startTag(null, type).attribute(null, "name", key).attribute(null, "value", String.valueOf(value))
                    .endTag(null, type);
        }
        serializer.endTag(null, "map");
        // endDocument closes any open tags and flushes the serializer's output to out.
        serializer.endDocument();
    }
}
