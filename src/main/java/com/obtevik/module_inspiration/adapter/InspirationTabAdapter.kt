/*
 * Renders a list of text tabs and tracks which one is selected, drawing it with a highlight
 * background and white text. A tap updates the selection through setSelectedIndex, which rebinds
 * only the old and new positions, and then reports the position to onTabClick. setTabs swaps the
 * labels and rebinds every row but keeps selectedIndex as it was.
 */
package com.obtevik.module_inspiration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obtevik.module_inspiration.R

class InspirationTabAdapter(
    private var tabs: List<String> = emptyList(),
    private var selectedIndex: Int = 0,
    private val onTabClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<InspirationTabAdapter.TabViewHolder>() {

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTab: TextView = itemView.findViewById(R.id.tv_tab)
    }

    fun setTabs(list: List<String>) {
        tabs = list
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        val old = selectedIndex
        selectedIndex = index
        // Only the two rows whose look depends on selection are rebound; if old equals new, the
        // same row is simply rebound twice.
        notifyItemChanged(old)
        notifyItemChanged(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_inspiration_tab, parent, false)
        return TabViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.tvTab.text = tabs[position]
        val isSelected = position == selectedIndex

        // Background 0 removes the highlight that a recycled holder may still carry.
        holder.tvTab.setBackgroundResource(if (isSelected) R.drawable.inspiration_tab_selected else 0)
        holder.tvTab.setTextColor(
            if (isSelected) ContextCompat.getColor(holder.itemView.context, android.R.color.white)
            else ContextCompat.getColor(
                holder.itemView.context,
                R.color.tab_text_unselected
            )
        )

        val click = View.OnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@OnClickListener
            // Selection moves before the callback, so the highlight has already changed when the
            // caller reacts.
            setSelectedIndex(pos)
            onTabClick.invoke(pos)
        }

        holder.tvTab.setOnClickListener(click)
        // The same listener sits on the text and on the row, so a tap anywhere in the tab selects
        // it.
        holder.itemView.setOnClickListener(click)
    }

    override fun getItemCount(): Int = tabs.size
}
