/*
 * Maps the string keys of access-control modules to Kotlin constants, in both directions. Gson
 * reads and writes each constant through its @SerializedName string, while serializedName gives
 * other code the same string, so the two copies must stay equal for a value to round-trip. A JSON
 * string that matches no annotation reads as null under Gson's enum adapter rather than throwing.
 */
package com.ixvelor.commonsmodel.kotlin

import com.google.gson.annotations.SerializedName

/**
 * Holds the wire key. To turn a key such as "admin_map" back into ADMINMAP, search the entries by
 * this field, because valueOf expects the constant name, which drops the underscores.
 */
enum class AclModule(val serializedName: String) {
	@SerializedName("allocation")
	ALLOCATION("allocation"),

	@SerializedName("analysis_var")
	ANALYSISVAR("analysis_var"),

	@SerializedName("accommodation")
	ACCOMMODATION("accommodation"),

	@SerializedName("administrative")
	ADMINISTRATIVE("administrative"),

	@SerializedName("administrative_staff")
	ADMINISTRATIVESTAFF("administrative_staff"),

	@SerializedName("admin")
	ADMIN("admin"),

	@SerializedName("admin_message")
	ADMINMESSAGE("admin_message"),

	@SerializedName("admin_mediacenter")
	ADMINMEDIACENTER("admin_mediacenter"),

	@SerializedName("admin_exercise")
	ADMINEXERCISE("admin_exercise"),

	@SerializedName("admin_base")
	ADMINBASE("admin_base"),

	@SerializedName("admin_map")
	ADMINMAP("admin_map"),

	@SerializedName("admin_socialnetworks")
	ADMINSOCIALNETWORKS("admin_socialnetworks"),

	@SerializedName("alpha")
	ALPHA("alpha"),

	@SerializedName("analytics")
	ANALYTICS("analytics"),

	@SerializedName("athletic")
	ATHLETIC("athletic"),

	@SerializedName("beta")
	BETA("beta"),

	@SerializedName("dev")
	DEV("dev"),

	@SerializedName("education")
	EDUCATION("education"),

	@SerializedName("exercise")
	EXERCISE("exercise"),

	@SerializedName("fff")
	FFF("fff"),

	@SerializedName("game")
	GAME("game"),

	@SerializedName("gps")
	GPS("gps"),

	@SerializedName("label")
	LABEL("label"),

	@SerializedName("mediacenter")
	MEDIACENTER("mediacenter"),

	@SerializedName("medical")
	MEDICAL("medical"),

	@SerializedName("messaging")
	MESSAGING("messaging"),

	@SerializedName("paramedical")
	PARAMEDICAL("paramedical"),

	@SerializedName("performance")
	PERFORMANCE("performance"),

	@SerializedName("player")
	PLAYER("player"),

	@SerializedName("player_analytics")
	PLAYERANALYTICS("player_analytics"),

	@SerializedName("player_messaging")
	PLAYERMESSAGING("player_messaging"),

	@SerializedName("player_mediacenter")
	PLAYERMEDIACENTER("player_mediacenter"),

	@SerializedName("player_newsfeed")
	PLAYERNEWSFEED("player_newsfeed"),

	@SerializedName("player_press")
	PLAYERPRESS("player_press"),

	@SerializedName("psqs")
	PSQS("psqs"),

	@SerializedName("rpe")
	RPE("rpe"),

	@SerializedName("settings")
	SETTINGS("settings"),

	@SerializedName("team")
	TEAM("team"),

	@SerializedName("team_management")
	TEAMMANAGEMENT("team_management"),

	@SerializedName("training")
	TRAINING("training"),

	@SerializedName("vfc")
	VFC("vfc"),

	@SerializedName("video")
	VIDEO("video"),

	@SerializedName("webapp")
	WEBAPP("webapp"),

	/**
	 * This constant is declared after WEBAPP, out of alphabetical order. Ordinal and compareTo
	 * follow declaration order, so moving or inserting constants shifts them.
	 */
	@SerializedName("performance_bi")
	PERFORMANCEBI("performance_bi"),

	@SerializedName("nutrition")
	NUTRITION("nutrition"),
	/**
	 * This semicolon is needed before any members added to the enum body after the constants.
	 */
	;
}
