/*
 * Binds a list of color items to a RecyclerView, drawing each as a rounded swatch with its code
 * and hex text and passing taps to an optional callback. updateData swaps the whole list and
 * rebinds every row. Each bind builds a new swatch drawable. The click handler looks up the item
 * by the holder's position at tap time.
 */
package com.obtevik.module_pantone.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obtevik.module_pantone.R
import com.obtevik.module_pantone.model.PantoneColorItem

/**
 * 潘通颜色网格适配器
 */
class PantoneColorAdapter(
    private var items: List<PantoneColorItem> = emptyList(),
    private val onItemClick: ((PantoneColorItem, Int) -> Unit)? = null
) : RecyclerView.Adapter<PantoneColorAdapter.ViewHolder>() {

    fun updateData(newItems: List<PantoneColorItem>) {
        // No diff is computed, so notifyDataSetChanged rebinds every visible row.
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pantone_color, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Converts 12dp to pixels; at density 3.0 the radius is 36px.
        val radius = 12f * holder.itemView.context.resources.displayMetrics.density
        holder.colorBlock.background = GradientDrawable().apply {
            setColor(item.colorValue)
            // The eight values are x/y radius pairs for the four corners, all equal, so every
            // corner is rounded the same.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        }
        holder.tvCode.text = item.code
        holder.tvHex.text = item.hex
        holder.itemView.setOnClickListener {
            // Position is read when the tap happens, not captured at bind time, so a moved row
            // reports its current index; NO_POSITION (pending layout or removed row) ignores the
            // tap.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(items[pos], pos)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Child views are looked up once per holder, so binds don't repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorBlock: View = itemView.findViewById(R.id.view_color_block)
        val tvCode: TextView = itemView.findViewById(R.id.tv_item_code)
        val tvHex: TextView = itemView.findViewById(R.id.tv_item_hex)
    }
}
