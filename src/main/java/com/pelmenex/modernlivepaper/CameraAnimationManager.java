/*
 * Scrolls the camera sideways while keeping it within one stripe width of its rest position. Any
 * overshoot is traded for whole-stripe shifts of the layout, so scrolling looks endless. Pooled
 * movement animations drive moveBy each frame through update. resize must record the rest position
 * and stripe width before any movement.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class CameraAnimationManager {
	private ArrowManager arrows;
	private float initialCameraPosition;
	private float loop;
	private Camera camera;
	private final Array<MovementAnimation> animations = new Array<MovementAnimation>();
	private ModernLivePaper wallpaper;

	public CameraAnimationManager(ModernLivePaper wallpaper, Camera camera, ArrowManager arrows) {
		this.camera = camera;
		this.arrows = arrows;
		this.wallpaper = wallpaper;
	}

	public void resize(float loop, Camera camera) {
		this.loop = loop;
		this.initialCameraPosition = camera.position.x;
	}

	public void addAnimation(float duration, float amount) {
		MovementAnimation animation = Pools.obtain(MovementAnimation.class);
		animation.set(this, amount, duration);
		animations.add(animation);
	}

	public void remove(MovementAnimation animation) {
		animations.removeValue(animation, false);
		Pools.free(animation);
	}

	public void update(float delta) {
		for (int i = 0, n = animations.size; i < n; i++) {
			// Removing by index rewinds i and n so the next animation is not skipped. The flag
			// below is set only while some animation exists.
			if (animations.get(i).update(delta)) {
				animations.removeIndex(i);
				i--;
				n--;
			}
			wallpaper.updateCamera = true;
		}
	}

	public void clear() {
		while (animations.size > 0) {
			MovementAnimation animation = animations.get(0);
			animations.removeIndex(0);
			Pools.free(animation);
		}
	}

	public void moveBy(float amount) {
		if (amount < 0) {
			float distance = -amount;
			float minPosition = initialCameraPosition - loop;
			float initialWidthLeft = camera.position.x - minPosition;
			if (distance > initialWidthLeft) {
				float amountLeft = (distance - initialWidthLeft) % loop;
				int shifts = (int) Math.max((distance - amountLeft - initialWidthLeft) / loop, 0) + 1;
				camera.position.x = initialCameraPosition - amountLeft;
				// Each shift offsets one stripe width of the camera's jump.
				for (int i = 0; i < shifts; i++) {
					arrows.shiftRight();
				}
			} else
				camera.position.x -= distance;
		} else if (amount > 0) {
			float maxPosition = initialCameraPosition + loop;
			float initialWidthLeft = maxPosition - camera.position.x;
			if (amount > initialWidthLeft) {
				// Example: with rest 540, loop 180 and camera 600, moving right 400 leaves 120
				// before the limit. The 280 beyond it gives a remainder of 100 and 2 shifts, so
				// the camera lands at 640, matching 540 + 2*180 + 100.
				float amountLeft = (amount - initialWidthLeft) % loop;
				int shifts = (int) Math.max((amount - amountLeft - initialWidthLeft) / loop, 0) + 1;
				camera.position.x = initialCameraPosition + amountLeft;
				for (int i = 0; i < shifts; i++) {
					arrows.shiftLeft();
				}
			} else {
				camera.position.x += amount;
			}
		}
	}
}
