package com.jalvivel.db.dao;

/**
 * The only operation removes every row. PushNotificationDaoImpl implements it over
 * UserSessionListResponse.
 */
public interface PassDetailDao {

	void deleteAll();
}
