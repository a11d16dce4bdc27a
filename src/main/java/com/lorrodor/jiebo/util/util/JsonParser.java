/*
 * Extracts the recognised text from one speech dictation result in JSON. For each entry of "ws" it
 * takes the word "w" of the first candidate in "cw" and concatenates them in order.
 */
package com.lorrodor.jiebo.util.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a dictation result {"ws":[{"cw":[{"w":".."}]}]} into its text (first candidate of each word).
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // Only candidate 0 is used, so [{"cw":[{"w":"我"}]},{"cw":[{"w":"们"}]}] gives "我们".
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed input the method still returns the words read so far, or an empty
            // string if none were.
            e.printStackTrace();
        }
        return text.toString();
    }
}
