/*
 * Finished-book zone; data is a plain list of BookBaseInfo entries.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 完本专区
 */
public class FinishedBookResult extends BaseBean {

    public List<BookBaseInfo> data;
}
