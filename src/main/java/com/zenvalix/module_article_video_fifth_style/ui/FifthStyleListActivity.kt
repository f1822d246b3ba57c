/*
 * Base class for list screens whose rows show a cover, a title, a like count and a view count.
 * onCreate sets the subclass's layout and wires the back button. It then shows the title from
 * EXTRA_TITLE, attaches one RowAdapter to the subclass's RecyclerView and finally calls load with
 * EXTRA_ID. A subclass fetches its data in load and passes it to show, which replaces every row.
 * start puts the title, id and type into the intent that opens the given screen.
 */
package com.zenvalix.module_article_video_fifth_style.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvalix.module_article_video_fifth_style.R

/**
 * The article and video list screens: the title from the intent, a back button and a list of rows
 * (cover, title, likes, views) that [load] fills with [show].
 */
abstract class FifthStyleListActivity : AppCompatActivity() {

    /**
     * One row, already reduced to what the item layout shows; each subclass maps its own items
     * into it.
     */
    class Row(val title: String?, val cover: String?, val likes: Int, val views: Int)

    private val adapter = RowAdapter()

    abstract val layoutId: Int
    abstract val itemLayoutId: Int
    abstract val listId: Int

    /** Requests the list of the category [id]. */
    abstract fun load(id: String)

    protected fun show(rows: List<Row>) = adapter.setData(rows)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        val list = findViewById<RecyclerView>(listId)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // This runs last, after the adapter is attached, so rows passed to show straight away land
        // in a list that is already set up. A missing id becomes an empty string.
        load(intent.getStringExtra(EXTRA_ID) ?: "")
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowAdapter.Holder>() {
        private val data = mutableListOf<Row>()

        /**
         * Copies the rows into the adapter's own list and redraws all of them; an empty list
         * clears the screen.
         */
        fun setData(list: List<Row>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The item layout of every subclass must contain these four ids.
         */
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.iv_cover)
            val tvTitle: TextView = view.findViewById(R.id.tv_title)
            val tvDz: TextView = view.findViewById(R.id.tv_dz)
            val tvLl: TextView = view.findViewById(R.id.tv_ll)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Inflating with the parent but without attaching gives the row the RecyclerView's
            // layout params, while the RecyclerView adds the view itself.
            return Holder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = data[position]
            holder.tvTitle.text = item.title
            holder.tvDz.text = item.likes.toString()
            holder.tvLl.text = item.views.toString()
            Glide.with(holder.ivCover).load(item.cover).into(holder.ivCover)
        }

        override fun getItemCount(): Int = data.size
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_ID = "id"
        const val EXTRA_TYPE = "type"

        fun start(context: Context, screen: Class<out FifthStyleListActivity>, title: String, id: String, type: Int) {
            val intent = Intent(context, screen)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start the screen.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
