package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

/**
 * Body of user/support/create_reference: a problem report from the app. platformVersion carries
 * the app version or the user's subject; infoHash names the reported video and may be null.
 */
public class VideoReportJson {

    @Json(name = "platform")
    public final String platform;

    @Json(name = "platform_version")
    public final String platformVersion;

    @Json(name = "info_hash")
    public final String infoHash;

    public VideoReportJson(String platform, String platformVersion, String infoHash) {
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.infoHash = infoHash;
    }
}
