package com.garnofen.webapi.settings.model;

/**
 * Body of logging that the member confirmed using the app over mobile data; the request itself,
 * with the member's token, is the record.
 */
public class Add3GConfirmationLogRequestModel {
}
