/*
 * Supplies random string identifiers built from Java's random version 4 UUIDs.
 */
package com.evmeto.util;

import java.util.UUID;

public class IdGenerator {

    public static String createId() {
        // Each call returns a new 36-character hyphenated lowercase hex string.
        return UUID.randomUUID().toString();
    }
    
}
