/*
 * Conversions between React Native bridge values and JSON, and delegated-property reads.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/**
 * Converts a ReadableMap to a JSONObject recursively. toJson walks the entries and wrap converts
 * each value. wrap calls back into toJson for nested maps and into itself for each list element,
 * so nesting of any depth is handled.
 */
public final class BridgeUtils {
    public static JSONObject toJson(ReadableMap map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : map.toHashMap().entrySet()) {
                json.put(e.getKey(), wrap(e.getValue()));
            }
        } catch (JSONException e) {
            // put rejects values JSON cannot hold, such as NaN doubles; the failure is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static Object wrap(Object value) {
        if (value instanceof ReadableMap) {
            return toJson((ReadableMap) value);
        }
        if (value instanceof ReadableArray) {
            // Bridge arrays become lists first so they share the list branch. For example, [1, {a:
            // 2}] gives a JSONArray holding 1 and a nested JSONObject.
            value = ((ReadableArray) value).toArrayList();
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(wrap(item));
            }
            return array;
        }
        // null becomes JSONObject.NULL, so the key stays present in the output.
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }

    // Value of a delegated property: a Lazy delegate yields its value, any other delegate itself.
    public static Object getValue(Object delegate, Object property) {
        return delegate instanceof Lazy ? ((Lazy<?>) delegate).getValue() : delegate;
    }
}
