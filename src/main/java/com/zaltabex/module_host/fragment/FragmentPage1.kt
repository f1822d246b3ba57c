/*
 * Supplies BaseViewModelFragment2 with a fresh MineModel and a binding inflated from
 * FragmentPageOneBinding, then wires two text views as launchers: tvPage1 opens the fifth-style
 * video list and tvPage2 opens the fifth-style article list, each with fixed arguments.
 */
package com.zaltabex.module_host.fragment

import android.view.View
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentPageOneBinding
import com.zaltabex.module_host.model.MineModel
import com.zenvalix.module_article_video_fifth_style.ui.article.FifthStyleArticleListActivity
import com.zenvalix.module_article_video_fifth_style.ui.video.FifthStyleVideoListActivity

class FragmentPage1 : BaseViewModelFragment2<MineModel, FragmentPageOneBinding>() {

    override fun createViewModel(): MineModel {
        return MineModel()
    }

    override fun createViewBinding(): FragmentPageOneBinding {
        return FragmentPageOneBinding.inflate(layoutInflater)
    }

    override fun initView(view: View?) {
        binding.tvPage1.setOnClickListener {
            // The title, id and trailing 1 are literals, so every tap opens the same list.
            FifthStyleVideoListActivity.start(requireContext(), "三角洲", "104", 1)
        }
        binding.tvPage2.setOnClickListener {
            FifthStyleArticleListActivity.start(requireContext(), "第一议题", "第一议题", 1)
        }
    }

    /**
     * Left empty because this page loads no data of its own.
     */
    override fun initData() {
    }
}
