/*
 * Shows a photo the user picks or takes through the photo flow inherited from TakePhotoActivity,
 * in an ImageView. test_btn_take_photo opens that flow with bottomPopUp, and takeSuccess receives
 * the result and loads it.
 */
package com.elrolix.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jph.takephoto.model.TResult;
import com.elrolix.customer.utils.TakePhotoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

public class TestActivity extends TakePhotoActivity {
    private ImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        img = v(R.id.img);
    }

    public void test_btn_take_photo(View v){
        bottomPopUp();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Loads the file at the result's original path, not a processed copy, and shows
        // crop__ic_cancel as a placeholder until Picasso finishes decoding it.
        Picasso.with(this).load(new File(result.getImage().getOriginalPath())).placeholder(R.drawable.crop__ic_cancel).into(img);
    }
}
