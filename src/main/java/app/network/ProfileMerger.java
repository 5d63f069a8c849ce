/*
 * Second step of a profile load: it takes the statistics reply, copies its winning amount,
 * joined-league count and match count into the profile fetched earlier, and then hands that
 * profile to the original listener. Errors pass through unchanged.
 */
package app.network;

import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.profile.User;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile;

public final class ProfileMerger implements ResponseListener<Object> {
    public final ResProfile profile;
    public final ResponseListener<Object> handler;

    public ProfileMerger(ResProfile profile, ResponseListener<Object> handler) {
        this.profile = profile;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object responseModel, int requestCode, int statusCode) {
        ResProfile statistics = (ResProfile) responseModel;
        // Copy the statistics into the already loaded profile
        User user = this.profile.getUser();
        if (user != null) {
            User user2 = statistics.getUser();
            // If the statistics carry no user, the profile's winning amount and match count become
            // null and its league count becomes 0. If the profile itself has no user, nothing is
            // copied.
            user.setNTotalWinningAmount(user2 != null ? user2.getNTotalWinningAmount() : null);
        }
        User user3 = this.profile.getUser();
        if (user3 != null) {
            User user4 = statistics.getUser();
            user3.setTotalJoinLeague(user4 != null ? user4.getTotalJoinLeague() : 0);
        }
        User user5 = this.profile.getUser();
        if (user5 != null) {
            User user6 = statistics.getUser();
            user5.setTotalMatch(user6 != null ? user6.getTotalMatch() : null);
        }
        // The handler always receives request code 9 here, whatever code the statistics call used.
        this.handler.onSuccess(this.profile, 9, statusCode);
    }

    @Override
    public void onError(ResponseError error, int requestCode, int statusCode) {
        this.handler.onError(error, requestCode, statusCode);
    }
}
