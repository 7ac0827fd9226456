package com.dorbenex.football.common.service.model;

/**
 * Request for all entities
 */
public class GetEntitiesRequest extends BaseRequest {
}
