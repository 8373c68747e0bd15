package com.project.huanlegoufang.Nohttp;

import java.util.UUID;

/**
 * Gives each request builder its own id.
 */
public class RequestIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
