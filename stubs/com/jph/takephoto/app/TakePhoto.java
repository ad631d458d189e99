package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the TakePhoto library (the library is not served here): starts the camera or the
 * album, copies the picked picture into the cache's takephoto/ folder and makes a compressed copy
 * of it.
 */
public class TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;
    /** Pictures up to this size are not compressed. */
    private static final long COMPRESS_LIMIT = 200 * 1024;
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri captureUri;

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the camera, which writes the photo to outputUri. */
    public void onPickFromCapture(Uri outputUri) {
        captureUri = outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Handles only its own requests; the activity passes every result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : data.getData();
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        try {
            File original = File.createTempFile("original", ".jpg", dir);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(original)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            listener.takeSuccess(new TResult(new TImage(original.getPath(), compress(original))));
        } catch (IOException e) {
            listener.takeFail(null, "图片读取失败");
        }
    }

    /**
     * Path of a copy at most MAX_SIDE px on its longer side, as JPEG quality 80; a picture no
     * larger than COMPRESS_LIMIT is its own copy.
     */
    private String compress(File original) throws IOException {
        if (original.length() <= COMPRESS_LIMIT) {
            return original.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) {
            throw new IOException("undecodable picture");
        }
        File compressed = File.createTempFile("compress", ".jpg", original.getParentFile());
        try (OutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return compressed.getPath();
    }
}
