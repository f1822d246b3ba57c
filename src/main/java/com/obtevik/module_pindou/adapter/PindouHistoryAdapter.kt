/*
 * A RecyclerView adapter that shows each history entry's cover, loaded by Glide from its file path
 * and centre-cropped, and reports a tap with the bound entry. The list passed in is the adapter's
 * store: updateData clears and refills it in place, then redraws every row.
 */
package com.obtevik.module_pindou.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtevik.module_pindou.databinding.ItemPindouHistoryBinding
import com.obtevik.module_pindou.local.PindouHistoryEntry
import java.io.File

/**
 * 拼豆历史网格适配器：显示封面，点击回调条目。
 */
class PindouHistoryAdapter(
    private val list: MutableList<PindouHistoryEntry>,
    private val onClick: (PindouHistoryEntry) -> Unit
) : RecyclerView.Adapter<PindouHistoryAdapter.ViewHolder>() {

    fun updateData(items: List<PindouHistoryEntry>) {
        // Mutates the constructor's list, so the caller's list changes too.
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPindouHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = list[position]
        // Loading into a recycled view replaces that view's earlier request, so an old cover does
        // not land in the reused row.
        Glide.with(holder.binding.ivCover).load(File(entry.coverPath)).centerCrop().into(holder.binding.ivCover)
        // Captures the entry bound now; the next bind replaces the listener.
        holder.binding.root.setOnClickListener { onClick(entry) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemPindouHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
