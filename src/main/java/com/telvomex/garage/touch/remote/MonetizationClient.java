/*
 * Thin wrapper that forwards subscription creation and status queries to MonetizationApi and
 * returns its Rx types unchanged.
 */
package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.MonetizationApi;
import com.telvomex.garage.touch.remote.json.CreateSubscriptionJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class MonetizationClient {

    /**
     * Public and non-final, so other code can read or replace the API used by both methods.
     */
    public MonetizationApi mApi;

    public MonetizationClient(MonetizationApi monetizationApi){
        mApi=monetizationApi;
    }

    public Completable createSubscription(CreateSubscriptionJson createSubscriptionJson){
        return mApi.createSubscription(createSubscriptionJson);
    }

    public Single<SubscriptionDetailsJson> getSubscriptionStatus(){
        return mApi.getSubscriptionStatus();
    }
}
