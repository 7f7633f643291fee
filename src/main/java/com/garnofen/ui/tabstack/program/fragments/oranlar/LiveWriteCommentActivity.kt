package com.garnofen.ui.tabstack.program.fragments.oranlar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.Utility
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.ui.taboutside.kvk.KvkFragment
import com.garnofen.ui.taboutside.login.activities.LoginActivity
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.IntentHelper
import com.garnofen.utils.LengthUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.webapi.GarnofenWebApi
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.kupondas.model.CommentOutcomeModelV2
import com.garnofen.webapi.mpi.model.Comment
import com.garnofen.webapi.utils.GarnofenCallback
import com.newrelic.agent.android.NewRelic
import com.ixdevel.garnofen.android.store.R

import de.evvarex.toolbox.util.StringUtils

import java.util.ArrayList

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Response

/**
 * Screen where a signed-in member writes a comment on one event, picks a market outcome as a
 * prediction, or both, and posts them. The preference button runs a KVK consent check, then
 * outcome loading, then the picker. The submit button posts whatever text and selection are
 * current.
 */
class LiveWriteCommentActivity : BaseFragmentActivity(), View.OnClickListener, TextWatcher,
    Injectable, KvkFragment.OnKvkChangeListener {

    private var eventId: String? = null
    private var programEvent: ProgramEventV2? = null
    private var submitButton: Button? = null
    private var preferenceButton: Button? = null
    private var commentEditText: EditText? = null
    /**
     * Cache of outcomes for the event. It is null until the first fetch and set to an empty list
     * when the API returns none. Because fetchOutcomes reuses only a non-empty cache, an empty
     * list causes a fresh request on the next click.
     */
    private var outcomes: List<CommentOutcomeModelV2>? = null
    private var selectedOutcomeName: String? = null
    private var selectedMarketCode: String? = null

    /**
     * Stays null until the user picks an outcome. afterTextChanged reads it to decide whether the
     * comment text alone controls the submit button.
     */
    private var selectedOutcomeId: Int? = null
    private var selectedMarketId: Int? = null

    @Inject
    lateinit var bultenService: BultenService

    private var webApi: GarnofenWebApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yorum_yaz)
        NewRelic.setInteractionName(tag)
        webApi = GarnofenWebApi(this, "1.3.0")

        // Missing extras, an empty eventId, or an id not found in bultenService.eventModel each
        // lead to startAllTabs. Execution still goes on to setTitleText and initViews, which is
        // why initViews checks programEvent for null.
        intent.extras?.let {
            bundle ->
            eventId = bundle.getString("eventId")
            if (!TextUtils.isEmpty(eventId)) {
                // Reset first so that a null eventModel leaves programEvent null and takes the
                // redirect branch below.
                programEvent = null
                bultenService.eventModel?.let { eventModel ->
                    programEvent = eventModel.event(eventId)
                }
                if (programEvent == null) {
                    IntentHelper.startAllTabs(this)
                }
            } else {
                IntentHelper.startAllTabs(this)
            }
        } ?: IntentHelper.startAllTabs(this)
        setTitleText(R.string.kapat, R.string.yorum_yaz_b)
        initViews()
    }

    private fun initViews() {
        submitButton = findViewById(R.id.gonder)
        preferenceButton = findViewById(R.id.tercih)
        commentEditText = findViewById(R.id.yorum_detayi)
        if (programEvent != null) {
            // The header shows the event code and remaining time joined by " / ", and the teams
            // joined by " - ".
            findViewById<TextView>(R.id.code).text =
                        "${programEvent!!.code} / ${programEvent!!.getRemainedTime()}"
            findViewById<TextView>(R.id.eventMatchName).text =
                        "${programEvent!!.homeName} - ${programEvent!!.awayName}"

            // The screen is tracked under a separate name for each of four sports. Other event
            // types send no screen event.
            when (programEvent?.type) {
                EventType.FOOTBALL     -> AnalyticsUtil.trackScreen("FutbolMaçDetayUyeYorumlarıYorumYaz")
                EventType.BASKETBALL   -> AnalyticsUtil.trackScreen("BasketbolMaçDetayUyeYorumlarıYorumYaz")
                EventType.TENNIS       -> AnalyticsUtil.trackScreen("TenisMaçDetayUyeYorumlarıYorumYaz")
                EventType.HANDBALL     -> AnalyticsUtil.trackScreen("HentbolMaçDetayUyeYorumlarıYorumYaz")
                else                   -> {
                    // Do nothing
                }
            }
        }
        // These non-null assertions require the yorum_yaz layout to contain the gonder, tercih and
        // yorum_detayi views.
        submitButton!!.setOnClickListener(this)
        preferenceButton!!.setOnClickListener(this)
        // A long press on the preference button opens a context menu built from the cached
        // outcomes, as an alternative to the dialog.
        registerForContextMenu(preferenceButton!!)
        // Focus is requested at once, but the keyboard is shown only after a 100 ms delay.
        Handler().postDelayed({ GarnofenTool.showKeyboard(commentEditText) }, 100)
        commentEditText!!.requestFocus()
        commentEditText!!.addTextChangedListener(this)
    }


    /**
     * Yorum gönderilecek
     */
    private fun submitComment() {
        // Without a token the user is sent to login and nothing is posted.
        if (MemberManager.getInstance().token == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok)
            return
        }

        showLoadingDialog()
        // Disabled for the duration of the request so repeated taps cannot post twice.
        // onDismissDialog turns it back on.
        submitButton!!.isEnabled = false

        // An empty text is sent as "". That allows a prediction-only post when an outcome has been
        // chosen.
        val commentText = if (!TextUtils.isEmpty(commentEditText!!.text.toString())) commentEditText!!.text.toString() else ""

        val comment = Comment()
        comment.comment = commentText
        // The outcome and market fields are null when nothing was picked, so a text-only comment
        // carries no prediction.
        comment.setCode(StringUtils.b(eventId))
        comment.setOutcomeId(selectedOutcomeId)
        comment.outcomeName = selectedOutcomeName
        comment.marketName = selectedMarketCode
        comment.setMarketId(selectedMarketId)

        webApi!!.postMpiComment(comment)
                .enqueue(object : GarnofenCallback<BaseModel<Comment>>() {

                    override fun onSuccess(call: Call<BaseModel<Comment>>, response: Response<BaseModel<Comment>>) {
                        val text = commentEditText!!.text.toString()
                        // The message is chosen from the text at response time. Non-empty text
                        // confirms a saved comment, and empty text confirms a saved prediction.
                        showMessageRes(-1, "", if (!TextUtils.isEmpty(text)) R.string.yorumunuz_basariyla_kaydedildi else R.string.tahmininiz_kaydedildi)
                    }

                    override fun onGarnofenErrorListWithData(statusCode: Int, garnofenApiErrorList: List<GarnofenApiError>?, errorData: BaseModel<Comment>?) {
                        if (garnofenApiErrorList != null && !garnofenApiErrorList.isEmpty()) {
                            // Only the first error in the list is shown to the user.
                            garnofenApiErrorList[0].apply { showMessage(-1, code, message) }
                        }
                    }

                    override fun onDismissDialog() {
                        // Restores the loading dialog and the submit button disabled at the start
                        // of submitComment.
                        dismissLoadingDialog()
                        submitButton!!.isEnabled = true

                    }
                })
    }

    /**
     * Seçim seçeneklerini listeler
     */
    private fun showOutcomeDialog() {
        // Builds one label per outcome as market code, dash, outcome name. For example, code MS
        // and outcome 1 give "MS - 1".
        val size = LengthUtils.length(outcomes)
        val items = Array(size) { "" }
        for (i in 0 until size) {
            items[i] = outcomes!![i].marketCode + " - " + outcomes!![i].outcomeName
        }
        val dialogBuilder = AlertDialog.Builder(this)
        // which is the tapped row index, matching the outcomes order. Choosing a row enables
        // submit even with empty text and stores all four selected fields.
        dialogBuilder.setItems(items) { dialog, which ->
            submitButton!!.isEnabled = true
            val model = outcomes!![which]
            preferenceButton!!.text = "${model.marketCode} - ${model.outcomeName}"
            selectedOutcomeId = model.outcomeId
            selectedMarketCode = model.marketCode
            selectedMarketId = model.marketId
            selectedOutcomeName = model.outcomeName
        }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * API'dan seçenekleri çeker
     */
    private fun fetchOutcomes() {
        if (MemberManager.getInstance().token == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // A non-empty cache opens the picker directly without a request or the network check.
        if (EmptyUtils.isNotEmptyCollection(outcomes)) {
            showOutcomeDialog()
            return
        }
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok)
            return
        }

        showLoadingDialog()
        webApi!!.getCommentOutcomes(StringUtils.b(eventId))
                .enqueue(object : GarnofenCallback<BaseModel<List<CommentOutcomeModelV2>>>() {
                    override fun onSuccess(call: Call<BaseModel<List<CommentOutcomeModelV2>>>, response: Response<BaseModel<List<CommentOutcomeModelV2>>>) {
                        // Assumes a body is present on success.
                        val data = response.body()!!.data
                        if (data == null || data.size == 0) {
                            // An empty list is stored so the context menu shows no items. The user
                            // is told the data could not be loaded.
                            outcomes = ArrayList()
                            showMessageRes(-1, "", R.string.gerekli_bilgiler_alinamadi)
                            return
                        }
                        outcomes = data
                        // The picker opens only after the cache is filled, so the dialog and the
                        // context menu read the same list.
                        showOutcomeDialog()
                    }

                    override fun onGarnofenErrorListWithData(statusCode: Int, garnofenApiErrorList: List<GarnofenApiError>?, errorData: BaseModel<List<CommentOutcomeModelV2>>?) {
                        if (garnofenApiErrorList != null && garnofenApiErrorList.size > 0) {
                            garnofenApiErrorList[0].apply { showMessage(-1, code, message) }
                        }
                    }

                    override fun onDismissDialog() {
                        // Unlike submitComment, this callback has no button state to restore.
                        dismissLoadingDialog()
                    }
                })
    }

    /**
     * KVK kabul edilmiş mi kontrolünü yapıp seçenekleri çeker
     */
    private fun checkKvkThenFetch() {
        // With no member model, the consent check is skipped and fetchOutcomes runs. fetchOutcomes
        // then applies its own token check.
        val memberModel = MemberManager.getInstance().member
        memberModel?.let {
            if (!it.kvkAccepted) {
                // The dialog reports back through onKvkChanged. Outcomes are fetched only from that
                // callback, so the picker does not open behind the dialog.
                val kvkFragment = KvkFragment.newInstance("Bülten Üye Yorum", it.kvkAccepted, it.kvkVersion)
                kvkFragment.setKvkChangeListener(this)
                kvkFragment.show(supportFragmentManager, "KvkFragment")
                GarnofenTool.hideKeyboard(this)
                return
            }
        }
        fetchOutcomes()
    }

    /**
     * Tapping gonder posts the comment. Tapping tercih starts the consent-then-outcomes chain.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.gonder -> submitComment()
            R.id.tercih -> checkKvkThenFetch()
            else        -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A text that is exactly one space is cleared. This stops a comment from starting with a
        // space. Clearing fires the watcher again with empty text.
        if (TextUtils.equals(commentEditText!!.text.toString(), " ")) {
            commentEditText!!.text.clear()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Once an outcome is chosen, submit stays enabled even if the text is emptied. Before
        // that, it follows whether the text is non-empty.
        if (selectedOutcomeId == null) {
            submitButton!!.isEnabled = s.toString().isNotEmpty()
        }
    }

    override fun onCreateContextMenu(contextMenu: ContextMenu, view: View, contextMenuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo)
        // Cleared before filling so that items from an earlier long press are not repeated.
        contextMenu.clear()
        contextMenu.setHeaderTitle("")
        for (i in 0 until LengthUtils.length(outcomes)) {
            // Each item id and order equal its index in outcomes, so onContextItemSelected can map
            // itemId straight back to the list.
            contextMenu.add(0, i, i, outcomes!![i].outcomeName)
        }
    }

    /**
     * Applies the same selection as the dialog handler in showOutcomeDialog. A change to one of
     * the two should be made in both.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        submitButton!!.isEnabled = true
        val listViewItemIndex = item.itemId
        val model = outcomes!![listViewItemIndex]
        preferenceButton!!.text = "${model.marketCode} - ${model.outcomeName}"
        selectedOutcomeId = model.outcomeId
        selectedMarketCode = model.marketCode
        selectedMarketId = model.marketId
        selectedOutcomeName = model.outcomeName
        return true
    }

    override fun onKvkChanged() {
        // Outcomes are fetched only when the member now has consent recorded. Declining leaves the
        // picker closed.
        if (MemberManager.getInstance().member.kvkAccepted) {
            fetchOutcomes()
        }
    }

    companion object {

        /**
         * Also used as the New Relic interaction name in onCreate.
         */
        val tag = LiveWriteCommentActivity::class.java.simpleName
    }
}
