/*
 * Generic contract for a type whose code of type T can be read and replaced.
 */
package com.drabenix.androiddata.service.webapi.model;

public interface Coded<T> {
    T getCode();

    void setCode(T code);
}
