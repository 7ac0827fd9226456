package com.dorbenex.football.euro.data;

/**
 * Thrown when the asked data is not held locally
 */
public class NoDataException extends Exception {
}
