/*
 * Records ArrayList of ForumItem as a generic type for parseForumList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.ForumItem;

import java.util.ArrayList;

public final class ForumListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<ForumItem>> {
    ForumListParseType() {}
}
