package com.ixvelor.sdk.core.repository;

/** Seasons of the user. */
public class SeasonRepository {
}
