package com.dorbenex.football.common.service.model;

/**
 * Request to get client display messages
 */
public class GetClientDisplayMessagesRequest extends BaseRequest {
}
