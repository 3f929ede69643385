/*
 * Small helpers that issue asynchronous OkHttp GET requests and use Gson to parse response bodies
 * into entity types.
 */
package com.mirivik.byzxy.httpUtil;

import android.util.Log;

import com.google.gson.Gson;
import com.mirivik.byzxy.entity.Joke;
import com.mirivik.byzxy.entity.Mirivik;
import com.mirivik.byzxy.entity.MyLife;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Util {
    /**
     * A new client is built on each call. enqueue returns at once, and the callback runs later on
     * an OkHttp worker thread, not on the UI thread.
     */
    public static void sendOkHttpRequest(String address, okhttp3.Callback callback) {
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(address).build();
        client.newCall(request).enqueue(callback);
    }

    public static Mirivik getMirivikListByJsonStr(String jsonStr){
        try {
            // Any exception, such as malformed JSON, is swallowed and reported as null, so callers
            // must null-check.
            return new Gson().fromJson(jsonStr,Mirivik.class);
        }catch (Exception e){
            return null;
        }
    }

    public static MyLife getLifeByJsonStr(String jsonStr){
        try {
            // The raw body is logged at error level before parsing, as in the joke variant.
            Log.e("jsonStr","--"+jsonStr);
            return new Gson().fromJson(jsonStr,MyLife.class);
        }catch (Exception e){
            return null;
        }
    }

    public static Joke getJokeByJsonStr(String jsonStr){
        try {
            Log.e("jsonStr","=="+jsonStr);
            return new Gson().fromJson(jsonStr, Joke.class);
        }catch (Exception e){
            return null;
        }
    }
}
