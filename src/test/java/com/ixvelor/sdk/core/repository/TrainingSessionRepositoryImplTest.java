/*
 * Tests TrainingSessionRepository against the test server and the CoreDatabase taken from the same
 * component. Helpers run database work and repository calls on the io scheduler and block until
 * they finish, so every effect is in place before the assertions. A stored team row serves as a
 * cache marker: a successful create or delete clears it, while a failed update or delete leaves it
 * and the local session row untouched. Refresh upserts sessions and relinks a questionnaire only
 * when the server's href holds a uuid.
 */
package com.ixvelor.sdk.core.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.ixvelor.sdk.model.common.java.Phase;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventQuestionnaire;
import com.ixvelor.sdk.model.local.entities.java.Season;
import com.ixvelor.sdk.model.local.entities.java.Team;
import com.ixvelor.sdk.model.local.entities.java.TrainingSession;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class TrainingSessionRepositoryImplTest {
    /**
     * T1 and T2 are sessions the server already stores; the refresh test expects their labels to
     * come from there.
     */
    private static final String T1 = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000001", T2 = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000002";
    /**
     * Q is the uuid the refresh test expects T2 to be linked to from the server's questionnaire
     * href.
     */
    private static final String Q = "7c2e9b4d-1a5f-4e3c-8d70-6b1a00000001";
    private StandInServer server;
    private TrainingSessionRepository repository;
    private CoreDatabase db;
    private final Team team = new Team();
    private final Season season = new Season("season-2026");

    @Before
    public void setUp() {
        server = StandIn.reset();
        repository = StandIn.component().trainingSessionRepository();
        db = StandIn.component().coreDatabase();
        team.id = "team-1";
    }

    /**
     * Wraps the callable in a Single on the io scheduler and blocks for its value, so an assertion
     * failing inside the callable is rethrown here.
     */
    private static <T> T io(Callable<T> c) { return Single.fromCallable(c).subscribeOn(Schedulers.io()).blockingGet(); }

    private static void run(Completable c) { c.subscribeOn(Schedulers.io()).blockingAwait(); }

    private static TrainingSession session(String id, String label) {
        TrainingSession s = new TrainingSession();
        s.id = id;
        s.teamId = "team-1";
        s.seasonId = "season-2026";
        s.label = label;
        s.startDate = "2026-12-08T17:00:00.000Z";
        s.endDate = "2026-12-08T18:30:00.000Z";
        return s;
    }

    /**
     * blockingFirst takes only the first list that getAll emits.
     */
    private List<TrainingSession> stored() { return repository.getAll(team, season).blockingFirst(); }

    /**
     * The team row stands for cached data: the tests expect it gone after a successful remote
     * write and still there after a failed one.
     */
    private boolean cacheKept() { return io(() -> db.teamDao().get("team-1") != null); }

    private void store(TrainingSession s) { run(Completable.fromAction(() -> db.trainingSessionDao().insert(s))); }

    private void fillCache() { run(Completable.fromAction(() -> db.teamDao().insert(team))); }

    @Test
    public void createStoresTheServersSessionAndGetAllListsIt() {
        fillCache();
        // An empty id leaves the server to assign one.
        TrainingSession sent = session("", "Saturday training");
        TrainingSession created = repository.create(team, season, sent).subscribeOn(Schedulers.io()).blockingGet();
        // The server's events array starts with four entries, so the newly created event sits at
        // index 4.
        String id = server.data().getAsJsonArray("events").get(4).getAsJsonObject().get("id").getAsString();
        assertEquals("Saturday training", server.data().getAsJsonArray("events").get(4).getAsJsonObject().get("title").getAsString());
        assertTrue(server.requests().contains("POST /product/teams/team-1/seasons/season-2026/training-sessions"));
        // The returned session takes the server's id plus the team and season passed in, and
        // getAll then lists exactly this one stored row.
        assertEquals(id, created.id);
        assertEquals("team-1", created.teamId);
        assertEquals("season-2026", created.seasonId);
        List<TrainingSession> all = stored();
        assertEquals(1, all.size());
        assertEquals(id, all.get(0).id);
        assertEquals("Saturday training", all.get(0).label);
        assertFalse(cacheKept());
    }

    @Test
    public void aRemoteFailureLeavesTheLocalRowAndTheCache() {
        store(session(T1, "Tuesday training"));
        fillCache();
        // failNext fails only the next matching request. The update (500) and delete (503) still
        // complete with a non-null value instead of an error.
        server.failNext("/product/training-sessions/" + T1, 500);
        assertNotNull(repository.update(session(T1, "Renamed")).subscribeOn(Schedulers.io()).blockingGet());
        server.failNext("/product/training-sessions/" + T1, 503);
        assertNotNull(repository.delete(session(T1, "Renamed")).subscribeOn(Schedulers.io()).blockingGet());
        // Neither failed call changed the local row, the cache marker or the title stored on the
        // server.
        assertEquals("Tuesday training", stored().get(0).label);
        assertTrue(cacheKept());
        assertEquals("Tuesday training", server.data().getAsJsonArray("events").get(0).getAsJsonObject().get("title").getAsString());

        // With no failure queued the delete succeeds: the local row and cache marker are gone, a
        // DELETE is sent, and the server's events drop from four to three.
        run(repository.delete(session(T1, "Tuesday training")));
        assertTrue(stored().isEmpty());
        assertFalse(cacheKept());
        assertTrue(server.requests().contains("DELETE /product/training-sessions/" + T1));
        assertEquals(3, server.data().getAsJsonArray("events").size());
    }

    @Test
    public void refreshUpsertsAndLinksTheQuestionnaireOnlyWhenItsHrefHasAUuid() {
        // Both events start linked to local questionnaire ids, so any change after refresh must
        // come from the server's data.
        run(Completable.fromAction(() -> db.calendarEventDaoJava().insertQuestionnaires(Arrays.asList(
                new CalendarEventQuestionnaire(T1, "questionnaire-1", "user-1", Phase.PRE, false),
                new CalendarEventQuestionnaire(T2, "questionnaire-2", "user-1", Phase.POST, true)))));
        store(session(T2, "Old label"));
        // The sessions passed in carry only ids; labels come from the server, so T1 is inserted
        // and T2's "Old label" is overwritten.
        run(repository.refresh(team, season, session(T1, null)));
        run(repository.refresh(team, season, session(T2, null)));
        List<TrainingSession> all = stored();
        assertEquals(2, all.size());
        assertEquals("Tuesday training", all.get(0).label);
        assertEquals("Thursday training", all.get(1).label);
        // T1 keeps its local link while T2 now points at Q, matching the rule that only an href
        // holding a uuid replaces the link.
        assertEquals("questionnaire-1", questionnaireOf(T1));
        assertEquals(Q, questionnaireOf(T2));
    }

    private String questionnaireOf(String eventId) {
        return io(() -> {
            // Reads the link table with raw SQL to get the stored questionnaire id; moveToFirst is
            // asserted so a missing row fails clearly.
            try (Cursor c = db.query("SELECT questionnaire_id FROM calendar_event_questionnaires WHERE calendar_event_id = ?", new Object[]{eventId})) {
                assertTrue(c.moveToFirst());
                return c.getString(0);
            }
        });
    }
}
