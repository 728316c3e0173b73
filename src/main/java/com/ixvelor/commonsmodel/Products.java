/*
 * Single-constant enum mapped to its lower-case JSON name.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Product an app belongs to.
 */
public enum Products {
    @SerializedName("peaceandsport") PEACEANDSPORT
}
