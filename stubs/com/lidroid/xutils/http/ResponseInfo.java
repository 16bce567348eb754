/* Stand-in for xUtils 2's ResponseInfo: the decoded reply body and its HTTP status. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
