package com.garnofen.webapi.utils;

import com.garnofen.utils.Constants;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.typeadapters.GsonFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that sorts every API reply into one of its hooks. A reply is a success when
 * the HTTP status is 2xx and the BaseModel carries a 2xx status code, or none and no error (a
 * success may carry notices in its exceptionInfoList, such as code 1304 of a saved bank account). A 401
 * goes to onAuthError, 503 (sharing-community maintenance) to onKupondasMaintenance, a network
 * failure to onFail (code 998, no connection) and every other failure to
 * onGarnofenErrorListWithData. onDismissDialog runs first for every reply that was not cancelled.
 * Each hook has a default, so a caller overrides only those it needs.
 */
public abstract class GarnofenCallback<T extends BaseModel> implements Callback<T> {

    public static final String TAG = "GarnofenCallback";
    public static final int NO_INTERNET_CODE = 998;
    public static final int KUPONDAS_MAINTENANCE_CODE = 503;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onDismissDialog();
        T body = response.body();
        if (body == null) {
            body = readErrorBody(response.errorBody());
        }
        int bodyCode = body != null ? body.getStatusCode() : 0;
        int statusCode = bodyCode != 0 ? bodyCode : response.code();
        List<GarnofenApiError> errors = errorsOf(body);

        if (response.isSuccessful() && response.body() != null && statusCode >= 200 && statusCode < 300 && (errors.isEmpty() || bodyCode != 0)) {
            onSuccess(call, response);
        } else if (statusCode == Constants.statusUnauthorized || response.code() == Constants.statusUnauthorized) {
            onAuthError(statusCode, errors.isEmpty() ? null : errors.get(0));
        } else if (statusCode == KUPONDAS_MAINTENANCE_CODE) {
            onKupondasMaintenance();
        } else {
            onGarnofenErrorListWithData(statusCode, errors, body);
        }
    }

    /**
     * A cancelled call only dismisses its dialog.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onDismissDialog();
        if (!call.isCanceled()) {
            onFail(call, t);
        }
    }

    public void onSuccess(Call<T> call, Response<T> response) {
    }

    /**
     * Network failure; by default reported as the no-connection code with no errors.
     */
    public void onFail(Call<T> call, Throwable t) {
        onGarnofenErrorListWithData(NO_INTERNET_CODE, null, null);
    }

    /**
     * Session missing or expired. Nothing by default: the screens that override it (some calling
     * super first) lead to the login themselves, so no error is shown on top of it.
     */
    public void onAuthError(int statusCode, GarnofenApiError error) {
    }

    public void onKupondasMaintenance() {
    }

    public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, T data) {
    }

    public void onDismissDialog() {
    }

    /**
     * The error list, else the single error, else nothing.
     */
    private List<GarnofenApiError> errorsOf(BaseModel body) {
        List<GarnofenApiError> errors = new ArrayList<>();
        if (body != null) {
            List<GarnofenApiError> list = body.getExceptionInfoList();
            if (list != null) {
                for (GarnofenApiError error : list) {
                    if (error != null) {
                        errors.add(error);
                    }
                }
            }
            if (errors.isEmpty() && body.getExceptionInfo() != null) {
                errors.add(body.getExceptionInfo());
            }
        }
        return errors;
    }

    /**
     * An error reply may still carry a BaseModel; its codes and errors are then used.
     */
    @SuppressWarnings("unchecked")
    private T readErrorBody(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            return (T) GsonFactory.getGson().fromJson(errorBody.charStream(), responseType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The type argument given to GarnofenCallback by the subclass, else BaseModel.
     */
    private Type responseType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != GarnofenCallback.class) {
            type = type.getSuperclass();
        }
        Type parent = type.getGenericSuperclass();
        if (parent instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) parent).getActualTypeArguments()[0];
            if (!(arg instanceof TypeVariable)) {
                return arg;
            }
        }
        return BaseModel.class;
    }
}
