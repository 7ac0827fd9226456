package com.dorbenex.football.client.restclient;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * The TLS context of the service's HTTPS connections: the platform's, trusting what its trust
 * store holds.
 */
public class SSLUtil {

    public SSLContext getSSLContext() throws NoSuchAlgorithmException {
        return SSLContext.getDefault();
    }
}
