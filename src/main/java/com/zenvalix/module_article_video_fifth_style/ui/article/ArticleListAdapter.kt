package com.zenvalix.module_article_video_fifth_style.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvalix.module_article_video_fifth_style.R
import com.zenvalix.module_article_video_fifth_style.net.ArticleUtils

class ArticleListAdapter : RecyclerView.Adapter<ArticleListAdapter.Holder>() {

    private val data = mutableListOf<ArticleUtils.Article>()

    fun setData(list: List<ArticleUtils.Article>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvDz: TextView = view.findViewById(R.id.tv_dz)
        val tvLl: TextView = view.findViewById(R.id.tv_ll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.module_article_video_fifthstyle_item_article, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.tvTitle.text = item.title
        holder.tvDz.text = item.like_count.toString()
        holder.tvLl.text = item.view_count.toString()
        Glide.with(holder.ivCover).load(item.cover).into(holder.ivCover)
    }

    override fun getItemCount(): Int = data.size
}
