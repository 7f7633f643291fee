/*
 * Shows the comments for one event in a single RecyclerView, with a radio group switching between
 * editor comments and member comments. onViewCreated finds the event in bultenService.eventModel
 * using the "eventId" argument. If the id or event is missing, it opens all tabs instead. Checking
 * a radio button calls onCheckedChanged, which shows the cached list for that tab or fetches it
 * from the web API and then swaps in a matching adapter. Writing a comment starts in
 * startWriteFlow, may pass through KvkFragment, and comes back through onKvkChanged.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.comments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.garnofen.adapter.LiveBetEditorCommentsRecyclerAdapter
import com.garnofen.adapter.LiveBetMemberCommentsRecyclerAdapter
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.Utility
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.kvk.KvkFragment
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.IntentHelper
import com.garnofen.view.VerticalSpaceItemDecoration
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.comment.model.EditorComment
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.mpi.model.Comment
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetCommentsBinding
import com.ixdevel.garnofen.android.store.R

import de.evvarex.toolbox.util.StringUtils

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Response

/**
 * Serves as its own radio-group listener and as the KVK change listener handed to KvkFragment, so
 * both callbacks land in this instance.
 */
class LiveBetCommentsFragment : BaseTabFragment(), Injectable,
        RadioGroup.OnCheckedChangeListener, KvkFragment.OnKvkChangeListener {

    @Inject
    lateinit var bultenService: BultenService

    private lateinit var viewModel: LiveBetViewModel

    /**
     * Set only in onViewCreated; the load and show methods dereference it with !!, so they rely on
     * the event having been found there.
     */
    private var event: ProgramEventV2? = null
    private var eventId: String? = null
    private lateinit var binding: FragmentLiveBetCommentsBinding
    private var editorCommentsAdapter: LiveBetEditorCommentsRecyclerAdapter? = null
    /**
     * Null means not fetched yet. After a successful fetch the list also holds a placeholder
     * Comment at index 0.
     */
    private var memberComments: ArrayList<Comment>? = null
    /**
     * Null means not fetched yet. An empty response leaves it null, so selecting the editor tab
     * again starts a new request.
     */
    private var editorComments: List<EditorComment>? = null
    /**
     * Kept so that a new editor request cancels the one still in flight; member requests are not
     * tracked here.
     */
    private var commentsCall: Call<BaseModel<List<EditorComment>>>? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentLiveBetCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any radio button is checked, because checking one below fires
        // onCheckedChanged, and that sets adapters on this RecyclerView.
        setupRecyclerView()

        // The view model is scoped to the grandparent fragment; the !! throws if this fragment is
        // not nested two levels deep.
        viewModel = ViewModelProviders.of(parentFragment?.parentFragment!!).get(LiveBetViewModel::class.java)

        // arguments!! throws if the fragment was created without arguments.
        eventId = arguments!!.getString("eventId")

        val eventModel = bultenService.eventModel

        if (!TextUtils.isEmpty(eventId) && eventModel != null) {
            event = eventModel.event(eventId)
            if (event != null) {
                // The listener is registered before a button is checked, so the initial selection
                // itself triggers the first load and the tab tracking.
                binding.radioGroup.setOnCheckedChangeListener(this)
                // A live match always opens on editor comments. Otherwise the editor tab opens
                // only when hasEditorComment is true, so a null or false value opens member
                // comments.
                if (event?.bettingPhase === BettingPhase.LIVE_MATCH) {
                    binding.editorYorumlari.isChecked = true
                } else {
                    if (event?.hasEditorComment == true) {
                        binding.editorYorumlari.isChecked = true
                    } else {
                        binding.uyeYorumlari.isChecked = true
                    }
                }
                // Hides the member tab for live events; only its visibility changes, not which
                // button is checked.
                binding.uyeYorumlari.visibility = if (event?.isLiveEvent() == true) View.GONE else View.VISIBLE
                binding.yorumyazContainer.setOnClickListener {
                    startWriteFlow()
                }
            } else {
                // An id is present but no matching event exists, so the fragment leaves by opening
                // all tabs.
                IntentHelper.startAllTabs(context)
            }
        } else {
            IntentHelper.startAllTabs(context)
        }
    }

    /**
     * KvkFragment calls this back; the comment screen opens only if the member now has KVK
     * approval.
     */
    override fun onKvkChanged() {
        val member = MemberManager.getInstance().member
        if (member != null && member.isKvkApproved) openWriteComment()
    }

    fun onKvkDismissed() {}

    private fun loadEditorComments() {
        showProgress()

        commentsCall?.cancel()
        // The event code goes through Utility.convertEventCode before the request; the !! requires
        // the event to be set.
        commentsCall = GarnofenApplication.getInstance().webApi.getEditorComments(Utility.convertEventCode(event!!.code))
        commentsCall!!.enqueue(object : GarnofenCallback<BaseModel<List<EditorComment>>>() {
            override fun onSuccess(call: Call<BaseModel<List<EditorComment>>>, response: Response<BaseModel<List<EditorComment>>>) {
                val baseModel = response.body()
                if (baseModel != null) {
                    val comments = baseModel.getData()

                    // A non-empty result is always cached, but shown only if the editor tab is
                    // still checked, since the user may have switched tabs during the request.
                    if (!EmptyUtils.isEmptyCollection(comments)) {
                        setEditorComments(comments)
                        if (binding.editorYorumlari.isChecked) showEditorComments()
                    } else if (binding.editorYorumlari.isChecked) {
                        binding.rvLiveBetComments.visibility = View.GONE
                        showEmptyState()
                    }
                }
            }

            override fun onGarnofenErrorListWithData(statusCode: Int, errors: List<GarnofenApiError>, baseModel: BaseModel<List<EditorComment>>?) {
                // Errors are ignored once the fragment is no longer attached, so the UI is not
                // touched after it is gone.
                if (!isAdded || isDetached) {
                    return
                }
                handleApiErrors(errors, statusCode, true)
            }

            // Progress is hidden from this GarnofenCallback hook rather than in onSuccess.
            override fun onDismissDialog() {
                super.onDismissDialog()
                hideProgress()
            }
        })
    }

    private fun loadMemberComments() {
        showProgress()

        // The code is passed through StringUtils.b, and the result is forced non-null with !!.
        GarnofenApplication.getInstance().webApi.getComments(StringUtils.b(event!!.code)!!)
                .enqueue(object : GarnofenCallback<BaseModel<ArrayList<Comment>>>() {
                    override fun onSuccess(call: Call<BaseModel<ArrayList<Comment>>>, response: Response<BaseModel<ArrayList<Comment>>>) {
                        // A null response body throws here.
                        val baseModel = response.body()!!
                        val comments = baseModel.getData()

                        // Unlike editor comments, this result is shown whatever tab is checked
                        // when it arrives.
                        if (comments != null && !comments.isEmpty()) {
                            setMemberComments(comments)
                            // Inserts a blank Comment at the head of the cached list, so three
                            // fetched comments give the adapter four items. Cached lists are
                            // reused later, so this happens once per fetch.
                            getMemberComments()?.add(0, Comment())
                            showMemberComments()
                        } else {
                            binding.rvLiveBetComments.visibility = View.GONE
                            showEmptyState()
                        }
                    }

                    override fun onGarnofenErrorListWithData(statusCode: Int, errors: List<GarnofenApiError>, baseModel: BaseModel<ArrayList<Comment>>?) {
                        // Only the first error is shown; an empty list shows nothing.
                        if (errors != null && errors.size > 0) {
                            showErrorDialog(-1, errors[0].code, errors[0].message)
                        }
                    }

                    override fun onDismissDialog() {
                        super.onDismissDialog()
                        hideProgress()
                    }
                })
    }

    private fun setupRecyclerView() {
        //region RecyclerView Setup
        val space = resources.getDimensionPixelSize(R.dimen.member_divider_height)
        binding.rvLiveBetComments.addItemDecoration(VerticalSpaceItemDecoration(space))
        // The RecyclerView's own size does not change as adapters are swapped.
        binding.rvLiveBetComments.setHasFixedSize(true)
        binding.rvLiveBetComments.layoutManager = LinearLayoutManager(context)
        //endregion
    }

    private fun openWriteComment() {
        val writeCommentIntent = Intent(requireContext(), LiveWriteCommentActivity::class.java)
        writeCommentIntent.putExtra("eventId", event?.code)
        startActivity(writeCommentIntent)
    }

    private fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        (binding.emptyView.findViewById<View>(R.id.alert_txt) as TextView).text = getString(R.string.bu_musabaka_icin_henuz_yorum_yapilmamistir)
        (binding.emptyView.findViewById<View>(R.id.icon_img) as ImageView).setBackgroundResource(R.drawable.yorumyok)
    }

    private fun showEditorComments() {
        // Sets a 10 dp top padding, converted to pixels.
        binding.rvLiveBetComments.setPadding(0, Utility.dpToPx(context, 10).toInt(), 0, 0)
        // Clears the item animator for the editor list only; it stays null after switching back to
        // member comments.
        binding.rvLiveBetComments.itemAnimator = null
        binding.emptyView.visibility = View.GONE
        // A new adapter is built each time, with the cached list passed both to the constructor
        // and to setComments.
        editorCommentsAdapter = LiveBetEditorCommentsRecyclerAdapter(context!!, editorComments, event!!)
        editorCommentsAdapter!!.setComments(editorComments)
        binding.rvLiveBetComments.adapter = editorCommentsAdapter
        binding.rvLiveBetComments.visibility = View.VISIBLE
    }

    private fun showMemberComments() {
        binding.rvLiveBetComments.setPadding(0, Utility.dpToPx(context, 10).toInt(), 0, 0)
        binding.emptyView.visibility = View.GONE
        // If memberComments is null, the adapter is set to null.
        binding.rvLiveBetComments.adapter = memberComments?.let { LiveBetMemberCommentsRecyclerAdapter(it) }
        binding.rvLiveBetComments.visibility = View.VISIBLE
    }

    private fun trackTab(isEditorComments: Boolean) {
        // Report the tab clicked
        var trackingName: String? = null
        // The name comes from bultenService.selectedEventType, not from this event. Types outside
        // these four report nothing.
        when (bultenService.selectedEventType) {
            EventType.FOOTBALL -> trackingName = if (isEditorComments) "FutbolMaçDetayEditorYorumları" else "FutbolMaçDetayUyeYorumları"
            EventType.BASKETBALL -> trackingName = if (isEditorComments) "BasketbolMaçDetayEditorYorumları" else "BasketbolMaçDetayUyeYorumları"
            EventType.TENNIS -> trackingName = if (isEditorComments) "TenisMaçDetayEditorYorumları" else "TenisMaçDetayUyeYorumları"
            EventType.HANDBALL -> trackingName = if (isEditorComments) "HentbolMaçDetayEditorYorumları" else "HentbolMaçDetayUyeYorumları"
            else -> {
            }
        }
        if (trackingName != null) {
            AnalyticsUtil.trackScreen(trackingName)
        }
    }

    fun getMemberComments(): ArrayList<Comment>? {
        return memberComments
    }

    fun setMemberComments(comments: ArrayList<Comment>?) {
        this.memberComments = comments
    }

    fun setEditorComments(comments: List<EditorComment>?) {
        this.editorComments = comments
    }

    /**
     * A cached list is shown directly. Otherwise the adapter is cleared so the other tab's rows do
     * not stay visible while loading. The write-comment container is shown only on the member tab.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.editor_yorumlari -> {
                binding.yorumyazContainer.visibility = View.GONE
                if (editorComments != null) {
                    showEditorComments()
                } else {
                    binding.rvLiveBetComments.adapter = null
                    loadEditorComments()
                }

                trackTab(true)
            }
            R.id.uye_yorumlari -> {
                binding.yorumyazContainer.visibility = View.VISIBLE
                if (memberComments != null) {
                    showMemberComments()
                } else {
                    binding.rvLiveBetComments.adapter = null
                    loadMemberComments()
                }

                trackTab(false)
            }
        }
    }

    override fun onDetach() {
        // Hides the progress indicator before detaching so it is not left showing.
        hideProgress()
        super.onDetach()
    }

    override fun clear() {
    }

    override fun onResume() {
        super.onResume()
        // Reports a general screen name on every resume, separate from the per-tab names sent by
        // trackTab.
        AnalyticsUtil.trackScreen("Iddaa-Yorumlar")
    }

    private fun startWriteFlow() {
        val member = MemberManager.getInstance().member
        // Only a logged-in member without KVK approval sees KvkFragment first. With no member, the
        // comment screen opens directly.
        if (member != null && !member.isKvkApproved) {
            val dialogFragment = KvkFragment
                    .newInstance("Bülten Üye Yorum", member.isKvkApproved, member.kvkType)
            // Registers this fragment so that an approval made in the dialog reaches onKvkChanged.
            dialogFragment.setKvkChangeListener(this)
            dialogFragment.show(parentFragmentManager, "KvkFragment")
        } else {
            openWriteComment()
        }
    }
}
