/*
 * Receiver lambda applied to an f_2 from the json package, which only calls e(true).
 */
package com.raltetia.roktsdk

import json.f_2

internal val roktJsonConfig: f_2.() -> Unit = {
    e(true)
}
