package com.ixlevio.landing.vehiclefragment.model;

/**
 * A vehicle input, made by VehicleInput_Factory; no screen reads one yet, so it carries nothing.
 */
public class VehicleInput {
}
