package com.ixvelor.mycoachclassic.bean;

import org.androidannotations.annotations.EBean;

/**
 * App-wide bean handed to the app repository; one instance per application.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ServiceRxBean {
}
