/*
 * Carries either an API call's data or the ErrorType that explains why there is none. Success
 * depends only on the error type being null, so of(null) counts as successful with null data.
 */
package com.miui.zeus.utils.network;

/** An API call's data, or why there is none. */
public final class ApiResult<T> {
    private final T data;
    private final ErrorType errorType;

    private ApiResult(T data, ErrorType errorType) {
        this.data = data;
        this.errorType = errorType;
    }

    public static <T> ApiResult<T> of(T data) {
        return new ApiResult<>(data, null);
    }

    public static <T> ApiResult<T> ofError(ErrorType errorType) {
        return new ApiResult<>(null, errorType);
    }

    public boolean isSuccessful() {
        return errorType == null;
    }

    public T getData() {
        return data;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
