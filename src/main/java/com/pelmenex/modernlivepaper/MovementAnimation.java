/*
 * Glides the camera by a set total over a set time with a circle-out ease, passing each frame's
 * increment to the manager. Instances are pooled and cleared by reset.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;

public class MovementAnimation implements Pool.Poolable {
	private CameraAnimationManager manager;
	private float stateTime;
	private float duration;
	private final Interpolation interpolation = Interpolation.circleOut;
	private float amount;
	private float lastPercent;

	public void set(CameraAnimationManager manager, float amount, float duration) {
		this.manager = manager;
		this.duration = duration;
		this.amount = amount;
	}

	public boolean update(float delta) {
		stateTime += delta;
		boolean complete = stateTime >= duration;
		// Forcing 1 at the end makes the increments add up to exactly amount. Halfway into a
		// one-second glide of 1080, about 935 has been covered.
		float percent = complete ? 1 : interpolation.apply((stateTime / duration));
		float percentDelta = percent - lastPercent;
		manager.moveBy(amount * percentDelta);
		lastPercent = percent;
		return complete;
	}

	@Override
	public void reset() {
		this.duration = stateTime = amount = lastPercent = 0;
	}

}
