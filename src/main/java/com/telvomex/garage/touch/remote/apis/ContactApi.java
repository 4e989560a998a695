/*
 * Retrofit interface for inviting, accepting and removing contacts; each method posts a JSON body
 * and returns an RxJava3 type that sends on subscribe. removeContacts discards any response body
 * and reports only completion or error.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.AcceptInvite;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.ContactsResult;
import com.telvomex.garage.touch.remote.json.DeletedFriendIdsJson;

import retrofit2.http.Body;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.POST;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Completable;

public interface ContactApi {

	@POST("contacts")
	Single<ContactsResult> inviteContacts(@Body AddNumbersJson addNumbersJson);

	@POST("contact")
	Single<ResponseBody> acceptContact(@Body AcceptInvite acceptInvite);

	@POST("contacts/delete")
	Completable removeContacts(@Body DeletedFriendIdsJson deletedFriendIdsJson);
}
