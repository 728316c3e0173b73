package com.ixvelor.sdk.parse.appupdate

/**
 * Bundle key shared by newInstance for writing and onCreate for reading.
 */
const val ARG_APPUPDATE = "argappupdate"
