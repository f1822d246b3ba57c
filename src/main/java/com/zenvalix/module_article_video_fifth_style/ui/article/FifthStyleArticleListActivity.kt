package com.zenvalix.module_article_video_fifth_style.ui.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.module_article_video_fifth_style.R
import com.zenvalix.module_article_video_fifth_style.model.ArticleModel

class FifthStyleArticleListActivity : AppCompatActivity() {

    private val model = ArticleModel()
    private val adapter = ArticleListAdapter()

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_ID = "id"
        const val EXTRA_TYPE = "type"

        @JvmStatic
        fun start(context: Context, title: String, id: String, type: Int) {
            val intent = Intent(context, FifthStyleArticleListActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_article_video_fifthstyle_activity_articlelist)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        val list = findViewById<RecyclerView>(R.id.articleList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        model.articleList.observe(this) { adapter.setData(it) }
        model.getArticleList(this, intent.getStringExtra(EXTRA_ID) ?: "")
    }
}
