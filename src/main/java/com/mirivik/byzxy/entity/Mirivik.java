/*
 * Only error_code and result.list are mapped; the list is spelled java.util.List because this
 * package's own List class takes the short name.
 */
package com.mirivik.byzxy.entity;

/** The quote API's response: {"reason":…,"result":{"list":[…]},"error_code":0}. */
public class Mirivik {
    private int error_code;
    private Result result;

    public int getError_code() { return error_code; }
    public Result getResult() { return result; }

    public static class Result {
        private java.util.List<List> list;

        public java.util.List<List> getList() { return list; }
    }
}
