/*
 * Adapter for the colour count grid. Each cell shows a swatch parsed from the item's hex, its key
 * and its count. setItems stores the items and the column count together, and onCreateViewHolder
 * gives each newly created cell an equal share of the parent width.
 */
package com.obtevik.module_pindou.bead.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtevik.module_pindou.databinding.ItemBeadColorBinding

/**
 * 颜色统计网格适配器：色块 + 色号 + 数量。
 */
class BeadColorAdapter : RecyclerView.Adapter<BeadColorAdapter.ViewHolder>() {

    private var items: List<BeadColorItem> = emptyList()
    private var columns = 1

    /**
     * Replaces the list. [columns] is the span count of the grid showing it; each item takes
     * 1/columns of the parent width.
     */
    fun setItems(items: List<BeadColorItem>, columns: Int) {
        this.items = items
        // Values of 0 or below become 1, so the division at 453 never divides by zero.
        this.columns = columns.coerceAtLeast(1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBeadColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Width is set only when a holder is created, and only once the parent has been laid out.
        // For example, parent width 1080 and columns 4 give 270. Before layout, the XML width
        // stays.
        if (parent.width > 0) {
            binding.root.layoutParams.width = parent.width / columns
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Unparseable hex shows a white swatch.
        val color = try {
            // The "#" is added when missing, so "FF0000" and "#FF0000" both parse.
            Color.parseColor(if (item.colorHex.startsWith("#")) item.colorHex else "#${item.colorHex}")
        } catch (e: Exception) {
            Color.WHITE
        }
        holder.binding.colorSwatch.setBackgroundColor(color)
        holder.binding.tvKey.text = item.key
        holder.binding.tvCount.text = "${item.count}"
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemBeadColorBinding) : RecyclerView.ViewHolder(binding.root)
}
