package com.garnofen.webapi.iddaa.model.annotation

/**
 * Gives an EventType constant a second display name, read by reflection in
 * EventType.getEventNameAlternative.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class EventTypeEventNameValueAlternative(val value: String)
