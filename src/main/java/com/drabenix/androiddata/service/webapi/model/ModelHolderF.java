/*
 * Declares an empty final class that has no fields or methods.
 */
package com.drabenix.androiddata.service.webapi.model;

public final class ModelHolderF {
}
