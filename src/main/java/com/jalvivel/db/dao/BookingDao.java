/*
 * Declares observable reading, insertion and full deletion of the cached booking list response.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.BookingListResponse;

public interface BookingDao {

    LiveData<BookingListResponse> getBookings();

    void insert(BookingListResponse bookings);

    void deleteAll();
}
