/*
 * Gives Gson the plain, non-generic ErrorResponse type for parseErrorResponse.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.ErrorResponse;

public final class ErrorResponseParseType extends com.google.gson.reflect.TypeToken<ErrorResponse> {
    ErrorResponseParseType() {}
}
