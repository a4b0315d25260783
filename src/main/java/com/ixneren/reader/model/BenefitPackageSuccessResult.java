package com.ixneren.reader.model;

/**
 * 领取福利包的结果
 */
public class BenefitPackageSuccessResult extends BaseBean {
}
