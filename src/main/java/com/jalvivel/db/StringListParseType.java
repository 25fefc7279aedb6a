/*
 * Records ArrayList of String as a generic type for parseStringList.
 */
package com.jalvivel.db;

import java.util.ArrayList;

public final class StringListParseType extends com.google.gson.reflect.TypeToken<ArrayList<String>>  {
    StringListParseType() {}
}
