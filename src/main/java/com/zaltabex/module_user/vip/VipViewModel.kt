package com.zaltabex.module_user.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.BackendApi
import com.zaltabex.module_user.network.model.template.TemplateEntity
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the VIP screen: the goods, the chosen good, the agreement tick and the pay channel.
 */
class VipViewModel : ViewModel() {
    /**
     * subscribe: the chosen good renews automatically (vip_type above 100), which needs the
     * agreement ticked; isCheck: the agreement is ticked; payChannel: AppConfigInfo.PAY_CHANNEL_*.
     */
    data class ButtonUiState(
        val subscribe: Boolean = false,
        val isCheck: Boolean = false,
        val payChannel: String = AppConfigInfo.PAY_CHANNEL_ZFB
    )

    val goodsList = MutableStateFlow<List<GoodsEntity>>(emptyList())
    val currentGood = MutableStateFlow<GoodsEntity?>(null)
    val buttonUiState = MutableStateFlow(ButtonUiState())
    val templateResult: SharedFlow<TemplateResult<TemplateEntity>> = TemplateRepository.templateResult
    val userInfo = MutableStateFlow(UserInfoUtils.getInstance().userInfoEntity)

    /** The first good is chosen. */
    fun setGoodsList(goods: List<GoodsEntity>) {
        goodsList.value = goods
        goods.firstOrNull()?.let { setCurrentGood(it) }
    }

    fun setCurrentGood(goods: GoodsEntity) {
        currentGood.value = goods
        buttonUiState.update { it.copy(subscribe = goods.vip_type > 100) }
    }

    /** Ticks or unticks the agreement. */
    fun checkCurrentGoods() {
        buttonUiState.update { it.copy(isCheck = !it.isCheck) }
    }

    fun checkPayChannel(payChannel: String) {
        buttonUiState.update { it.copy(payChannel = payChannel) }
    }

    /**
     * Reads the user again: a signed-in user is refreshed from the backend first.
     */
    fun updateUserInfo() {
        viewModelScope.launch {
            val token = UserInfoUtils.getInstance().userInfoEntity.token
            if (UserInfoUtils.getInstance().isLogin && !token.isNullOrEmpty()) {
                try {
                    val entity: UserInfoEntity = BackendApi.getUserInfo(token)
                    if (entity.token.isNullOrEmpty()) {
                        entity.token = token
                    }
                    UserInfoUtils.getInstance().saveUserInfo(entity)
                } catch (e: Exception) {
                    // the stored user stays
                }
            }
            userInfo.value = UserInfoUtils.getInstance().userInfoEntity
        }
    }
}
