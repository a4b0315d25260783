package com.ixneren.reader.model;

/**
 * 补签结果
 */
public class FillClickData extends BaseBean {
}
