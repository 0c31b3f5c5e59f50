package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * One response optimization option, IMAGE_URL, as a plain constant.
 */
public enum ResponseOptimization {
    IMAGE_URL
}
