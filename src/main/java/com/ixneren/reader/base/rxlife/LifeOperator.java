package com.ixneren.reader.base.rxlife;

import rx.Observable;

/**
 * Something with a lifecycle that can end a stream when it reaches a given event.
 */
public interface LifeOperator {

    <T> Observable.Transformer<T, T> bindUntilEvent(LifeEvent bindEvent);
}
