/*
 * Lazily builds one Retrofit implementation of ApiInterface on first call and returns the same
 * cached instance afterwards. It sits on an OkHttp client with 30-second timeouts and connection
 * retry, and uses base_url as the root for every relative endpoint path.
 */
package com.gallemex.teammanager.common.api;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Null until the first getApiClient call, then reused for the rest of the process.
     */
    private static ApiInterface apiService = null;
    /**
     * Read only when the service is first built; changing it later has no effect on the cached
     * service.
     */
    public static String base_url = "https://www.fixtures.example/api/";
    public static String base_server = "https://www.fixtures.example/";
    public static String PROD_BASE_URL = "https://www.fixtures.example/api/";
    public static String PROD_BASE_SERVER = "https://www.fixtures.example/";
    public static String LOCAL_BASE_URL = "http://192.168.1.189:8000/api/";
    public static String LOCAL_BASE_SERVER = "http://192.168.1.189:8000/";
    public static String DEV_BASE_URL = "https://dev.fixtures.example/api/";
    public static String DEV_BASE_SERVER = "https://dev.fixtures.example/";

    public static ApiInterface getApiClient() {
        if (apiService == null) {
            // A pool with zero idle connections and a one-nanosecond keep-alive means connections
            // are not kept for reuse.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(base_url)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiInterface.class);
        }
        return apiService;
    }
}
