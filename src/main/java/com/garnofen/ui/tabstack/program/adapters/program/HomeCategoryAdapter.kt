/*
 * Shows a list of program categories, each row with an icon, the category's event name and its
 * match count. The adapter reads the fixed list it was given at construction, and each holder
 * binds by position into that list. Row clicks go through a single callback set with
 * setOnItemClickCallback, which receives the item and its position at click time. Clicks before
 * any callback is set do nothing.
 */
package com.garnofen.ui.tabstack.program.adapters.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.ixdevel.garnofen.android.R
import com.ixdevel.garnofen.android.store.R as StoreR

class HomeCategoryAdapter(private val items: List<BultenCategory>) : RecyclerView.Adapter<HomeCategoryAdapter.CategoryViewHolder>() {

    /**
     * Held on the adapter rather than the holders, so every holder uses the latest callback,
     * including holders created before it was set.
     */
    private var onItemClickCallback: ((item: BultenCategory, position: Int) -> Unit)? = null

    fun setOnItemClickCallback(onItemClickCallback: (item: BultenCategory, position: Int) -> Unit) {
        this.onItemClickCallback = onItemClickCallback
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = CategoryViewHolder(LayoutInflater.from(parent.context)
            .inflate(StoreR.layout.item_home_category_view, parent, false))

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val categoryImage: ImageView = itemView.findViewById(R.id.categoryImage)

        private val categoryName: TextView = itemView.findViewById(R.id.categoryName)

        private val matchCount: TextView = itemView.findViewById(R.id.match_count)

        init {
            // The listener is installed once per holder and reads the position at click time, so
            // it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener {
                onItemClickCallback?.invoke(items[adapterPosition], adapterPosition)
            }
        }

        fun bind(position: Int) {
            val item = items[position]
            with(categoryName) {
                text = item.eventType.eventName
            }

            // The NONE type has its own fallback icon, and every other type supplies its icon
            // through eventType.drawable.
            if (item.eventType == EventType.NONE) {
                categoryImage.setImageResource(StoreR.drawable.ic_diger_icon_bounds)
            } else {
                categoryImage.setImageResource(item.eventType.drawable)
            }

            matchCount.text = item.count.toString()
        }
    }
}
