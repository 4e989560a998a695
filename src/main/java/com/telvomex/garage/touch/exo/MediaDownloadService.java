package com.telvomex.garage.touch.exo;

import unnamed.ExtraDefaults;

/**
 * Adds nothing of its own; all behaviour comes from ExtraDefaults.
 */
public class MediaDownloadService extends ExtraDefaults {
}
