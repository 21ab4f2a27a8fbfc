package com.evmeto.util;

import java.util.UUID;

public class IdGenerator {

    public static String createId() {
        final UUID uuid = UUID.randomUUID();
        // Returns the 36-character hyphenated lowercase hex form of a random version-4 UUID.
        return uuid.toString();
    }
    
}
