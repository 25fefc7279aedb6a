/*
 * Records ArrayList of ForumItem as a generic type for forumToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.ForumItem;

import java.util.ArrayList;

public final class ForumListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<ForumItem>> {
    ForumListWriteType() {}
}
