package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import com.google.gson.Gson;

/** The day's counter: the date it counts for and the next index of that day. */
public class CountBean {
    private String date;
    private int dIndex;

    public String getDate() {
        return date;
    }

    public int getdIndex() {
        return dIndex;
    }

    /** The JSON the counter file holds. */
    @Override
    public String toString() {
        // Gson writes each field under its name, for example {"dIndex":3} with the date. A null
        // date is left out.
        return new Gson().toJson(this);
    }
}
