/* Stand-in for the Baidu SDK's SuggestionResult: only the type of its entries is named by the app. */
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
    public static class SuggestionInfo {
    }
}
