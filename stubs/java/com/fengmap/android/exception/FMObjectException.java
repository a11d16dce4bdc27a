// Stand-in for the FengMap indoor-map SDK's FMObjectException (not served by any registry).
package com.fengmap.android.exception;

public class FMObjectException extends Exception {
    public FMObjectException(String message) { super(message); }
}
