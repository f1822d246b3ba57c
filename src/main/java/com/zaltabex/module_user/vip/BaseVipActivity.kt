/*
 * Base for VIP purchase screens: it loads the goods list once the network client exists, mirrors
 * it into VipViewModel, and starts payment through UserViewModel after checking agreement, payment
 * app and VIP status. Payment results come back through the launching or new intent, EventBus pay
 * events, and onResume, which re-arms payOrder for H5 payments so its observer checks the order.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy. Subclasses supply
 * initUpload, run from lifecycleScope during setup.
 */
package com.zaltabex.module_user.vip

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.CommonUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zaltabex.module_user.activity.UserViewModelBaseActivity
import com.zaltabex.module_user.model.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVipActivity() : UserViewModelBaseActivity() {
    /**
     * Built lazily here rather than through viewModels, so each activity instance gets its own
     * copy; it is also the model handed to the base class by setBaseViewModel.
     */
    private val userViewModel:UserViewModel by lazy { UserViewModel() }
    val viewModel: VipViewModel by viewModels()

    override fun setBaseViewModel(): BaseViewModel {
        return userViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Handles any subscription result in the launching intent, but only if VipViewModel
        // already holds a current good.
        checkNotNullCurrentGoods {
            userViewModel.handlerZfbSubscribeResult(intent, this, it)
        }
        initBaseData()
        loadGoodsWhenNetReady()
    }
    /**
     * 等待 OkHttpClient 初始化之后, 去请求商品列表
     */
    private fun loadGoodsWhenNetReady() {
        // A null client means the network layer is not initialised yet, so the request is retried
        // instead of sent now.
        val client = RetrofitUtils.getOkHttpClient()
        if (client != null) {
            // 已经初始化, 直接调用
            userViewModel.getGoodsList(this)
        } else {
            // 启动协程轮询
            lifecycleScope.launch {
                // 每 100ms 轮询 1 次，最多轮询 40 次
                repeat(40) {
                    // The delay comes before each check, so up to 40 checks span about 4 seconds
                    // before the timeout toast and finish.
                    delay(100)
                    val c = RetrofitUtils.getOkHttpClient()
                    if (c != null) {
                        // 检测到 OkHttp 已经初始化
                        userViewModel.getGoodsList(this@BaseVipActivity)
                        // Returning from launch skips the timeout toast and finish below.
                        return@launch
                    }
                }
                // 走到这里说明超时, 依然没初始化
                ToastUtils.showShort("网络组件未就绪，请稍后重试")
                finish()
            }
        }
    }
    abstract fun initUpload()
    private fun initBaseData() {
        userViewModel.goodsList.observe(this) { goodsEntities ->
            viewModel.setGoodsList(goodsEntities)
        }
        userViewModel.otherStatusData.observe(this){
            if(it.code == 2){
                viewModel.updateUserInfo()
            }
        }
        // distinctUntilChanged lets the check run only on a change: false then true fires once,
        // but setting true again while already true does not.
        userViewModel.payOrder.distinctUntilChanged().observe(this){
            if (it && userViewModel.isH5pay.value == true){
                userViewModel.checkOrderPayActive(this@BaseVipActivity, userViewModel.h5OrderId.value)
            }
        }
        // initUpload runs inside lifecycleScope, which is tied to this activity's lifecycle.
        lifecycleScope.launch {
            launch {
                initUpload()
            }
        }
    }

    /**
     * 去支付
     */
    fun toPay(){
        // Guards run in order: the agreement checkbox when subscribe is set, then the client app
        // for the chosen channel, then forever-VIP status. Any channel other than the Alipay
        // constant is checked as WeChat.
        val value = viewModel.buttonUiState.value
        if (value.subscribe && !value.isCheck) {
            showToast("请先阅读并勾选同意协议")
            return
        }
        if (TextUtils.equals(value.payChannel, AppConfigInfo.PAY_CHANNEL_ZFB)){
            if (!CommonUtils.checkAliPayInstalled(this)){
                showToast("请先安装支付宝客户端！")
                return
            }
        }else{
            if (!CommonUtils.isWeixinAvilible(this)){
                showToast("请先安装微信客户端！")
                return
            }
        }
        if (UserInfoUtils.getInstance().isForeverVip){
            ToastUtils.showLong("您已是永久会员，无须再开通！")
        }else{
            // Silently does nothing if no current good is selected.
            checkNotNullCurrentGoods {
                userViewModel.checkIsSubscribeZfbActive(this, it, value.payChannel)
            }
        }
    }
    fun toPrivacyWeb(type: PrivacyConstantsUtils.ProtocolType = PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL){
        PrivacyWebActivity.start(this, type)
    }

    /**
     * Handles the new intent's subscription result against the current good, the same way as the
     * launching intent in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkNotNullCurrentGoods {
            userViewModel.handlerZfbSubscribeResult(intent, this, it)
        }
    }

    /**
     * Runs the callback only for a non-null current good, so with none selected onCreate,
     * onNewIntent and toPay all skip their payment step.
     */
    fun checkNotNullCurrentGoods(postEntity:(GoodsEntity) -> Unit) {
        val value = viewModel.currentGood.value
        value?.let {
            postEntity.invoke(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an H5 payment sets payOrder, which the observer in initBaseData turns
        // into an order check.
        if (userViewModel.isH5pay.value == true) {
            userViewModel.payOrder.value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog()
        // 在Activity销毁时取消注册
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        // Runs on the main thread; a pay error only closes the loading dialog, while a pay success
        // refreshes user info.
        if (eventBusEntity.code == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog()
        }
        if (eventBusEntity.code == EventBusConstants.PAY_SUCCESS) {
            viewModel.updateUserInfo()
        }
        if (eventBusEntity.code == EventBusConstants.LOGIN_SUCCESS){
        }
    }

}
