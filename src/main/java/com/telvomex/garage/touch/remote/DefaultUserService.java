package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.ScreenNameJson;

import java.io.File;

import unnamed.nu2;
import unnamed.r63;
import unnamed.u12;
import unnamed.uv2;
import unnamed.vx1;
import unnamed.y10;

/**
 * Each method returns the UserApi call result unchanged and adds no error handling.
 */
public final class DefaultUserService implements UserProfileService {
    private final UserApi userApi;

    @Override
    public r63<uv2> updateScreenName(String name) {
        r63<uv2> empty = this.userApi.updateScreenName(new ScreenNameJson(name));
        return empty;
    }

    @Override
    public r63<uv2> updateAvatar(File file) {
        // The part is always declared as image/jpeg, whatever the file actually holds.
        vx1 type = vx1.f.b("image/jpeg");
        nu2 fileBody = new nu2(file, type);
        // multipart body carrying the image as the "avatar" part
        u12.a builder = new u12.a(null, 1, null);
        builder.c(u12.g);
        // The part name and file name are fixed. The local file's name is never sent.
        builder.a(u12.c.c.b("avatar", "avatar.jpg", fileBody));
        u12 body = builder.b();

        r63<uv2> empty = this.userApi.updateAvatar(body);
        return empty;
    }

    @Override
    public y10 removeAvatar() {
        y10 empty = this.userApi.removeAvatar();
        return empty;
    }

    public DefaultUserService(UserApi userApi) {
        this.userApi = userApi;
    }
}
