package com.xiaomi.gamecenter.sdk.pbformat;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Prints a message's set fields as a flat JSON object keyed by field name. */
public class JsonFormat {
    /**
     * Only fields that are set appear, since getAllFields skips the unset ones. Keys are the proto
     * field names.
     */
    public String printToString(Message message) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> field : message.getAllFields().entrySet()) {
            json.put(field.getKey().getName(), field.getValue());
        }
        return json.toString();
    }
}
