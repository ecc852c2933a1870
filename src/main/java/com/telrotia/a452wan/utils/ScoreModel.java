/*
 * Keeps the member's score in one static field shared across the app. It posts an
 * EVENT_SCORE_CHANGE event whenever the score is set directly or reloaded from the server.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.ShopMemberInfo;

import org.greenrobot.eventbus.EventBus;

public class ScoreModel {
    private static int score;

    public static int getScore() {
        return score;
    }

    public static void setScore(int score) {
        ScoreModel.score = score;
        EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SCORE_CHANGE));
    }

    /**
     * Fetches member info without a loading dialog and replaces the score only on a successful
     * reply.
     */
    public static void refresh(Context context) {
        PostUtil.Builder(context)
                .url("/?ct=azshop&ac=getMemberInfo")
                .setShowloading(false)
                .post(data -> {
                    // getIntegral() is a string parsed to int here, so a non-numeric value throws
                    // on the main thread.
                    score = Integer.parseInt(new Gson().fromJson(data, ShopMemberInfo.class).getIntegral());
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_SCORE_CHANGE));
                });
    }
}
