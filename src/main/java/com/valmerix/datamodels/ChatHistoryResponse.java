package com.valmerix.datamodels;

/**
 * Declares no fields, so Gson maps nothing from a response into it.
 */
public class ChatHistoryResponse {
}
