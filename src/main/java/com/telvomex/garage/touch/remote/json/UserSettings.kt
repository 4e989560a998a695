package com.telvomex.garage.touch.remote.json

import org.joda.time.DateTime
import unnamed.JsonField

/**
 * The privacy policy comes first here, the reverse of AppSettings, so positional arguments differ.
 */
data class UserSettings (
    @JsonField(name = "pp_acceptance_date") val privacyPolicyAcceptanceTimestamp: DateTime,
    @JsonField(name = "eula_acceptance_date") val eulaAcceptanceTimestamp: DateTime
)
