package com.ixvelor.sdk.corev2.utils

import com.ixvelor.commonsmodel.UserRole
import com.ixvelor.sdk.model.local.entities.kotlin.Profile

/** The user's roles in the team [teamId], empty if the user is not in it. */
fun Profile.getUserRolesForTeam(teamId: String): Set<UserRole> =
    teams.filter { it.id == teamId }.flatMap { it.roles }.toSet()
