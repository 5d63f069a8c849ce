/*
 * The screen-side callbacks through which match list data or error messages arrive.
 */
package app.matches.view;

import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList;

public interface MatchListView {

    void showMatchList(ResMatchList resMatchList);

    void showError(String error, int requestId, int responseId);
}
