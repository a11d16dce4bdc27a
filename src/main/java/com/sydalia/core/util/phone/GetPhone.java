package com.sydalia.core.util.phone;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

import com.sydalia.core.app.Core;

/**
 * Reads a contact picked from the contacts app.
 */
@SuppressWarnings("deprecation")
public class GetPhone {

    /**
     * Returns {name, phone number} of a contact picked from Contacts.People (the caller's pick
     * list); both empty when it has none.
     */
    public static String[] getPhoneContacts(Uri uri) {
        final String[] contact = {"", ""};
        final String[] projection = {Contacts.People.NAME, Contacts.People.NUMBER};
        try (Cursor cursor = Core.getApplicationContext().getContentResolver()
                .query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < 2; i++) {
                    if (cursor.getString(i) != null) contact[i] = cursor.getString(i);
                }
            }
        }
        return contact;
    }
}
