/*
 * Checks how ResultParser and PartsMarketResultParser sort a reply body into success, token
 * failure or failure. Each helper builds an anonymous parser over the body and calls nothing else
 * on it, so any callback runs during construction. Each callback that runs adds a tag to a list.
 * The list's toString therefore shows which callbacks fired and how many times.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;

import com.torsarex.app.frameworklib.net.data.PartsMarketResultParser;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import android.app.Application;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Splitting of the server replies into success / failure / token failure, for the app's replies
 * ({status:{code,msg}, result}) and the parts market's ({code, msg, result}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultParserTest {

    private static List<String> parse(String body) {
        final List<String> calls = new ArrayList<>();
        // No method is called on the parser after it is built, so the reply is handled inside the
        // constructor and the list is already filled when it is returned.
        new ResultParser(body) {
            @Override
            public void onSuccess(String result) {
                calls.add("success:" + result);
            }

            @Override
            public void onTokenFail() {
                calls.add("token");
            }

            @Override
            public void onFail(int code, String msg) {
                calls.add("fail:" + code + ":" + msg);
            }
        };
        return calls;
    }

    private static List<String> parseMarket(String body) {
        final List<String> calls = new ArrayList<>();
        new PartsMarketResultParser(body) {
            @Override
            public void onSuccess(String result) {
                calls.add("success:" + result);
            }

            @Override
            public void onTokenFail() {
                calls.add("token");
            }

            @Override
            public void onFail(int code, String msg) {
                calls.add("fail:" + code + ":" + msg);
            }
        };
        return calls;
    }

    @Test
    public void appReplies() {
        // Codes 200 and 201 both count as success. The result object is handed over as its JSON
        // text, and a string result as the bare string.
        assertEquals("[success:{\"a\":1}]", parse("{\"status\":{\"code\":200},\"result\":{\"a\":1}}").toString());
        assertEquals("[success:x]", parse("{\"status\":{\"code\":201},\"result\":\"x\"}").toString());
        // For other codes, onFail gets the status code and msg unchanged.
        assertEquals("[fail:500:busy]", parse("{\"status\":{\"code\":500,\"msg\":\"busy\"},\"result\":\"\"}").toString());
        // a token failure is reported once, not also as a failure
        assertEquals("[token]", parse("{\"status\":{\"code\":1107,\"msg\":\"login\"},\"result\":\"\"}").toString());
        // A reply without result is reported the same way as a body that is not JSON: onFail with
        // -100 and "error_format".
        assertEquals("[fail:-100:error_format]", parse("{\"status\":{\"code\":200}}").toString());
        assertEquals("[fail:-100:error_format]", parse("not json").toString());
    }

    @Test
    public void partsMarketReplies() {
        // In the parts market shape, code 0 is success and the result array is passed on as JSON
        // text.
        assertEquals("[success:[1,2]]", parseMarket("{\"code\":0,\"msg\":\"\",\"result\":[1,2]}").toString());
        // Here a missing result is still a success, delivered as an empty string, unlike the app's
        // replies above.
        assertEquals("[success:]", parseMarket("{\"code\":0,\"msg\":\"\"}").toString());
        // Code 401 is this shape's token failure, reported once through onTokenFail.
        assertEquals("[token]", parseMarket("{\"code\":401,\"msg\":\"login\"}").toString());
        assertEquals("[fail:7:sold out]", parseMarket("{\"code\":7,\"msg\":\"sold out\"}").toString());
        // A body with no code at all falls back to -100 "error_format", as does non-JSON text.
        assertEquals("[fail:-100:error_format]", parseMarket("{\"result\":1}").toString());
        assertEquals("[fail:-100:error_format]", parseMarket("<html>").toString());
    }
}
