package com.elrolix.customer.requestutil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client. The server is HttpURL.POST_URL unless the system property
 * "api.url" names another base URL (ending in "/").
 */
public class HttpManager {
    public static final String API_URL_PROPERTY = "api.url";
    private static HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, HttpURL.POST_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public UserService getUserService() {
        return retrofit.create(UserService.class);
    }

    public OrderService getOrderService() {
        return retrofit.create(OrderService.class);
    }

    /**
     * Runs the request on an IO thread and hands the reply to the observer on the main thread.
     */
    public <T> void startPostTask(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
