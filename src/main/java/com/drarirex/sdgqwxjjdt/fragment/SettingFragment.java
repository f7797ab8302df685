/*
 * Shows account status and a list of settings entries (agreements, feedback, share, about, login,
 * logout, account deletion), and routes each tap to a screen or dialog. Login state, VIP status
 * and user name all come from CacheUtils, and refreshLoginState rewrites every related view from
 * them. It runs again on resume, after login or payment events arrive on the main thread, after
 * logout is confirmed and after an account deletion, so the header follows the cached state.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.constants.FeatureEnum;
import com.drarirex.net.event.PayResultEvent;
import com.drarirex.sdgqwxjjdt.activity.FankuiActivity;
import com.drarirex.sdgqwxjjdt.activity.FxActivity;
import com.drarirex.sdgqwxjjdt.activity.GywmActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.XyActivity;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.dialog.DeleteAccountDialog;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSettingBinding;
import com.drarirex.sdgqwxjjdt.event.LoginSucceedEvent;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> implements View.OnClickListener {

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {

        // Every clickable row is routed to onClick below, which dispatches on the view id.
        binding.llFeedback.setOnClickListener(this);
        binding.llDeleteAccount.setOnClickListener(this);
        binding.llExit.setOnClickListener(this);
        binding.llPrivacy.setOnClickListener(this);
        binding.llUserAgreement.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llSdkPrivacy.setOnClickListener(this);
        binding.llInfoPrivacy.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.notLogin1.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucceed(LoginSucceedEvent event) {
        refreshLoginState();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four agreement rows open the same XyActivity and differ only in the document
            // constant passed.
            case R.id.llPrivacy:
                XyActivity.startIntent(getContext(), XyActivity.PROTOCOL);
                break;
            case R.id.llInfoPrivacy:
                XyActivity.startIntent(getContext(), XyActivity.INFO_AGREEMENT);
                break;
            case R.id.llSdkPrivacy:
                XyActivity.startIntent(getContext(), XyActivity.SDK_SHARE_AGREEMENT);
                break;
            case R.id.llUserAgreement:
                XyActivity.startIntent(getContext(), XyActivity.USER_AGREEMENT);
                break;
            case R.id.llFeedback:
                startActivity(new Intent(rootView.getContext(), FankuiActivity.class));
                break;
            case R.id.llShare:
                // 分享
                openActivity(FxActivity.class);
                break;
            case R.id.llAbout:
                openActivity(GywmActivity.class);
                break;
            // Opens login only when logged out; once logged in, refreshLoginState hides this row
            // anyway.
            case R.id.notLogin1:
                if (!CacheUtils.isLogin()) {
                    startActivity(new Intent(context, LoginAccountActivity.class));
                }
                break;
            case R.id.llExit:
                // Logout and account deletion both require a login first; otherwise only a toast
                // is shown.
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("请先登录");
                } else {
                    DialogHelper.Builder builder = new DialogHelper.Builder(context, "退出提示", "是否退出登录？", "退出");
                    builder.setCancelText("取消");
                    builder.setListener(new DialogHelper.ConfirmListener2() {
                        @Override
                        public void onConfirm() {
                            // The cache is cleared before the refresh, so the views switch to the
                            // logged-out state.
                            CacheUtils.exitLogin();
                            refreshLoginState();
                        }
                    });
                    builder.show(false);
                }
                break;
            case R.id.llDeleteAccount:
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("请先登录");
                } else {
                    DeleteAccountDialog deleteDialog = new DeleteAccountDialog(rootView.getContext());
                    // The views are refreshed only when the dialog reports that the account was
                    // deleted.
                    deleteDialog.setOnDeletedListener(() -> refreshLoginState());
                    deleteDialog.show();
                }
                break;
        }
    }

    private void refreshLoginState() {
        boolean isLogin = CacheUtils.isLogin();
        // VIP status is judged by whether the MAP_VR feature may be used, not by a separate flag.
        boolean isVip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        String userName = CacheUtils.getUserPassword().getUserName();
        binding.notLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.notLogin1.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.tvUserName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        binding.tvUserType.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        binding.ivHead.setImageResource(isLogin ? R.mipmap.head_icon : R.mipmap.head_not_login);
        binding.tvUserName.setText(isLogin ? "用户名：" + userName : "立即登录");
        // INVISIBLE keeps the delete row's space in the layout when logged out, while GONE on the
        // exit row removes its space.
        binding.llDeleteAccount.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        binding.llExit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // The VIP label and icon are set whether or not the user is logged in, though the label is
        // hidden while logged out.
        binding.tvUserType.setText(isVip ? "VIP用户" : "普通用户");
        binding.ivVip.setImageResource(isVip ? R.mipmap.vip_icon : R.mipmap.not_vip_icon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up login or VIP changes made on other screens while this one was
        // paused.
        refreshLoginState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        refreshLoginState();
    }
}
