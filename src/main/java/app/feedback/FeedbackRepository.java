package app.feedback;

import app.api.FeedbackInteractorImpl;
import app.api.MessageApi;
import app.domain.UserIdProvider;

/**
 * Sends the feedback text through the messages API with the user's id.
 */
public class FeedbackRepository extends FeedbackInteractorImpl {
    public FeedbackRepository(MessageApi api, UserIdProvider userIdProvider) {
        super(api, userIdProvider);
    }
}
