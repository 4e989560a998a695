package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.CreateSubscriptionJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import unnamed.Body;
import unnamed.Flowable2;
import unnamed.GET;
import unnamed.POST;
import unnamed.y10;

public interface MonetizationApi {
	@GET("subscription/status")
	Flowable2<SubscriptionDetailsJson> getSubscriptionStatus();

	/**
	 * The android platform is fixed in the path rather than passed as a parameter.
	 */
	@POST("subscription/create/android")
	y10 createSubscription(@Body CreateSubscriptionJson createSubscriptionJson);
}
