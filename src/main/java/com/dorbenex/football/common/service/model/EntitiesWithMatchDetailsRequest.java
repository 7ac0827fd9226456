package com.dorbenex.football.common.service.model;

/**
 * Request for all entities, the matches with their details
 */
public class EntitiesWithMatchDetailsRequest extends BaseRequest {
}
