/*
 * Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids:LeonidsLib is not served): keeps
 * the emitter's settings and what it was asked to emit, and draws nothing.
 */
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private int emitted;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    /** Emits particlesPerSecond from (emitterX, emitterY) of the parent, up to maxParticles. */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        emitted = Math.min(maxParticles, emitted + particlesPerSecond);
    }

    /** Stops the emitter and drops its particles (the real one cancels its timer and animator). */
    public void cancel() {
        emitted = 0;
    }
}
