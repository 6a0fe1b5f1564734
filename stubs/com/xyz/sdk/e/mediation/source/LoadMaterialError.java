package com.xyz.sdk.e.mediation.source;

import com.xyz.sdk.e.source.csj.v;

/** Stand-in for the mediation SDK's load error. */
public class LoadMaterialError {
    public final int code;
    public final String message;
    public final v sourceError;

    public LoadMaterialError(int code, String message, v sourceError) {
        this.code = code;
        this.message = message;
        this.sourceError = sourceError;
    }
}
