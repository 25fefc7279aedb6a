/*
 * Records ArrayList of String as a generic type for stringListToJson.
 */
package com.jalvivel.db;

import java.util.ArrayList;

public final class StringListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<String>>  {
    StringListWriteType() {}
}
