/*
 * Holds the envelope that Gson reads each API response into: a status code, a payload of type T,
 * and error details given either as one object or as a list. Callers read these through the
 * getters.
 */
package com.garnofen.webapi.basemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API serverdan gelen paketlerin kok degeridir
 *
 * Typically, gson converts message from the format below, e.g.
 * {
 *     "statusCode": 0,
 *     "data": {},
 *     "exceptionInfo": {},
 *     "exceptionInfoList": []
 * }
 */
public class BaseModel<T> {

    /**
     * Gson cannot learn T from the class alone, so the caller must pass the full parameterized
     * type. Otherwise the payload arrives as a generic map structure.
     */
    @SerializedName("data")
    private T data;

    @SerializedName("exceptionInfo")
    private GarnofenApiError exceptionInfo;

    @SerializedName("exceptionInfoList")
    private List<GarnofenApiError> exceptionInfoList;

    /**
     * Stays 0 when the JSON omits statusCode, because Gson leaves a missing primitive at its
     * default.
     */
    @SerializedName("statusCode")
    private int statusCode;

    public T getData() {
        return data;
    }

    public GarnofenApiError getExceptionInfo() {
        return exceptionInfo;
    }

    public List<GarnofenApiError> getExceptionInfoList() {
        return exceptionInfoList;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExceptionInfo(GarnofenApiError exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setExceptionInfoList(List<GarnofenApiError> exceptionInfoList) {
        this.exceptionInfoList = exceptionInfoList;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
