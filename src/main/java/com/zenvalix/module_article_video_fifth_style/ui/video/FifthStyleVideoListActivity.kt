/*
 * The video list screen. It gives the base class the video layouts and list id, and in load it
 * observes VideoModel's video list, mapping each video to a Row, before requesting the videos of
 * the category.
 */
package com.zenvalix.module_article_video_fifth_style.ui.video

import android.content.Context
import com.zenvalix.module_article_video_fifth_style.R
import com.zenvalix.module_article_video_fifth_style.model.VideoModel
import com.zenvalix.module_article_video_fifth_style.ui.FifthStyleListActivity

class FifthStyleVideoListActivity : FifthStyleListActivity() {

    private val model = VideoModel()

    override val layoutId = R.layout.module_article_video_fifthstyle_activity_videolist
    override val itemLayoutId = R.layout.module_article_video_fifthstyle_item_video
    override val listId = R.id.videoList

    override fun load(id: String) {
        // The observer is bound to this activity's lifecycle, and each update replaces all rows.
        model.videoList.observe(this) { list ->
            show(list.map { Row(it.title, it.cover, it.like_count, it.view_count) })
        }
        model.getVideoList(this, id)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, id: String, type: Int) =
            start(context, FifthStyleVideoListActivity::class.java, title, id, type)
    }
}
