package com.zaltabex.module_user.model

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zaltabex.module_user.network.BackendApi
import com.zaltabex.module_user.network.model.template.TemplateEntity
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * User data, the goods list and payment, for the user screens.
 */
class UserViewModel : BaseViewModel() {
    @JvmField
    val goodsList = MutableLiveData<List<GoodsEntity>>()

    @JvmField
    val otherStatusData = MutableLiveData<StatusData>()

    /** Set true when the screen comes back while an H5 payment is open; the order is then checked. */
    @JvmField
    val payOrder = MutableLiveData(false)

    @JvmField
    val isH5pay = MutableLiveData(false)

    @JvmField
    val h5OrderId = MutableLiveData<String>()

    @JvmField
    val userInfoGetSuccess = MutableLiveData<UserInfoEntity>()

    @JvmField
    val templateResult: LiveData<TemplateResult<TemplateEntity>> = TemplateRepository.templateResult.asLiveData()

    fun getGoodsList(activity: BaseActivity) {
        viewModelScope.launch {
            try {
                goodsList.value = BackendApi.getGoodsList()
            } catch (e: Exception) {
                activity.showToast("商品列表加载失败")
            }
        }
    }

    /**
     * Refreshes the signed-in user from the backend and stores it; a failed call keeps the stored one.
     */
    fun getUserInfo(activity: BaseActivity, token: String) {
        viewModelScope.launch {
            try {
                val entity = BackendApi.getUserInfo(token)
                if (entity.token.isNullOrEmpty()) {
                    entity.token = token
                }
                UserInfoUtils.getInstance().saveUserInfo(entity)
            } catch (e: Exception) {
                activity.showToast("用户信息获取失败")
            }
            userInfoGetSuccess.value = UserInfoUtils.getInstance().userInfoEntity
        }
    }

    /**
     * Asks WeChat to confirm the account before it is deleted.
     */
    fun verificationWxToLogOut(activity: Activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>) {
                // The WeChat account must be the one bound to this user.
                val openid = map["openid"]
                val loginList = UserInfoUtils.getInstance().userInfoEntity.userInfo.login_list
                if (openid != null && loginList != null && loginList.any { it.openid == openid }) {
                    UserInfoUtils.getInstance().clearLoginInfo()
                    EventBus.getDefault().post(EventEntity(EventBusConstants.DELETE_USER, null))
                } else {
                    ToastUtils.showShort("微信身份验证失败")
                }
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                ToastUtils.showShort("微信身份验证失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                ToastUtils.showShort("已取消微信验证")
            }
        })
    }

    /**
     * Creates the order at the backend and hands it to the payment: the Alipay SDK for
     * PAY_CHANNEL_ZFB, the H5 payment page for WeChat (its order is checked when the screen comes
     * back, through payOrder).
     */
    fun checkIsSubscribeZfbActive(activity: BaseActivity, goods: GoodsEntity, payChannel: String) {
        activity.showLoadingDialog("正在创建订单...")
        viewModelScope.launch {
            val order = try {
                BackendApi.createOrder(goods, payChannel, UserInfoUtils.getInstance().userInfoEntity.token)
            } catch (e: Exception) {
                activity.hideLoadingDialog()
                activity.showToast("订单创建失败，请稍后重试")
                return@launch
            }
            if (payChannel == AppConfigInfo.PAY_CHANNEL_ZFB) {
                val result = withContext(Dispatchers.IO) {
                    PayTask(activity).payV2(order.pay_info, true)
                }
                val resultIntent = Intent()
                    .putExtra(EXTRA_ZFB_RESULT_STATUS, result["resultStatus"])
                    .putExtra(EXTRA_ORDER_ID, order.order_id)
                handlerZfbSubscribeResult(resultIntent, activity, goods)
            } else {
                payOrder.value = false
                h5OrderId.value = order.order_id
                isH5pay.value = true
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(order.h5_url)))
            }
        }
    }

    /**
     * Handles an Alipay result carried by an intent; an intent without one is ignored.
     * 9000 is paid (PAY_SUCCESS), anything else unpaid (PAY_ERROR).
     */
    fun handlerZfbSubscribeResult(intent: Intent, activity: BaseActivity, goods: GoodsEntity) {
        val status = intent.getStringExtra(EXTRA_ZFB_RESULT_STATUS) ?: return
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        if (status == "9000") {
            activity.hideLoadingDialog()
            EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_SUCCESS, orderId))
        } else {
            activity.showToast("支付未完成")
            EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_ERROR, orderId))
        }
    }

    /**
     * Asks the backend whether the H5 order was paid: paid gives status code 2, unpaid PAY_ERROR.
     */
    fun checkOrderPayActive(activity: BaseActivity, orderId: String?) {
        isH5pay.value = false
        if (orderId.isNullOrEmpty()) {
            activity.hideLoadingDialog()
            return
        }
        viewModelScope.launch {
            val status = try {
                BackendApi.getOrderStatus(orderId)
            } catch (e: Exception) {
                null
            }
            if (status?.pay_status == 1) {
                activity.hideLoadingDialog()
                otherStatusData.value = StatusData(2, "支付成功")
            } else {
                activity.showToast("支付未完成")
                EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_ERROR, orderId))
            }
        }
    }

    companion object {
        const val EXTRA_ZFB_RESULT_STATUS = "zfb_result_status"
        const val EXTRA_ORDER_ID = "order_id"
    }
}
