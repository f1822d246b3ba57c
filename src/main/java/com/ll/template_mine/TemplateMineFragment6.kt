/*
 * A "mine" (profile) screen. The fragment inflates its view binding lazily, wires each menu icon
 * to a helper in the feature package or to an ARouter route, and fills the user header in
 * onResume. Click handling is set up once, when the view is created. The displayed name, ID and
 * VIP badge are re-read from UserInfoUtils each time the fragment resumes.
 */
package com.ll.template_mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.libbasecoreui.mvp.BaseFragment
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.ll.template_mine.databinding.TemplateMineLayout6Binding
import com.ll.template_mine.feature.jumpAboutUs
import com.ll.template_mine.feature.jumpClearCache
import com.ll.template_mine.feature.jumpComplaint
import com.ll.template_mine.feature.jumpContactService
import com.ll.template_mine.feature.jumpFeedback
import com.ll.template_mine.feature.jumpPrivacySetting

class TemplateMineFragment6 : BaseFragment() {
    /**
     * The binding is inflated from the fragment's layoutInflater on first access and kept for the
     * life of this fragment instance, so any later onCreateView call returns the same root view.
     */
    private val binding by lazy {
        TemplateMineLayout6Binding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Listeners are attached before the root is returned, so every entry is live as soon as
        // the view is shown.
        initView()
        return binding.root
    }

    private fun initView() {
        with(binding) {
            ivPrivacy.setOnClickListener {
                jumpPrivacySetting(requireContext())
            }
            ivFeedback.setOnClickListener {
                jumpFeedback(requireContext())
            }
            ivClearcache.setOnClickListener {
                jumpClearCache(requireContext())
            }
            ivCustomer.setOnClickListener {
                jumpContactService(requireContext())
            }
            ivAboutus.setOnClickListener {
                jumpAboutUs(requireContext())
            }
            ivComplaint.setOnClickListener {
                jumpComplaint(requireContext())
            }
            // The route is chosen from the login state and the stored LOGIN_OUT flag. Logged in
            // goes to the user-info route. Logged out with LOGIN_OUT true goes to the login route.
            // Logged out with the flag false or unset (default false) also goes to the user-info
            // route.
            rlUser.setOnClickListener {
                if (UserInfoUtils.getInstance().isLogin()) {
                    ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation()
                } else {
                    if (MmkvUtils.get("LOGIN_OUT", false)) {
                        ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
                    } else {
                        ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation()
                    }
                }
            }
            ivVip.setOnClickListener {
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            }
        }
    }

    /**
     * This runs on every resume, so the header shows the login and VIP state as they are when the
     * user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            ivVip.visibility = View.VISIBLE
            rlUser.visibility = View.VISIBLE
            // When logged in, the header shows user_name and "ID:" plus share_id, and isVip picks
            // the opened or not-opened badge. Otherwise it shows placeholder texts and always the
            // not-opened badge.
            if (UserInfoUtils.getInstance().isLogin()) {
                tvName.text = UserInfoUtils.getInstance().getUserInfoEntity().userInfo.user_name
                tvId.text = "ID:" + UserInfoUtils.getInstance().getUserInfoEntity().userInfo.share_id
                ivVip.setImageResource(
                    if (UserInfoUtils.getInstance().isVip()) R.mipmap.temp_2_template_user_pic_member_opened
                    else R.mipmap.temp_2_template_user_pic_member_notopened
                )
            } else {
                tvName.text = "未登录"
                tvId.text = "快去登录吧!"
                ivVip.setImageResource(R.mipmap.temp_2_template_user_pic_member_notopened)
            }
        }
    }
}
