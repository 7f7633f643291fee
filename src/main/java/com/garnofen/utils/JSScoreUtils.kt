/*
 * Runs a JavaScript livescore script in Rhino to work out the score text, status and column colour
 * for a coupon event. loadJSFile evaluates a script into the shared jsScope on a background
 * thread, trying a downloaded copy, then a last working copy, then the bundled asset.
 * readScriptSource appends the MobileLivescoreCore entry point to whichever source it reads.
 * processScoreColumns converts an event with toMatch, calls that entry point in the same scope and
 * copies the returned fields into a MatchResponse, which buildDisplayText turns into styled text.
 */
package com.garnofen.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import com.garnofen.base.GarnofenApplication
import com.garnofen.managers.JSManager
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel
import com.garnofen.webapi.iddaa.model.coupondetail.CouponScoreSelection
import com.garnofen.webapi.iddaa.model.coupondetail.JsEventScore
import com.garnofen.webapi.iddaa.model.coupondetail.JsMatchEvent
import com.garnofen.webapi.iddaa.model.coupondetail.JsScoreResult
import com.garnofen.webapi.iddaa.model.coupondetail.JsStatisticEvent
import com.garnofen.webapi.iddaa.model.coupondetail.MDT
import com.garnofen.webapi.iddaa.model.coupondetail.Match
import com.garnofen.webapi.iddaa.model.coupondetail.MatchResponse
import com.garnofen.webapi.iddaa.model.coupondetail.OutcomeId
import com.garnofen.webapi.livescore.model.enumerations.ScoreType
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.commons.io.IOUtils
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import timber.log.Timber

object JSScoreUtils {

    /**
     * Shared by the loader thread and every caller of processScoreColumns. It is null until
     * loadJSFile runs, and each run replaces it with a fresh scope.
     */
    private var jsScope: Scriptable? = null

    @JvmStatic
    fun processScoreColumns(event: CouponDetailEventModel): MatchResponse {
        val response = MatchResponse()

        // A Rhino context is bound to the current thread, so each call enters its own and exits it
        // in finally, while the scope is shared.
        val cx = Context.enter()
        try {
            // The as? casts turn a missing or non-object value into null instead of throwing.
            val result = Context.jsToJava(
                ScriptableObject.callMethod(
                    cx,
                    jsScope?.get("MobileLivescoreCore", jsScope) as? NativeObject,
                    "ProcessColumnsWithMatchObject",
                    arrayOf(Context.javaToJS(toMatch(event), jsScope)),
                ) as? NativeObject,
                Any::class.java,
            ) as? NativeObject

            val scoreSelection = result?.get("matchTimeScoreSelection") as? NativeObject

            response.scoreSelection = CouponScoreSelection(
                primaryText = scoreSelection?.get("scoreText320")?.toString(),
                secondaryText = scoreSelection?.get("selectionText")?.toString(),
            )

            // Rhino returns JavaScript numbers as Double, so these casts give null for a missing
            // key or any other type.
            response.scoreStatus = result?.get("statusColumn") as? Double
            response.columnColor = result?.get("columnColor") as? Double
        } catch (e: Exception) {
            // Any exception is only logged, and the response keeps whatever fields were set before
            // it.
            Timber.d(e)
        } finally {
            Context.exit()
        }

        return response
    }

    @JvmStatic
    fun loadJSFile() {
        Thread {
            val cx = Context.enter()
            // At -1 Rhino interprets scripts instead of generating JVM bytecode, which Android
            // cannot load at run time.
            cx.optimizationLevel = -1
            // Creates the standard JavaScript objects without Rhino's bridges to Java packages and
            // classes. Every later evaluation and call uses this scope.
            this.jsScope = cx.initSafeStandardObjects()
            cx.languageVersion = Context.VERSION_1_7
            // Downloaded script first, then the last working one, then the bundled asset
            if (evaluateFile(cx, "JS_FILE")) {
                JSManager.markJsAsSuccess()
            } else {
                if (evaluateFile(cx, "JS_SUCCESS_FILE")) {
                    // The last working copy evaluated, so the asset is skipped and nothing is
                    // reported to JSManager.
                    return@Thread
                }
                evaluateFile(cx, "lscalculator.min.js", true)
            }
        }.start()
    }

    /**
     * Returns true only when the source was read and evaluated without an exception. A missing
     * source gives false without logging.
     */
    private fun evaluateFile(cx: Context, fileName: String, isAsset: Boolean = false): Boolean {
        return try {
            val script: String? = readScriptSource(fileName, isAsset)
            if (script != null) {
                // Evaluates into the shared jsScope, so definitions made before an earlier attempt
                // failed can remain.
                cx.evaluateString(jsScope, script, "javascript", 1, null)
                // Exits the context entered in loadJSFile only after a successful evaluation.
                // After a failure, the next fallback reuses the context that is still entered.
                Context.exit()
                true
            } else
                false
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }

    @JvmStatic
    fun readScriptSource(fileName: String, isAsset: Boolean): String? {
        try {
            val context: android.content.Context = GarnofenApplication.getInstance().applicationContext
            // Assets are opened directly. Internal files are checked first, so a missing
            // downloaded copy yields null instead of an exception.
            if (isAsset || context.getFileStreamPath(fileName).exists()) {

                // use closes the stream after reading. The appended code defines Init, which sets
                // up RowDetailUI for its v320 render type, and ProcessColumnsWithMatchObject,
                // which passes TimeScoreStatusWrapper.CalculateTSS's result and the match to
                // RowDetailUI.ProcessColumns. It then calls Init, so the script must define those
                // names.
                val stream: InputStream? =
                    if (isAsset) context.assets.open(fileName) else context.openFileInput(
                        fileName,
                    )

                // Appends the mobile entry point called by processScoreColumns
                return stream?.use { input ->
                    IOUtils.toString(input)?.let { source ->
                        source +
                                "IsMobileApp=true;MobileLivescoreCore={Init:function(){RowDetailUI.Init({},RowDetailUI.RenderTypeEnum.v320)},ProcessColumnsWithMatchObject:function(e){var t=TimeScoreStatusWrapper.CalculateTSS(e);return RowDetailUI.ProcessColumns(t,e)}};\nMobileLivescoreCore.Init();"
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }

        return null
    }

    @JvmStatic
    fun buildDisplayText(response: MatchResponse): SpannedString {
        val matchTime = response.matchTime.orEmpty()
        val scoreText = response.scoreSelection?.primaryText.orEmpty()
        val statusText = response.scoreSelection?.secondaryText.orEmpty()
        val symbol = "/"

        val display = SpannableStringBuilder()
        val matchTimeSelector = StyleSpan(Typeface.BOLD)

        val startPoint = display.length

        if (matchTime.isNotEmpty()) {
            display.append(matchTime)
        }
        if (matchTime.isNotEmpty() && scoreText.isNotEmpty()) {
            display.append(symbol)
        }
        if (scoreText.isNotEmpty()) {
            display.append(scoreText)
        }

        // The span is set before the status is appended, and its exclusive end does not grow, so
        // the status text stays outside the bold range.
        display.setSpan(
            matchTimeSelector,
            startPoint,
            display.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        if (statusText.isNotEmpty()) {
            display.append(statusText)
        }

        return SpannedString(display)
    }

    /**
     * Copies a CouponDetailEventModel into the Match the script reads. Only outcomes[0] is sent,
     * so an empty outcome list throws.
     */
    fun toMatch(event: CouponDetailEventModel): Match {
        val match = Match()
        match.BID = event.bid
        match.Code = event.code
        match.H1Y1 = 0
        match.H1Y2 = 0
        match.H2Y1 = 0
        match.H2Y2 = 0
        match.Limit = 0
        match.OutcomeId = arrayOf(
            OutcomeId(
                outcomeId = Integer.valueOf(event.outcomes[0].id),
                outcomeTypeID = event.outcomes[0].nsnMarketTypeId,
                status = event.outcomes[0].intStatus,
            ),
        )
        match.PossibleGoalSide = 0
        match.IsComplex = 0
        match.IsOfficial = if (event.hasOfficialResult()) 1 else 0
        match.IsVar = 0

        // Turns milliseconds into seconds and subtracts the server time offset. For example,
        // 1,700,000,000,000 with an offset of 3 gives 1,699,999,997.
        val matchDateSpan = event.startDateEpoch / 1000 -
                GarnofenApplication.getInstance().getServerTimeOffset()
        match.MatchDateSpan = matchDateSpan
        // Formats that adjusted value, back in milliseconds, with the device's default time zone.
        match.MatchDate = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault(),
        ).format(matchDateSpan * 1000)
        match.OutcomeGroup = 0

        // A later entry of the same type overwrites an earlier one, and types absent from the list
        // leave their fields unset.
        if (!event.scores.isNullOrEmpty()) {
            for (item in event.scores) {
                if (item.type == ScoreType.HALF_TIME) {
                    match.HSY1 = item.home
                    match.ASY1 = item.away
                }
                if (item.type == ScoreType.ORDINARY_TIME) {
                    match.HSY2 = item.home
                    match.ASY2 = item.away
                }
                if (item.type == ScoreType.OVER_TIME_HALF_TIME) {
                    match.HSO1 = item.home
                    match.ASO1 = item.away
                }
                if (item.type == ScoreType.OVERTIME) {
                    match.HSO2 = item.home
                    match.ASO2 = item.away
                }
                if (item.type == ScoreType.PENALTY) {
                    match.HSP = item.home
                    match.ASP = item.away
                }
                if (item.type == ScoreType.CURRENT) {
                    match.HSC = item.home
                    match.ASC = item.away
                }
            }
        }
        match.S = event.status.value
        match.T = event.eventType.value
        match.ST = ""
        match.STL = ""

        var matchDateTimes = emptyArray<MDT>()
        if (!event.matchDateTimes.isNullOrEmpty()) {
            matchDateTimes = Array(event.matchDateTimes.size) { index ->
                MDT(
                    event.matchDateTimes.get(index).value,
                    event.matchDateTimes.get(index).type.value,
                    event.matchDateTimes.get(index).bid,
                )
            }
        }
        match.MDT = matchDateTimes
        match.CurrentTime = event.currentTime

        var eventScores = emptyArray<JsEventScore>()
        if (!event.scores.isNullOrEmpty()) {
            eventScores = Array(event.scores.size) { index ->
                JsEventScore(
                    home = event.scores.get(index).home,
                    away = event.scores.get(index).away,
                    scoreType = event.scores.get(index).type.value,
                )
            }
        }
        match.EventScores = eventScores
        match.SOV = event.specialOddsValue

        var scoreResults = emptyArray<JsScoreResult>()
        if (!event.scoreResult.isNullOrEmpty()) {
            scoreResults = Array(event.scoreResult.size) { index ->
                event.scoreResult.let {
                    JsScoreResult(
                        eventId = it.get(index).eventId,
                        scoreTypeNo = it.get(index).scoreTypeNo,
                        homeScore = it.get(index).homeScore,
                        awayScore = it.get(index).awayScore,
                    )
                }
            }
        }
        match.SR = scoreResults
        match.HasMatch = event.hasMatch()
        match.BOF = event.bestOfFrames
        match.CbsId = event.cbsId

        var matchEvents = emptyArray<JsMatchEvent>()
        if (!event.matchEvents.isNullOrEmpty()) {
            matchEvents = Array(event.matchEvents.size) { index ->
                event.matchEvents.let {
                    JsMatchEvent(
                        it.get(index).eventType.value,
                        it.get(index).eventMinute,
                        it.get(index).teamSide.value,
                        it.get(index).player,
                    )
                }
            }
        }
        match.MatchEvents = matchEvents

        // Sized to the full list; events without a type leave empty slots at the end
        var statisticEvents = arrayOfNulls<JsStatisticEvent>(0)
        if (!event.statisticEvents.isNullOrEmpty()) {
            statisticEvents = arrayOfNulls(event.statisticEvents.size)
            var index = 0
            for (statisticEvent in event.statisticEvents) {
                if (statisticEvent.eventType != null) {
                    statisticEvents[index] = JsStatisticEvent(
                        eventId = statisticEvent.eventId,
                        eventType = statisticEvent.eventType!!.value,
                        home = statisticEvent.home,
                        away = statisticEvent.away,
                        bid = statisticEvent.bid,
                        mId = statisticEvent.mId,
                    )
                    index++
                }
            }
        }
        match.SE = statisticEvents

        match.HomeTeamTR = event.homeTeamTR
        match.AwayTeamTR = event.awayTeamTR
        return match
    }
}
