package com.ixneren.reader.support;

/**
 * A search was started: the result lists load this query.
 */
public class SearchEvent {

    public String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
