package com.telvomex.garage.touch.remote.json

import org.joda.time.DateTime
import unnamed.JsonField

/**
 * Both revisions are non-null DateTime, so neither can be held as absent.
 */
data class AppSettings(
    @JsonField(name = "eula_revision") val eulaTimestamp: DateTime,
    @JsonField(name = "pp_revision") val privacyPolicyTimestamp: DateTime
)
