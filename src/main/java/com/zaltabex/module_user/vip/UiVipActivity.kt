/*
 * Runs the VIP purchase screen: a horizontal list of priced goods, a row of privilege images, the
 * user's VIP status line, an agreement line with two links and a renewal note for the chosen good.
 * onCreate builds the views, and coroutines in lifecycleScope then collect the inherited
 * viewModel's flows and redraw the matching views on each emission. Clicks go the other way.
 * Picking a good, ticking the agreement or choosing a pay channel calls into the viewModel, and
 * its new state comes back through those same collectors.
 */
package com.zaltabex.module_user.vip

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.recycler.setOnFastClickListener
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration
import com.zaltabex.module_user.R
import com.zaltabex.module_user.adapter.VipDescAdapter
import com.zaltabex.module_user.adapter.VipPriceAdapter
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding
import com.zaltabex.module_user.dialog.SubscribeDialog
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UiVipActivity : BaseVipActivity() {
    private val binding by lazy { ActivityOpenVipBinding.inflate(layoutInflater) }

    /**
     * The adapter starts empty and is filled by the goodsList collector in loadGoods. A tapped
     * item is asserted non-null with !! and becomes the viewModel's current good.
     */
    private val vipPriceAdapter by lazy {
        VipPriceAdapter(this, emptyList()).apply {
            setOnItemClick { _, item ->
                // 调用viewModel的setCurrentGood方法修改商品
                viewModel.setCurrentGood(item!!)
            }
        }
    }

    /**
     * initData only launches coroutines, so onCreate returns without waiting for goods, template
     * or user info.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
        initVipDesc()
        initPrivacy()
    }

    override fun initUpload() {
        val item = viewModel.currentGood.value ?: return
    }


    private fun initView() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnBuyKnow.setOnFastClickListener {
            toPrivacyWeb()
        }
        binding.checkView.setOnFastClickListener {
            viewModel.checkCurrentGoods()
        }
        // Both pay buttons only report a channel. The selected look is applied later, by the
        // buttonUiState collector in loadVipInfo.
        binding.btnAliPay.setOnFastClickListener {
            viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_ZFB)
        }
        binding.btnWechatPay.setOnFastClickListener {
            viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_WECHAT)
        }
        binding.btnPay.setOnFastClickListener {
            toPay()
        }
    }

    private fun initData() {
        // Each loader runs in its own child coroutine because collect suspends while its flow
        // stays open. Calling them one after another would stall at the first collect.
        lifecycleScope.launch{
            launch { loadGoods() }
            launch { loadPrivileges() }
            launch { loadVipInfo() }
        }
    }

    /**
     * The goods fill the price list; the chosen good gives the subscription line.
     */
    private suspend fun loadGoods(): Unit = coroutineScope {
        // goodsList is collected in a child so that the currentGood collect below can run at the
        // same time in this scope.
        launch {
            viewModel.goodsList.collect { goods ->
                vipPriceAdapter.refreshData(goods)
            }
        }
        // The emitted good is not used directly. initSubscribeText reads the current good again
        // through checkNotNullCurrentGoods.
        viewModel.currentGood.collect {
            initSubscribeText()
        }
    }

    /**
     * Loads the template once the network is ready (waiting up to about 4 s, as the goods do); its
     * images fill the privileges row, a failure gives the local icons.
     */
    private suspend fun loadPrivileges() {
        // With 40 tries of 100 ms each, the wait is capped near 4 s. After that loadTemplate is
        // called whether or not a client exists.
        var tries = 0
        while (RetrofitUtils.getOkHttpClient() == null && tries < 40) {
            delay(100)
            tries++
        }
        TemplateRepository.loadTemplate()
    }

    /**
     * Shows the user's VIP state, the agreement tick and the chosen pay channel.
     */
    private suspend fun loadVipInfo(): Unit = coroutineScope {
        // The user-info refresh is requested before the collectors start. The collectors then show
        // whatever the flows hold and redraw on later emissions.
        viewModel.updateUserInfo()
        launch {
            viewModel.userInfo.collect { entity ->
                val userInfo = UserInfoUtils.getInstance()
                // A logged-in user with a null user_name shows an empty name. A guest shows 游客.
                // The VIP name and remaining days come from UserInfoUtils, not from the emitted
                // entity.
                val name = if (userInfo.isLogin) entity.userInfo.user_name ?: "" else "游客"
                binding.tvVipInfo.text = "$name  ${userInfo.vipNameByType}  剩余：${userInfo.showVipDaysByType}"
            }
        }
        viewModel.buttonUiState.collect { state ->
            binding.checkView.isSelected = state.isCheck
            binding.btnAliPay.isSelected = state.payChannel == AppConfigInfo.PAY_CHANNEL_ZFB
            binding.btnWechatPay.isSelected = state.payChannel == AppConfigInfo.PAY_CHANNEL_WECHAT
            // The renewal note is hidden entirely when the state has subscribe false.
            binding.tvSubscribe.visibility = if (state.subscribe) View.VISIBLE else View.GONE
        }
    }

    private fun initVipDesc(){
        //商品信息开始
        binding.rclGoods.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val itemDecoration = CustomItemDecoration(this, ConvertUtils.dp2px(2f), ConvertUtils.dp2px(6f))
        binding.rclGoods.addItemDecoration(itemDecoration)
        binding.rclGoods.adapter = vipPriceAdapter

        //功能信息
        binding.rclFunctions.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val funcDecoration = CustomItemDecoration(this, ConvertUtils.dp2px(22f), ConvertUtils.dp2px(15f))
        binding.rclFunctions.addItemDecoration(funcDecoration)
        lifecycleScope.launch {
            // Collection stops once the lifecycle falls below CREATED. collectLatest cancels the
            // handling of an older result when a newer one arrives.
            viewModel.templateResult.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collectLatest { result ->
                val originData = if(result is TemplateResult.Success){
                    result.data.images.user_icon_function
                }else{
                    val tempList = ArrayList<String>()
                    for (i in 1..10) {
                        // The name is built as "0" plus i, so i = 3 probes user_icon_function_03
                        // and i = 10 probes user_icon_function_010. getIdentifier returns 0 for a
                        // missing resource, and those ids are skipped.
                        val resID = resources.getIdentifier("user_icon_function_0$i","mipmap",packageName)
                        if (resID != 0) {
                            // Each found drawable becomes an android.resource URI, so it takes the
                            // same path as the template's image strings.
                            tempList.add("android.resource://$packageName/$resID")
                        }
                    }
                    tempList
                }
                //只显示有图片的
                if(originData.isEmpty()){
                    binding.rclFunctions.visibility = View.GONE
                    binding.ivFunctionsTitle.visibility = View.GONE
                }else{
                    binding.rclFunctions.visibility = View.VISIBLE
                    binding.ivFunctionsTitle.visibility = View.VISIBLE
                    // The adapter is rebuilt on each result from a fresh copy of the list.
                    val functionData = ArrayList<String>(originData)
                    val vipDescAdapter = VipDescAdapter(functionData)
                    binding.rclFunctions.adapter = vipDescAdapter
                }
            }
        }

    }

    private fun initPrivacy() {
        val spanString = SpannableString("同意 《会员服务协议》和《订阅协议》")
        val serviceAgreementSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@UiVipActivity,
                    R.color.priviceTextColor
                )
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                toPrivacyWeb()
            }
        }
        // In "同意 《会员服务协议》和《订阅协议》", index 3 is the first 《 and index 10 is its 》. The end index 11
        // is exclusive, so the span covers exactly 《会员服务协议》.
        spanString.setSpan(serviceAgreementSpan, 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subscribeSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@UiVipActivity,
                    R.color.priviceTextColor
                )
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                toPrivacyWeb(PrivacyConstantsUtils.ProtocolType.SUBSCRIBE_PROTOCOL)
            }
        }
        // Index 11 is 和 and index 12 is the second 《. The span runs to the end of the 18-character
        // text, so it covers 《订阅协议》.
        spanString.setSpan(subscribeSpan, 12, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.text = spanString
        // A transparent highlight avoids a coloured flash on the text when a link is tapped.
        binding.tvPrivacy.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

     /**
      * This is called on each currentGood emission. It rebuilds the whole note and resets the
      * movement method so the new link is clickable.
      */
     internal fun initSubscribeText() {
        checkNotNullCurrentGoods {goods->
            binding.tvSubscribe.text = getSubscribeTextBuilder(goods)
            binding.tvSubscribe.movementMethod = LinkMovementMethod.getInstance()
        }
    }



    private fun getSubscribeTextBuilder(currentGood: GoodsEntity): SpannableStringBuilder {
        // vip_type 105 uses the good's own goods_desc, and 1011 uses a fixed trial text. Any other
        // type shows renew_price in the template. All three texts end in 《订阅须知》, which the span
        // offset depends on.
        val text = when(currentGood.vip_type){
            105->{
                "${currentGood.goods_desc} 《订阅须知》"
            }
            1011->{
                "7天试用到期自动续费包年会员，可随时取消 《订阅须知》"
            }
            else -> "到期自动续费：¥${currentGood.renew_price}  可随时取消 《订阅须知》"
        }
        val spanString= SpannableStringBuilder(text)
        val subscribeSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@UiVipActivity,
                    R.color.vipCenterSubTextColor
                )
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                // The link opens a new SubscribeDialog on each tap.
                SubscribeDialog(this@UiVipActivity).show()
            }
        }
        // the trailing 6 characters are the 《订阅须知》 link
        spanString.setSpan(subscribeSpan, text.length-6, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanString
    }
}
