/*
 * The article list screen. It gives the base class the article layouts and list id, and in load it
 * observes ArticleModel's article list, mapping each article to a Row, before requesting the
 * articles of the category.
 */
package com.zenvalix.module_article_video_fifth_style.ui.article

import android.content.Context
import com.zenvalix.module_article_video_fifth_style.R
import com.zenvalix.module_article_video_fifth_style.model.ArticleModel
import com.zenvalix.module_article_video_fifth_style.ui.FifthStyleListActivity

class FifthStyleArticleListActivity : FifthStyleListActivity() {

    private val model = ArticleModel()

    override val layoutId = R.layout.module_article_video_fifthstyle_activity_articlelist
    override val itemLayoutId = R.layout.module_article_video_fifthstyle_item_article
    override val listId = R.id.articleList

    override fun load(id: String) {
        // The observer is bound to this activity's lifecycle, and each update replaces all rows.
        model.articleList.observe(this) { list ->
            show(list.map { Row(it.title, it.cover, it.like_count, it.view_count) })
        }
        model.getArticleList(this, id)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, id: String, type: Int) =
            start(context, FifthStyleArticleListActivity::class.java, title, id, type)
    }
}
