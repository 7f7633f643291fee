/*
 * Shows the editor comments for one live event, each row with the editor's name, a rounded profile
 * image, the comment as HTML and, when the comment has outcomes, an outcome view for the first
 * outcome. The adapter holds the comment list and the event. onBindViewHolder passes both to
 * ViewHolder.bind, along with the adapter itself as the outcome click listener, so a click in any
 * row redraws the whole list. setComments only swaps the list reference, so the caller must issue
 * a notify call for the new rows to appear.
 */
package com.garnofen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.tools.RoundedTransformation
import com.garnofen.view.coupon.OutcomesView
import com.garnofen.webapi.comment.model.EditorComment
import com.garnofen.webapi.iddaa.model.bulten.MarketStatus
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.ixdevel.garnofen.android.databinding.ItemLiveBetCustomListEditorYorumlariBinding
import com.squareup.picasso.Picasso

class LiveBetEditorCommentsRecyclerAdapter(
        private val context: Context,
        private var comments: List<EditorComment>?,
        private val event: ProgramEventV2)
    : RecyclerView.Adapter<LiveBetEditorCommentsRecyclerAdapter.ViewHolder>(), OutcomesView.OutcomeViewClickListener {

    /**
     * Replaces the reference without notifying RecyclerView; rows refresh only after the caller
     * calls a notify method.
     */
    fun setComments(comments: List<EditorComment>?) {
        this.comments = comments
    }

    /**
     * Any outcome click in any row rebinds every row, so each row re-reads the event's current
     * market status and versions.
     */
    override fun onOutcomeClick(index: Int) {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LiveBetEditorCommentsRecyclerAdapter.ViewHolder, position: Int) {
        // The list must be non-null here; getItemCount reports 0 rows for a null list, so no bind
        // reaches this line in that case.
        holder.bind(comments!![position], event, this)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LiveBetEditorCommentsRecyclerAdapter.ViewHolder {

        val binding =
                ItemLiveBetCustomListEditorYorumlariBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return LiveBetEditorCommentsRecyclerAdapter.ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return comments?.size ?: 0
    }


    class ViewHolder(private val binding: ItemLiveBetCustomListEditorYorumlariBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(editorComment: EditorComment, event: ProgramEventV2, rateClickListener: OutcomesView.OutcomeViewClickListener) {
            val list = editorComment.outcomes

            if (list.size > 0) {

                val outcome = list[0]

                // The group is looked up by the outcome's marketId; if none is found, the call
                // below uses MarketStatus.CLOSE and market version 0.
                val group = event.outcomeGroups[outcome?.marketId]
                binding.outcomeItemLiveBetEditorComment.visibility = View.VISIBLE
                binding.outcomeItemLiveBetEditorComment.listener = rateClickListener
               binding.outcomeItemLiveBetEditorComment.bindOutcome(1, event.code, group?.marketStatus
                        ?: MarketStatus.CLOSE, outcome.isLive, false, outcome.groupName, outcome.marketId, "", outcome.id, outcome.odd, outcome.name,
                        outcome.mbs, group?.marketVersion
                        ?: 0, event.eventVersion, null, event.leagueCode, event.type, outcome.isActive, adapterPosition
                )
            }
            binding.editorYorumlariTop.editorNameId.text = editorComment.userName.toString() + ""

            val builder = Picasso.get().load(editorComment.profileImageUri)
            // Picasso loads the image asynchronously and applies RoundedTransformation(100f)
            // before setting it into profileImage.
            builder.transform(RoundedTransformation(100f)).into(binding.editorYorumlariTop.profileImage)
           // A null or empty comment leaves commentId's text unchanged.
           if (!TextUtils.isEmpty(editorComment.comment)) {
               var processedHtml = editorComment.comment
               // Every literal "<br>" is removed before parsing, so "a<br>b" renders as "ab";
               // other tag forms still go to Html.fromHtml.
               processedHtml = processedHtml.replace("<br>", "")
               binding.editorYorumlariTop.commentId.text = Html.fromHtml(processedHtml)
           }
        }
    }
    
}
