package com.xyz.sdk.e.source.csj;

/** Stand-in for the mediation SDK's error of this ad source. */
public class v {
    public final int code;
    public final String message;

    public v(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
