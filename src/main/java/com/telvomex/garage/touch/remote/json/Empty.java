/*
 * Has no fields, so it serializes to an empty JSON object and ignores any keys on read.
 */
package com.telvomex.garage.touch.remote.json;

public class Empty {
}
