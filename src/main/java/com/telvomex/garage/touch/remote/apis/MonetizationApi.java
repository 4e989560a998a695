/*
 * Retrofit interface that reads subscription status and posts a new Android subscription;
 * createSubscription reports only completion, discarding any response body.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.CreateSubscriptionJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import retrofit2.http.Body;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import io.reactivex.rxjava3.core.Completable;

public interface MonetizationApi {
	@GET("subscription/status")
	Single<SubscriptionDetailsJson> getSubscriptionStatus();

	@POST("subscription/create/android")
	Completable createSubscription(@Body CreateSubscriptionJson createSubscriptionJson);
}
