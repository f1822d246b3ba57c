/*
 * Runs the account screen: it shows the profile, VIP data and a locally chosen avatar, and handles
 * logout, account deletion and exporting the profile as a text file. onCreate registers for
 * EventBus and fills the views. A token triggers a fresh user-info request through the view model,
 * whose success observer calls setUserInfo; without a token, cached data or guest placeholders are
 * shown. mHandler carries both the avatar refresh and the export prompt, and onDestroy clears its
 * queue. EventBus events for logout, deletion and profile updates either close the screen or
 * redraw it.
 */
package com.zaltabex.module_user.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zaltabex.libbasecoreui.constants.EventBusConstants;
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.data.entity.user.ThirdLoginInfoEntity;
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityUserInfoBinding;
import com.zaltabex.module_user.dialog.DeleteUserDialog;
import com.zaltabex.module_user.dialog.PickAvatarDialog;
import com.zaltabex.module_user.dialog.UserTipDialog;
import com.zaltabex.module_user.model.RequestInfoModel;
import com.zaltabex.module_user.model.UserViewModel;
import com.zaltabex.module_user.network.model.template.TemplateEntity;
import com.zaltabex.module_user.network.model.template.ThemeColor;
import com.zaltabex.module_user.network.result.TemplateResult;
import com.zaltabex.module_user.utils.FileUtils;
import com.ll.permission.AllowPermissionUseCase;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    ActivityUserInfoBinding binding;
    /**
     * Created with the activity and returned from setBaseViewModel, so the base class and this
     * screen work with the same instance.
     */
    private final UserViewModel userViewModel = new UserViewModel();
    private PromptDialog promptDialog;
    private DeleteUserDialog deleteUserDialog;

    /**
     * MMKV key for the avatar the picker returned; the stored string is passed straight to Glide
     * as the image to load.
     */
    private final String LOCAL_AVATAR_KIND = "local_avatar_kind";
    PickAvatarDialog pickAvatarDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needed so event() receives logout, delete and update codes; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.ivClose.setOnClickListener(view -> onBackPressed());
        promptDialog = new PromptDialog(this);
        initUserInfo();
        setOnClick();
        initPickAvatarDialog();
        // Draws the saved avatar, or the default one, before any pick is made on this screen.
        updateViewsContent();

        userViewModel.userInfoGetSuccess.observe(this,userInfoEntity -> {
           setUserInfo();
        });

        userViewModel.templateResult.observe(this,templateResult -> {
            // Only a Success result tints the logout button; any other result leaves the layout's
            // colour. The theme string must be in a form Color.parseColor accepts, such as
            // "#RRGGBB".
            if(templateResult instanceof TemplateResult.Success) {
                TemplateResult.Success<TemplateEntity> success = (TemplateResult.Success<TemplateEntity>) templateResult;
                ThemeColor themeColor = success.getData().getTheme_color();
                binding.btnLoginOut.getBackground().setTint(Color.parseColor(themeColor.getTheme_colors()));
            }
        });
    }
    private void initPickAvatarDialog() {
        pickAvatarDialog = new PickAvatarDialog(this);
        pickAvatarDialog.setPicklistener(new OnBaseClick<String>() {
            @Override
            public void onClick(String avatarKind) {
                // Saved before the refresh is posted, so updateViewsContent reads the new value.
                MmkvUtils.save(LOCAL_AVATAR_KIND,avatarKind);
                // Posting runs the Glide reload on mHandler's looper rather than inside the
                // picker's callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewsContent();
                    }
                });
            }
        });
    }

    private void updateViewsContent() {
        String localAvatarKind = MmkvUtils.get(LOCAL_AVATAR_KIND,"");
        // The empty default means no avatar has been picked yet, so the bundled default image is
        // used.
        if(!localAvatarKind.isEmpty()){
            //修改头像
            Glide.with(this).load(localAvatarKind).into(binding.actUserAvatarCiv);
        }else{
            Glide.with(this).load(R.mipmap.icon_default_avatar).into(binding.actUserAvatarCiv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the three VIP rows are visible even for a guest.
        binding.vipLevelContainer.setVisibility(View.VISIBLE);
        binding.vipDayContainer.setVisibility(View.VISIBLE);
        binding.rlVipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // A logged-in user with a token is refreshed from the server, and the userInfoGetSuccess
        // observer then calls setUserInfo. With an empty token, the cached entity is drawn
        // directly.
        if (UserInfoUtils.getInstance().isLogin()) {
            binding.btnLoginOut.setVisibility(View.VISIBLE);
            binding.btnDeleteUser.setVisibility(View.VISIBLE);
            //刷新用户信息
            if(!TextUtils.isEmpty(UserInfoUtils.getInstance().getUserInfoEntity().getToken())){
                userViewModel.getUserInfo(this,UserInfoUtils.getInstance().getUserInfoEntity().getToken());
            }else{
                setUserInfo();
            }
        } else {
            // Guest state: placeholder texts and the visitor share ID. The two buttons keep their
            // layout visibility.
            binding.tvUserName.setText("未登录");
            binding.tvUserId.setText("");
            binding.tvShardId.setText(RequestInfoModel.visitorShareId);
            binding.tvVipLevel.setText("游客用户");
            binding.tvVipDay.setText("0天");
        }
        // "LOGIN_OUT" is only set true in the logout branch of onClick. While it is false, the
        // delete button is hidden again, even after it was shown for a logged-in user.
        boolean isLoginOut = MmkvUtils.get("LOGIN_OUT",false);
        if(!isLoginOut){//只有点击过退出登录之后 才可以出现注销账号
            binding.btnDeleteUser.setVisibility(View.GONE);
        }
    }

    private void setOnClick() {
        binding.tvOpenVip.setOnClickListener(this);
        binding.btnDeleteUser.setOnClickListener(this);
        binding.btnLoginOut.setOnClickListener(this);
        binding.tvInfoDownload.setOnClickListener(this);
        binding.actUserAvatarLl.setOnClickListener(this);
    }

    /**
     * 展示vip等级
     */
    public void showVipLevel() {
        // The same two UserInfoUtils values are reused in the exported text.
        binding.tvVipLevel.setText(UserInfoUtils.getInstance().getVipNameByType());
        binding.tvVipDay.setText(UserInfoUtils.getInstance().getShowVipDaysByType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity) {
        // The three codes are checked with separate ifs, not else-if, so each check runs for every
        // event.
        if (eventEntity.getCode() == EventBusConstants.LOGIN_OUT) {
            //退出登录
            finish();
        }
        if (eventEntity.getCode() == EventBusConstants.DELETE_USER) {
            //注销账号
            UserTipDialog.show(this, R.mipmap.user_icon_success_01, "注销成功").setOnDismissListener(dialog -> {
                finish();
            });
        }
        if (eventEntity.getCode() == EventBusConstants.UPDATE_USER_INFO) {//更新用户信息
            setUserInfo();
        }


    }

    @Override
    public void onClick(View view) {

        // One debounce covers all five views that share this listener.
        if (QuickClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tvOpenVip) {
            //开通vip
            ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
        } else if (id == R.id.btnDeleteUser) {
            //注销用户
            if (!UserInfoUtils.getInstance().isLogin()) {
                return;
            }
            showDeleteUserTipsDialog();

        } else if (id == R.id.btnLoginOut) {
            //退出登录
            showLoadingDialog("正在退出登录...");
            // The loading prompt stays for 1000 ms before the login data is cleared. The posted
            // LOGIN_OUT event also reaches this activity's event(), which calls finish as well.
            binding.btnLoginOut.postDelayed(() -> {
                UserInfoUtils.getInstance().clearLoginInfo();
                hideLoadingDialog();
                // Marks that logout happened, so initUserInfo will later show the delete button.
                MmkvUtils.save("LOGIN_OUT", true);//作为是否展示注销账户标示
                EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                MmkvUtils.save("login_apply_privacy", false);//退出登录之后下次登录需要重新申请隐私协议
                finish();
            }, 1000);
        }else if (id == R.id.tvInfoDownload) {
            //个人信息导出
            AllowPermissionUseCase.useStorage(this, "tvInfoDownload", "请先申请必要权限!",
                    () -> {
                downloadUserinfo();
                return null;
            });
        } else if (id == R.id.act_user_avatar_ll) {
            pickAvatarDialog.show();
        }
    }
    /**
     * Message 1 shows the saving prompt. Message 2 dismisses it and toasts savedTip. downloadUserinfo
     * sets savedTip before it sends message 2, so the toast matches whichever save branch ran.
     */
    Handler mHandler = new Handler(){
        // The Handler was built without a Looper argument, so it is bound to the thread that
        // created the activity.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    promptDialog.showLoading("保存中...");
                    break;
                case 2:
                    promptDialog.dismiss();
                    ToastUtils.showLong(savedTip);
                    break;
            }
        }
    };
    /**
     * Holds the toast text for message 2. Each export overwrites it with the text for the branch
     * that ran.
     */
    private String savedTip = "您的个人信息已经保存在手机存储里。";
    public void downloadUserinfo() {
        // The prompt is queued as a message rather than shown directly, which keeps it on the
        // handler's thread.
        mHandler.sendEmptyMessage(1);
        // Appending "" turns the value into a String; a null name becomes the text "null".
        String strName = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name()+"";
        String strId = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_id()+"";
        String userInfoText = "昵称："+strName+"\n"+
                "用户ID："+strId+"\n"+
                "vip等级："+UserInfoUtils.getInstance().getVipNameByType()+"\n"+
                "vip剩余天数："+UserInfoUtils.getInstance().getShowVipDaysByType()+"\n"+
                "会员ID："+UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getShare_id()+"\n";
        // Q is API 29, so this branch is for API 30 and above. It writes "个人信息副本.txt" into the
        // public Download folder; older versions write to FileUtils.getFilepath().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            savedTip = "您的个人信息已经保存在手机存储里的Download文件夹。";
            FileUtils.saveTxt2Public(this,"个人信息副本.txt",userInfoText, "Download");
        } else
        {
            savedTip = "您的个人信息已经保存在手机存储里。";
            FileUtils.writeTxtToFile(userInfoText, FileUtils.getFilepath());
        }
        // The prompt is dismissed after a fixed 1000 ms, whatever time the write took.
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }
    /**
     * 展示删除账号
     */
    private void showDeleteUserTipsDialog() {
        // A new dialog is built on each call and replaces the stored reference.
        deleteUserDialog = new DeleteUserDialog(this);
        deleteUserDialog.setOnButtonClickListener(new DeleteUserDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Phone-number accounts go to the deletion screen. Other accounts need a non-empty
                // third-party login list for WeChat verification; otherwise only a toast is shown.
                if(UserInfoUtils.getInstance().isPhoneNum()){
                    ARouter.getInstance().build("/usermodule/route/USER_DELETE_ACCOUNT").navigation();
                }else{
                    List<ThirdLoginInfoEntity> loginList = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getLogin_list();
                    if(loginList != null && loginList.size()>0){
                        //微信登录
                        showWxLogOutDialog();
                    }else{
                        showToast("账号异常，请联系客服进行注销！");
                    }
                }

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        deleteUserDialog.show();


    }

    //判断所绑定的微信登录号，验证来进行注销
    private void showWxLogOutDialog(){
        // Overwrites deleteUserDialog, so the field now points to this verification dialog instead
        // of the first one.
        deleteUserDialog = new DeleteUserDialog(this,"","因您正在注销微信登录账号信息，需要再次验证您的微信身份信息，验证成功后将清除微信登录账号数据","微信验证","取消验证");
        deleteUserDialog.setOnButtonClickListener(new DeleteUserDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                //唤起微信授权 验证授权是否为登录身份 如果是 就承认注销
                MmkvUtils.save("login_apply_privacy", false);//注销登录之后下次登录需要重新申请隐私协议
                userViewModel.verificationWxToLogOut(UserInfoActivity.this);
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        deleteUserDialog.show();

    }

    /**
     * 更新用户信息
     */
    private void setUserInfo() {
        // A logged-out state closes the screen. A logged-in user whose entity is null leaves the
        // views unchanged.
        if (UserInfoUtils.getInstance().isLogin()) {
            if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
                UserInfoEntity.UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo();
                // Appending "" converts the ID to text for setText.
                binding.tvUserId.setText(userInfoBean.getUser_id() + "");
                binding.tvUserName.setText(TextUtils.isEmpty(userInfoBean.getUser_name()) ? "未设置" : userInfoBean.getUser_name());
                showVipLevel();
                binding.vipDayContainer.setVisibility(View.VISIBLE);
                binding.vipLevelContainer.setVisibility(View.VISIBLE);
                binding.rlVipContainer.setVisibility(View.VISIBLE);
                binding.tvShardId.setText(userInfoBean.getShare_id());
                // The VIP badge is shown only when isVip is true and removed from the layout
                // otherwise.
                binding.ivUserVipStatus.setVisibility(UserInfoUtils.getInstance().isVip() ? View.VISIBLE : View.GONE);
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng SDK, which needs them to finish third-party
        // authorization such as the WeChat check.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing with a null token drops every pending message and post. This includes a delayed
        // message 2 and queued avatar refreshes, so none of them reach the views after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public BaseViewModel setBaseViewModel() {
        // Returns the field instance, so the base class and this screen share one view model.
        return userViewModel;
    }
}
