package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;

/**
 * A reply that carries nothing but the error code and message.
 */
public class Result extends AbResult {
}
