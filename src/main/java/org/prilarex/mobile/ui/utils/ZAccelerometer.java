/*
 * Listens to the device's default accelerometer and turns its readings into shake callbacks. The
 * constructor registers with the sensor service at game rate, so events arrive right away, and
 * release() unregisters. onSensorChanged routes each event by the mode set at construction, and
 * the public constructor picks shake mode. The last accepted reading and its time persist between
 * events, so each result compares against the previous sample.
 */
package org.prilarex.mobile.ui.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ZAccelerometer implements SensorEventListener
{
	public interface ShakeListener {
		public void onShake(float power);
	}
	
	public interface SpeedListener {
		public void onSpeedChanged(float vx, float vy, float vz);
	}
	
	private SensorManager sensorManager;
	private Sensor sensor;
	private float lastX, lastY, lastZ;
	private long lastTime;
	private ShakeListener shakeListener;
	private SpeedListener speedListener;
	private EAccelerometerType type;
	
	public ZAccelerometer(Context context, ShakeListener listener) {
		this(context);
		shakeListener = listener;
		type = EAccelerometerType.Shake;
	}
	
	/**
	 * Zeroes the stored reading before registering so the first event has a baseline.
	 */
	private ZAccelerometer(Context context)
	{
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		lastX = 0.0f;
		lastY = 0.0f;
		lastZ = 0.0f;
		lastTime = 0;
		
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
	
	public void release() {
		sensorManager.unregisterListener(this);
	}
	
	private void updateSpeed(SensorEvent event)
	{
		long currentTime = System.currentTimeMillis();
		float currentX = event.values[0];
		float currentY = event.values[1];
		float currentZ = event.values[2];
		// Change of each axis per elapsed millisecond since the previous sample, which then
		// becomes the new baseline.
		float vx = (currentX - lastX) / (currentTime - lastTime);
		float vy = (currentY - lastY) / (currentTime - lastTime);
		float vz = (currentZ - lastZ) / (currentTime - lastTime);
		lastX = currentX;
		lastY = currentY;
		lastZ = currentZ;
		lastTime = currentTime;
		if (speedListener != null) {
			speedListener.onSpeedChanged(vx, vy, vz);
		}
	}
	
	private void detectShake(SensorEvent event)
	{
		long currentTime = System.currentTimeMillis();
		float currentX = event.values[0];
		float currentY = event.values[1];
		float currentZ = event.values[2];
		
		// Samples within 100 ms of the last accepted one are dropped and leave the baseline
		// unchanged.
		if (currentTime - lastTime > 100) {
			long deltaTime = currentTime - lastTime;
			
			lastTime = currentTime;
			// Example: axis sums 9.8 then 14.8, 150 ms apart, give 5 / 150 * 10000 ≈ 333, above
			// 100, so onShake(333).
			float speed = Math.abs(currentX + currentY + currentZ - lastX - lastY - lastZ) / deltaTime * 10000;
			if (speed > 100) {
				if (shakeListener != null) {
					shakeListener.onShake(speed);
				}
			}
			lastX = currentX;
			lastY = currentY;
			lastZ = currentZ;
			lastTime = currentTime;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (type == EAccelerometerType.Speed) {
			updateSpeed(event);
		}
		else if (type == EAccelerometerType.Shake) {
			detectShake(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	private enum EAccelerometerType {
		Speed,
		Shake
	}
}
