package com.ixvelor.sdk.core.repository;

/** Users of the app. */
public class UserRepository {
}
