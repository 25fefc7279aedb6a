/*
 * Records ArrayList of BookingDataItem as a full generic type for parseBookingList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.BookingListResponse;

import java.util.ArrayList;

public final class BookingListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<BookingListResponse.BookingDataItem>> {
    BookingListParseType() {}
}
