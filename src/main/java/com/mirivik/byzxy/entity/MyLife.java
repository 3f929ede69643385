/*
 * Carries just the error_code field of a parsed JSON response.
 */
package com.mirivik.byzxy.entity;

public class MyLife {
    private int error_code;

    public int getError_code() { return error_code; }
}
