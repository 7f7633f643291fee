/*
 * Lists shared member coupons, binding each coupon to its row through data binding and tinting the
 * coupon text by its result. The row count is zero whenever EmptyUtils reports the list empty, and
 * binding is skipped in that case. More coupons arrive through appendItems, which grows or
 * replaces the backing list. Callers must send the change notification themselves.
 */
package com.garnofen.ui.tabstack.program.adapters.program

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.utils.EmptyUtils
import com.garnofen.webapi.mpi.model.MpiCouponResult
import com.garnofen.webapi.mpi.model.MpiMemberCoupon
import com.ixdevel.garnofen.android.databinding.ItemSharedCouponBinding
import com.ixdevel.garnofen.android.store.R

/**
 * The context is kept so the result colors can be resolved during bind.
 */
class SharedCouponAdapter(private val context:Context, private var items: ArrayList<MpiMemberCoupon>) : RecyclerView.Adapter<SharedCouponAdapter.SharedCouponViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedCouponViewHolder {
        val sharedCouponBinding = ItemSharedCouponBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SharedCouponViewHolder(sharedCouponBinding)
    }

    override fun onBindViewHolder(holder: SharedCouponViewHolder, position: Int) {
        // Matches getItemCount, which reports zero rows in the same case.
        if (EmptyUtils.isEmptyCollection(items)) {
            return
        }

        holder.bind(items[position])
    }

    override fun getItemCount(): Int = if (EmptyUtils.isEmptyCollection(items)) 0 else items.size


    inner class SharedCouponViewHolder(private val binding: ItemSharedCouponBinding) : RecyclerView.ViewHolder(binding.root)  {

        fun bind(item: MpiMemberCoupon) {
            binding.setCoupon(item)

            // A color is set in every branch because holders are reused, so a row must not keep
            // the color of the coupon bound before it. Any result other than WIN or LOST, null
            // included, gets the neutral color.
            if(item.couponResult== MpiCouponResult.WIN){
                binding.couponText.setTextColor(ContextCompat.getColor(context, R.color.texas_green))
            }else if(item.couponResult==MpiCouponResult.LOST){
                binding.couponText.setTextColor(ContextCompat.getColor(context, R.color.red_dd))
            }else{
                binding.couponText.setTextColor(ContextCompat.getColor(context, R.color.black_03))
            }

            // Applies the data-binding changes now instead of on the next frame, so the row is
            // laid out with the new coupon's values.
            binding.executePendingBindings()
        }
    }

    fun appendItems(items:List<MpiMemberCoupon>?){
        // If the current list has items, the new ones are appended. Otherwise the incoming list
        // replaces it, copied into an ArrayList when it is not one. A null list changes nothing.
        // No change notification is sent here.
        if (items == null) return
        if (!EmptyUtils.isEmptyCollection(this.items)) this.items.addAll(items) else this.items = items as? ArrayList<MpiMemberCoupon> ?: ArrayList(items)
    }

}
