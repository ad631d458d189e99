/*
 * Observer that each screen's request goes through. The screen passes a DisposeData callback with
 * its own reply handling, and optionally the loading dialog it showed and a refresh layout. onNext
 * hands the reply straight to that callback. onComplete and onError both end in the same teardown,
 * finish.
 */
package com.elrolix.customer.requestutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elrolix.customer.utils.IToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each reply to DisposeData on the main thread. When the request ends, successfully or
 * not, the loading dialog is dismissed and the pull-to-refresh ends; a failed request shows a toast.
 */
public class HttpObserver<T> implements Observer<T> {
    private static final String TAG = "HttpObserver";
    private final ProgressDialog dialog;
    private final DisposeData<T> disposeData;
    /**
     * Not final and set after construction, so it must be set before the request ends; finish
     * reads it only then.
     */
    private BGARefreshLayout refreshLayout;

    public interface DisposeData<T> {
        void onDispose(T result);
    }

    public HttpObserver(Context context, DisposeData<T> disposeData) {
        // A null dialog makes finish skip the dismiss step.
        this(context, null, disposeData);
    }

    public HttpObserver(Context context, ProgressDialog dialog, DisposeData<T> disposeData) {
        this.dialog = dialog;
        this.disposeData = disposeData;
    }

    public void setRefreshLayout(BGARefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        // The loading state is not ended here, so the callback runs while the dialog is still up;
        // teardown waits for onComplete.
        disposeData.onDispose(result);
    }

    @Override
    public void onError(Throwable e) {
        // Teardown runs first, so the dialog is already gone when the failure toast appears.
        finish();
        RequestErrorException error = new RequestErrorException("网络请求失败，请稍后重试");
        // The real failure is kept as the cause, so the log shows it while the user sees only the
        // fixed message.
        error.initCause(e);
        Log.e(TAG, error.getMessage(), error);
        IToast.showShort(error.getMessage());
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void finish() {
        // isShowing keeps an already closed dialog from being dismissed again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
        }
    }
}
