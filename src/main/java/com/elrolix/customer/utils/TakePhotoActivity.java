package com.elrolix.customer.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

import com.elrolix.customer.base.BaseActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * Base of the screens that take a photo: bottomPopUp() offers the camera or the album, and the
 * picture arrives in takeSuccess with its original and compressed paths.
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    /**
     * Bottom popup with 拍照, 从相册选择 and 取消; choosing any item closes it.
     */
    protected void bottomPopUp() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 0) {
                            takeFromCamera();
                        } else if (which == 1) {
                            getTakePhoto().onPickFromGallery();
                        }
                    }
                }).show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The camera writes into a new file under the cache's takephoto/ folder, shared through the
     * app's file provider.
     */
    private void takeFromCamera() {
        File file = new File(getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = BuglyFileProvider.getUriForFile(this, "com.elrolix.customer.fileprovider", file);
        getTakePhoto().onPickFromCapture(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        IToast.showShort(msg);
    }

    @Override
    public void takeCancel() {
    }
}
