/*
 * Shows series tabs, each with a name and a count, and keeps one selected index whose tab gets the
 * selected background. A tap updates the selection inside the adapter first, redrawing only the
 * old and new tabs, then passes the position to onTabClick. Callers can also move the selection
 * with setSelectedIndex. setTabs replaces the list but keeps selectedIndex as it was, so the tab
 * at that position is shown selected.
 */
package com.obtevik.module_pantone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obtevik.module_pantone.R

/**
 * 潘通系列 Tab 适配器（名称+数量，选中态）
 */
class PantoneTabAdapter(
    private var tabs: List<PantoneTabItem> = emptyList(),
    private var selectedIndex: Int = 0,
    private val onTabClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<PantoneTabAdapter.TabViewHolder>() {

    fun setTabs(list: List<PantoneTabItem>) {
        tabs = list
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        // Both old and new rows are notified so only they rebind; moving from 2 to 5 redraws row 2
        // as unselected and row 5 as selected, and re-selecting the current tab just rebinds it.
        val old = selectedIndex
        selectedIndex = index
        notifyItemChanged(old)
        notifyItemChanged(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pantone_tab, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = tabs[position]
        holder.tvTabName.text = item.seriesName
        // The count is followed by a fixed suffix; a count of 24 shows 24 plus that suffix.
        holder.tvTabCount.text = "${item.count}色"
        // Selection follows position only, not tab identity.
        val selected = position == selectedIndex
        holder.flRoot.setBackgroundResource(
            if (selected) R.drawable.pantone_tab_selected else R.drawable.pantone_tab_unselected
        )
        // Text colors are the same in both states; only the background marks the selection.
        holder.tvTabName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.pantone_tab_name))
        holder.tvTabCount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tab_text_unselected))
        // One listener serves both the root frame and the item view, so a tap on either selects
        // the tab. The adapter's own selection is set before onTabClick runs, so the callback sees
        // the new index already stored.
        val click = View.OnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                setSelectedIndex(pos)
                onTabClick.invoke(pos)
            }
        }
        holder.flRoot.setOnClickListener(click)
        holder.itemView.setOnClickListener(click)
    }

    override fun getItemCount(): Int = tabs.size

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flRoot: FrameLayout = itemView.findViewById(R.id.fl_tab_root)
        val tvTabName: TextView = itemView.findViewById(R.id.tv_tab_name)
        val tvTabCount: TextView = itemView.findViewById(R.id.tv_tab_count)
    }
}
