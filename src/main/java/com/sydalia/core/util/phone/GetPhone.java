package com.sydalia.core.util.phone;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.sydalia.core.app.Core;

/**
 * Reads a contact picked from the contacts app.
 */
public class GetPhone {

    /**
     * Returns {name, phone number} of the picked contact; both empty when it has none.
     */
    public static String[] getPhoneContacts(Uri uri) {
        final String[] contact = {"", ""};
        final String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = Core.getApplicationContext().getContentResolver()
                .query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contact[0] = cursor.getString(0);
                contact[1] = cursor.getString(1);
            }
        }
        return contact;
    }
}
