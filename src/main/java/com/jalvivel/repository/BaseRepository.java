/*
 * Builds the Retrofit client and the ApiService that subclasses call, creating them on first use,
 * and turns server error replies into ErrorResponse objects. getService creates the service once
 * per instance and sets the retrofit field as a side effect, and parseError reads that field, so
 * getService must run before parseError. ApiRepository meets this because every error it parses
 * comes from a call started through getService.
 */
package com.jalvivel.repository;

import com.jalvivel.api.ApiService;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.helper.AppConfig;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseRepository {

    private ApiService service;
    public Retrofit retrofit;

    private final ApiService createService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Both modern TLS and plain-text connections are allowed, and a read or a connect may wait
        // up to 120 seconds before it fails.
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        // Scalars is registered before Gson, so plain string and primitive bodies are converted by
        // it, while every other type, ErrorResponse included, goes to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.accessor.getBaseUrl())
                .client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        Object     create     = retrofit.create(ApiService.class);

        return (ApiService) create;
    }
    /**
     * With show set to true the same object is returned unchanged; with false its message is
     * replaced in place by the generic retry text.
     */
    protected final ErrorResponse sanitizeError(ErrorResponse error, boolean show) {
        if (!show) {
            error.setMessage("Sorry, unable to connect to our servers. Please retry later.");
        }
        return error;
    }
    protected final ErrorResponse parseError( Throwable e, boolean show) {
        ErrorResponse errorResponse = new ErrorResponse("", 0, "");
        try {

            // Any failure in this block, including a Throwable that is not an HttpException
            // failing the cast, leaves the empty ErrorResponse with only the generic message set.
            ResponseBody body = ((HttpException) e).response().errorBody();

            Object converted = retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]).convert(body);
            // an error body that converts to nothing falls back to the generic message
            if (converted == null) {
                throw new NullPointerException();
            }

            errorResponse = (ErrorResponse) converted;
            if (!show) {
                errorResponse.setMessage("Sorry, unable to connect to our servers. Please retry later.");
            }
        } catch (Exception ex) {
            errorResponse.setMessage("Sorry, unable to connect to our servers. Please retry later.");
        }

        return errorResponse;
    }

    public final ApiService getService() {
        if (this.service == null) {
            this.service = createService();
        }
        ApiService networkService = this.service;
        return networkService;
    }
}
