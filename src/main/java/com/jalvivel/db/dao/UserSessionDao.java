package com.jalvivel.db.dao;

/**
 * The only operation removes every row. UserSessionDaoImpl implements it over
 * UserSessionListResponse.
 */
public interface UserSessionDao {

	void deleteAll();
}
