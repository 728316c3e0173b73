package com.ixvelor.sdk.core.repository;

/** Sign-in side of the account; the account itself lives in AccountManager. */
public class LoginRepository {
}
