/*
 * Stateless and without methods; its @Inject constructor lets Dagger build it.
 */
package com.ixvelor.sdk.core.helpers.bean;

import javax.inject.Inject;

/**
 * Notification helper given to the core fragments.
 */
public class NotifierBean {

    @Inject
    public NotifierBean() {
    }
}
