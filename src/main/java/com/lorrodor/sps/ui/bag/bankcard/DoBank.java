/*
 * Looks up display text in a JSON object stored in the app's bank.txt asset. start reads the whole
 * asset into one string, joining lines with no separator. compire parses that string and returns
 * the value under the given key. Each compire call reopens and rereads the file.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class DoBank {

    public Context context;
    public InputStream inputStream;
    public static final String FileName = "bank.txt";

    public DoBank(Context context) {
        this.context = context;
    }

    public void init() {
        try {
            inputStream = context.getResources().getAssets().open(FileName);
        } catch (IOException e) {

        }
    }

    /**
     * Returns null if a read fails; the reader is closed on both paths.
     */
    public String start() {
        init();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer sb = new StringBuffer();
        String eachLine = null;
        while (true) {
            try {
                eachLine = br.readLine();
                if (eachLine == null) {
                    break;
                }
                sb.append(eachLine);
            } catch (IOException e) {
                closeQuietly(br);
                return null;
            }
        }
        closeQuietly(br);
        return sb.toString();
    }

    private static void closeQuietly(BufferedReader br) {
        try {
            br.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns null when the text is not a JSON object or lacks the key, because org.json's
     * getString throws JSONException in that case.
     */
    public String compire(String type) {
        String isOk = null;
        String json = start();
        try {
            JSONObject jsonObject = new JSONObject(json);
            isOk = jsonObject.getString(type);
        } catch (JSONException e) {
        }
        return isOk;
    }
}
