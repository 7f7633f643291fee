/*
 * Lists member comments under a summary row that counts predictions and comments across the list.
 * getItemViewType makes position 0 the summary row and every other position a comment row.
 * Position p binds comments[p], so the entry at index 0 is counted in the summary but never gets
 * its own row. The Context used for the summary string is captured when holders are created.
 */
package com.garnofen.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.utils.LengthUtils
import com.garnofen.webapi.mpi.model.Comment
import com.ixdevel.garnofen.android.databinding.ItemLiveBetCommentsMemberTopInfoBinding
import com.ixdevel.garnofen.android.databinding.ItemLiveBetMemberCommentBinding
import com.ixdevel.garnofen.android.store.R

class LiveBetMemberCommentsRecyclerAdapter(private val comments: ArrayList<Comment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, which RecyclerView always runs before any bind, so it is
     * initialized when getSummaryText reads it.
     */
    lateinit var context: Context

    /**
     * Counts separately the entries with non-empty comment text and those with a non-empty market
     * name, so one entry can count toward both; e.g. three entries with market names, two of them
     * with text, give predictions 3 and comments 2, formatted in that order.
     */
    private fun getSummaryText(context: Context): String {
        var totalPredictionCount = 0
        var totalCommentCount = 0
        for (i in comments.indices) {
            if (!TextUtils.isEmpty(comments[i].comment)) totalCommentCount++
            if (!TextUtils.isEmpty(comments[i].marketName)) totalPredictionCount++
        }


        return String.format(context.getString(R.string.total_prediction_and_total_comment), totalPredictionCount, totalCommentCount)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.context
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The view type comes from getItemViewType: 0 for the summary layout, 1 for a comment
        // layout.
        return if (viewType == VIEW_ITEM_MEMBER_COMMENT) {
            val binding = ItemLiveBetMemberCommentBinding.inflate(layoutInflater, viewGroup, false)
            MemberCommentViewHolder(binding)
        } else {
            val binding = ItemLiveBetCommentsMemberTopInfoBinding.inflate(layoutInflater, viewGroup, false)
            MemberCommentTopInfoViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return LengthUtils.length(comments)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is MemberCommentViewHolder) {
            // Uses the holder's adapterPosition directly as the list index, so row p shows
            // comments[p].
            viewHolder.bind(comments[viewHolder.adapterPosition])
        } else if (viewHolder is LiveBetMemberCommentsRecyclerAdapter.MemberCommentTopInfoViewHolder) {
            viewHolder.bind(getSummaryText(context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the summary, regardless of list contents.
        return if (position == 0) {
            VIEW_ITEM_TOP_INFO
        } else {
            VIEW_ITEM_MEMBER_COMMENT
        }
    }


    inner class MemberCommentViewHolder(private var binding: ItemLiveBetMemberCommentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: Comment) {
            binding.tvItemLiveBetMemberCommentsUserName.text = comment.userName
            // The text view is hidden for empty text so a recycled holder does not show the
            // previous row's comment.
            if (TextUtils.isEmpty(comment.comment)) {
                binding.tvItemLiveBetMemberCommentsComment.visibility = View.GONE
            } else {
                binding.tvItemLiveBetMemberCommentsComment.visibility = View.VISIBLE
                binding.tvItemLiveBetMemberCommentsComment.text = Html.fromHtml(comment.comment)
            }
            // The market and outcome names are passed on unchanged, including when they are empty.
            binding.outcomeItemLiveBetMemberComments.setMarketAndOutcome(comment.marketName, comment.outcomeName)

        }
    }

    inner class MemberCommentTopInfoViewHolder(private var binding: ItemLiveBetCommentsMemberTopInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(info: String) {
            // executePendingBindings applies the new binding value immediately instead of waiting
            // for the next frame.
            binding.setText(info)
            binding.executePendingBindings()
        }
    }


    companion object {
        private const val VIEW_ITEM_TOP_INFO = 0
        private const val VIEW_ITEM_MEMBER_COMMENT = 1
    }

}
