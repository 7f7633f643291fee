package com.garnofen.webapi.iddaa.model.bulten

import java.io.Serializable

/**
 * Where an event is broadcast: in the app, on the web, both, only on TV, or nowhere.
 */
enum class BroadCastInfoType : Serializable {
    NONE,
    ONLY_TV,
    ONLY_WEB,
    ONLY_MOBILE,
    BOTH
}
