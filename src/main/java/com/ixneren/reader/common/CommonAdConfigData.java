package com.ixneren.reader.common;

import com.ixneren.reader.model.BaseBean;

/**
 * 第三方广告的配置
 */
public class CommonAdConfigData extends BaseBean {
}
