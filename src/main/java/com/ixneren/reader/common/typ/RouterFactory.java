/*
 * Chooses a Router subclass from the prefix of a link; a blank link or an unknown prefix gives
 * null.
 */
package com.ixneren.reader.common.typ;

import com.ixneren.reader.utils.StringUtils;

public class RouterFactory {

    public static Router matchRouter(String uri) {
        if (!StringUtils.isBlank(uri)) {
            // Each case is a bare prefix, so the uri is cut to its prefix first.
            switch (uri.replaceFirst("^(https?://|typ://\\w+/|kpath://\\w+/?).*$", "$1")) {
                case Router.PREFIX_HTTP:
                case Router.PREFIX_HTTPS:
                case Router.PREFIX_URL:
                    return new HttpRouter();
                case Router.PREFIX_YPE_BOOK:
                    return new BookRouter();
                case Router.PREFIX_RANK:
                    return new RankRouter();
                case Router.PREFIX_FINISHED:
                case Router.PREFIX_FINISHED_BOOKS:
                    return new FinishedBooksRouter();
                case Router.PREFIX_TOPIC:
                    return new TopicRouter();
                case Router.PREFIX_TYP_SORT:
                case Router.PREFIX_TYP_SORT_1:
                    return new SortRouter();
                case Router.PREFIX_FREE:
                    return new FreeBookRouter();
                case Router.PREFIX_AUTHOR:
                    return new AuthorRouter();
                case Router.PREFIX_BALANCE:
                    return new BalanceRouter();
                case Router.PREFIX_MONTH_PAYMENT:
                    return new MonthPaymentRouter();
                case Router.PREFIX_ACTIVITY:
                    return new ActivityRouter();
                case Router.PREFIX_TAG:
                    return new TagRouter();
                case Router.PREFIX_JUMP:
                    return new NoticeRouter();
            }
        }
        return null;
    }
}
