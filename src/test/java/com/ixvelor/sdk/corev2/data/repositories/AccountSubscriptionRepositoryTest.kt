/*
 * Tests the account subscription data source from the shared component against the test server and
 * CoreDatabase. Locations are fetched once, stored, and served from the store until a forced
 * reload or an invalidation. Questionnaires and tags are stored with a save time and served from
 * the store while under 120 minutes old, then fetched again and replaced. A user profile with no
 * account subscription id makes every call fail before any request is sent.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.google.gson.JsonArray
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy
import com.ixvelor.standin.StandInServer
import com.ixvelor.test.StandIn
import kotlinx.coroutines.runBlocking
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSubscriptionRepositoryTest {
    private lateinit var server: StandInServer
    /**
     * These getters read the component on every use instead of holding one instance.
     */
    private val source get() = StandIn.component().accountSubscriptionDataSource()
    private val db get() = StandIn.component().coreDatabase()

    @Before fun setUp() { server = StandIn.reset() }

    /**
     * Counts GET requests for sub-1's given sub-path; only the prefix is compared, so any query
     * string still counts.
     */
    private fun calls(path: String) = server.requests().count { it.startsWith("GET /product/account-subscriptions/sub-1/$path") }

    @Test fun locationsComeFromTheServerThenFromTheStore() = runBlocking {
        assertEquals(listOf("location-1", "location-2"), source.getLocationsOfCurrentAccountSubscription(false).map { it.id })
        // The request names exactly these location types, comma-separated; decoding undoes the URL
        // encoding of the commas.
        assertEquals("GET /product/account-subscriptions/sub-1/locations?type=training_center,pitch,locker_room,sportive_room,meeting_room",
            URLDecoder.decode(server.requests().last(), "UTF-8"))
        // Removing the second location on the server does not change the next unforced read, which
        // the store answers, as the single request shows. Passing true fetches again and stores
        // only the location that is left.
        server.data().getAsJsonArray("accountSubscriptions")[0].asJsonObject.getAsJsonArray("locations").remove(1)
        assertEquals(listOf("location-1", "location-2"), source.getLocationsOfCurrentAccountSubscription(false).map { it.id })
        assertEquals(1, calls("locations"))
        assertEquals(listOf("location-1"), source.getLocationsOfCurrentAccountSubscription(true).map { it.id })
        assertEquals(listOf("location-1"), db.accountSubscriptionLocationDao().getLocations("sub-1").map { it.id })
        // Invalidating removes every stored location of sub-1.
        source.invalidateCacheLocations()
        assertEquals(0, db.accountSubscriptionLocationDao().getLocations("sub-1").size)
    }

    @Test fun storedQuestionnairesAndTagsExpireAfter120Minutes() = runBlocking {
        val q = "7c2e9b4d-1a5f-4e3c-8d70-6b1a00000001"
        // Times are in milliseconds: 119 minutes is inside the 120-minute limit and 121 is past
        // it.
        fun ago(minutes: Long) = System.currentTimeMillis() - minutes * 60_000
        db.accountSubscriptionQuestionnaireDao().saveQuestionnaires(listOf(AccountSubscriptionQuestionnaire("q-1", "sub-1", "Kept", ago(119))), "sub-1")
        db.accountSubscriptionTaxonomyDao().saveTaxonomies(listOf(AccountSubscriptionTaxonomy("t-1", "sub-1", "Kept", ago(119))), "sub-1")
        assertEquals(listOf("q-1"), source.getQuestionnairesOfCurrentAccountSubscription(false).map { it.id })
        assertEquals(listOf("t-1"), source.getTagsOfCurrentAccountSubscription(false).map { it.id })
        // Fresh stored entries answer both calls without any request.
        assertEquals(0, calls("questionnaires") + calls("tags"))

        db.accountSubscriptionQuestionnaireDao().saveQuestionnaires(listOf(AccountSubscriptionQuestionnaire("q-1", "sub-1", "Old", ago(121))), "sub-1")
        db.accountSubscriptionTaxonomyDao().saveTaxonomies(listOf(AccountSubscriptionTaxonomy("t-1", "sub-1", "Old", ago(121))), "sub-1")
        // Entries saved 121 minutes ago are stale. Each list is fetched once, two requests in all,
        // and replaces the stored one, so q-1 and t-1 are gone from the store.
        assertEquals(listOf(q), source.getQuestionnairesOfCurrentAccountSubscription(false).map { it.id })
        assertEquals(listOf("tag-1", "tag-2", "tag-3"), source.getTagsOfCurrentAccountSubscription(false).map { it.id })
        assertEquals(listOf(q), db.accountSubscriptionQuestionnaireDao().getQuestionnaires("sub-1").map { it.id })
        assertEquals(listOf("tag-1", "tag-2", "tag-3"), db.accountSubscriptionTaxonomyDao().getTaxonomies("sub-1").map { it.id }.sorted())
        assertEquals(2, calls("questionnaires") + calls("tags"))
    }

    @Test fun aProfileWithoutAclFails() = runBlocking {
        // Giving the first user an empty accountSubscriptionIds array leaves the profile with no
        // subscription to use.
        server.data().getAsJsonArray("users")[0].asJsonObject.add("accountSubscriptionIds", JsonArray())
        try {
            source.getTagsOfCurrentAccountSubscription(true)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("No accountSubscriptionId found in Profile", e.message)
        }
        // The failure happens before any account-subscriptions request is sent.
        assertEquals(0, server.requests().count { it.contains("account-subscriptions") })
    }
}
