/*
 * Lists saved search-history entries, each showing its district and its address with the current
 * search key marked in red through HTML font tags. The owner sets the key with setKey, and convert
 * picks one of three cases per row: the whole address equals the key, the address contains it, or
 * no match, which shows the address as plain text.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.UserSearchparkNotes;

import java.util.List;
import java.util.regex.Pattern;

public class SearchParkAdapter extends BaseQuickAdapter<UserSearchparkNotes, BaseViewHolder> {
    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public SearchParkAdapter(@Nullable List<UserSearchparkNotes> data) {
        super(data);
        mLayoutResId = R.layout.item_searchpark;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserSearchparkNotes item) {
        String data = item.getAdress();
        // An exact match paints the whole address red without splitting.
        if (data.equals(key)) {
            helper.setText(R.id.txt_address, Html.fromHtml("<font color=\"#FF0000\">" + key + "</font>"));
        } else if (data.contains(key)) {
            StringBuffer temp = new StringBuffer();
            // Pattern.quote makes split treat the key as literal text, so characters such as '.'
            // or '(' in it don't act as regex; for example "A.B.C" with key "." gives "A", "B",
            // "C".
            String[] temps = data.split(Pattern.quote(key), -1);
            for (int i = 0; i < temps.length; i++) {
                temp.append(temps[i]);
                // The key goes back between split pieces. A trailing empty piece is kept, so a
                // match at the end still gets the key, e.g. "abcX" with key "X" gives "abc" +
                // red "X".
                if (i != temps.length - 1 || temps.length == 1) {
                    temp.append("<font color=\"#FF0000\">");
                    temp.append(key);
                    temp.append("</font>");
                }
            }
            helper.setText(R.id.txt_address, Html.fromHtml(temp.toString()));
        } else {
            helper.setText(R.id.txt_address, data);
        }
        helper.setText(R.id.txt_district, item.getDistrict());
    }
}
