package com.lorrinor.eduol.utils.download;

import com.lorrinor.eduol.data.remote.ApiConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads a document (PDF, PPT...) by its full URL. The body is read completely in the
 * background, so the callback (on the main thread) can write it to a file.
 */
public class LoadFileModel {

    interface FileService {
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static FileService service;

    private static synchronized FileService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            // The base URL is only required by Retrofit; @Url carries the full address.
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.API_BASE_URL)
                    .client(client)
                    .build()
                    .create(FileService.class);
        }
        return service;
    }

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        getService().download(url).enqueue(callback);
    }
}
