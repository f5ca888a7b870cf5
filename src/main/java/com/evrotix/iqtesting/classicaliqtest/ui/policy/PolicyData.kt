/*
 * Pairs the policy page URL with the key read from app config.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.policy

data class PolicyData(val url: String, val key: String)
