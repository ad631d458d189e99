/*
 * Builds the personal-center screen. initViews, called from init, looks up four rows and a logout
 * button and routes every click to onClick. Depending on the row and the login state, onClick
 * opens the profile, real-name, password, address or login screen. It can also open the dialer
 * with a number from UserUtil, or log out by clearing stored user info and returning to login.
 */
package com.elrolix.customer.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseFragment;
import com.elrolix.customer.ui.mailadress.MailingAdressActivity;
import com.elrolix.customer.ui.user.LoginActivity;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.IntentUtils;
import com.elrolix.customer.utils.SPreferencesUtil;

/**
 * desc 个人中心
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private Button btn_tui_chu;
    /**
     * Used only by the dialer branch; the other branches build their own intents or go through
     * IntentUtils.
     */
    private Intent intent;
    private RelativeLayout rlyt_information;
    private RelativeLayout rlyt_safe_set;
    private RelativeLayout rl_mail_adress;
    private RelativeLayout rl_ke_fu;

    @Override
    protected void init() {
        initViews();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    protected void initViews() {
        btn_tui_chu = v(R.id.btn_tui_chu);
        rlyt_information = v(R.id.rlyt_information);
        rlyt_safe_set = v(R.id.rlyt_safe_set);
        rl_mail_adress = v(R.id.rl_mail_adress);
        rl_ke_fu = v(R.id.rl_ke_fu);
        rlyt_information.setOnClickListener(this);
        rlyt_safe_set.setOnClickListener(this);
        rl_mail_adress.setOnClickListener(this);
        btn_tui_chu.setOnClickListener(this);
        rl_ke_fu.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_information:
                // Logged-in users whose real-name flag is "0" go to RealNameActivity with FLAG
                // "2", and any other flag value opens PersonInfoActivity. Logged-out users go to
                // LoginActivity.
                if (UserUtil.isLogin()){
                    if(UserUtil.getIsReal().equals("0")){
                        Intent realNameIntent = new Intent(getContext(),RealNameActivity.class);
                        realNameIntent.putExtra("FLAG","2");
                        startActivity(realNameIntent);
                    }else {
                        IntentUtils.startActivity(getContext(),PersonInfoActivity.class);
                    }
                }else {
                    IntentUtils.startActivity(getContext(),LoginActivity.class);
                }
                break;
            case R.id.rlyt_safe_set:
                IntentUtils.startActivity(getContext(),SafeReSetPwdActivity.class);
                break;
            case R.id.rl_mail_adress:
                IntentUtils.startActivity(getContext(),MailingAdressActivity.class);
                break;
            case R.id.rl_ke_fu:

                //开启系统拨号器
                intent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:"+ UserUtil.getCompany_KeFu()));
                // ACTION_DIAL only fills the number into the dialer without placing the call, so
                // no call permission is involved.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_tui_chu:
                // Stored user info is deleted before LoginActivity starts, and the host activity
                // is finished so back navigation does not return to this screen.
                SPreferencesUtil.deleteUserInfo(mContext);
                IToast.showShort("退出登陆成功");
                IntentUtils.startActivity(getContext(),LoginActivity.class);
                getActivity().finish();
                break;
        }
    }


}
