/*
 * Holds one Retrofit service proxy for each of seven API interfaces, all built from the same
 * RetrofitClient's Retrofit instance. When a client is given, the constructor fills every field at
 * once. Each getter also builds its proxy if the field is still null and then returns the stored
 * one, so repeated calls share a single proxy. The getters are not synchronized.
 */
package app.network;

import com.selbevo.sportsbuzz11.api.service.EntryModule;
import com.selbevo.sportsbuzz11.api.service.HomeModule;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.api.service.MoreModule;
import com.selbevo.sportsbuzz11.api.service.PointsModule;
import com.selbevo.sportsbuzz11.api.service.QuareLiaModule;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import retrofit2.Retrofit;

public final class ServiceModules {

    /**
     * Source of the Retrofit instance for every proxy. It may be null only when the module fields
     * are assigned from outside.
     */
    public final RetrofitClient retrofitClient;

    public ServiceModules(RetrofitClient retrofitClient) {
        this.retrofitClient = retrofitClient;
        // Kotlin callers read the public module fields (serviceModules.profileModule), not the
        // getters, so every module is created here, on the first request for this holder. A holder
        // without a client gets its modules assigned by whoever builds it.
        if (retrofitClient != null) {
            // The creation order has no effect, because each getter touches only its own field.
            getProfileModule();
            getHomeModule();
            getPointsModule();
            getQuareLiaModule();
            getMoreModule();
            getMatchDetailModule();
            getEntryModule();
        }
    }

    /**
     * These fields are public and not final, so code can read or replace a module directly; a
     * replaced field is returned as is by its getter.
     */
    public ProfileModule profileModule;
    public HomeModule homeModule;
    public PointsModule pointsModule;
    public QuareLiaModule quareLiaModule;
    public MoreModule moreModule;
    public MatchDetailModule matchDetailModule;
    public EntryModule entryModule;

    /**
     * Needs a non-null retrofitClient whenever the field is still empty; the same holds for every
     * getter below.
     */
    public final MoreModule getMoreModule() {
        if (moreModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            moreModule = retrofit.create(MoreModule.class);
        }
        return moreModule;
    }

    public final PointsModule getPointsModule() {
        if (pointsModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            pointsModule = retrofit.create(PointsModule.class);
        }
        return pointsModule;
    }

    public final QuareLiaModule getQuareLiaModule() {
        if (quareLiaModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            quareLiaModule = retrofit.create(QuareLiaModule.class);
        }
        return quareLiaModule;
    }

    public final ProfileModule getProfileModule() {
        if (profileModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            profileModule = retrofit.create(ProfileModule.class);
        }
        return profileModule;
    }

    public final HomeModule getHomeModule() {
        if (homeModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            homeModule = retrofit.create(HomeModule.class);
        }
        return homeModule;
    }

    public final MatchDetailModule getMatchDetailModule() {
        if (matchDetailModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            matchDetailModule = retrofit.create(MatchDetailModule.class);
        }
        return matchDetailModule;
    }

    public final EntryModule getEntryModule() {
        if (entryModule == null) {
            Retrofit retrofit = retrofitClient.getRetrofit();
            entryModule = retrofit.create(EntryModule.class);
        }
        return entryModule;
    }

}
