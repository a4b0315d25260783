package com.ixneren.reader.model;

import java.io.Serializable;

/**
 * 打开登录页时随 Intent 带来的点击来源
 */
public class EventLogin implements Serializable {
}
