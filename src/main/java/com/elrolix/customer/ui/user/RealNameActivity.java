/*
 * Runs the identity-verification screen: the user photographs the front and back of an ID card,
 * and the fields are then submitted. Each photo is shown in its image view, Base64-encoded and
 * posted to a recognition endpoint; the reply fills the name, number or validity fields. imgcheck
 * is state shared across the flow: a click sets it before bottomPopUp, and it is read later both
 * in takeSuccess and in the recognition reply. submit sends the edited fields plus both encoded
 * images through RSAUtils.SubmitData. On success it marks the cached user as verified and, unless
 * FLAG is "2", opens BindBankCardActivity before finishing.
 */
package com.elrolix.customer.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jph.takephoto.model.TResult;
import com.elrolix.customer.JiaMi.Base64Utils;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.IdCardModel;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.TakePhotoActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RealNameActivity extends TakePhotoActivity implements View.OnClickListener {
    private ImageView iv_idcard_zheng, iv_idcard_bei;
    private EditText tv_real_nmae, tv_id_num, tv_effective_time;
    private Button btn_submit;
    /**
     * Each holds the compressed file path first, then is overwritten with that file's Base64 text;
     * it stays null if that side was never taken, and submit sends it as is.
     */
    private String thumb_front, thumb_fback;
    /**
     * 1 means front and 2 means back; confirm treats any value other than 1 as back.
     */
    private int imgcheck = 1;
    /**
     * Defaults to "1" unless the intent supplies one; only "2" makes a successful submit finish
     * without opening the bank-card screen.
     */
    private String FLAG = "1";
    private OrderInfo myorderinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        setRootTitle("实名认证");
        initView();
    }

    private void initView() {
        iv_idcard_zheng = v(R.id.iv_idcard_zheng);
        iv_idcard_bei = v(R.id.iv_idcard_bei);
        tv_real_nmae = v(R.id.tv_real_nmae);
        tv_id_num = v(R.id.tv_id_num);
        tv_effective_time = v(R.id.tv_effective_time);
        btn_submit = v(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        iv_idcard_zheng.setOnClickListener(this);
        iv_idcard_bei.setOnClickListener(this);
        // Without this extra myorderinfo stays null, and that null is what gets forwarded to
        // BindBankCardActivity.
        if(getIntent().getSerializableExtra("orderinfo") != null){
            myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
        }
        if (getIntent().getStringExtra("FLAG") != null) {
            FLAG = getIntent().getStringExtra("FLAG");
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_zheng:
                // Set before bottomPopUp so that the later takeSuccess and recognition reply know
                // which side the photo is.
                imgcheck = 1;
                bottomPopUp();
                break;
            case R.id.iv_idcard_bei:
                imgcheck = 2;
                bottomPopUp();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (imgcheck == 1) {
            // The image view is loaded from the file path before the field is replaced by its
            // Base64 form.
            thumb_front = result.getImage().getCompressPath();
            Picasso.with(this).load(new File(thumb_front)).into(iv_idcard_zheng);
            try {
                // If encoding throws, the field keeps the file path, confirm is skipped and the
                // exception is only printed.
                thumb_front = Base64Utils.encodeFile(thumb_front);
                confirm(thumb_front);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imgcheck == 2) {
            thumb_fback = result.getImage().getCompressPath();
            Picasso.with(this).load(new File(thumb_fback)).into(iv_idcard_bei);
            try {
                thumb_fback = Base64Utils.encodeFile(thumb_fback);
                confirm(thumb_fback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the three text fields at click time with no empty checks, so whatever recognition
     * filled in or the user edited is sent.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("real_name", tv_real_nmae.getText().toString());
        params.put("card_no", tv_id_num.getText().toString());
        params.put("effective_time", tv_effective_time.getText().toString());
        params.put("thumb_front", thumb_front);
        params.put("thumb_fback", thumb_fback);
        showLoading();
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService()
                .realName(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<CommonResult>(mcontext, getLoaddialog(),
                new HttpObserver.DisposeData<CommonResult>() {
                    @Override
                    public void onDispose(CommonResult result) {
                        // On failure the server message is shown and the screen stays open for
                        // another try.
                        if (!result.getState()) {
                            IToast.showShort(result.getMessage());
                        } else {
                            IToast.showShort("实名认证成功");
                            // Runs on every success, while card number and real name are cached
                            // only on the branch below.
                            UserUtil.setIsReal();

                            if (!FLAG.equals("2")) {
                                Intent intent = new Intent(RealNameActivity.this, BindBankCardActivity.class);
                                intent.putExtra("real_name", tv_real_nmae.getText().toString());
                                intent.putExtra("card_no", tv_id_num.getText().toString());
                                intent.putExtra("orderinfo",myorderinfo);
                                startActivity(intent);
                                // Each of these setters reloads the cached user, so the second one
                                // keeps the first one's change.
                                UserUtil.setCard_no(tv_id_num.getText().toString());
                                UserUtil.setRealName(tv_real_nmae.getText().toString());
                            }
                            // Finishes in both branches; with FLAG "2" the caller simply gets
                            // control back.
                            finish();

                        }
                    }
                });
        HttpManager.getInstance().startPostTask(observable, observer);

    }

    /**
     * Posts one Base64 image and names its side, "face" for imgcheck 1 and "back" otherwise.
     */
    private void confirm(String rcimg) {
        Map<String, String> params = new HashMap<>();
        params.put("imgstr", rcimg);
        String imgface;
        if (imgcheck == 1) {
            imgface = "face";
        } else {
            imgface = "back";
        }
        params.put("imgface", imgface);
        showLoading();
        Observable<IdCardModel> observable = HttpManager.getInstance().getUserService()
                .recognitionIdcard(RSAUtils.SubmitData(params));
        HttpObserver<IdCardModel> observer = new HttpObserver<IdCardModel>(mcontext, getLoaddialog(),
                new HttpObserver.DisposeData<IdCardModel>() {
                    @Override
                    public void onDispose(IdCardModel result) {
                        if (!result.getState()) {
                            IToast.showShort(result.getMessage());
                        } else {
                            // imgcheck is read when the reply arrives, so the result goes to
                            // whichever side was chosen most recently.
                            if (imgcheck == 1) {
                                tv_real_nmae.setText(result.getName());
                                tv_id_num.setText(result.getNum());
                            } else {
                                // Shows validity as the start date, a hyphen, then the end date,
                                // exactly as the server returns them.
                                tv_effective_time.setText(result.getStart_date() + "-" + result.getEnd_date());
                            }
                        }
                    }
                });
        HttpManager.getInstance().startPostTask(observable, observer);

    }
}
