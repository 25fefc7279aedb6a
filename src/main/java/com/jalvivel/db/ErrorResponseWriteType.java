/*
 * Gives Gson the plain, non-generic ErrorResponse type for errorResponseToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.ErrorResponse;

public final class ErrorResponseWriteType extends  com.google.gson.reflect.TypeToken<ErrorResponse> {
    ErrorResponseWriteType() {}
}
