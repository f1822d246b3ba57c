/*
 * Binds inspiration items to grid cards in a RecyclerView, filling the cover, difficulty, title,
 * likes and avatar views. The adapter owns a mutable list that updateData replaces wholesale.
 * onBindViewHolder reads that list by position, and the click listener reads it again at tap time.
 * Images come from drawable resources or from URLs loaded through Glide. Each bind cancels or
 * overwrites whatever a recycled holder showed before.
 */
package com.obtevik.module_inspiration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obtevik.module_inspiration.R
import com.obtevik.module_inspiration.model.InspirationItem

class InspirationGridAdapter(
    private val data: MutableList<InspirationItem> = mutableListOf(),
    private val onItemClick: ((InspirationItem, Int) -> Unit)? = null
) :
    RecyclerView.Adapter<InspirationGridAdapter.ViewHolder>() {

    /**
     * Looks up each child view once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvDifficulty: TextView = itemView.findViewById(R.id.tv_difficulty)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvLikes: TextView = itemView.findViewById(R.id.tv_likes)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_inspiration_grid, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list leaves the holder untouched rather than throwing.
        val item = data.getOrNull(position) ?: return

        // 设置标题和点赞
        holder.tvTitle.text = item.title
        holder.tvLikes.text = item.likes

        // 设置难度
        holder.tvDifficulty.text = item.difficulty
        // Visibility and background are set on every bind, so a recycled holder shows the label
        // whatever its earlier state.
        holder.tvDifficulty.visibility = View.VISIBLE
        holder.tvDifficulty.setBackgroundResource(R.drawable.inspiration_difficulty_bg)

        val ctx = holder.itemView.context

        // 本地封面优先，其次网络封面，都没有则显示占位背景
        val coverRes = item.coverRes
        val coverUrl = item.coverUrl
        // A recycled holder may still have a load pending for its previous item; it is cancelled
        // so that it cannot land on this item.
        if (coverRes != null || coverUrl.isNullOrBlank()) Glide.with(ctx).clear(holder.ivCover)
        if (coverRes != null) {
            holder.ivCover.setImageResource(coverRes)
            // Removes the placeholder background that an earlier bind through the no-cover branch
            // may have left.
            holder.ivCover.setBackgroundResource(0)
        } else if (!coverUrl.isNullOrBlank()) {
            Glide.with(ctx)
                .load(coverUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_inspiration_placeholder)
                .error(R.drawable.bg_inspiration_placeholder)
                .into(holder.ivCover)
        } else {
            // Resource id 0 clears the image, leaving only the placeholder background visible.
            holder.ivCover.setImageResource(0)
            holder.ivCover.setBackgroundResource(R.drawable.bg_inspiration_placeholder)
        }

        // 网络头像优先，其次本地头像
        val avatarUrl = item.avatarUrl
        val avatarRes = item.avatarRes
        // Cancels a pending avatar request from the previous item; when a URL is present, the new
        // Glide load replaces it instead.
        if (avatarUrl.isNullOrBlank()) Glide.with(ctx).clear(holder.ivAvatar)
        if (!avatarUrl.isNullOrBlank()) {
            Glide.with(ctx)
                .load(avatarUrl)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_inspiration_placeholder)
                .error(R.drawable.bg_inspiration_placeholder)
                .into(holder.ivAvatar)
        } else if (avatarRes != null) {
            holder.ivAvatar.setImageResource(avatarRes)
        } else {
            holder.ivAvatar.setImageResource(0)
            // Color 0 is fully transparent, so the avatar slot shows nothing.
            holder.ivAvatar.setBackgroundColor(0)
        }

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so inserts or
            // removals made since binding still map to the right item.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick?.invoke(data[pos], pos)
        }
    }

    override fun getItemCount(): Int = data.size

    fun updateData(list: List<InspirationItem>) {
        data.clear()
        data.addAll(list)
        // Every row is rebound, because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }
}
