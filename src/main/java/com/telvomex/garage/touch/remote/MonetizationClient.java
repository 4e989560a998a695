package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.MonetizationApi;
import com.telvomex.garage.touch.remote.json.CreateSubscriptionJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import unnamed.r63;
import unnamed.y10;

/**
 * Pass-through to MonetizationApi. mApi is public and not final, so callers can replace it.
 */
public class MonetizationClient {

    public MonetizationApi mApi;

    public MonetizationClient(MonetizationApi monetizationApi){
        mApi=monetizationApi;
    }

    public y10 createSubscription(CreateSubscriptionJson createSubscriptionJson){
        return mApi.createSubscription(createSubscriptionJson);
    }

    public r63<SubscriptionDetailsJson> getSubscriptionStatus(){
        return mApi.getSubscriptionStatus();
    }
}
