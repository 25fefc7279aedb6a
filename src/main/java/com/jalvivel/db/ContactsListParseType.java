/*
 * Records ArrayList of ContactsItem as a full generic type for parseContacts.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class ContactsListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.ContactsItem>>{
    ContactsListParseType() {}
}
