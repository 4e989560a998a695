/*
 * Moshi maps pp_acceptance_date and eula_acceptance_date to the times the user accepted the
 * privacy policy and the EULA.
 */
package com.telvomex.garage.touch.remote.json

import org.joda.time.DateTime
import com.squareup.moshi.Json

data class UserSettings (
    @Json(name = "pp_acceptance_date") val privacyPolicyAcceptanceTimestamp: DateTime,
    @Json(name = "eula_acceptance_date") val eulaAcceptanceTimestamp: DateTime
)
