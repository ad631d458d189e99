/*
 * Shows an order's installment plan and lets the user either adjust it and submit it, or confirm
 * it and go on to payment, depending on the status in the OrderInfo passed under the "orderinfo"
 * extra. The adjustable mode posts the chosen down-payment ratio and period count to the calculate
 * endpoint on every drag. The fixed mode loads the saved plan once from the detail endpoint. The
 * fields first_payment and periods are shared: the seek bar listener or the detail response writes
 * them, and the calculate and submit requests read them. Each successful response fills the text
 * views and copies the pay amount and company name onto the OrderInfo for the pay page.
 */
package com.elrolix.customer.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.CalculateResult;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.OrderDetailResult;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows an order's installment plan. Status "3" or "待分期" gives an adjustable plan; "待付款" or "5" gives a
 * fixed plan ready for payment. The computed pay amount and company name are kept on the OrderInfo
 * passed to the pay page.
 */
public class WaitForPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Display targets that only server responses fill; none holds a value computed on the device
     * except tv_money in the calculate path.
     */
    private TextView tv_updatetime, tv_company, tv_totle_money, tv_money, tv_repay_month, tv_first_pay, tv_deposit, tv_fee;
    /**
     * The sb_ bars are draggable and used while the plan can be adjusted; the un_ bars only mirror
     * a fixed plan and get no listener.
     */
    private SeekBar sb_fp, sb_periods, un_sb_fp, un_sb_periods;
    private Button btn_fen_qi;
    /**
     * first_payment and periods are strings because they go straight into request parameter maps;
     * status decides both the screen mode and the button action.
     */
    private String order_sn, first_payment, periods, status, companyName;
    private OrderInfo myorderinfo;
    /**
     * Progress at the moment a drag begins, compared on release so that a tap without movement
     * sends no request.
     */
    private int startProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_pay_order);
        initView();
    }

    private void initView() {
        tv_updatetime = v(R.id.tv_updatetime);
        tv_company = v(R.id.tv_company);
        tv_totle_money = v(R.id.tv_totle_money);
        tv_repay_month = v(R.id.tv_repay_month);
        tv_first_pay = v(R.id.tv_first_pay);
        tv_deposit = v(R.id.tv_deposit);
        tv_fee = v(R.id.tv_fee);
        sb_fp = v(R.id.seekbar_self);
        sb_periods = v(R.id.seekbar_pds);
        un_sb_fp = v(R.id.un_seekbar_self);
        un_sb_periods = v(R.id.un_seekbar_pds);
        btn_fen_qi = v(R.id.btn_fen_qi);
        btn_fen_qi.setOnClickListener(this);
        tv_money = v(R.id.tv_money);
        //判断订单状态
        if (getIntent().getSerializableExtra("orderinfo") != null) {
            myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
            status = myorderinfo.getStatus();
            //申请中: "3" from the home page, "待分期" from My orders
            if (status.equals("3") || status.equals("待分期")) {
                //初始化首付比例及分期数，并调用计算接口
                first_payment = "10";
                periods = "10";
                // Starting positions match the initial strings: progress 10 is a ratio of 10, and
                // progress 40 gives periods 40/10 + 6 = 10 under the listener's mapping.
                sb_fp.setProgress(10);
                sb_periods.setProgress(40);
                sb_fp.setVisibility(View.VISIBLE);
                sb_periods.setVisibility(View.VISIBLE);
                un_sb_fp.setVisibility(View.GONE);
                un_sb_periods.setVisibility(View.GONE);
                // Fetches numbers for the default plan right away, before any drag.
                getcalculate();
                setRootTitle("申请分期");
                btn_fen_qi.setText("马上分期");
            }
            //待付款状态
            else if (status.equals("待付款") || status.equals("5")) {
                sb_fp.setVisibility(View.GONE);
                sb_periods.setVisibility(View.GONE);
                un_sb_fp.setVisibility(View.VISIBLE);
                un_sb_periods.setVisibility(View.VISIBLE);
                //调用获取分期方案详情接口（重置）
                getdetail();
                setRootTitle("确认分期");
                btn_fen_qi.setText("立即支付");
            }
        }
        //注册拖动监听
        sb_fp.setOnSeekBarChangeListener(mylistener);
        sb_periods.setOnSeekBarChangeListener(mylistener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fen_qi:
                // Pay path: the OrderInfo carries the pay amount and company name only after the
                // detail response has set them.
                if (status.equals("待付款") || status.equals("5"))
                {
                    Intent intent=new Intent(this,PayOrderActivity.class);
                    intent.putExtra("orderinfo", myorderinfo);
                    startActivity(intent);
                    // Closes this page so the user does not come back to it from the pay page.
                    finish();
                } else {
                    //提交分期方案,真实性认证完成后可操作
                    calculatePlan();
                }
                break;
        }
    }

    /**
     * 重置当前详情/确认分期/待付款
     */
    private void getdetail() {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", myorderinfo.getOrder_sn());
        params.put("user_id", UserUtil.getUserId());
        showLoading();
        // Parameters go through RSAUtils.SubmitData before posting, as in the other two requests
        // here.
        Observable<OrderDetailResult> observable = HttpManager.getInstance().getOrderService().orderDetail(RSAUtils.SubmitData(params));
        HttpObserver<OrderDetailResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<OrderDetailResult>() {
            @Override
            public void onDispose(OrderDetailResult result) {
                if (!result.getState())
                    IToast.showShort(result.getMessage());
                else {
                    //根据接口重新定义seekbar分期比例进度、分期期数
                    tv_totle_money.setText(result.getBusiness_money());
                    tv_updatetime.setText(result.getCreate_time());
                    companyName = result.getCompany_name();
                    tv_company.setText(companyName);
                    tv_first_pay.setText(result.getFirst_payment());
                    tv_fee.setText(result.getFee_money());
                    tv_deposit.setText(result.getBond_money());
                    tv_repay_month.setText(result.getMonth_payment());
                    tv_money.setText(result.getOnce_payment());
                    // first_rate is an int, so appending "" makes the string later sent by
                    // calculate or submit.
                    first_payment = result.getFirst_rate() + "";
                    Log.d("first_payment", "first_payment详情首付比例" + first_payment);
                    // Always true when reached from initView, since only the fixed-mode branch
                    // calls this method.
                    if (status.equals("待付款") || status.equals("5")) {
                        periods = result.getPeriod() + "";
                        Log.d("periods", "periods接口详情分期数" + periods);
                    }
                    // Fills the read-only bar, e.g. first_rate 2 gives progress 20.
                    un_sb_fp.setProgress(result.getFirst_rate() * 10);
                    // Inverse of the listener's periods = p + 6 rule: period 12 gives (12 - 6) *
                    // 10 = 60.
                    un_sb_periods.setProgress((result.getPeriod() - 6) * 10);
                    if (myorderinfo != null) {
                        //保存支付金额及公司名称，供支付页面使用
                        myorderinfo.setPay_money(tv_money.getText().toString());
                        myorderinfo.setCompany_name(result.getCompany_name());
                    }
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    /**
     * 根据初始化/重新调整比例重新计算
     */
    private void getcalculate() {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", myorderinfo.getOrder_sn());
        params.put("first_payment", first_payment);
        Log.d("first_payment", "first_payment分期计算" + first_payment);
        params.put("periods", periods);
        Log.d("periods", "periods分期计算" + periods);
        params.put("user_id", UserUtil.getUserId());
        showLoading();
        // Runs again after each drag; every response overwrites all shown values and the amount
        // stored on the OrderInfo.
        Observable<CalculateResult> observable = HttpManager.getInstance().getOrderService().calculateOrder(RSAUtils.SubmitData(params));
        HttpObserver<CalculateResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CalculateResult>() {
            @Override
            public void onDispose(CalculateResult result) {
                if (!result.getState())
                    IToast.showShort(result.getMessage());
                else {
                    //根据计算结果更新显示
                    tv_totle_money.setText(result.getBusiness_money());
                    tv_updatetime.setText(result.getCreate_time());
                    tv_repay_month.setText(result.getRepay_month());
                    tv_first_pay.setText(result.getFirst_pay());
                    tv_fee.setText(result.getFee());
                    tv_deposit.setText(result.getDeposit());
                    companyName = result.getCompany_name();
                    tv_company.setText(companyName);
                    //支付金额 = 首付 + 手续费 + 保证金
                    Double money = Double.valueOf(result.getFirst_pay()) + Double.valueOf(result.getFee()) + Double.valueOf(result.getDeposit());
                    DecimalFormat df = new DecimalFormat("0.00");
                    tv_money.setText(df.format(money));
                    if (myorderinfo != null) {
                        //保存支付金额及公司名称，供支付页面使用
                        myorderinfo.setPay_money(tv_money.getText().toString());
                        myorderinfo.setCompany_name(result.getCompany_name());
                    }
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }


    /**
     * 提交分期方案
     */
    private void calculatePlan() {
        // A value of "0" sends the user to real-name verification with the current OrderInfo and
        // submits nothing; any other value submits the plan.
        if (UserUtil.getIsReal().equals("0")) {
            // 跳转到实名认证界面
            Intent intent = new Intent(mcontext, RealNameActivity.class);
            intent.putExtra("FLAG", "1");
            intent.putExtra("orderinfo", myorderinfo);
            startActivity(intent);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("order_sn", myorderinfo.getOrder_sn());
            // Sends whatever the last drag or the initial defaults left in these fields, not
            // values read from the bars now.
            params.put("first_payment", first_payment);
            Log.d("first_payment", "first_payment提交" + first_payment);
            params.put("periods", periods);
            Log.d("periods", "periods提交分期数" + periods);
            params.put("user_id", UserUtil.getUserId());
            showLoading();
            Observable<CommonResult> observable = HttpManager.getInstance().getOrderService().calculatePlan(RSAUtils.SubmitData(params));
            HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
                @Override
                public void onDispose(CommonResult result) {
                    if (!result.getState())
                        IToast.showShort(result.getMessage());
                    else {
                        // The page closes only on success; on failure it stays open with the
                        // server message so the user can try again.
                        IToast.showShort("分期方案提交成功!");
                        finish();
                    }
                }
            });
            HttpManager.getInstance().startPostTask(observable, observer);
        }
    }


    /**
     * Shared by both adjustable bars; onStopTrackingTouch tells them apart by view id.
     */
    private SeekBar.OnSeekBarChangeListener mylistener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // seek bar 处于拖动状态。progress是当前seek bar拖动的进度值。fromUser表示这个动作是否来自用户的操作。
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Recorded so the release handler can skip a request when the position did not change.
            startProgress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seek bar完成一次拖动，放开时回调
            if (startProgress != seekBar.getProgress())
                switch (seekBar.getId()) {
                    case R.id.seekbar_self:
                        int temp = seekBar.getProgress();
                        int finalpregress = 0;
                        // Snaps to one of three stops: 3 gives 0, 7 gives 10, 16 and above give
                        // 20. first_payment takes the same number as the progress.
                        if (temp >= 0 && temp < 5)
                            finalpregress = 0;
                        else if (temp >= 5 && temp < 15)
                            finalpregress = 10;
                        else
                            finalpregress = 20;
                        // Moves the thumb to the snapped stop so the bar shows the value that is
                        // sent.
                        seekBar.setProgress(finalpregress);
                        first_payment = finalpregress + "";
                        Log.d("first_payment", "first_payment选择首付比例" + first_payment);
                        getcalculate();
                        break;
                    case R.id.seekbar_pds:
                        int p = seekBar.getProgress();
                        //四舍五入到最近的10的倍数
                        if (p - p / 10 * 10 >= 5)
                            p = p / 10 + 1;
                        else if (p < 5)
                            p = 0;
                        else
                            p = p / 10;
                        // Progress 50 for p = 5, keeping the thumb on a step.
                        seekBar.setProgress(p * 10);
                        // Evaluated left to right, so p + 6 is integer addition before
                        // concatenation: p = 5 gives "11", not "56". Step 0 is 6 periods.
                        periods = p + 6 + "";
                        Log.d("periods", "periods选择分期" + periods);
                        // Recalculates with the new periods and the current first_payment.
                        getcalculate();
                        break;
                }
        }
    };

}
