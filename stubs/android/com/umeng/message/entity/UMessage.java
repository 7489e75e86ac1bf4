// Stand-in for the Umeng push SDK's UMessage: one push message, parsed from its JSON ({"body": {...}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The public fields come from the message's "body" (title, text, after_open, url, activity,
 * custom) and "extra" objects. Field a keeps the whole message JSON, always with "body" and
 * "extra" objects; Gson writes it as a.nameValuePairs.body.nameValuePairs / .extra.nameValuePairs.
 */
public class UMessage {

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public JSONObject a;

    public UMessage(JSONObject json) {
        a = json != null ? json : new JSONObject();
        try {
            if (a.optJSONObject("body") == null) {
                a.put("body", new JSONObject());
            }
            if (a.optJSONObject("extra") == null) {
                a.put("extra", new JSONObject());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        msg_id = a.optString("msg_id", null);
        display_type = a.optString("display_type", null);
        JSONObject body = a.optJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        after_open = body.optString("after_open", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        custom = body.optString("custom", null);
        JSONObject ex = a.optJSONObject("extra");
        for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extra.put(key, ex.optString(key));
        }
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
