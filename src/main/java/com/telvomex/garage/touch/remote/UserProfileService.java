/*
 * Profile edits for the signed-in user: screen name, avatar upload and avatar removal, all
 * asynchronous.
 */
package com.telvomex.garage.touch.remote;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;

import okhttp3.ResponseBody;

public interface UserProfileService {
	Single<ResponseBody> updateScreenName(String screenName);
	Single<ResponseBody> updateAvatar(File file);
	Completable removeAvatar();
}
