/*
 * Serves questionnaires, participant sets and answer rates for calendar events, reading a local
 * cache before falling back to a remote service. Questionnaires and answer rates follow one
 * pattern: a fetch from the remote service happens when forceUpdate is true or when the cached row
 * is missing or filterExpired(120) yields null. That fetch is picked by event type, and its
 * response is converted, saved locally and then returned. Participations and answer submission go
 * straight to the remote service, routed by the questionnaire's context, with no local caching.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.ixvelor.commonsmodel.QuestionnaireContext
import com.ixvelor.commonsmodel.QuestionnairePhase
import com.ixvelor.sdk.corev2.data.converters.QuestionnaireConverter
import com.ixvelor.sdk.corev2.data.datasources.QuestionnaireDataSource
import com.ixvelor.sdk.corev2.data.remote.requests.QuestionnaireAnswerRequest
import com.ixvelor.sdk.corev2.data.remote.responses.QuestionnaireParticipationResponse
import com.ixvelor.sdk.corev2.data.remote.services.QuestionnaireService
import com.ixvelor.sdk.corev2.utils.checkServiceResponseWithEmptyBody
import com.ixvelor.sdk.corev2.utils.filterExpired
import com.ixvelor.sdk.corev2.utils.serviceResponseWithBaseExceptions
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.local.daos.kotlin.AnswersRateDao
import com.ixvelor.sdk.model.local.daos.kotlin.QuestionnaireDao
import com.ixvelor.sdk.model.local.entities.kotlin.AnswersRate
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import java.util.Locale

class QuestionnaireRepository
internal constructor(
    val local: QuestionnaireDao,
    val answersRateLocal : AnswersRateDao,
    val remote: QuestionnaireService,
    val converter: QuestionnaireConverter,
) : Repository(), QuestionnaireDataSource {


    // Saving the converted questionnaire locally is what lets later non-forced getQuestionnaire
    // calls return it from cache instead of hitting the network again.
    suspend fun loadQuestionnaireFromRemote(
        questionnaireId: String,
        event: CalendarEvent
    ): Questionnaire {
        val output = when (event.type) {
            CalendarEventType.TRAINING_SESSION -> serviceResponseWithBaseExceptions {
                remote.fetchQuestionnaireOfTraining(
                    questionnaireId,
                    event.id,
                )
            }

            CalendarEventType.GAME -> serviceResponseWithBaseExceptions {
                remote.fetchQuestionnaireOfGame(questionnaireId, event.id)
            }

            else -> throw IllegalArgumentException("Only an event of type TRAINING or GAME can have a questionnaire")
        }

        val questionnaire = converter.toQuestionnaire(output)
        local.saveQuestionnaire(questionnaire)
        return questionnaire
    }

    override suspend fun getAnswersRate(
        event: CalendarEvent,
        forceUpdate: Boolean
    ): AnswersRate? {
        // checkNotNull throws IllegalStateException when the event has no team, because the remote
        // answers-rate calls need a team id.
        return resolveAnswersRate(event.id, checkNotNull(event.team?.id), event.type, forceUpdate)
    }

    override suspend fun getParticipations(
        questionnaire: Questionnaire,
        token: String,
        phase: QuestionnairePhase?
    ): Set<String> {
        // Only game participations are looked up by questionnaire id; the training request sends
        // just the token.
        val answers: QuestionnaireParticipationResponse = when(questionnaire.context) {
            QuestionnaireContext.GAME -> serviceResponseWithBaseExceptions {
                remote.fetchParticipationsOfGameQuestionnaire(
                    token,
                    questionnaire.id
                )
            }
            QuestionnaireContext.TRAINING -> {
                serviceResponseWithBaseExceptions {
                    remote.fetchParticipationsOfTrainingQuestionnaire(
                        token
                    )
                }
            }
        }

        // A null phase concatenates both lists, and toSet drops repeats, so pre [A, B] and post
        // [B] give {A, B}. A missing embedded block or a missing list counts as empty, giving an
        // empty set rather than failing.
        return answers.embedded?.let { embedded ->
            when (phase) {
                null -> embedded.pre.orEmpty() + embedded.post.orEmpty()
                QuestionnairePhase.PRE -> embedded.pre.orEmpty()
                QuestionnairePhase.POST -> embedded.post.orEmpty()
            }.map { it.playerId }.toSet()
        }.orEmpty()
    }

    override suspend fun getQuestionnaire(
        questionnaireId: String,
        event: CalendarEvent,
        forceUpdate: Boolean
    ): Questionnaire? {
        return if (forceUpdate) {
            loadQuestionnaireFromRemote(questionnaireId, event)
        } else {
            // The cached copy is used only while filterExpired(120) returns it; otherwise the
            // questionnaire is reloaded and re-saved.
            local.getQuestionnaire(questionnaireId)?.filterExpired(120)
                ?: loadQuestionnaireFromRemote(questionnaireId, event)
        }
    }

    override suspend fun sendAnswers(
        questionnaire: Questionnaire,
        token: String,
        answers: List<QuestionnaireAnswerRequest>
    ) {
        when (questionnaire.context) {
            // Both submissions expect a response with an empty body. Like the participation
            // lookup, the training variant omits the questionnaire id.
            QuestionnaireContext.GAME -> checkServiceResponseWithEmptyBody {
                remote.postGameAnswers(token, questionnaire.id, answers)
            }
            QuestionnaireContext.TRAINING -> checkServiceResponseWithEmptyBody {
                remote.postTrainingAnswers(token, answers)
            }
        }
    }

    override suspend fun getAnswersRate(training: Training, forceUpdate: Boolean): AnswersRate? {
        // A Training has no event type of its own, so it is always resolved as TRAINING_SESSION
        // with the training's teamId.
        return resolveAnswersRate(training.id, training.teamId, CalendarEventType.TRAINING_SESSION, forceUpdate)
    }

    // Shared by both getAnswersRate overloads. The cache is looked up by event id alone, while
    // teamId and eventType are used only if a remote load is needed.
    suspend fun resolveAnswersRate(eventId: String, teamId: String, eventType : CalendarEventType, forceUpdate : Boolean): AnswersRate? {
        return if (forceUpdate) {
            loadAnswersRateFromRemote(eventId, eventType, teamId)
        } else {
            (answersRateLocal.getAnswersRate(eventId)?.filterExpired(120)
                ?: loadAnswersRateFromRemote(eventId, eventType, teamId)
            )
        }
    }

    suspend fun loadAnswersRateFromRemote(eventId: String, eventType: CalendarEventType, teamId : String): AnswersRate {
        // The device default locale is sent as a BCP 47 tag such as "fr-FR", so the returned rate
        // data may differ by device language.
        val locale = Locale.getDefault().toLanguageTag()
        val output = when (eventType) {
            CalendarEventType.TRAINING_SESSION -> serviceResponseWithBaseExceptions {
                remote.getTrainingAnswers(teamId, eventId, locale)
            }

            CalendarEventType.GAME -> serviceResponseWithBaseExceptions {
                remote.getGameAnswers(teamId, eventId, locale)
            }

            else -> throw IllegalArgumentException("Only an event of type TRAINING or GAME can have a questionnaire, found: $eventType")
        }
        // The event id is handed to the converter along with the response, and resolveAnswersRate
        // later looks the cached rate up by that same id.
        val answersRate = converter.toAnswersRate(eventId, output)
        answersRateLocal.saveAnswersRate(answersRate)
        return answersRate
    }
}
