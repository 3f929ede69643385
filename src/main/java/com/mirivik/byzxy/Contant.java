package com.mirivik.byzxy;

public class Contant {
    /** Set when the user's own quote was saved; MainActivity refreshes the heading and clears it. */
    public static boolean ISUPDATESELF = false;
    /** The quote API's address up to the typeid. Runs and tests point it at this machine. */
    public static String API = "https://apis.juhe.cn/fapigx/mirivik/query?key=YOUR_API_KEY&typeid=";
}
