/*
 * Moshi maps the JSON keys eula_revision and pp_revision to the two DateTime revision fields.
 */
package com.telvomex.garage.touch.remote.json

import org.joda.time.DateTime
import com.squareup.moshi.Json

data class AppSettings(
    @Json(name = "eula_revision") val eulaTimestamp: DateTime,
    @Json(name = "pp_revision") val privacyPolicyTimestamp: DateTime
)
