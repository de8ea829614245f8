// Stand-in for WeChat's contact storage: username -> nickname and head image address, as synced from the server.
package com.tencent.mm.storage;

import java.util.HashMap;
import java.util.Map;

public class ContactStorage {
    private static final Map<String, String[]> contacts = new HashMap<>();

    public static void add(String username, String nickname, String headImgUrl) {
        contacts.put(username, new String[]{nickname, headImgUrl});
    }

    /** {nickname, head image address}; throws for an unknown contact. */
    public static String[] get(String username) {
        String[] contact = contacts.get(username);
        if (contact == null) throw new IllegalArgumentException("no contact " + username);
        return contact;
    }
}
