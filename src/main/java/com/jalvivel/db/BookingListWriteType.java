/*
 * Records ArrayList of BookingDataItem as a full generic type for bookingListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.BookingListResponse;

import java.util.ArrayList;

public final class BookingListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<BookingListResponse.BookingDataItem>> {
    BookingListWriteType() {}
}
