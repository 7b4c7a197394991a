package com.torsarex.app.frameworklib.net;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback pair: onSuccess gets the raw body text, onFailure an integer error number.
 * <p>
 * Built with a ResponseMoldel, as an anonymous subclass that names T
 * ({@code new HttpResponseHandler<Model>(model) {}}), it does the usual work itself: the body is
 * split by ResultParser, the result is read into T (taken from the subclass's generic superclass)
 * and handed to the model; token failures and errors go to the model too.
 */
public abstract class HttpResponseHandler<T> {

    private BaseRequestApi.ResponseMoldel<T> responseModel;

    public HttpResponseHandler() {
    }

    public HttpResponseHandler(BaseRequestApi.ResponseMoldel<T> responseModel) {
        this.responseModel = responseModel;
    }

    public void onSuccess(String content) {
        if (responseModel == null) {
            return;
        }
        new ResultParser(content) {
            @Override
            public void onSuccess(String result) {
                responseModel.onSuccess(parseResult(result));
            }

            @Override
            public void onTokenFail() {
                responseModel.onTokenFail();
            }

            @Override
            public void onFail(int code, String msg) {
                responseModel.onFailure(code, msg);
            }
        };
    }

    public void onFailure(int errorNo) {
        if (responseModel != null) {
            responseModel.onFailure(errorNo, BaseRequestApi.strErrorMsg);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseResult(String result) {
        Type type = resultType();
        if (type == null || type == String.class) {
            return (T) result;
        }
        return BaseRequestApi.gson.fromJson(result, type);
    }

    private Type resultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
