/*
 * Routes network results to a MatchListView. A successful response for request id 24 is converted
 * into a ResMatchList with JsonUtils.convert and passed to showMatchList. Every error goes to
 * showError along with its request and response ids. The view is given once in the constructor and
 * kept in a public field.
 */
package app.matches.response;

import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList;

import app.matches.view.MatchListView;
import app.network.ResponseListener;
import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MatchListResponseHandler implements ResponseListener<Object> {
    public MatchListView matchView;

    public MatchListResponseHandler(MatchListView viewRef) {
        Intrinsics.checkNotNullParameter(viewRef, "myMatchView");
        this.matchView = viewRef;
    }

    @Override
    public void onSuccess(Object responseModel, int requestId, int responseId) {
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        // Any other request id falls through the switch, so that response is dropped without
        // touching the view.
        switch (requestId) {
            // Match list request
            case 24:
                ResMatchList resMatchList = JsonUtils.convert(responseModel, ResMatchList.class);
                this.matchView.showMatchList(resMatchList);
                break;
        }
    }

    @Override
    public void onError(ResponseError error, int requestId, int responseId) {
        Intrinsics.checkNotNullParameter(error, "error");
        MatchListView matchListView = this.matchView;
        String message = error.getMessage();
        // A null error message becomes an empty string, so showError always receives non-null
        // text.
        if (message == null) {
            message = "";
        }
        matchListView.showError(message, requestId, responseId);
    }

}
