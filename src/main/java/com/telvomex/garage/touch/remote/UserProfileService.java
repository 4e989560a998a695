package com.telvomex.garage.touch.remote;

import java.io.File;

import unnamed.r63;
import unnamed.uv2;
import unnamed.y10;

/**
 * Profile changes for the current user. Results come straight from the backend calls.
 */
public interface UserProfileService {
	r63<uv2> updateScreenName(String screenName);
	r63<uv2> updateAvatar(File file);
	y10 removeAvatar();
}
