/*
 * Holds three maps from EventType to ProgramModel that serve as filter definitions: a general
 * list, a detail list and a live list. At construction, each map is parsed with Gson from a JSON
 * copy in internal storage, or from the bundled raw resource when no copy exists. loadData later
 * fetches fresh JSON for all three, overwrites the matching file and replaces the map, so the next
 * construction starts from the latest downloaded data.
 */
package com.garnofen.managers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.utils.subscribeDisposable
import com.garnofen.webapi.iddaa.SettingsProgram
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.newrelic.agent.android.instrumentation.Instrumented
import com.ixdevel.garnofen.android.store.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.HashMap
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils

@Instrumented
class AppFilterManager(private val context: Context, val gson: Gson, private val settings: SettingsProgram) {
    /**
     * These file names are declared before the maps because property initializers run in
     * declaration order, and initData needs the names already set.
     */
    private val filterFileName = "filter_json"
    private val filterDetailFileName = "filter_detail_json"
    private val filterLiveFileName = "filter_live_json"

    /**
     * loadData replaces this map as a whole rather than changing it, so a caller holding an
     * earlier map keeps the old contents.
     */
    var filterData: HashMap<EventType, ProgramModel> = initData(filterFileName, R.raw.filter)
    var filterDetailData: HashMap<EventType, ProgramModel> = initData(filterDetailFileName, R.raw.filter_detail)
    var filterLiveData: HashMap<EventType, ProgramModel> = initData(filterLiveFileName, R.raw.filter_live)

    private fun readFile(name: String): String? {
        return context.openFileInput(name).use {
            IOUtils.toString(it)
        }
    }

    // Prefers the cached copy in internal storage and falls back to the bundled raw resource.
    private fun initData(fileName: String, rawRes: Int): HashMap<EventType, ProgramModel> {
        val jsonString = (if (fileExists(fileName)) {
            readFile(fileName)
        } else {
            null
        }) ?: readRawResource(rawRes)

        // The anonymous TypeToken subclass keeps the generic map type that Gson needs to build
        // EventType keys and ProgramModel values.
        val type: Type = object : TypeToken<HashMap<EventType?, ProgramModel?>?>() {}.type
        return gson.fromJson(jsonString, type)
    }

    /**
     * Starts three independent requests on new threads. They may finish in any order, and each one
     * touches only its own file and map. If a request fails, its success lambda never runs, so
     * that cached file and map keep their earlier values.
     */
    fun loadData() {
        settings.getOutcomeGroups().subscribeOn(Schedulers.newThread()).subscribeDisposable(
                {
                    val json = it.string()
                    writeFile(filterFileName, json)
                    val type: Type = object : TypeToken<HashMap<EventType?, ProgramModel?>?>() {}.type
                    filterData = gson.fromJson(json, type)
                }
        )

        settings.getOutcomeGroupsDetail().subscribeOn(Schedulers.newThread()).subscribeDisposable(
                {
                    val json = it.string()
                    writeFile(filterDetailFileName, json)
                    val type: Type = object : TypeToken<HashMap<EventType?, ProgramModel?>?>() {}.type
                    filterDetailData = gson.fromJson(json, type)
                }
        )
        settings.getLiveOutcomeGroups().subscribeOn(Schedulers.newThread()).subscribeDisposable(
                {
                    val json = it.string()
                    writeFile(filterLiveFileName, json)
                    val type: Type = object : TypeToken<HashMap<EventType?, ProgramModel?>?>() {}.type
                    filterLiveData = gson.fromJson(json, type)
                }
        )
    }

    private fun readRawResource(resId: Int): String {
        return context.resources.openRawResource(resId).use {
            IOUtils.toString(it)
        }
    }

    private fun fileExists(name: String): Boolean {
        // getFileStreamPath resolves into the same files directory that openFileInput and
        // openFileOutput use, so this check matches what readFile opens.
        val file = context.getFileStreamPath(name)
        return file.exists()
    }


    private fun writeFile(name: String, content: String) {
        // MODE_PRIVATE replaces any earlier content instead of appending to it.
        context.openFileOutput(name, Context.MODE_PRIVATE).use {
            it.write(content.toByteArray())
        }
    }
}
