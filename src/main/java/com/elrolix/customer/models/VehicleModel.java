package com.elrolix.customer.models;

import java.io.Serializable;

/**
 * Driving licence recognition reply; no screen reads it.
 */
public class VehicleModel implements Serializable {
}
