/*
 * Builds a ProgressDialog with a fixed loading message that closes on a touch outside it; callers
 * still have to show and dismiss it themselves.
 */
package com.elrolix.customer.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 创建服务加载框
 */
public class DialogUtil {
    public static ProgressDialog createLoading(Context context) {
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("正在加载中...");
        loadingDialog.setCanceledOnTouchOutside(true);
        return loadingDialog;
    }
}
