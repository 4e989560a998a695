/*
 * Implements UserProfileService by delegating to UserApi, building the request bodies it needs.
 * Screen-name changes wrap the name in JSON, avatar upload sends the file as a multipart form, and
 * avatar removal takes no input.
 */
package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.ScreenNameJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class DefaultUserService implements UserProfileService {
    private final UserApi userApi;

    @Override
    public Single<ResponseBody> updateScreenName(String name) {
        Single<ResponseBody> empty = this.userApi.updateScreenName(new ScreenNameJson(name));
        return empty;
    }

    @Override
    public Single<ResponseBody> updateAvatar(File file) {
        // The part is always labelled JPEG, whatever the file actually contains.
        MediaType type = MediaType.get("image/jpeg");
        // OkHttp reads the file when the body is written out, so the file must still exist when
        // the returned Single is subscribed.
        RequestBody fileBody = RequestBody.create(type, file);
        // multipart body carrying the image as the "avatar" part
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The form field is "avatar" and the file name is always "avatar.jpg", independent of the
        // local file's name.
        builder.addPart(MultipartBody.Part.createFormData("avatar", "avatar.jpg", fileBody));
        MultipartBody body = builder.build();

        Single<ResponseBody> empty = this.userApi.updateAvatar(body);
        return empty;
    }

    @Override
    public Completable removeAvatar() {
        Completable empty = this.userApi.removeAvatar();
        return empty;
    }

    public DefaultUserService(UserApi userApi) {
        this.userApi = userApi;
    }
}
