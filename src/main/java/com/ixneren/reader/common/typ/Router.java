/*
 * Base for routers that turn an in-app link into an Intent. A subclass passes its regex strings,
 * which are compiled case-insensitively in order. matchPattern returns the first one that matches
 * the whole uri, and the subclass's matchTarget switches on that pattern's text. Helpers pull the
 * first one or first n runs of word or digit characters out of a uri, and getQueryParams parses
 * its query string.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class Router {

    /**
     * Prefixes that RouterFactory compares, after trimming a uri, to choose which router handles
     * it.
     */
    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_HTTPS = "https://";

    public static final String PREFIX_TAG = "typ://tag/";
    public static final String PREFIX_ACTIVITY = "typ://activity/";

    public static final String PREFIX_BALANCE = "kpath://balance";
    public static final String PREFIX_FREE = "kpath://free/";
    public static final String PREFIX_RANK = "kpath://rank/";
    public static final String PREFIX_AUTHOR = "kpath://author/";
    public static final String PREFIX_YPE_BOOK = "kpath://book/";
    public static final String PREFIX_URL = "kpath://h5/";
    public static final String PREFIX_TOPIC = "kpath://topic/";
    public static final String PREFIX_FINISHED = "kpath://singlesale";
    public static final String PREFIX_FINISHED_BOOKS = "kpath://singlesale/";
    public static final String PREFIX_MONTH_PAYMENT = "kpath://baoyuebs";
    public static final String PREFIX_JUMP = "kpath://jump/";

    public static final String PREFIX_TYP_SORT = "kpath://category";
    public static final String PREFIX_TYP_SORT_1 = "kpath://category/";

    /**
     * Order matters: matchPattern returns the first entry that matches.
     */
    protected List<Pattern> routerPatterns = new ArrayList<>();

    private Pattern wordParam = Pattern.compile("\\w+");
    private Pattern numberParam = Pattern.compile("\\d+");

    public Router(String[] patterns) {
        for (int i = 0; i < patterns.length; i++) {
            routerPatterns.add(Pattern.compile(patterns[i], Pattern.CASE_INSENSITIVE));
        }
    }

    public abstract Intent matchTarget(Context context, String uri);

    protected Pattern matchPattern(String uri) {
        for (int i = 0; i < routerPatterns.size(); i++) {
            // matches() requires the whole uri to fit the pattern, not just a prefix of it.
            if (routerPatterns.get(i) != null && routerPatterns.get(i).matcher(uri).matches()) {
                return routerPatterns.get(i);
            }
        }
        // Returns null when no pattern matches; matchTarget implementations treat that as no
        // target.
        return null;
    }

    //获取string参数，第一个参数
    public String getUriWordParam(String uri) {
        return getUriParam(uri, wordParam);
    }

    //获取string多个参数
    public String[] getUriWordParams(String uri, int sum) {
        return getUriParams(uri, wordParam, sum);
    }

    //获取number参数，第一个参数
    public String getUriNumberParam(String uri) {
        return getUriParam(uri, numberParam);
    }

    //获取number多个参数
    public String[] getUriNumberParams(String uri, int sum) {
        return getUriParams(uri, numberParam, sum);
    }

    public String getUriParam(String uri, Pattern pattern) {
        Matcher m = pattern.matcher(uri);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    public String[] getUriParams(String uri, Pattern pattern, int sum) {
        // Slots that are not filled stay null: sum 3 with only "7" and "9" in the uri gives {"7",
        // "9", null}.
        String[] params = new String[sum];
        int par = 0;
        Matcher m = pattern.matcher(uri);
        // Stops after sum matches, so extra runs in the uri are ignored.
        while (par < sum && m.find()) {
            params[par++] = m.group();
        }
        return params;
    }


    public List<NameValuePair> getQueryParams(String uri) {
        List<NameValuePair> params = null;
        try {
            URI myUri = new URI(uri);
            params = URLEncodedUtils.parse(myUri, "UTF-8");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return params;
    }
}
