package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.AcceptInvite;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.ContactsResult;
import com.telvomex.garage.touch.remote.json.DeletedFriendIdsJson;

import unnamed.Body;
import unnamed.Flowable2;
import unnamed.POST;
import unnamed.ResponseBody;
import unnamed.y10;

public interface ContactApi {

	@POST("contacts")
	Flowable2<ContactsResult> inviteContacts(@Body AddNumbersJson addNumbersJson);

	@POST("contact")
	Flowable2<ResponseBody> acceptContact(@Body AcceptInvite acceptInvite);

	/**
	 * Removal is a POST to contacts/delete rather than a DELETE, unlike the two calls above.
	 */
	@POST("contacts/delete")
	y10 removeContacts(@Body DeletedFriendIdsJson deletedFriendIdsJson);
}
