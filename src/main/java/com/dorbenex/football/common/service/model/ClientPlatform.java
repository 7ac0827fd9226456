package com.dorbenex.football.common.service.model;

/**
 * Platform of a client; names travel in JSON, so renaming a constant changes the wire value.
 */
public enum ClientPlatform {
    GOOGLE
}
