/*
 * Lists the ways users can reach support; MAIL is the only value.
 */
package com.ixvelor.mycoachclassic.di.featureParams;

/** How users contact support. */
public enum ContactOption {
    MAIL
}
